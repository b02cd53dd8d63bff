/*
 * Builds the add-device screen: a category list and a grid of products loaded through
 * ProductModel, plus a list of nearby BLE devices whose advertised pid matches a catalogue
 * product. A catalogue cached under "product" in the "xj_data" preference store, and replaced when
 * getAllProductList delivers, fills allList for pid matching and the map handed to BleScanner.
 * Matched devices pile up in productList, which backs the device list, the count on the toolbar
 * search icon and the 15-second check that shows rlBle2 when nothing matched. Tapping a product or
 * a scanned device stops scanning and opens a setup screen chosen by the item's net type, and
 * isDestroy makes late callbacks do nothing after onDestroy.
 */
package com.gartara.jhome.activity.develop;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.XJBleManager;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.scan.BleScanState;
import cc.lormerel.lib.ble.scan.BleScanner;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.http.model.CategoryResultBean;
import cc.lormerel.lib.http.model.ProductResultBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.ble.NoBleDeviceActivity;
import com.gartara.jhome.activity.ble.ScanActivity;
import com.gartara.jhome.activity.ble.preference.IPreferenceClient;
import com.gartara.jhome.activity.ble.preference.PreferenceClient;
import com.gartara.jhome.adpter.BleDeviceAdapter;
import com.gartara.jhome.adpter.CategoryListAdapter;
import com.gartara.jhome.adpter.ProductAdapter;
import com.gartara.jhome.adpter.ProductListAdapter;
import com.gartara.jhome.data.develop.ProductModel;
import com.gartara.jhome.databinding.ActivityProductBinding;
import com.gartara.jhome.fragment.DeviceFragment;
import com.gartara.jhome.inter.OnItemNewClickListener;
import com.gartara.jhome.model.ClassBean;
import com.gartara.jhome.model.Http.ErrorBean;
import com.gartara.jhome.model.interH5.NetConfigParams;
import com.gartara.jhome.model.SortComparator;
import com.gartara.jhome.utils.LogUtil;
import com.gartara.jhome.utils.PermissionUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.gartara.jhome.utils.data.DataUtils;
import com.sellevo.common.BaseNewDialog;
import com.sellevo.dialog.MessageDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the product grid's item listener, through onItemClick with a ContentBean, and as
 * the click listener for the Bluetooth-settings text.
 */
