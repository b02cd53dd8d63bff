/*
 * Base screen built on SupportActivity. onCreate inflates the layout that subclasses supply
 * through getLayoutId, then looks up an optional toolbar and title view in it, locks portrait
 * orientation, paints a white window background and shows a toast when no network is found. The
 * toolbar becomes the action bar with an up arrow unless isShowBackIcon is overridden to return
 * false, and pressing that arrow finishes the screen. Every title change reaches the custom title
 * view through onTitleChanged.
 */
package com.gartara.jhome.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.LogUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.AppUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 抽象Activity
 */
public abstract class AbstractActivity extends SupportActivity {

    /**
     * Holds the simple name of the runtime subclass, not of AbstractActivity itself.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Stays null when the layout has no tv_appbar_title view, and setCustomTitle then does
     * nothing.
     */
    private TextView mTitle;

    /**
     * 得到layout布局
     */
    public abstract int getLayoutId();

    /**
     * 是否显示返回按钮
     *
     * @return true->显示，false->不显示
     */
    public boolean isShowBackIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which search this inflated layout.
        setContentView(getLayoutId());
        LogUtil.d("onCreate……");

        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        mTitle = findViewById(R.id.tv_appbar_title);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setBackgroundDrawableResource(R.color.white);
        if (toolbar != null) {
            // Clears the toolbar's built-in title so the activity title shows only through mTitle.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            if (isShowBackIcon()) {
                // The action bar is non-null here because setSupportActionBar ran just above with
                // a non-null toolbar.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
        checkNetwork();
    }

    /**
     * 检测网络状态
     */
    private void checkNetwork() {
        if (!AppUtils.isConnected(this)) {
            ToastUtils.showLong("没有检测到网络连接，请检查手机网络");
        }
    }

    /**
     * Example:<br>
     * startToActivity(WeatherActivity.class);
     *
     * @param mclass 需要启动Activity的class类
     */
    public void startToActivity(Class<? extends Activity> mclass) {
        Intent intent = new Intent(this, mclass);
        startActivity(intent);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Mirrors every activity title change into the custom title view.
        setCustomTitle(title.toString());
    }

    public void setCustomTitle(String msg) {
        if (mTitle != null) {
            mTitle.setText(msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is the up arrow enabled in onCreate, and handling it here closes the screen
            // instead of passing the item to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("onDestroy……");
        super.onDestroy();
    }

    // Snackbar显示提示的消息
    private void showSnackBar(String text) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                text, Snackbar.LENGTH_SHORT);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(0xffffffff);
        snackbar.show();
    }
}
