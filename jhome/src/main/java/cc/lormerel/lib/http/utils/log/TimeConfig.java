/*
 * Logback converter that prints the current epoch time in milliseconds, read when the line is
 * formatted rather than taken from the event.
 */
package cc.lormerel.lib.http.utils.log;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class TimeConfig extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent iLoggingEvent) {
        long time = System.currentTimeMillis();
        return time + "";
    }
}
