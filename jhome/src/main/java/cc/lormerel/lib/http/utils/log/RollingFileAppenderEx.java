/*
 * Rolling file appender that registers each new instance with RollingFileAppenderHolder, which
 * stops, deletes and restarts its files.
 */
package cc.lormerel.lib.http.utils.log;

import ch.qos.logback.core.rolling.RollingFileAppender;

public class RollingFileAppenderEx extends RollingFileAppender {
    public RollingFileAppenderEx() {
        //将对象添加到列表中::控制日志文件的开关
        RollingFileAppenderHolder.addAppend(this);
    }
}
