/*
 * Static helpers that check whether a log4j level is enabled before logging, so a disabled level
 * skips the logger call; only debug and info are covered, and a null logger throws
 * NullPointerException.
 */
package com.zalvelin.framework.log;

import org.apache.log4j.Logger;

public final class LogUtils {
    /**
     * Private constructor keeps the class from being instantiated.
     */
    private LogUtils() {
    }

    public static void debug(Logger logger, Object msg) {
        if (logger.isDebugEnabled()) {
            logger.debug(msg);
        }

    }

    public static void debug(Logger logger, Object msg, Throwable t) {
        if (logger.isDebugEnabled()) {
            logger.debug(msg, t);
        }

    }

    public static void info(Logger logger, Object msg) {
        if (logger.isInfoEnabled()) {
            logger.info(msg);
        }

    }

    public static void info(Logger logger, Object msg, Throwable t) {
        if (logger.isInfoEnabled()) {
            logger.info(msg, t);
        }

    }
}
