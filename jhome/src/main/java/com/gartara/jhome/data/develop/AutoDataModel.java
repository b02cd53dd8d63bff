package com.gartara.jhome.data.develop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.model.SceneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Triggers, conditions and actions of the automation being edited, shared by the automation
 * screens. Each LiveData always emits the model's own list, so a screen may change an entry in
 * place (e.g. AddAutoActivity.triggerSaveList.set(i, edited)) and then call the update method
 * with it to refresh the others.
 */
public class AutoDataModel {
    /**
     * Created on the first getInstance and kept after that, so an edit outlives its screens until
     * clearAuto is called.
     */
    private static AutoDataModel instance;

    private final Part<SceneEntity.TriggerListBean> mTriggers = new Part<>();
    private final Part<SceneEntity.ConditionListBean> mConditions = new Part<>();
    private final Part<SceneEntity.ActionListBean> mActions = new Part<>();

    public final LiveData<List<SceneEntity.TriggerListBean>> triggerLiveData = mTriggers.data;
    public final LiveData<List<SceneEntity.ConditionListBean>> conditionLiveData = mConditions.data;
    public final LiveData<List<SceneEntity.ActionListBean>> actionLiveData = mActions.data;

    public static AutoDataModel getInstance() {
        if (instance == null) {
            instance = new AutoDataModel();
        }
        return instance;
    }

    private AutoDataModel() {
    }

    /**
     * Starts a new edit: all three lists empty.
     */
    public void clearAuto() {
        mTriggers.clear();
        mConditions.clear();
        mActions.clear();
    }

    /**
     * Empties only the conditions. Triggers and actions stay.
     */
    public void clearCondition() {
        mConditions.clear();
    }

    /**
     * Adds the trigger unless the list already holds it (the same object or an equal one).
     */
    public void updateTrigger(SceneEntity.TriggerListBean trigger) {
        mTriggers.update(trigger);
    }

    public void updateCondition(SceneEntity.ConditionListBean condition) {
        mConditions.update(condition);
    }

    public void updateAction(SceneEntity.ActionListBean action) {
        mActions.update(action);
    }

    /**
     * Removes the entry at position. A caller that already removed it from the emitted list (it
     * is this list) gets no second removal.
     */
    public void removeTrigger(int position) {
        mTriggers.remove(position);
    }

    public void removeCondition(int position) {
        mConditions.remove(position);
    }

    public void removeAction(int position) {
        mActions.remove(position);
    }

    /**
     * One list being edited (also the scene's actions, SceneDataModel), emitted as itself.
     */
    public static class Part<T> {
        private final List<T> list = new ArrayList<>();
        /**
         * Starts out holding the list, so observers get it, empty, before any change.
         */
        public final MutableLiveData<List<T>> data = new MutableLiveData<>(list);
        /**
         * The list size at the last emit. remove acts only while the list still has this size.
         */
        private int publishedSize;

        public void clear() {
            list.clear();
            publish();
        }

        public void update(T item) {
            boolean present = false;
            for (T t : list) {
                // The identity test comes first, then equals. Entries must not be null, or
                // t.equals would throw.
                if (t == item || t.equals(item)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                list.add(item);
            }
            publish();
        }

        public void remove(int position) {
            // For example, after an emit at 3 entries a screen removes one from the emitted list,
            // leaving 2. remove(1) then sees 2 != 3 and only emits again.
            if (list.size() == publishedSize && position >= 0 && position < list.size()) {
                list.remove(position);
            }
            publish();
        }

        private void publish() {
            publishedSize = list.size();
            // setValue must run on the main thread. The same list object is emitted every time,
            // and observers get it even when nothing changed.
            data.setValue(list);
        }
    }
}
