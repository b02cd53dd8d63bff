/*
 * Loads scenes, automations, scene devices and device attributes through XJApiManager, and runs
 * add, delete and trigger actions, reporting each outcome through public LiveData-style fields.
 * The three list queries pair a Boolean state field with a data field. On success with a non-empty
 * content list, the state is set true and then the data is published. On an empty list or an error
 * only false is set, so the data field keeps its last value. No method returns anything, so
 * callers observe the per-instance fields directly.
 */
package com.gartara.jhome.respository;

import android.util.Log;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.HttpException;
import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.SceneAttrBean;
import cc.lormerel.lib.http.model.SceneDeviceBean;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.model.Http.ErrorBean;

import java.util.List;

public class SceneRepository extends BaseRepository {
    public SingleLiveEvent<SceneDeviceBean> mSceneDeviceLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<SceneAttrBean> mDeviceAttrLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<AutoListEntity> mSceneLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<AutoListEntity> mAutoLiveData = new SingleLiveEvent<>();


    public SceneRepository(SingleLiveEvent<ErrorBean> errorLiveData) {
        super(errorLiveData);

    }

    /**
     * Outcome flags: each is true on success and false on error or, for the list queries, on an
     * empty content list.
     */
    public SingleLiveEvent<Boolean> mSceneState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mAddState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mAutoState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mSceneDeviceState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mDeviceAttrState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mDelState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mManualSceneState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mManualAutoState = new SingleLiveEvent<>();

    /**
     * sceneType 0 routes results to mSceneState and mSceneLiveData; any other value, for example
     * 1, routes them to mAutoState and mAutoLiveData.
     */
    public void getSceneList(int sceneType) {
        Log.d("getSceneList","111111");
        XJApiManager.getInstance().getSceneList(sceneType, new AppHttpModelCallback<AutoListEntity>() {
            @Override
            public void onSuccess(String msg, AutoListEntity response) {
                // An empty content list counts as failure. For sceneType 0 only mSceneState
                // becomes false, and mSceneLiveData is left untouched.
                if (response.getContent().size() > 0) {
                    if (sceneType == 0) {
                        Log.d("getSceneList","222222");
                        // State is set first, then data; the other two list queries keep the same
                        // order.
                        mSceneState.setValue(true);
                        mSceneLiveData.setValue(response);
                    } else {
                        Log.d("getSceneList","333333");
                        mAutoState.setValue(true);
                        mAutoLiveData.setValue(response);
                    }
                } else {
                    if (sceneType == 0)
                        mSceneState.setValue(false);
                    else
                        mAutoState.setValue(false);
                }
            }

            @Override
            public void onError(String msg, HttpException e) {
                // Errors use the same sceneType split as the empty case, so a failed automation
                // load never touches mSceneState.
                if (sceneType == 0)
                    mSceneState.setValue(false);
                else
                    mAutoState.setValue(false);
            }
        });
    }

    /**
     * Same empty-means-false rule as getSceneList, with mSceneDeviceState and
     * mSceneDeviceLiveData.
     */
    public void getSceneDeviceList() {
        XJApiManager.getInstance().getSceneDeviceList(new AppHttpModelCallback<SceneDeviceBean>() {
            @Override
            public void onSuccess(String msg, SceneDeviceBean response) {
                if (response.getContent().size() > 0) {
                    mSceneDeviceState.setValue(true);
                    mSceneDeviceLiveData.setValue(response);
                } else {
                    mSceneDeviceState.setValue(false);
                }
            }

            @Override
            public void onError(String msg, HttpException e) {
                mSceneDeviceState.setValue(false);
            }
        });
    }

    /**
     * catalogId and proId are forwarded unchanged; attributes are published only when the returned
     * list is non-empty.
     */
    public void getDeviceAttrList(int catalogId, String proId) {
        XJApiManager.getInstance().getDeviceAttrList(catalogId, proId, new AppHttpModelCallback<SceneAttrBean>() {
            @Override
            public void onSuccess(String msg, SceneAttrBean response) {
                if (response.getContent().size() > 0) {
                    mDeviceAttrState.setValue(true);
                    mDeviceAttrLiveData.setValue(response);
                } else {
                    mDeviceAttrState.setValue(false);
                }
            }

            @Override
            public void onError(String msg, HttpException e) {
                mDeviceAttrState.setValue(false);
            }
        });
    }

    /**
     * Nothing from the response is kept on success; only mAddState reflects the outcome.
     */
    public void addScene(SceneEntity sceneEntity) {
        XJApiManager.getInstance().addScene(sceneEntity, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mAddState.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mAddState.setValue(false);
            }
        });
    }

    /**
     * All ids are deleted in one request, and one flag reports the result for the whole list.
     */
    public void deleteScene(List<Integer> list) {
        XJApiManager.getInstance().deleteScene(list, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mDelState.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mDelState.setValue(false);
            }
        });
    }

    /**
     * Sends id to XJApiManager.manualScene; mManualSceneState reports only whether the request
     * succeeded.
     */
    public void manualScene(int id) {
        XJApiManager.getInstance().manualScene(id, new AppHttpModelCallback<Object>()  {
            @Override
            public void onSuccess(String msg, Object entity) {
                mManualSceneState.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mManualSceneState.setValue(false);
            }
        });
    }

    /**
     * status is forwarded with id unchanged; only success or error is reported, not any resulting
     * state.
     */
    public void manualAuto(int id, int status) {
        XJApiManager.getInstance().manualAuto(id, status, new AppHttpModelCallback<Object>()  {
            @Override
            public void onSuccess(String msg, Object entity) {
                mManualAutoState.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mManualAutoState.setValue(false);
            }
        });
    }
}
