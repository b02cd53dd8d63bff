/*
 * Base screen setup. onCreate sets the subclass layout, binds its views and, if the layout has a
 * toolbar, installs it as the action bar with an up arrow. The text in tv_appbar_title then
 * follows every later setTitle through onTitleChanged. The up arrow goes through SupportActivity's
 * back handling, and the view bindings are released in onDestroy.
 */
package cc.lormerel.tuogan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.lormerel.tuogan.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 抽象Activity: sets the layout, binds its views and, when the layout has a toolbar, makes it the
 * action bar with a back arrow and the title in tv_appbar_title.
 */
public abstract class AbstractActivity extends SupportActivity {

    /**
     * Kept so the bindings made in onCreate can be released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Null when the layout has no tv_appbar_title, and setCustomTitle then does nothing.
     */
    private TextView mTitle;

    /**
     * 得到layout布局
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and findViewById, or neither would find any views.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.tv_appbar_title);
        if (toolbar != null) {
            // Blanks the toolbar's own title so that only the custom title view shows text.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Copies the activity's current title into the custom view once the toolbar has been
            // installed.
            setCustomTitle(getTitle());
        }
    }

    public void startToActivity(Class<? extends Activity> mclass) {
        startActivity(new Intent(this, mclass));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        setCustomTitle(title);
    }

    private void setCustomTitle(CharSequence title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key and goes through SupportActivity's
            // back handling.
            onBackPressedSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
