/*
 * Logback converter that prints the request id from the current thread's LogBean, or an empty
 * string when the thread has no bean.
 */
package cc.lormerel.lib.http.utils.log;

import cc.lormerel.lib.http.utils.SharedPrefUtils;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.Random;

public class RidLogConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent iLoggingEvent) {
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String rid = "";
        if (logBean == null) return rid;
        // While the FIRST_RUN flag is true, a random id from 1 to 1000000000 is stored as the
        // bean's rid and the flag is cleared.
        if (SharedPrefUtils.getBoolean("FIRST_RUN", false)) {
            Random rand = new Random();
            // 生成 1 到 1000000000 之间的随机数
            int number = rand.nextInt(1000000000) + 1;
            logBean.setRid(number + "");
            SharedPrefUtils.putBoolean("FIRST_RUN", false);
        }
        return logBean.getRid() != null ? logBean.getRid() : rid;
    }
}
