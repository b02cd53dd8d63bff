package com.gartara.jhome.data.develop;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneAttrBean;
import cc.lormerel.lib.http.model.SceneDeviceBean;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.respository.SceneRepository;

import java.util.List;

/**
 * Scenes (sceneType 0) and automations (sceneType 1) of the user, through SceneRepository:
 * each call answers on the matching state event, lists also on their data event.
 */
public class SceneViewModel extends BaseNewViewModel {

    /**
     * Field initializers run after the BaseNewViewModel constructor, so getErrorMsgLiveData() can
     * already be called here. The repository is handed that same error event.
     */
    private final SceneRepository mSceneRepository = new SceneRepository(getErrorMsgLiveData());

    /**
     * 0 fills getSceneState/getSceneLiveData, 1 getAutoState/getAutoLiveData.
     */
    public void getSceneList(int sceneType) {
        mSceneRepository.getSceneList(sceneType);
    }

    public SingleLiveEvent<Boolean> getSceneState() {
        // Each getter returns the repository's own event object, not a copy, so every observer of
        // this view model shares it.
        return mSceneRepository.mSceneState;
    }

    public SingleLiveEvent<AutoListEntity> getSceneLiveData() {
        return mSceneRepository.mSceneLiveData;
    }

    public SingleLiveEvent<Boolean> getAutoState() {
        return mSceneRepository.mAutoState;
    }

    public SingleLiveEvent<AutoListEntity> getAutoLiveData() {
        return mSceneRepository.mAutoLiveData;
    }

    /**
     * Runs a manual scene once.
     */
    public void manualScene(int sceneId) {
        mSceneRepository.manualScene(sceneId);
    }

    public SingleLiveEvent<Boolean> getManualSceneState() {
        return mSceneRepository.mManualSceneState;
    }

    /**
     * Switches an automation on (1) or off (0).
     */
    public void manualAuto(int sceneId, int open) {
        mSceneRepository.manualAuto(sceneId, open);
    }

    public SingleLiveEvent<Boolean> getManualAutoState() {
        return mSceneRepository.mManualAutoState;
    }

    /**
     * Creates the scene, or updates it when it has an id.
     */
    public void addScene(SceneEntity sceneEntity) {
        mSceneRepository.addScene(sceneEntity);
    }

    public SingleLiveEvent<Boolean> getAddState() {
        return mSceneRepository.mAddState;
    }

    /**
     * The list is passed on unchanged, and one call covers all of its ids.
     */
    public void deleteScene(List<Integer> sceneIds) {
        mSceneRepository.deleteScene(sceneIds);
    }

    public SingleLiveEvent<Boolean> getDelState() {
        return mSceneRepository.mDelState;
    }

    /**
     * The user's devices a scene or automation can use.
     */
    public void getSceneDeviceList() {
        mSceneRepository.getSceneDeviceList();
    }

    public SingleLiveEvent<Boolean> getSceneDeviceState() {
        return mSceneRepository.mSceneDeviceState;
    }

    public SingleLiveEvent<SceneDeviceBean> getSceneDeviceLiveData() {
        return mSceneRepository.mSceneDeviceLiveData;
    }

    /**
     * The attribute options of a product: type 1 those an action sets, 2 those a trigger or
     * condition compares.
     */
    public void getDeviceAttrList(int type, String productKey) {
        // productKey is passed through unchanged. Results arrive on getDeviceAttrLiveData, which
        // has no state event of its own in this class.
        mSceneRepository.getDeviceAttrList(type, productKey);
    }

    public SingleLiveEvent<SceneAttrBean> getDeviceAttrLiveData() {
        return mSceneRepository.mDeviceAttrLiveData;
    }
}
