package com.lormerel.h5.data;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A MutableLiveData for one-off results: each observer receives each value once, and only values
 * set after it started observing. Re-subscribing (a new observer after a configuration change)
 * or coming back to the started state does not replay an old value; getValue still returns the
 * last one. Observe and set on the main thread (postValue may be called from any thread).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Counts setValue calls. postValue ends in setValue on the main thread, so posted values count
     * too.
     */
    private int mVersion = 0;
    /**
     * Maps each caller's observer to its wrapper, so removeObserver with the caller's object finds
     * what LiveData holds.
     */
    private final Map<Observer<? super T>, OnceObserver> mWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        OnceObserver wrapper = new OnceObserver(observer);
        mWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        OnceObserver wrapper = new OnceObserver(observer);
        mWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        OnceObserver wrapper = mWrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        // LiveData itself removes the wrapper when the owner is destroyed
        if (observer instanceof SingleLiveEvent.OnceObserver) {
            mWrappers.remove(((OnceObserver) observer).mObserver);
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    private class OnceObserver implements Observer<T> {
        final Observer<? super T> mObserver;
        /**
         * Starts at the current count, so a value set before subscribing is never delivered,
         * although LiveData offers it on start.
         */
        private int mSeenVersion = mVersion;

        OnceObserver(Observer<? super T> observer) {
            mObserver = observer;
        }

        @Override
        public void onChanged(T t) {
            // LiveData redelivers the last value on re-activation; the count has not moved then,
            // so that delivery is ignored.
            if (mSeenVersion < mVersion) {
                mSeenVersion = mVersion;
                mObserver.onChanged(t);
            }
        }
    }
}
