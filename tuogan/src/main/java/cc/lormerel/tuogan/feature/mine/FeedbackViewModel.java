/*
 * Checks and sends one piece of feedback, returning a LiveData that receives true only when the
 * userAdvise request succeeds. If the device or the text is missing, it shows a toast and returns
 * a LiveData that never gets a value. The request's subscription is registered through
 * addSubscribe.
 */
package cc.lormerel.tuogan.feature.mine;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

public class FeedbackViewModel extends BaseViewModel {

  public LiveData<Boolean> submitContext(String model, String uuid, String question) {
    MutableLiveData<Boolean> data = new MutableLiveData<>();
    // The device is checked first, so when both the device and the text are missing, only the
    // select-device toast appears.
    if (model == null || uuid == null) {
      ToastUtils.showShort(R.string.feedback_toast_select_device);
      return data;
    }
    if (TextUtils.isEmpty(question)) {
      ToastUtils.showShort(R.string.feedback_toast_enter_question);
      return data;
    }
    addSubscribe(getDataManager().userAdvise(model, uuid, question)
      .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResponse())
      .subscribeWith(new CommonObserver<Boolean>() {
        @Override
        public void onNext(Boolean o) {
          // Sets true whatever Boolean the response carries.
          data.setValue(true);
        }
      }));
    return data;
  }
}
