/*
 * Switches file logging off and back on for the registered RollingFileAppenderEx instances.
 * stopFile stops each running appender and records it. removeFile deletes the files of the
 * recorded appenders, and reStartFile restarts them and clears the record. The calls are meant to
 * run in the order stop, optionally remove, then restart. On API 24 and above each method iterates
 * with Iterable.forEach, and below that with the java8.util stream backport; both branches do the
 * same work.
 */
package cc.lormerel.lib.http.utils.log;

import android.os.Build;

import cn.hutool.core.io.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class RollingFileAppenderHolder {
    /**
     * Every appender ever constructed; nothing here removes entries.
     */
    static List<RollingFileAppenderEx> rollingFileAppenderExList = new ArrayList<>();
    /**
     * Appenders stopped by stopFile that wait for reStartFile; cleared at the end of reStartFile.
     */
    static List<RollingFileAppenderEx> startedRollingFileAppenderExList = new ArrayList<>();

    public static void addAppend(RollingFileAppenderEx rollingFileAppenderEx) {
        rollingFileAppenderExList.add(rollingFileAppenderEx);
    }

    public static void stopFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rollingFileAppenderExList.forEach(r -> {
                // Only appenders running at that moment are recorded, so a second stopFile before
                // a restart adds nothing.
                if (r.isStarted()) {
                    startedRollingFileAppenderExList.add(r);
                    r.stop();
                }
            });
        } else {
            StreamSupport.stream(rollingFileAppenderExList).forEach(r -> {
                if (r.isStarted()) {
                    startedRollingFileAppenderExList.add(r);
                    r.stop();
                }
            });
        }
    }

    public static void removeFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startedRollingFileAppenderExList.forEach(r -> {
                String fileName = r.getFile();
                FileUtil.del(new File(fileName));
            });
        } else {
            StreamSupport.stream(startedRollingFileAppenderExList).forEach(r -> {
                String fileName = r.getFile();
                FileUtil.del(new File(fileName));
            });
        }
    }


    public static void reStartFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startedRollingFileAppenderExList.forEach(r -> {
                // Policies that are no longer running are started before the appender itself.
                if (!r.getRollingPolicy().isStarted()) {
                    r.getRollingPolicy().start();
                }
                if (!r.getTriggeringPolicy().isStarted()) {
                    r.getTriggeringPolicy().start();
                }
                r.start();
            });
        } else {
            StreamSupport.stream(startedRollingFileAppenderExList).forEach(r -> {
                if (!r.getRollingPolicy().isStarted()) {
                    r.getRollingPolicy().start();
                }
                if (!r.getTriggeringPolicy().isStarted()) {
                    r.getTriggeringPolicy().start();
                }
                r.start();
            });
        }
        // Clearing the list lets the next stopFile record a fresh set.
        startedRollingFileAppenderExList.clear();
    }
}
