package cc.lormerel.tuogan.feature.mine.scene;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.net.http.xjbean.ResSceneAdd;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's scenes, shared by every screen through static LiveData, and the changes made to them.
 */
public class SceneViewModel extends BaseViewModel {
    /**
     * Static, so every screen and every instance share one list; logout must empty them through
     * setEmptyValue.
     */
    private static final MutableLiveData<List<SceneManageBean>> sSceneList = new MutableLiveData<>();
    private static final MutableLiveData<List<SceneManageBean>> sHomeSceneList = new MutableLiveData<>();

    public static LiveData<List<SceneManageBean>> getSceneList() {
        return sSceneList;
    }

    /**
     * The scenes shown on the home page: those with at least one device action, in the user's
     * order. A scene without actions has nothing to run (the home page's "devices all unbound"
     * prompt is for scenes whose devices went away); it is reached from scene management.
     */
    public static LiveData<List<SceneManageBean>> getHomeSceneList() {
        return sHomeSceneList;
    }

    /**
     * Empties the scenes at logout; postValue, so it may run off the main thread.
     */
    public static void setEmptyValue() {
        // A new list each time, so observers get a fresh empty value.
        sSceneList.postValue(new ArrayList<>());
        sHomeSceneList.postValue(new ArrayList<>());
    }

    /**
     * The scene of the id in the last list loaded, or null.
     */
    public static SceneManageBean getScene(int sceneId) {
        // Gives the first scene with the id; null also when no list has been loaded.
        if (sSceneList.getValue() != null) {
            for (SceneManageBean scene : sSceneList.getValue()) {
                if (scene.getId() == sceneId) {
                    return scene;
                }
            }
        }
        return null;
    }

    /**
     * The actions' commands come as JSON text; they are read into each action's Cmd here.
     */
    private static void setScenes(List<SceneManageBean> list) {
        List<SceneManageBean> home = new ArrayList<>();
        for (SceneManageBean scene : list) {
            // Every scene needs a non-null action list; a null one throws here.
            for (SceneAction action : scene.getAction()) {
                // When fromJson gives null, the action keeps its previous Cmd.
                Cmd cmd = GsonUtils.fromJson(action.getCmdStr(), Cmd.class);
                if (cmd != null) {
                    action.setCmd(cmd);
                }
            }
            if (!scene.getAction().isEmpty()) {
                home.add(scene);
            }
        }
        // setValue, so this must run on the main thread; both lists change together.
        sSceneList.setValue(list);
        sHomeSceneList.setValue(home);
    }

    public void sceneList(int type) {
        addSubscribe(getDataManager().sceneLists(type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleListResult())
                .subscribeWith(new CommonObserver<List<SceneManageBean>>() {
                    @Override
                    public void onNext(List<SceneManageBean> list) {
                        setScenes(list);
                    }
                }));
    }

    /**
     * Creates a scene with the title at the end of the list; gives its id.
     */
    public LiveData<Integer> sceneAdd(String title) {
        // The new scene goes after the last: with 3 scenes loaded the position is "3", and "0"
        // when no list has been loaded.
        List<SceneManageBean> list = sSceneList.getValue();
        // DataManager's parameter names are off: they are title, description, icons, position
        return change(getDataManager().sceneAdd(title, null, null, String.valueOf(list == null ? 0 : list.size()))
                .compose(RxUtil.handleResult())
                .map(ResSceneAdd::getSceneId));
    }

    public LiveData<Boolean> sceneRename(int sceneId, String title) {
        return change(getDataManager().sceneEdit(sceneId, title, null, null, null).compose(RxUtil.handleResponse()));
    }

    public LiveData<Boolean> sceneDel(int sceneId) {
        return change(getDataManager().sceneDel(sceneId).compose(RxUtil.handleResponse()));
    }

    /**
     * Moves the scene to the place (from 0) in the user's list.
     */
    public LiveData<Boolean> scenePosition(int sceneId, int position) {
        return change(getDataManager().scenePosition(sceneId, String.valueOf(position)).compose(RxUtil.handleResponse()));
    }

    /**
     * Replaces the scene's actions (api/action/edit) by the JSON list of {device_id, product_key,
     * cmd}.
     */
    public LiveData<Boolean> actionEdit(int sceneId, String actions) {
        return change(getDataManager().actionEdit(sceneId, actions).compose(RxUtil.handleResponse()));
    }

    /**
     * Sends a change, then reloads the scenes; the answer is handed on once the new list is in
     * place, so a screen may close on it.
     */
    private <T> LiveData<T> change(Observable<T> request) {
        // If the change or the reload fails, onNext never runs and result gets no value.
        MutableLiveData<T> result = new MutableLiveData<>();
        // The reload uses type 1, whatever type sceneList was last called with.
        addSubscribe(request.flatMap(answer -> getDataManager().sceneLists(1)
                        .compose(RxUtil.handleListResult())
                        .map(list -> Pair.create(answer, list)))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonObserver<Pair<T, List<SceneManageBean>>>() {
                    @Override
                    public void onNext(Pair<T, List<SceneManageBean>> answer) {
                        // The list is replaced before the answer is set, so an observer of result
                        // already sees the new scenes.
                        setScenes(answer.second);
                        result.setValue(answer.first);
                    }
                }));
        return result;
    }

    /**
     * Removes an unbound device's actions from the user's scenes.
     */
    public LiveData<Boolean> unBindSceneAction(String deviceId, String productKey) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // The shared scene lists are not reloaded here, so they keep the device's actions until
        // the next load.
        addSubscribe(getDataManager().unbindSceneAction(deviceId, productKey)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResponse())
                .subscribeWith(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        result.setValue(ok);
                    }
                }));
        return result;
    }
}
