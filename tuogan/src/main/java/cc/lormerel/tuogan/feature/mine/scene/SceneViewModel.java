package cc.lormerel.tuogan.feature.mine.scene;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

import java.util.List;

/**
 * The user's scenes, shared by every screen through static LiveData.
 */
public class SceneViewModel extends BaseViewModel {
    private static final MutableLiveData<List<SceneManageBean>> sSceneList = new MutableLiveData<>();

    public static LiveData<List<SceneManageBean>> getSceneList() {
        return sSceneList;
    }

    /**
     * The scenes shown on the home page.
     */
    public static LiveData<List<SceneManageBean>> getHomeSceneList() {
        return sSceneList;
    }

    public void sceneList(int type) {
        addSubscribe(getDataManager().sceneLists(type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleListResult())
                .subscribeWith(new CommonObserver<List<SceneManageBean>>() {
                    @Override
                    public void onNext(List<SceneManageBean> list) {
                        sSceneList.setValue(list);
                    }
                }));
    }

    /**
     * Removes an unbound device's actions from the user's scenes.
     */
    public LiveData<Boolean> unBindSceneAction(String deviceId, String productKey) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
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
