/*
 * Shared base for the app's screens. It lifts the StrictMode thread checks and sets a light status
 * bar. It registers each instance with AppManager on create and calls AppManager again on destroy.
 * The title, right-text and back-navigation helpers look up views such as tv_title, right_text and
 * title_bar in the subclass layout, so subclasses call them after setContentView. One lazily built
 * waiting dialog is shared by both showWaitingDialog overloads and dismissWaitingDialog. The
 * delayed helpers finish the screen, or move to another one, after a given number of milliseconds.
 */
package com.lormerel.h5.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.lormerel.h5.R;
import com.lormerel.h5.utils.activity.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple class name of the concrete subclass, e.g. "LegalActivity", for use as a log tag.
     */
    protected final String TAG = getClass().getSimpleName();


    /**
     * Built on the first showWaitingDialog call and reused afterwards; waitingTip points at the
     * tips text view inside it.
     */
    private AlertDialog mWaitingDialog;

    private TextView waitingTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // permitAll lifts every StrictMode thread check, so disk or network work on the main
        // thread is not flagged; it is set before super.onCreate so it covers everything that
        // follows.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);

        // API 23 is the first level with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark
        // status-bar icons for a light background.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    protected void onDestroy() {

        AppManager.getAppManager().finishActivity();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }



    /**
     * Only the call that creates the dialog decides whether it can be cancelled. If this String
     * overload comes first, the dialog stays non-cancelable even for later int calls, and the
     * reverse holds for the int overload.
     */
    public void showWaitingDialog(String tips) {
        if (mWaitingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View customView = LayoutInflater.from(this).inflate(R.layout.view_dialog_waiting, null);
            waitingTip = customView.findViewById(R.id.waiting_tips);
            builder.setView(customView);
            builder.setCancelable(false);
            mWaitingDialog = builder.create();
        }
        if (waitingTip != null) {
            waitingTip.setText(tips);
        }
        // Calling show on a dialog already showing just keeps it up with the new text.
        mWaitingDialog.show();
    }

    public void showWaitingDialog(int tips) {
        if (mWaitingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View customView = LayoutInflater.from(this).inflate(R.layout.view_dialog_waiting, null);
            waitingTip = customView.findViewById(R.id.waiting_tips);
            builder.setView(customView);
            builder.setCancelable(true);
            mWaitingDialog = builder.create();
        }
        if (waitingTip != null) {
            waitingTip.setText(tips);
        }
        mWaitingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    protected void setTitle(String title) {

        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int title) {

        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void showRightText(String text) {
        TextView tvTitle = findViewById(R.id.right_text);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
    }

    /**
     * With true, tapping the toolbar navigation icon finishes the screen; with false the icon is
     * removed, so there is nothing to tap.
     */
    protected void enableBackNav(boolean show) {
        Toolbar toolbar = findViewById(R.id.title_bar);
        if (show) {
            toolbar.setNavigationOnClickListener(v -> {
                finish();
            });
        } else
            toolbar.setNavigationIcon(null);
    }

    /**
     * Either way the navigation click is replaced: true routes it through the firmware-upgrade
     * exit prompt, false finishes directly.
     */
    protected void enableBackOTAConfirm(boolean show) {
        Toolbar toolbar = findViewById(R.id.title_bar);
        if (show) {
            toolbar.setNavigationOnClickListener(v -> {
                showBackOTADialog();
            });
        } else
            toolbar.setNavigationOnClickListener(v -> {
                finish();
            });
    }

    public void showBackOTADialog() {


        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.firmware_upgrade))
                .setMessage(getString(R.string.firmware_upgrade_exit_desc))
                .setMessageSize(14)
                .setInput(null)
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // Only confirm leaves the screen; cancel keeps the user on it.
                        BaseActivity.this.finish();
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                })
                .show();
    }


    /**
     * new Handler() binds to the calling thread's looper, so this is meant to be called from the
     * main thread; time is in milliseconds.
     */
    public void successFinish(long time) {
        new Handler().postDelayed(this::finish, time);
    }


    /**
     * Posts on the main looper, so it may be called from any thread; after time milliseconds, e.g.
     * 2000 for two seconds, it opens c and finishes this screen.
     */
    public void successToActivity(long time, Class c) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent = new Intent(BaseActivity.this, c);
            startActivity(intent);
            finish();
        }, time);
    }

}
