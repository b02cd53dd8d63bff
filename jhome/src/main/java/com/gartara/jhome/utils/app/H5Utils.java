/*
 * Builds the DeviceWebData.H5OtaInfo model from an OtaInfo. It combines the installed MCU and
 * module versions with the offered update version, an upgrade level, a log text and a second
 * description text. These are drawn from whichever of the content's mcu and module entries are
 * non-null.
 */
package com.gartara.jhome.utils.app;

import cc.lormerel.lib.ble.OtaInfo;

import com.gartara.jhome.utils.data.DataUtils;
import com.lormerel.h5.model.DeviceWebData;

public class H5Utils {
    public static DeviceWebData.H5OtaInfo otaToH5(OtaInfo ota) {
        // The current version is built from the installed versions whether or not any update is
        // offered.
        String version = DataUtils.contactOtaStr(ota.getMcuVersion(), ota.getModuleVersion());
        // These defaults are kept when content is null or holds neither entry, which yields level
        // 0 and empty texts.
        String otaVersion = "0.0.0.0.0.0";
        String dis = "";
        String uplog = "";
        int level = 0;
        if (ota.getContent() != null && (ota.getContent().getMcu() != null || ota.getContent().getModule() != null)) {
            if (ota.getContent().getMcu() == null && ota.getContent().getModule() != null) {
                // With only a module entry, the offered version pairs the installed MCU version
                // with the new module version.
                otaVersion = DataUtils.contactOtaStr(ota.getMcuVersion(), DataUtils.getString(ota.getContent().getModule().getVersion(), ""));
                // A negative upgrade type is raised to 0 before adding 1, so a single entry gives
                // a level of at least 1. For example, -1 gives 1 and 2 gives 3.
                level = DataUtils.getInt(Math.max(0, ota.getContent().getModule().getUpgradeType()), 0) + 1;
                uplog = DataUtils.getString(ota.getContent().getModule().getDescription(), "");
                dis = DataUtils.getString(ota.getContent().getModule().getUpdateDis(), "");
            } else if (ota.getContent().getModule() == null && ota.getContent().getMcu() != null) {
                otaVersion = DataUtils.contactOtaStr(DataUtils.getString(ota.getContent().getMcu().getVersion(), ""), ota.getModuleVersion());
                level = Math.max(ota.getContent().getMcu().getUpgradeType(), 0) + 1;
                uplog = DataUtils.getString(ota.getContent().getMcu().getDescription(), "");
                dis = DataUtils.getString(ota.getContent().getMcu().getUpdateDis(), "");
            } else if (ota.getContent().getModule() != null && ota.getContent().getMcu() != null) {
                otaVersion = DataUtils.contactOtaStr(DataUtils.getString(ota.getContent().getMcu().getVersion(), ""), DataUtils.getString(ota.getContent().getModule().getVersion(), "")) ;
                // With both entries the larger upgrade type wins. For example, mcu 1 and module 2
                // give level 3.
                level = Math.max(ota.getContent().getMcu().getUpgradeType(), ota.getContent().getModule().getUpgradeType()) + 1;
                // Texts are joined MCU first, then module, separated by a newline.
                uplog = DataUtils.getString(ota.getContent().getMcu().getDescription(), "") + "\n" + DataUtils.getString(ota.getContent().getModule().getDescription(), "");
                dis = DataUtils.getString(ota.getContent().getMcu().getUpdateDis(), "") + "\n" + DataUtils.getString(ota.getContent().getModule().getUpdateDis(), "");
            }
        }
        return new DeviceWebData.H5OtaInfo(version, otaVersion, level, uplog, dis, ota.getIsRunning());
    }
}
