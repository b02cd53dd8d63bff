/*
 * Holds one OTA progress event in a lazily created static instance, so code without a
 * ViewModelProvider can post and observe the same progress.
 */
package com.gartara.jhome.data;

import androidx.lifecycle.ViewModel;

public class OTAModel extends ViewModel {

    public static OTAModel instance;

    public static OTAModel getInstance() {
        if (instance == null) {
            instance = new OTAModel();
        }
        return instance;
    }

    public SingleLiveEvent<Integer> progress = new SingleLiveEvent<>();

}
