/*
 * Mixin giving any implementing class slf4j logging through default methods. log gets a logger for
 * the runtime class and checks that the level is enabled. Only then does it join the message parts
 * with concat, so a disabled level never builds the string.
 */
package cc.lormerel.lib.http.utils.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface Loggable {
    enum LogLevel {
        TRACE, DEBUG, INFO, WARN, ERROR
    }

    LogLevel TRACE = LogLevel.TRACE;
    LogLevel DEBUG = LogLevel.DEBUG;
    LogLevel INFO = LogLevel.INFO;
    LogLevel WARN = LogLevel.WARN;
    LogLevel ERROR = LogLevel.ERROR;


    /**
     * Without an explicit level, messages are logged at DEBUG.
     */
    default void log(Object... msgs) {
        log(DEBUG, msgs);
    }

    default void log(LogLevel level, Object... msgs) {
        // getClass() is the implementing class, so each implementer logs under its own name.
        final Logger logger = LoggerFactory.getLogger(getClass());
        switch (level) {
            case ERROR:
                if (logger.isErrorEnabled()) {
                    logger.error(concat(msgs));
                }
                break;
            case WARN:
                if (logger.isWarnEnabled()) {
                    logger.warn(concat(msgs));
                }
                break;
            case TRACE:
                if (logger.isTraceEnabled()) {
                    logger.trace(concat(msgs));
                }
                break;
            case INFO:
                if (logger.isInfoEnabled()) {
                    logger.info(concat(msgs));
                }
                break;
            // DEBUG is handled here, along with any level that has no case of its own.
            default:
                if (logger.isDebugEnabled()) {
                    logger.debug(concat(msgs));
                }
                break;
        }
    }

    /**
     * Appends each part's toString with no separator, so log("id=", 5) yields id=5.
     */
    default String concat(Object... msgs) {
        final StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg.toString());
        }
        return sb.toString();
    }

}
