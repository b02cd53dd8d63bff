/*
 * Lazily creates one shared OTAModel whose progress event carries integer progress updates.
 */
package com.lormerel.h5.data;

import androidx.lifecycle.ViewModel;

public class OTAModel extends ViewModel {
    public static OTAModel instance;
    public SingleLiveEvent<Integer> progress = new SingleLiveEvent<>();

    public static OTAModel getInstance() {
        if (null == instance)
            instance = new OTAModel();
        return instance;
    }
}
