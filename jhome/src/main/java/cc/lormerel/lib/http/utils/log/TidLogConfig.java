/*
 * Logback converter that prints the tid from the current thread's LogBean, or an empty string when
 * the bean or its tid is null.
 */
package cc.lormerel.lib.http.utils.log;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class TidLogConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent iLoggingEvent) {
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String tid = "";
        if (logBean == null) return tid;
        return logBean.getTid() != null ? logBean.getTid() : tid;
    }
}
