/*
 * Holds the cloud's OTA answer as Gson fills it: two top-level version strings, a running flag,
 * and a content object with one ModuleBean for the MCU firmware, one for the module firmware, and
 * a task id for each. The version fields, taskId, firmwareType, orientVersion and the image bytes
 * all have setters, so the app can change them after parsing. XJBleManager.otaRequestOTA takes one
 * ModuleBean and reads only its image, version and firmwareType to build the OTA start frame and
 * the data blocks.
 */
package cc.lormerel.lib.ble;

/**
 * The cloud's OTA answer (parsed by Gson from synchronizeOtaVersion) plus the versions the app
 * puts in from the device.
 */
public class OtaInfo {
    private String mcuVersion;
    private String moduleVersion;
    /**
     * Gson maps this by the field name isRunning, so the JSON key must match it; the getter keeps
     * the "Is" in its name.
     */
    private boolean isRunning;
    /**
     * Gson leaves this null when the JSON has no content object, so callers must check it before
     * reading either firmware.
     */
    private ContentBean content;

    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private ModuleBean mcu;
        private ModuleBean module;
        /**
         * A task id missing from the JSON stays 0, as does moduleTaskId below.
         */
        private long mcuTaskId;
        private long moduleTaskId;

        public ModuleBean getMcu() {
            return mcu;
        }

        public ModuleBean getModule() {
            return module;
        }

        public long getMcuTaskId() {
            return mcuTaskId;
        }

        public long getModuleTaskId() {
            return moduleTaskId;
        }

        /** One firmware offered: MCU (firmwareType 2) or module (1). */
        public static class ModuleBean {
            /**
             * otaRequestOTA sends this UTF-8 encoded after the 9-byte start header; a null version
             * is sent as no bytes.
             */
            private String version;
            private String description;
            private String updateDis;
            private int upgradeType;
            private String fileUrl;
            private long taskId;
            /**
             * otaRequestOTA casts this to one byte for the start frame, so only values 0 to 255
             * reach the device unchanged.
             */
            private int firmwareType;
            private String orientVersion;
            /** The downloaded image; not part of the cloud's JSON. */
            private transient byte[] downLoadBytes;

            public String getVersion() {
                return version;
            }

            public String getDescription() {
                return description;
            }

            public String getUpdateDis() {
                return updateDis;
            }

            public int getUpgradeType() {
                return upgradeType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public long getTaskId() {
                return taskId;
            }

            public void setTaskId(long taskId) {
                this.taskId = taskId;
            }

            public int getFirmwareType() {
                return firmwareType;
            }

            public void setFirmwareType(int firmwareType) {
                this.firmwareType = firmwareType;
            }

            /** The version running before the update. */
            public String getOrientVersion() {
                return orientVersion;
            }

            public void setOrientVersion(String orientVersion) {
                this.orientVersion = orientVersion;
            }

            public byte[] getDownLoadBytes() {
                return downLoadBytes;
            }

            /**
             * otaRequestOTA rejects a null or empty image with ERR_PARAM before it sends anything
             * to the device.
             */
            public void setDownLoadBytes(byte[] downLoadBytes) {
                this.downLoadBytes = downLoadBytes;
            }
        }
    }
}
