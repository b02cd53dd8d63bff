/*
 * Implements IBleAuth by asking XJApiManager for BLE credentials and OTA data, then pulling one
 * field out of each JSON reply. The key, random and token lookups build their request from the
 * device's did, pid (turned into a string) and MAC. They return an empty string for a null device,
 * an empty reply or a reply that fails to parse, so callers never receive null. getToken sends the
 * random already stored on the device, so that random has to be set before a token is requested.
 */
package com.gartara.jhome.iotkit;

import android.text.TextUtils;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.IBleAuth;
import cc.lormerel.lib.ble.OtaInfo;
import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.utils.SharedPrefUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供获取随机码、token和BleKey
 */
public class BleAuth implements IBleAuth {

    @Override
    public String getBleKey(BleDevice device, String token) {
        if (device == null) {
            return "";
        }

        String did = device.getManufacturerData().getDid();
        // Concatenating an empty string turns the numeric pid into its decimal text.
        String pid = device.getManufacturerData().getPid() +"";
        String mac = device.getMac();

        String bleKey = XJApiManager.getInstance().getBleKeySync(token,did,pid,mac);
        try {
            JSONObject jsonObject = new JSONObject(bleKey);
            // Catches any Exception, so a missing BleKey field or a reply that is not JSON both
            // yield an empty string.
            return jsonObject.getString("BleKey");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取随机码
     */
    @Override
    public String getRandom(BleDevice device) {
        if (device == null) {
            return "";
        }

        String did = device.getManufacturerData().getDid();
        String pid = device.getManufacturerData().getPid() +"";
        String mac = device.getMac();
        String random = XJApiManager.getInstance().getRandomSync(pid,did,mac);
        if(TextUtils.isEmpty(random)) return "";
        try {
            JSONObject jsonObject = new JSONObject(random);
            // The random is also saved in shared preferences under the key random before it is
            // returned.
            SharedPrefUtils.putString("random",jsonObject.getString("random"));
            return jsonObject.getString("random");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取token
     */
    @Override
    public String getToken(BleDevice device) {
        if (device == null) {
            return "";
        }

        String did = device.getManufacturerData().getDid();
        String pid = device.getManufacturerData().getPid() +"";
        String mac = device.getMac();
        // Sends the random held by the device, not the one saved by getRandom.
        String random = device.getRandom();
        String token = XJApiManager.getInstance().getTokenSync(did,pid,mac,random);
        if(TextUtils.isEmpty(token)) return "";
        try {
            JSONObject jsonObject = new JSONObject(token);
            return jsonObject.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 向服务器同步版本, 获取OTA信息
     */
    @Override
    public OtaInfo synchronizeOtaVersion(String token, String pid, String mac, String version) {
        OtaInfo info;
        String syncVersion = XJApiManager.getInstance().synchronizeOtaVersion(token,pid,mac,version);
        Gson gson = new Gson();
        try {
            // Gson returns null for a null or empty reply, and the check below turns that into an
            // empty OtaInfo too.
            info =  gson.fromJson(syncVersion,OtaInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON also falls back to an empty OtaInfo, so the result is never null.
            info= new OtaInfo();
        }
        if (info == null) {
            info = new OtaInfo();
        }
        return info;
    }

    @Override
    public void updateOtaProgress(int code, int progress, long taskID) {
        String result = XJApiManager.getInstance().updateOtaProgress(code, progress, taskID);
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器更新版本
     */
    @Override
    public String updateOtaVersion(String did, String pid, String version) {
        String result = XJApiManager.getInstance().updateOtaVersion(did, pid, version);
        // Maps a null reply to an empty string.
        return result == null ? "" : result;
    }


    @Override
    public void upgradeDevice(long id) {
        XJApiManager.getInstance().upgradeDevice( id);
    }


    /**
     * 上报升级结果
     */
    @Override
    public String reportOtaResult(String token, int did, int result, String currentOtaVersion) {
        String upgrade = XJApiManager.getInstance().reportOtaResult(token, did, result, currentOtaVersion);
        if(TextUtils.isEmpty(upgrade)) return "";
        try {
            JSONObject object = new JSONObject(upgrade);
            // Returns the reply's content field; an empty reply or a parse failure returns an
            // empty string.
            return object.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
