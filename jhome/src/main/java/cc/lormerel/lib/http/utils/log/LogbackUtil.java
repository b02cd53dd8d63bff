/*
 * Keeps one log session in a static field, built on demand with fresh ids and copied into
 * LogBean's thread local for each calling thread, and attaches the file appender to the "xj"
 * logger at most once. getLogger must run bean() before configure(), because configure reads the
 * session's file and directory paths. bean, configure and removeLogger all lock the class.
 */
package cc.lormerel.lib.http.utils.log;

import android.content.Context;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.HttpClient;
import cc.lormerel.lib.http.utils.SharedPrefUtils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's file log, the one uploaded with feedback. On first use it sets up, unless a
 * logback configuration already made one, a RollingFileAppenderEx writing
 * "time|rid|sid|tid|from|url|level|message" lines (the converters of this package) to
 * <external files>/log/app.log, rolled daily and kept 7 days. The log session (LogBean) is shared
 * by all threads until removeLogger ends it.
 */
public class LogbackUtil {
    private static final LogbackUtil instance = new LogbackUtil();
    private static final String LOGGER_NAME = "xj";
    private static final String PATTERN = "%time|%rid|%sid|%tid|%from|%url|%level|%msg%n";
    /**
     * Current session; null before the first bean() call and again after removeLogger.
     */
    private static LogBean sBean;

    public static LogbackUtil getInstance() {
        return instance;
    }

    private LogbackUtil() {
    }

    /**
     * Run id of the current session, never null (it goes into the "rid" request header).
     */
    public String getRid() {
        String rid = bean().getRid();
        return rid == null ? "" : rid;
    }

    public static Logger getLogger() {
        // Must come before configure(), which reads sBean's file and directory paths.
        bean();
        configure();
        return LoggerFactory.getLogger(LOGGER_NAME);
    }

    /**
     * Ends the current log session, e.g. after its files were uploaded; the next getLogger
     * starts a new one with new ids. The appender itself stays.
     */
    public static synchronized void removeLogger() {
        sBean = null;
        // Clears only this thread's copy; other threads get the new session in their thread local
        // on their next bean() call.
        LogBean.logBeanThreadLocal.remove();
    }

    private static synchronized LogBean bean() {
        if (sBean == null) {
            LogBean bean = new LogBean();
            // nextInt(1000000000) gives 0..999999999, so the rid is 1..1000000000 and never 0.
            bean.setRid(String.valueOf(new Random().nextInt(1000000000) + 1));
            // A 36-character UUID without its four dashes leaves 32 hex characters.
            bean.setTid(UUID.randomUUID().toString().replace("-", ""));
            bean.setSid(isLogin() ? SharedPrefUtils.getUserUuid() : "");
            bean.setUrl("");
            File dir = logDir();
            // Without a directory the file path stays null, and configure then sets up no appender
            // for this session.
            if (dir != null) {
                bean.setDirPath(dir.getPath());
                bean.setFilePath(new File(dir, "app.log").getPath());
            }
            sBean = bean;
        }
        // Repoints the calling thread's copy whenever the shared session has been replaced.
        if (LogBean.logBeanThreadLocal.get() != sBean) {
            LogBean.logBeanThreadLocal.set(sBean);
        }
        return sBean;
    }

    private static boolean isLogin() {
        try {
            return XJApiManager.getInstance().isLogin();
        } catch (IllegalStateException e) {
            // before XJApiManager.init there is no store to ask
            return false;
        }
    }

    private static File logDir() {
        Context context = HttpClient.getInstance().getContext();
        if (context == null) {
            return null;
        }
        // Null when external storage is unavailable; the app's internal files directory is used
        // instead.
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    @SuppressWarnings("unchecked")
    private static synchronized void configure() {
        // An entry in RollingFileAppenderHolder means a file appender exists already, and a
        // session without a file path has nowhere to write.
        if (!RollingFileAppenderHolder.rollingFileAppenderExList.isEmpty() || sBean.getFilePath() == null) {
            return;
        }
        ILoggerFactory factory = LoggerFactory.getILoggerFactory();
        // If SLF4J is bound to a backend other than logback classic, no file log is set up.
        if (!(factory instanceof LoggerContext)) {
            return;
        }
        LoggerContext lc = (LoggerContext) factory;
        // The conversion words must be in the context's registry before encoder.start() parses
        // PATTERN, or %time, %rid, %sid, %tid, %from and %url would not be recognised.
        Map<String, String> rules = (Map<String, String>) lc.getObject(CoreConstants.PATTERN_RULE_REGISTRY);
        if (rules == null) {
            rules = new HashMap<>();
            lc.putObject(CoreConstants.PATTERN_RULE_REGISTRY, rules);
        }
        rules.put("time", TimeConfig.class.getName());
        rules.put("rid", RidLogConfig.class.getName());
        rules.put("sid", SidLogConfig.class.getName());
        rules.put("tid", TidLogConfig.class.getName());
        rules.put("from", FromLogConfig.class.getName());
        rules.put("url", UrlLogConfig.class.getName());

        RollingFileAppenderEx appender = new RollingFileAppenderEx();
        appender.setContext(lc);
        appender.setName("XJ_FILE");
        appender.setFile(sBean.getFilePath());
        appender.setAppend(true);

        TimeBasedRollingPolicy<ILoggingEvent> policy = new TimeBasedRollingPolicy<>();
        policy.setContext(lc);
        policy.setParent(appender);
        // The yyyy-MM-dd token makes the policy roll daily; with setMaxHistory(7), older rolled
        // files are deleted.
        policy.setFileNamePattern(sBean.getDirPath() + File.separator + "app.%d{yyyy-MM-dd}.log");
        policy.setMaxHistory(7);
        // setParent must come first, because the policy reads the appender's file setting when it
        // starts.
        policy.start();
        appender.setRollingPolicy(policy);
        appender.setTriggeringPolicy(policy);

        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        encoder.setPattern(PATTERN);
        encoder.start();
        appender.setEncoder(encoder);
        appender.start();

        ch.qos.logback.classic.Logger logger = lc.getLogger(LOGGER_NAME);
        // Events at DEBUG and above reach the file.
        logger.setLevel(Level.DEBUG);
        logger.addAppender(appender);
    }
}
