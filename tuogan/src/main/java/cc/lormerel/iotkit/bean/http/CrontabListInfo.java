/*
 * Holds one scheduled task record: schedule, user, device and product ids, a cron expression, job
 * and trigger names, a command, a status and two timestamps. Every String getter returns an empty
 * string instead of null. The two timestamps are typed Object and come back as stored, possibly
 * null.
 */
package cc.lormerel.iotkit.bean.http;

/**
 * 定时任务管理实体类
 */
public class CrontabListInfo {

    private String scheduleId;
    private String userId;
    private String deviceId;
    private String productKey;
    private String cron;
    private String jobName;
    private String triggerName;
    private String cmd;
    private int status;
    /**
     * Typed as Object, so callers have to check the runtime type before using the value as a
     * number or a string.
     */
    private Object createTime;
    private Object updateTime;

    public String getScheduleId() {
        return scheduleId == null ? "" : scheduleId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public String getProductKey() {
        return productKey == null ? "" : productKey;
    }

    public String getCron() {
        return cron == null ? "" : cron;
    }

    public String getJobName() {
        return jobName == null ? "" : jobName;
    }

    public String getTriggerName() {
        return triggerName == null ? "" : triggerName;
    }

    public String getCmd() {
        return cmd == null ? "" : cmd;
    }

    public int getStatus() {
        return status;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    /**
     * The only setter, so status is the one field that code can change after the object is built.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
