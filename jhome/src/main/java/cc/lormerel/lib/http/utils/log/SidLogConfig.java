/*
 * Logback converter that prints a session id. After XJApiManager reports a login this is the
 * stored user UUID; otherwise it is the sid of the current thread's LogBean. It prints an empty
 * string when there is no bean.
 */
package cc.lormerel.lib.http.utils.log;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.utils.SharedPrefUtils;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class SidLogConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent iLoggingEvent) {
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String sid = "";
        if (logBean == null) return sid;
        //登录之后获取用户UUID
        if (XJApiManager.getInstance().isLogin()) {
            sid = SharedPrefUtils.getUserUuid();
        } else {
            sid = logBean.getSid() != null ? logBean.getSid() : sid;
        }
        return sid;
    }
}
