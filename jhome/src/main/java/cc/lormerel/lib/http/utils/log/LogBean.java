package cc.lormerel.lib.http.utils.log;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One log session as the converters see it: rid (run id), sid (session/user id), tid (trace
 * id), the url of the request being logged, and where the log files are. LogbackUtil puts the
 * current session into logBeanThreadLocal of every thread that logs through it; a thread that
 * never did reads null.
 */
@Data
@NoArgsConstructor
public class LogBean {
    /**
     * Static, but each thread sees only the bean set on it. A pooled thread keeps its last bean
     * until it is replaced or removed.
     */
    public static ThreadLocal<LogBean> logBeanThreadLocal = new ThreadLocal<>();

    private String rid;
    private String sid;
    private String tid;
    private String url;
    /**
     * Folder holding the active log file and its rolled copies.
     */
    private String dirPath;
    /**
     * The active log file.
     */
    private String filePath;
}
