/*
 * Runs account deletion. A click on the confirm text opens a bottom sheet, and confirming there
 * sends the delete request. The request runs on the IO scheduler and its result is handled on the
 * main thread: success clears local data and closes the screen, failure shows a toast. Cancelling
 * only dismisses the sheet.
 */
package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.net.http.XJObserver;
import cc.lormerel.tuogan.net.http.XJResultError;
import cc.lormerel.tuogan.net.http.XJRetrofitHelp;
import cc.lormerel.tuogan.utils.AppUtils;
import cc.lormerel.tuogan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountDeleteActivity extends AbstractActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_delete;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.account_delete_confirm)
    TextView accountDeleteConfirm;

    /**
     * 显示删除账号的二次确认
     */
    private void showDeleteConfirmPicker() {
        // Declared final so the request and cancel callbacks can dismiss it.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated with no parent, so the sheet's setContentView supplies the layout parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_picker_delete_account, null);
        bottomSheetDialog.setContentView(view);
        TextView tvConfirm = view.findViewById(R.id.tv_account_delete_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_account_delete_cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribeOn moves the network call onto the IO pool, and observeOn brings the
                // callbacks back to the main thread, where toasts, finish and dismiss may run.
                XJRetrofitHelp.getService().deleteAccount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new XJObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                ToastUtils.showLong("账号注销成功");
                                //清理本地缓存数据
                                AppUtils.logoutAndClear();
                                finish();
                            }

                            @Override
                            public void onXJError(XJResultError e) {
                                ToastUtils.showLong("账号注销失败");
                            }

                            @Override
                            public void onComplete() {
                                // On the request path the sheet is dismissed here, after the
                                // stream completes, not in onNext or onXJError.
                                bottomSheetDialog.dismiss();
                            }
                        });
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Bound to the account_delete_confirm view; each click builds and shows a new sheet.
     */
    @OnClick(R.id.account_delete_confirm)
    public void onViewClicked() {
        showDeleteConfirmPicker();
    }
}
