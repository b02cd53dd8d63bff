/*
 * Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper
 * (io.github.cymchad:BaseRecyclerViewAdapterHelper:3.0.14), whose served AAR holds none: only the
 * members this project calls (through androidx.databinding's mapper chain), written from those calls.
 */
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The library's entry in the app's chain of data-binding mappers. The app binds none of the
 * library's layouts, so this maps no layout and no binding id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
