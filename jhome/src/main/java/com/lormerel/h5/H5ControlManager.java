/*
 * Turns requests from the device web page, passed as parameter maps, into native dialogs, toasts,
 * pickers, file and config operations, a storage permission request and a privacy consent flow.
 * Each asynchronous handler reports back by calling onFinished on the supplied
 * XJJSCallbackInterface with an output map. The single shared instance holds the current toast and
 * waiting dialog, so only one of each is tracked at a time. Consent lives in the preference store
 * chosen by FileH5.getSaveKey(activity, 0): openPrivacyPageIfNeed reads it, the agreement dialog
 * writes it and revoke clears it.
 */
package com.lormerel.h5;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.common.BaseNewDialog;
import com.sellevo.common.action.DialogManager;
import com.sellevo.dialog.BottomDialog;
import com.sellevo.dialog.MessageDialog;
import com.sellevo.dialog.ToastDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.config.ConfigH5;
import com.lormerel.h5.file.FileH5;
import com.lormerel.h5.file.FileManager;
import com.lormerel.h5.picker.Picker;
import com.lormerel.h5.preference.IPreferenceClient;
import com.lormerel.h5.utils.H5DataUtils;
import com.lormerel.h5.utils.activity.AppManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class H5ControlManager {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final H5ControlManager ourInstance = new H5ControlManager();

    /**
     * Last non-loading toast shown; dismissed and dropped when a loading toast replaces it.
     */
    private BaseNewDialog mDialog;

    public static H5ControlManager getInstance() {
        return ourInstance;
    }

    private H5ControlManager() {
    }

    /**
     * Builds a message dialog from title, message, input, placeholder and confirmType, defaulting
     * to empty text, and hands it to DialogManager instead of showing it directly. The output map
     * always gets "confirm" true or false, and "input" only when the request carried an input
     * value.
     */
    public void showAlert(DeviceWebActivity activity, HashMap<Object, Object> dataJson, XJJSCallbackInterface xjjsCallbackInterface) {
        HashMap<Object, Object> output = new HashMap<>();
        BaseNewDialog baseNewDialog = new MessageDialog.Builder(activity)
                .setTitle(H5DataUtils.getString(dataJson.get("title"), ""))
                .setMessage(H5DataUtils.getString(dataJson.get("message"), ""))
                .setInput(H5DataUtils.getString(dataJson.get("input"), null))
                .setHint(H5DataUtils.getString(dataJson.get("placeholder"), ""))
                .setConfirmType(H5DataUtils.getString(dataJson.get("confirmType"), ""))
                .setConfirm(activity.getString(R.string.ok)).setCancel(activity.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        output.put("confirm", true);
                        // Repeats the builder's input test so the edit text is read only when an
                        // input field was asked for.
                        if (H5DataUtils.getString(dataJson.get("input"), null) != null) {
                            EditText inputText = dialog.findViewById(R.id.et_dialog_message_input);
                            output.put("input", inputText.getText().toString());
                        }
                        xjjsCallbackInterface.onFinished(output);
                    }

                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        output.put("confirm", false);
                        xjjsCallbackInterface.onFinished(output);
                    }
                })
                .create();
        DialogManager.getInstance(activity).addShow(baseNewDialog);
    }

    public void showPicker(DeviceWebActivity activity, HashMap<Object, Object> dataJson, XJJSCallbackInterface xjjsCallbackInterface) {
        // String.valueOf turns a missing mode into the text "null" rather than throwing.
        Picker.about(activity, String.valueOf(dataJson.get("mode"))).pick(dataJson, xjjsCallbackInterface);
    }

    public void fileManage(DeviceWebActivity activity, HashMap<Object, Object> dataJson, int callbackId, XJJSCallbackInterface xjjsCallbackInterface) {
        FileH5.about(activity, callbackId).report(dataJson, xjjsCallbackInterface);
    }

    public void configManage(DeviceWebActivity activity, HashMap<Object, Object> dataJson, int callbackId, XJJSCallbackInterface xjjsCallbackInterface) {
        ConfigH5.about(activity, callbackId).report(dataJson, xjjsCallbackInterface);
    }

    /**
     * Built once on the first loading request and reused; only waitingTip's text changes between
     * requests.
     */
    private AlertDialog mWaitingDialog;
    private TextView waitingTip;
    /**
     * Does nothing when no waiting dialog exists; clearing the field makes the next loading
     * request build a new one.
     */
    public void hideToast() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    /**
     * type defaults to "normal". "loading" closes any toast and shows the waiting dialog with the
     * title; every other type closes the waiting dialog and shows a new ToastDialog whose duration
     * defaults to 2000 when absent.
     */
    public void showToast(DeviceWebActivity activity, HashMap<Object, Object> dataJson) {
        String type = H5DataUtils.getString(dataJson.get("type"), "normal");
        if ("loading".equals(type)) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            if (mWaitingDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.view_dialog_waiting, null);
                waitingTip = inflate.findViewById(R.id.waiting_tips);
                builder.setView(inflate);
                // The user cannot dismiss the waiting dialog; it closes only through hideToast,
                // including via a non-loading showToast call.
                builder.setCancelable(false);
                mWaitingDialog = builder.create();
            }
            // waitingTip stays null if the layout lacks R.id.waiting_tips, and the title is then
            // skipped.
            if (waitingTip != null)
                waitingTip.setText(H5DataUtils.getString(dataJson.get("title"), ""));
            mWaitingDialog.show();
        } else {
            hideToast();
            mDialog = new ToastDialog.Builder(activity)
                    .setType(type)
                    .setMessage(H5DataUtils.getString(dataJson.get("title"), ""))
                    .setDuration(H5DataUtils.getInt(dataJson.get("duration"), 2000))
                    .create();
            mDialog.show();
        }
    }

    public static String getRealUrl(Map<Object, Object> configInfo, String basePath, String pagePath) {
        String realUrl = String.valueOf(configInfo.get(configInfo.get(pagePath) == null ? "default" : pagePath));
        if (!TextUtils.isEmpty(realUrl)) {
            return realUrl.startsWith("http") ? realUrl : String.format("file:///%s%s%s", basePath, File.separator, realUrl);
        }
        return "";
    }

    public void revokePrivacyAuthorization(DeviceWebActivity activity) {
        revoke(activity);
    }

    /**
     * Reports authorized at once only when the stored flag is true and the stored time string
     * equals activity.bindTime; otherwise the agreement dialog decides and calls back. With no
     * stored time the default is the current clock time, so the check then passes only if that
     * equals bindTime.
     */
    public void openPrivacyPageIfNeed(DeviceWebActivity activity, HashMap<Object, Object> dataJson, final XJJSCallbackInterface xjjsCallbackInterface) {
        final HashMap<Object, Object> output = new HashMap<>();
        IPreferenceClient preferenceClient = ConfigH5.preference(FileH5.getSaveKey(activity, 0));
        boolean xjh5Auth = preferenceClient.get("xj.h5.auth", false);
        String xjh5BindTime = preferenceClient.get("xj.h5.authTime", "" + System.currentTimeMillis());
        if (xjh5Auth && xjh5BindTime.equals("" + activity.bindTime)) {
            output.put("authorized", true);
            xjjsCallbackInterface.onFinished(output);
        } else {
            showAgreementDialog(activity, dataJson, xjjsCallbackInterface);
        }
    }

    public void fileRequestAlbumAuthorization(DeviceWebActivity activity, XJJSCallbackInterface xjjsCallbackInterface) {
        final HashMap<Object, Object> output = new HashMap<>();
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The subscriber gets one combined result for both storage permissions and reports
        // authorization 3 when granted, 2 otherwise.
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                output.put("authorization", 3);
            } else {
                output.put("authorization", 2);
            }
            xjjsCallbackInterface.onFinished(output);
        });
    }

    private void showAgreementDialog(DeviceWebActivity activity, HashMap<Object, Object> dataJson, XJJSCallbackInterface xjjsCallbackInterface) {
        final HashMap<Object, Object> output = new HashMap<>();

        String title = "";
        Object titleObject = dataJson.get("title");
        if (titleObject != null) {
            title = String.valueOf(titleObject);
        }
        String agreement = activity.getString(R.string.privacy_notice);
        String licenseUrl = "";
        String privacyUrl = "";
        boolean allHave = false;
        // A license URL switches the message to privacy_notice_msg and sets allHave; privacyUrl
        // stays empty when "xj.h5.privacy" is missing.
        if (dataJson.get("xj.h5.license") != null) {
            licenseUrl = String.valueOf(dataJson.get("xj.h5.license"));
            agreement = activity.getString(R.string.privacy_notice_msg);
            allHave = true;
        }
        if (dataJson.get("xj.h5.privacy") != null) {
            privacyUrl = String.valueOf(dataJson.get("xj.h5.privacy"));
        }
        // Copies into variables never reassigned, since the lambda below can capture only
        // effectively final locals and the originals change above.
        boolean allHaveCopy = allHave;
        String licenseUrlTmp = licenseUrl;
        String privacyUrlTmp = privacyUrl;
        // each link index opens its own document page
        final SpannableString styledText = H5DataUtils.getLinkString(agreement, activity.getResources().getColor(R.color.colorPrimary),
                index -> new H5ControlManager$2(this, index, activity, allHaveCopy, licenseUrlTmp, privacyUrlTmp, allHaveCopy));
        // The dialog is not cancelable, so it closes only through the agree or cancel buttons.
        new BottomDialog.Builder(activity)
                .setTitle(title)
                .setInput(null)
                .setMessage(styledText, true)
                .setConfirm(activity.getString(R.string.agree)).setCancel(activity.getString(R.string.cancel))
                .setCancelable(false)
                .setListener(new BottomDialog.OnListener() {

                    // Storing bindTime as authTime lets openPrivacyPageIfNeed skip this dialog
                    // later for the same bindTime.
                    @Override
                    public void confirm(BaseNewDialog dialog) {
                        IPreferenceClient preferenceClient = ConfigH5.preference(FileH5.getSaveKey(activity, 0));
                        preferenceClient.set("xj.h5.auth", true);
                        preferenceClient.set("xj.h5.authTime", "" + activity.bindTime);
                        output.put("authorized", true);
                        xjjsCallbackInterface.onFinished(output);
                    }

                    // Stores the flag as false, which fails the check in openPrivacyPageIfNeed
                    // next time, closes the activity through AppManager and then reports
                    // authorized false.
                    @Override
                    public void cancel(BaseNewDialog dialog) {
                        IPreferenceClient preferenceClient = ConfigH5.preference(FileH5.getSaveKey(activity, 0));
                        preferenceClient.set("xj.h5.auth", false);
                        AppManager.getAppManager().finishActivity(activity);
                        output.put("authorized", false);
                        xjjsCallbackInterface.onFinished(output);
                    }
                })
                .show();
    }

    /**
     * Clears every value in the consent store for this save key, then deletes the path formed by
     * appending the save key directly to FileH5.getBasePath for the product key.
     */
    public static void revoke(DeviceWebActivity activity) {
        IPreferenceClient preferenceClient = ConfigH5.preference(FileH5.getSaveKey(activity, 0));
        preferenceClient.clear();
        FileManager.Delete(FileH5.getBasePath(activity, activity.productKey) + FileH5.getSaveKey(activity, 0));
    }
}
