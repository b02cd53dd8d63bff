package com.gartara.jhome.data;

import androidx.lifecycle.LiveData;

import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.data.develop.AutoDataModel;

import java.util.List;

/**
 * The actions of the manual scene being edited, shared by the scene screens. actionData always
 * emits the model's own list, so a screen may change an entry in place (then call updateAction
 * with it to refresh the others).
 */
public class SceneDataModel {
    /**
     * Created on the first getInstance and kept after that, so the actions outlive the scene
     * screens until clear is called.
     */
    private static SceneDataModel instance;

    /**
     * The same Part as the automation lists, so update and remove behave the same way here.
     */
    private final AutoDataModel.Part<SceneEntity.ActionListBean> mActions = new AutoDataModel.Part<>();

    public final LiveData<List<SceneEntity.ActionListBean>> actionData = mActions.data;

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
    }

    /**
     * Adds the action unless the list already holds it (the same object or an equal one).
     */
    public void updateAction(SceneEntity.ActionListBean action) {
        mActions.update(action);
    }

    /**
     * Removes the action at position. A caller that already removed it from the emitted list (it
     * is this list) gets no second removal.
     */
    public void removeAction(int position) {
        mActions.remove(position);
    }
}
