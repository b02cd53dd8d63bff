/*
 * Edits the user's title. The text box starts with the "title" extra and the cursor at its end.
 * The submit menu item trims the text, refuses an empty one, and sends it through
 * UserViewModel.editUserInfo. Only when the returned LiveData emits does the activity copy the
 * title into the view model, show success and finish. Messages from the view model's state are
 * shown as they arrive, and mUserViewModel must be set by initInject before onCreate's body uses
 * it.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;

import javax.inject.Inject;

/**
 * Edits the home page's welcome title, starting from the one in the "title" extra: the server
 * keeps it, then the shared user takes it, which redraws the home page.
 */
public class UpdateUserTitleActivity extends BaseActivity {
    @Inject
    UserViewModel mUserViewModel;

    @BindView(R.id.et_update_user_title)
    EditText etUpdateUserTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etUpdateUserTitle.setText(getIntent().getStringExtra("title"));
        // Placing the selection at the text length puts the cursor after the preset title.
        etUpdateUserTitle.setSelection(etUpdateUserTitle.length());
        mUserViewModel.getState().observe(this, state -> {
            // A null state is skipped, so only real messages are shown.
            if (state != null) showMessage(state.message);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            saveTitle();
            // Returning true marks the submit item as handled, so the base class does not see it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTitle() {
        String title = etUpdateUserTitle.getText().toString().trim();
        // Because of the trim, a title of only spaces counts as empty: "  " becomes "", which
        // shows the empty message and sends no request.
        if (TextUtils.isEmpty(title)) {
            showMessage(R.string.update_user_title_empty);
            return;
        }
        ReqUserEdit reqUserEdit = new ReqUserEdit();
        reqUserEdit.setTitle(title);
        // setUserTitle gets the same trimmed string that was sent, so the local user matches the
        // request.
        mUserViewModel.editUserInfo(reqUserEdit).observe(this, ok -> {
            mUserViewModel.setUserTitle(title);
            showMessage(R.string.modify_success);
            finish();
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_title;
    }
}
