/*
 * Logback converter that prints the url stored in the current thread's LogBean, or an empty string
 * when the bean or its url is missing.
 */
package cc.lormerel.lib.http.utils.log;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class UrlLogConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent event) {
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String url = "";
        if (logBean == null) return url;
        return logBean.getUrl() != null ? logBean.getUrl() : url;
    }
}
