/*
 * onCreate reads the intent once to choose the mode and prefill the field. The submit menu item
 * then calls saveNickname, which trims the text and refuses it if empty. A device is renamed
 * through IotKitDeviceManager, after which DeviceViewModel's copy is updated. The user is renamed
 * through mUserViewModel with a ReqUserEdit, after which its stored nickname is updated. Either
 * way the screen finishes only on success.
 */
package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.DeviceNickRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;

import javax.inject.Inject;

/**
 * Renames the user ("type" user: the account server, then the shared user) or one of his devices
 * ("type" device, with its "uuid": the device cloud, then the shared device list). The current
 * name comes in the "nickname" extra, as a String or as the text of a view.
 */
public class UpdateNicknameActivity extends BaseActivity {
    @Inject
    UserViewModel mUserViewModel;

    @BindView(R.id.tv_update_nickname_title)
    TextView tvUpdateNicknameTitle;
    @BindView(R.id.et_update_nickname)
    EditText etUpdateNickname;

    /**
     * True only when "type" is exactly "device"; any other value, or none, means the user's own
     * nickname.
     */
    private boolean mDevice;
    private String mUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = "device".equals(getIntent().getStringExtra("type"));
        // Read even for user renames, but only the device branch uses it.
        mUuid = getIntent().getStringExtra("uuid");
        tvUpdateNicknameTitle.setText(mDevice ? R.string.update_nickname_device : R.string.update_nickname_user);
        // Read as a CharSequence, so both a String and a styled text are accepted; null leaves the
        // field empty.
        etUpdateNickname.setText(getIntent().getCharSequenceExtra("nickname"));
        // Puts the cursor after the current name so typing appends.
        etUpdateNickname.setSelection(etUpdateNickname.length());
        // Registered once; messages the view model posts to its state are shown while this screen
        // is started.
        mUserViewModel.getState().observe(this, state -> {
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
            saveNickname();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveNickname() {
        // Trimmed, so "  Tom " is saved as "Tom", and "   " becomes empty and is refused below.
        String nickname = etUpdateNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showMessage(R.string.update_nickname_empty);
            return;
        }
        if (mDevice) {
            IotKitDeviceManager.getInstance().deviceNick(mUuid, nickname, new IotKitHttpCallback<DeviceNickRes>() {
                @Override
                public void onSuccess(DeviceNickRes data) {
                    // The shared device list gets the new name only after the cloud has accepted
                    // it.
                    DeviceViewModel.setDeviceNickName(mUuid, nickname);
                    showMessage(R.string.modify_success);
                    finish();
                }

                @Override
                public void onError(String code, String msg) {
                    // The server's message is shown and the screen stays open, so the user can try
                    // again.
                    showMessage(msg);
                }
            });
            return;
        }
        ReqUserEdit reqUserEdit = new ReqUserEdit();
        reqUserEdit.setNickname(nickname);
        // The stored nickname is updated and the screen closes once editUserInfo's LiveData emits.
        mUserViewModel.editUserInfo(reqUserEdit).observe(this, ok -> {
            mUserViewModel.setUserNick(nickname);
            showMessage(R.string.modify_success);
            finish();
        });
    }

    @Override
    protected void initInject() {
        // Fills mUserViewModel through the activity component; onCreate observes it, so injection
        // must have run by then.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nickname;
    }
}
