/*
 * Logback pattern converter that writes the fixed text app for every log event.
 */
package cc.lormerel.lib.http.utils.log;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class FromLogConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent event) {
        return "app";
    }
}
