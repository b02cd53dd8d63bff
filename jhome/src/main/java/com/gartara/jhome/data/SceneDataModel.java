package com.gartara.jhome.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.model.SceneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of the manual scene being edited, shared by the scene screens. actionData always
 * emits the model's own list, so a screen may change an entry in place (then call updateAction
 * with it to refresh the others).
 */
public class SceneDataModel {
    private static SceneDataModel instance;

    private final List<SceneEntity.ActionListBean> mActions = new ArrayList<>();
    private final MutableLiveData<List<SceneEntity.ActionListBean>> mActionData = new MutableLiveData<>(mActions);
    private int mPublishedSize;

    public final LiveData<List<SceneEntity.ActionListBean>> actionData = mActionData;

    public static SceneDataModel getInstance() {
        if (instance == null) {
            instance = new SceneDataModel();
        }
        return instance;
    }

    private SceneDataModel() {
    }

    /**
     * Starts a new edit: no actions.
     */
    public void clear() {
        mActions.clear();
        publish();
    }

    /**
     * Adds the action unless the list already holds it (the same object or an equal one).
     */
    public void updateAction(SceneEntity.ActionListBean action) {
        if (!contains(mActions, action)) {
            mActions.add(action);
        }
        publish();
    }

    /**
     * Removes the action at position. A caller that already removed it from the emitted list (it
     * is this list) gets no second removal.
     */
    public void removeAction(int position) {
        if (mActions.size() == mPublishedSize && position >= 0 && position < mActions.size()) {
            mActions.remove(position);
        }
        publish();
    }

    private void publish() {
        mPublishedSize = mActions.size();
        mActionData.setValue(mActions);
    }

    private static <T> boolean contains(List<T> list, T item) {
        for (T t : list) {
            if (t == item || t.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
