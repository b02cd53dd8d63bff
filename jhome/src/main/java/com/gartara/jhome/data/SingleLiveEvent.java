package com.gartara.jhome.data;

/**
 * The app's one-off LiveData: the h5 library's, under the name the app's classes use.
 */
public class SingleLiveEvent<T> extends com.lormerel.h5.data.SingleLiveEvent<T> {
}