public class ProductActivity extends BaseActivity implements OnItemNewClickListener, View.OnClickListener {
    public static Handler handler = new Handler(Looper.getMainLooper());
    private ActivityProductBinding mBinding;
    ProductModel mViewModel;
    CategoryListAdapter categoryListAdapter;
    ProductAdapter adapter;
    ProductListAdapter productListAdapter;
    private BleDeviceAdapter bleDeviceAdapter;
    private List<BleDevice> mDeviceList = new ArrayList<>();
    List<CategoryResultBean.ListBean> clList = new ArrayList<>();
    List<CategoryResultBean.ListBean> parentList = new ArrayList<>();
    List<ProductResultBean.ContentBean> productList = new ArrayList<>();
    /**
     * Maps each trimmed entry of a product's getTpProductKey to that product's key; initProduct
     * fills it and passes this same object to BleScanner.productMap, so the map.clear in onDestroy
     * also empties what BleScanner holds.
     */
    private Map<Object, Object> map = new HashMap<>();
    /**
     * Catalogue used to turn a scanned pid into a list row; while it is empty, onLeDeviceScanned
     * matches nothing.
     */
    private List<ProductResultBean.ContentBean> allList = new ArrayList<>();
    List<ClassBean> mListClass = new ArrayList<>();
    private boolean isDestroy = false;
    /**
     * MACs that already produced a row; onLeDeviceScanned returns at once for these, so a device
     * is listed once however often it advertises.
     */
    private HashSet<String> mScannedDeviceMac = new HashSet<>();
    private HashSet<String> mScannedDevicePid = new HashSet<>();
    /**
     * Carries the delayed 15-second visibility checks posted by scanLeDevice;
     * removeCallbacksAndMessages(null) drops every pending one.
     */
    private Handler mScanHandler;
    /**
     * Shows rlBle2 while no device has been matched and hides it otherwise, and does nothing once
     * isDestroy is set; the same check scanLeDevice posts after 15 seconds.
     */
    public Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            if (isDestroy) {

            } else {
                if (productList.size() > 0) {
                    mBinding.rlBle2.setVisibility(View.GONE);
                } else {
                    mBinding.rlBle2.setVisibility(View.VISIBLE);
                }
            }

        }
    };
    private BaseNewDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityProductBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        // Must be created before initScannedDevice, whose scanLeDevice(true) posts on this
        // handler; a null handler there would throw.
        mScanHandler = new Handler();
        initScannedDevice();
        initView();
        initCategoryListView();
        initProductListView();
        initData();
        // Sets the on/off panels for the current Bluetooth state and registers the Bluetooth and
        // GPS callbacks that restart scanning.
        initBleStatus();

        // Only after at least one device has been matched: when the container sits exactly at its
        // top scroll height the search icon is hidden; otherwise it shows with the match count,
        // and tapping it stops the scan and opens ScanActivity.
        mBinding.recyclerListContainerLayout.setScrollListener((dx, dy) -> {
            if (productList.size() > 0) {
                if (dy == mBinding.recyclerListContainerLayout.getTopScrollHeight()) {
                    hideRightIcon();
                } else {
                    showRightIcon(R.drawable.ble_search, productList.size(), v -> {
                        XJBleManager.getInstance().stopLeScan();
                        startActivity(new Intent(this, ScanActivity.class));
                    });
                }
            }
        });
    }


    private void initView() {
        enableBackNav(true);
        setTitle(getString(R.string.add_device));
        hideRightIcon();
        mBinding.recyclerListContainerLayout.setTopViewId(R.id.llTop);
        mBinding.recyclerListContainerLayout.setContentView(mBinding.llRv);
        mBinding.tvBleSet.setOnClickListener(this);
        // The clickable span built for the tip text opens NoBleDeviceActivity when its link is
        // tapped.
        SpannableString spannableString = DataUtils.getLinkString(getString(R.string.unfounded_scan_attribute_desc), getResources().getColor(R.color.colorPrimary), position -> new ClickableSpan() {

            @Override
            public void onClick(View view) {
                NoBleDeviceActivity.actionStart(ProductActivity.this);
            }
        });
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link text
        // would not react.
        mBinding.tvSearchTip.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvSearchTip.setHighlightColor(this.getResources().getColor(R.color.dialog_trans));
        mBinding.tvSearchTip.setText(spannableString);

        mBinding.aviView.setIndicator("BallSpinFadeLoaderIndicator");
    }

    private void initData() {
        mViewModel = new ViewModelProvider(this).get(ProductModel.class);
        // The cached catalogue is loaded before any network reply, so scan results can be matched
        // and BleScanner gets its map right away.
        IPreferenceClient client = PreferenceClient.preference("xj_data");
        ProductResultBean object = client.getObject("product", ProductResultBean.class);
        if (object != null) {
            allList = object.getContent();
            initProduct(object);
        }
        // Every category goes into parentList, but only roots (parentId 0) go into clList and the
        // category adapter, in the same order, so an adapter position indexes clList. For roots A
        // and children B and C, clList holds only A and the list is hidden because it has one
        // root.
        mViewModel.getCategoryList().observe(this, data -> {
            if (data.getList().size() > 0) {
                for (int i = 0; i < data.getList().size(); i++) {
                    parentList.add(data.getList().get(i));
                    if (data.getList().get(i).getParentId() == 0) {
                        categoryListAdapter.addData(data.getList().get(i));
                        clList.add(data.getList().get(i));
                    }
                }
                if (clList.size() <= 1) {
                    mBinding.categoryRecycler.setVisibility(View.GONE);
                } else {
                    mBinding.categoryRecycler.setVisibility(View.VISIBLE);
                }
                // Only with a non-empty token: collects the ids of the first root's children as
                // "7,9," and cuts the last comma to send "7,9"; if the first root has no children
                // no request is made.
                if (!SharedPrefUtils.getToken().equals("")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < data.getList().size(); i++) {
                        if (data.getList().get(i).getParentId() == clList.get(0).getId()) {
                            stringBuilder.append(data.getList().get(i).getId()).append(",");
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        mViewModel.getProductList(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }
                }
            }
        });

        // Groups the products by category id into ClassBean buckets, keyed by the id as a string,
        // then orders the buckets with SortComparator. Products p1 and p3 in category 3 and p2 in
        // category 4 give two buckets, 3 with [p1, p3] and 4 with [p2]. Each non-empty reply sets
        // a fresh grid layout and a new ProductAdapter.
        mViewModel.getProductLiveData().observe(this, bean -> {

            if (bean.getContent().size() > 0) {
                if (mListClass.size() > 0) {
                    mListClass.clear();
                }
                HashMap<String, ClassBean> mClassMap = new HashMap<>();
                for (int i = 0; i < bean.getContent().size(); i++) {
                    String classId = String.valueOf(bean.getContent().get(i).getCategory().getId());
                    ClassBean classBean = mClassMap.get(classId);
                    if (classBean == null) {
                        classBean = new ClassBean();
                        classBean.className = bean.getContent().get(i).getCategory().getLocaleCategoryName(this);
                        classBean.id = bean.getContent().get(i).getCategory().getId();
                        classBean.classProduct = new ArrayList<>();
                        mClassMap.put(classId, classBean);
                    }
                    classBean.classProduct.add(bean.getContent().get(i));


                }
                List<Map.Entry<String, ClassBean>> list = new ArrayList<>(mClassMap.entrySet());
                Collections.sort(list, new SortComparator());
                for (Map.Entry<String, ClassBean> entry : list) {
                    System.out.println(entry.getKey() + ":" + entry.getValue());
                    mListClass.add(entry.getValue());
                }
                mBinding.productRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                adapter = new ProductAdapter(this, mListClass);
                adapter.setItemClickListener(this);
                mBinding.productRecycler.setAdapter(adapter);
            } else {
                mBinding.productRecycler.setAdapter(productListAdapter);
            }
        });

        mViewModel.getErrorMsgLiveData().observe(this, (ErrorBean errorBean) -> {

            // Code -1 carries its own text, shown as a toast; any other code is turned into a
            // message by ErrorMessageUtil.
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else {
                ErrorMessageUtil.showError(this, errorBean.getCode());
            }

        });

        // A non-null reply replaces allList, overwrites the cached catalogue for the next launch,
        // and refills the BleScanner map before scanning again.
        mViewModel.getAllProductList().observe(this, bean -> {
            if (bean != null) {
                allList = bean.getContent();
                client.set("product", bean);
                initProduct(bean);
                // a scan reports a device once: the ones heard before the catalogue came are heard again
                scanLeDevice(true);
            }
        });


    }

    private void initScannedDevice() {
        // The adapter is built on productList itself, so rows added to that list are what the
        // device list shows.
        bleDeviceAdapter = new BleDeviceAdapter(productList, this);
        mBinding.bleList.setAdapter(bleDeviceAdapter);
        mBinding.bleList.setOnItemClickListener(new OnGvNewClickListener());
        scanLeDevice(true);
    }

    /**
     * Vertical list with nested scrolling turned off, so it does not take scroll gestures from the
     * surrounding container.
     */
    private void initCategoryListView() {
        categoryListAdapter = new CategoryListAdapter(R.layout.item_category, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.categoryRecycler.setLayoutManager(layoutManager);
        mBinding.categoryRecycler.setNestedScrollingEnabled(false);
        mBinding.categoryRecycler.setAdapter(categoryListAdapter);
        // Marks the tapped root as selected and redraws all rows, then, when the token is
        // non-empty, asks for products of every category in parentList whose parentId equals that
        // root's id, joined by commas with the last comma removed.
        categoryListAdapter.setOnItemClickListener((adapter, view, position) -> {

            categoryListAdapter.setCurrentPosition(position);
            categoryListAdapter.notifyDataSetChanged();
            if (!SharedPrefUtils.getToken().equals("")) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < parentList.size(); i++) {
                    if (parentList.get(i).getParentId() == clList.get(position).getId()) {
                        stringBuilder.append(parentList.get(i).getId()).append(",");
                    }
                }
                if (stringBuilder.length() > 0) {
                    mViewModel.getProductList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
            }
        });
    }

    private void initProductListView() {
        mBinding.productRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter field is still null at this point; the product observer sets a real adapter
        // once products arrive.
        mBinding.productRecycler.setAdapter(adapter);

    }

    /**
     * Stops the scan and disconnects and destroys the BLE manager before leaving; net type 1 opens
     * GuidePageActivity with "1", type 2 opens ScanActivity, and any other type opens nothing
     * though BLE has already been torn down.
     */
    @Override
    public void onItemClick(ProductResultBean.ContentBean bean) {
        XJBleManager.getInstance().stopLeScan();
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();
        if (bean.getNetType() == 1) {
            GuidePageActivity.actionStart(this, bean, "1");
        } else if (bean.getNetType() == 2) {
            ScanActivity.actionStart(this, bean);
        }
    }

    /**
     * 蓝牙功能是否打开
     */
    public void initBleStatus() {
        // Sets the panels for the state at entry; the callback below keeps them in step when
        // Bluetooth is switched later.
        if (XJBleManager.getInstance().isBleEnable()) {
            mBinding.llBleOn.setVisibility(View.VISIBLE);
            mBinding.rlBleOff.setVisibility(View.GONE);
        } else {
            mBinding.llBleOn.setVisibility(View.GONE);
            mBinding.rlBleOff.setVisibility(View.VISIBLE);
        }
        // When Bluetooth comes on, restores the search icon if devices were already matched, scans
        // again and shows the on panel; when it goes off, hides the icon and shows the off panel.
        XJBleManager.getInstance().setBleStatusCallback(isOn -> {
            if (isDestroy) {

            } else {
                if (isOn) {
                    if (productList.size() > 0) {
                        showRightIcon(R.drawable.ble_search, productList.size(), v -> {
                            XJBleManager.getInstance().stopLeScan();
                            startActivity(new Intent(this, ScanActivity.class));
                        });
                    }
                    scanLeDevice(true);
                    mBinding.llBleOn.setVisibility(View.VISIBLE);
                    mBinding.rlBleOff.setVisibility(View.GONE);
                } else {
                    hideRightIcon();
                    mBinding.llBleOn.setVisibility(View.GONE);
                    mBinding.rlBleOff.setVisibility(View.VISIBLE);
                }
            }

        });

        // GPS on restarts scanning; GPS off clears the pending timeouts and rescans only when
        // requestNewPermission returns true.
        XJBleManager.getInstance().setGpsStatusCallback(isOn -> {
            if (isDestroy) {
                return;
            }
            if (isOn) {
                scanLeDevice(true);
            } else {
                if (PermissionUtil.requestNewPermission(ProductActivity.this)) {
                    mScanHandler.removeCallbacksAndMessages(null);
                    scanLeDevice(true);
                }
            }
        });

    }

    //蓝牙扫描
    private void scanLeDevice(final boolean enable) {
        // Every call posts its own 15-second check, so repeated calls leave several checks
        // pending; each one only sets rlBle2 from the current productList size.
        if (enable) {
            mScanHandler.postDelayed(() -> {
                if (isDestroy) {

                } else {
                    if (productList.size() > 0) {
                        mBinding.rlBle2.setVisibility(View.GONE);
                    } else {
                        mBinding.rlBle2.setVisibility(View.VISIBLE);
                    }
                }

            }, 15 * 1000);
            // With permission, any running scan is stopped first, and a new one starts only if the
            // device supports BLE, Bluetooth is on and the manager does not already report
            // STATE_SCANNING.
            if (PermissionUtil.hasBlePermission()) {
                XJBleManager.getInstance().stopLeScan();
                if (XJBleManager.getInstance().isSupportBle()) {
                    if (XJBleManager.getInstance().isBleEnable()) {
                        BleScanState bleScanState = XJBleManager.getInstance().getScanSate();
                        if (bleScanState != BleScanState.STATE_SCANNING) {
                            startScan();
                        }
                    }
                }
            } else {
                // Without permission, scanning restarts only when requestNewPermission returns
                // true, after clearing the timeouts this call just posted.
                if (PermissionUtil.requestNewPermission(ProductActivity.this)) {
                    mScanHandler.removeCallbacksAndMessages(null);
                    scanLeDevice(true);
                }
            }

        } else {
            // scanLeDevice(false) only stops the scan; posted checks remain pending.
            XJBleManager.getInstance().stopLeScan();
        }
    }

    private void startScan() {
        BleLog.d("startScan");
        XJBleManager.getInstance().startLeScan(new IBleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {

                LogUtil.d("start ble scan :" + success);
            }

            @Override
            public void onLeDeviceScanned(final BleDevice bleDevice) {
                BleLog.d("[onLeDeviceScanned]-111,bleDevice=" + bleDevice.toString());

                // A MAC already listed ends handling here, before the manufacturer data is read.
                if (mScannedDeviceMac.contains(bleDevice.getMac())) {
                    return;
                }
                String pid = bleDevice.getManufacturerData().getPid();
                String did = bleDevice.getManufacturerData().getDid();
                // Both did and pid must be non-empty; then a did found in
                // DeviceFragment.deviceList is skipped, since that device already appears there.
                if (!TextUtils.isEmpty(did)) {
                    if (!TextUtils.isEmpty(pid)) {
                        BleLog.d("[onLeDeviceScanned]-222,bleDevice=" + bleDevice.toString());
                        for (int i = 0; i < DeviceFragment.deviceList.size(); i++) {
                            if (did.equals(DeviceFragment.deviceList.get(i).getDeviceId())) {
                                return;
                            }
                        }
                        // The loop does not stop at the first hit, so every catalogue entry whose
                        // productKey equals pid adds its own row.
                        if (allList.size() > 0) {
                            for (int i = 0; i < allList.size(); i++) {
                                ProductResultBean.ContentBean bean = new ProductResultBean.ContentBean();
                                if (allList.get(i).getProductKey().equals(pid)) {
                                    BleLog.d("[onLeDeviceScanned]-333,bleDevice=" + bleDevice.toString());
                                    // Name, icon, setup picture and text, net type and net set
                                    // come from the catalogue entry; pid, did, MAC, the auth flag
                                    // and platform come from the advertisement.
                                    ProductResultBean.ContentBean contentBean = allList.get(i);
                                    bean.setProductName(contentBean.getProductName());
                                    bean.setProductKey(bleDevice.getManufacturerData().getPid());
                                    bean.setDeviceId(bleDevice.getManufacturerData().getDid());
                                    bean.setMac(bleDevice.getMac());
                                    bean.setSecurity(bleDevice.getManufacturerData().isNeedAuth()
                                    );
                                    bean.setProductIcon(contentBean.getProductIcon());
                                    bean.setDistributionPic(contentBean.getDistributionPic());
                                    bean.setDistributionDesc(contentBean.getDistributionDesc());
                                    bean.setNetType(contentBean.getNetType());
                                    bean.setNetSet(contentBean.getNetSet());
                                    bean.setPlatform(bleDevice.getPlatform());
                                    mScannedDeviceMac.add(bleDevice.getMac());
                                    productList.add(bean);
                                    // A new adapter is set after each match so the list shows the
                                    // added row; the icon then shows the new count.
                                    bleDeviceAdapter = new BleDeviceAdapter(productList, ProductActivity.this);
                                    mBinding.bleList.setAdapter(bleDeviceAdapter);
                                    mBinding.rlBle2.setVisibility(View.GONE);

                                    showRightIcon(R.drawable.ble_search, productList.size(), v -> {
                                        XJBleManager.getInstance().stopLeScan();
                                        startActivity(new Intent(ProductActivity.this, ScanActivity.class));
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {


                LogUtil.d("start ble scan :" + scanResultList);
            }

            @Override
            public void onScanFailed(int errorCode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the Bluetooth-settings text is handled, and only while Bluetooth is off does it
        // open the dialog.
        if (v.getId() == R.id.tv_ble_set) {
            if (!XJBleManager.getInstance().isBleEnable()) {
                showOpenBle();
            }
        }
    }

    private void showOpenBle() {

        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.ble_off))
                .setInput(null)
                .setMessage(getString(R.string.turn_on_ble_to_scan))
                .setMessageSize(12)
                // 确定按钮文本
                .setConfirm(getString(R.string.open_ble))
                .setCancel(getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        // ACTION_REQUEST_ENABLE asks the system to turn Bluetooth on, sent with
                        // request code 1.
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // On Android 12 and later BLUETOOTH_CONNECT must be granted at runtime
                        // before the enable request; a denial only shows a toast.
                        if (PermissionUtil.isAndroid12()) {
                            RxPermissions rxPermissions = new RxPermissions(ProductActivity.this);
                            rxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT).subscribe(call -> {
                                if (call) {
                                    //获取到权限
                                    startActivityForResult(enabler, 1);
                                } else {
                                    ToastUtils.showShort("Android12 no bluetooth permission");
                                }
                            });
                        } else {
                            startActivityForResult(enabler, 1);
                        }
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {

                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // isDestroy is set before super.onDestroy so callbacks from the BLE manager and posted
        // checks arriving afterwards do nothing.
        mDeviceList.clear();
        productList.clear();
        // Because BleScanner.productMap is this same object, clearing it also leaves BleScanner
        // with an empty map.
        map.clear();
        isDestroy = true;
        mScannedDevicePid.clear();
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();
        // Drops pending 15-second checks so none of them touches views after the activity is gone.
        mScanHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; it starts again only through
        // later scanLeDevice(true) calls, such as the Bluetooth or GPS callbacks or a catalogue
        // reply.
        scanLeDevice(false);
    }

    /**
     * For each product with a non-null getTpProductKey, splits it on commas and maps each trimmed
     * part to that product's key: "a1, b2" with key K gives a1 to K and b2 to K. A later product
     * with the same part overwrites the earlier one, and an empty content list changes nothing.
     */
    private void initProduct(ProductResultBean bean) {
        if (bean.getContent().size() > 0) {
            for (ProductResultBean.ContentBean item : bean.getContent()) {
                String pidArr = item.getTpProductKey();
                if (pidArr != null) {
                    String[] arr = pidArr.split(",");
                    for (String str : arr) {
                        map.put(str.trim(), item.getProductKey());
                    }
                }
            }
            BleScanner.getInstance().productMap = map;
        }
    }

    /**
     * Handles taps on scanned-device rows; the position indexes productList, the list the adapter
     * shows.
     */
    class OnGvNewClickListener implements AdapterView.OnItemClickListener {

        /**
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Unlike the product-grid path, only the scan is stopped; net type 1 opens
            // GuidePageActivity with "0", type 2 fills NetConfigParams from the scanned row and
            // opens BindActivity, and other types open nothing.
            XJBleManager.getInstance().stopLeScan();
            if (productList.get(position).getNetType() == 1) {
                GuidePageActivity.actionStart(ProductActivity.this, productList.get(position), "0");
            } else if (productList.get(position).getNetType() == 2) {
                NetConfigParams netConfigParams = new NetConfigParams();
                netConfigParams.setDid(productList.get(position).getDeviceId());
                netConfigParams.setPid(productList.get(position).getProductId());
                netConfigParams.setMac(productList.get(position).getMac());
                netConfigParams.setNetSet(productList.get(position).getNetSet());
                netConfigParams.setNetType(productList.get(position).getNetType());
                netConfigParams.setProductKey(productList.get(position).getProductKey());
                netConfigParams.setPlatform(productList.get(position).getPlatform());
                netConfigParams.setSecurity(productList.get(position).getSecurity());
                BindActivity.actionStart(ProductActivity.this, netConfigParams);
            }
        }
    }
}
