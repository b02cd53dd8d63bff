/*
 * Shows who is bound to one device. The start intent carries the device id, product key, the
 * current user's id and admin flag, and the list of binders. The activity asks UserViewModel for
 * the profiles of all those users in one comma-joined request. The binder list is also indexed by
 * user id into an ArrayMap, which the list adapter and the row click handler share, so each
 * returned profile is matched to its bind record whatever order the server replies in. Tapping a
 * row opens BindUserInfoActivity with the ids, the profile fields, and that user's bind time and
 * admin flag.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import butterknife.BindView;

import cc.lormerel.iotkit.bean.http.DeviceBinders;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.net.http.xjbean.ResBinderInfo;
import cc.lormerel.tuogan.utils.MyActivityCollector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceBindInfoActivity extends BaseActivity {
    public static final String INTENT_PRODUCT_KEY = "intent_product_key";

    public static final String INTENT_USER_IDS = "intent_user_ids";
    public static final String INTENT_MY_USER_ID = "intent_my_user_id";
    public static final String INTENT_IS_ADMIN = "intent_is_admin";
    @Inject
    UserViewModel mUserViewModel;

    private DeviceBindInfoListAdapter dbilAdapter;
    private String uuid;
    private ArrayList<DeviceBinders> mBindDeviceUserIds;
    private String productKey;
    private String myUserId;
    private String isAdmin;
    /**
     * Binder records keyed by user id. This is built in getBindDeviceUserInfo and stays null when
     * no binders were passed.
     */
    private ArrayMap<String, DeviceBinders> mBindersArrayMap;

    @BindView(R.id.rv_device_bind_info)
    RecyclerView rvDeviceBindInfo;

    /**
     * Packs the extras that onCreate reads back; the device id goes under the literal key
     * "deviceId" rather than a constant. userIds is cast to ArrayList, so callers must pass an
     * ArrayList, and the cast checks only that.
     */
    public static void actionStart(Context context, String productKey, String deviceId, String myUserId, String isAdmin, List<DeviceBinders> userIds) {
        Intent intent = new Intent(context, DeviceBindInfoActivity.class);
        intent.putExtra("deviceId", deviceId).putExtra(DeviceBindInfoActivity.INTENT_PRODUCT_KEY, productKey)
                .putExtra(DeviceBindInfoActivity.INTENT_MY_USER_ID, myUserId)
                .putExtra(DeviceBindInfoActivity.INTENT_IS_ADMIN, isAdmin)
                .putParcelableArrayListExtra(DeviceBindInfoActivity.INTENT_USER_IDS, (ArrayList<? extends Parcelable>) userIds);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_bind_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra("deviceId");
        mBindDeviceUserIds = getIntent().getParcelableArrayListExtra(DeviceBindInfoActivity.INTENT_USER_IDS);
        productKey = getIntent().getStringExtra(DeviceBindInfoActivity.INTENT_PRODUCT_KEY);
        myUserId = getIntent().getStringExtra(DeviceBindInfoActivity.INTENT_MY_USER_ID);
        isAdmin = getIntent().getStringExtra(DeviceBindInfoActivity.INTENT_IS_ADMIN);
        MyActivityCollector.addActivity(this);
        // All extras are read before this call because the request and its callback use them.
        getBindDeviceUserInfo();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    private void getBindDeviceUserInfo() {
        // Runs only when at least one binder was passed. Otherwise no request is made and the
        // RecyclerView never gets an adapter.
        if (mBindDeviceUserIds != null && mBindDeviceUserIds.size() > 0) {
            mBindersArrayMap = new ArrayMap<>(mBindDeviceUserIds.size());
            StringBuilder userBuilder = new StringBuilder();
            for (DeviceBinders bean : mBindDeviceUserIds) {
                userBuilder.append(bean.getUserId());
                userBuilder.append(",");
                // For a duplicate user id, the later record replaces the earlier one in the map,
                // but the id still appears twice in the joined string.
                mBindersArrayMap.put(bean.getUserId(), bean);
            }
            // Drops the trailing comma: for user ids a and b the builder holds "a,b," and the
            // request gets "a,b". The result is observed with this activity as lifecycle owner and
            // feeds initView.
            mUserViewModel.bindDeviceUserLists(userBuilder.substring(0, userBuilder.length() - 1))
                    .observe(this, this::initView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityCollector.removeActivity(this);
    }

    private void initView(List<ResBinderInfo> list) {
        // A new adapter is built on each emission, so a later result replaces the list instead of
        // adding to it.
        dbilAdapter = new DeviceBindInfoListAdapter(R.layout.item_device_bind_info, list, mBindersArrayMap);
        rvDeviceBindInfo.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceBindInfo.setAdapter(dbilAdapter);
        dbilAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, BindUserInfoActivity.class);
            intent.putExtra("auid", myUserId);
            intent.putExtra("uuid", uuid);
            // Avatar, user id and nickname come from the server profile at the tapped position,
            // while bind time and admin flag come from the bind records.
            intent.putExtra("avatar", dbilAdapter.getItem(position).getAvatar());
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("productKey", productKey);
            String userId = dbilAdapter.getItem(position).getUserId();
            intent.putExtra("destAuid", userId);
            // Bind time is looked up by user id, so it does not depend on the order the server
            // returns users in.
            intent.putExtra("bindTime", mBindersArrayMap.get(userId).getBindTime());
            // The admin flag is looked up by user id, so it does not depend on that order either.
            intent.putExtra("managerFlag", mBindersArrayMap.get(userId).getIsAdmin());
            intent.putExtra("name", dbilAdapter.getItem(position).getNickname());
            startActivity(intent);
        });
    }
}
