package com.zalvelin.framework.utils;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * <p>功能描述：流工具类</p>
 */

public class IoUtils
{
    private static Logger logger = Logger.getLogger(IoUtils.class);

    /**
     * <p>功能描述：安静关闭</p>
     * @param closeable 需要关闭的流
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger)
     * @see IoUtils#closeQuietly(Closeable, String)
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger, String)
     */
    public static void closeQuietly(Closeable closeable) {
        // Uses the class logger and a default message.
        closeQuietly(closeable, logger, "关闭IO流发生异常");
    }

    /**
     * <p>功能描述：安静关闭</p>
     * @param closeable 需要关闭的流
     * @param logger 日志
     * @see IoUtils#closeQuietly(Closeable)
     * @see IoUtils#closeQuietly(Closeable, String)
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger, String)
     */
    public static void closeQuietly(Closeable closeable, Logger logger) {
        closeQuietly(closeable, logger, "关闭IO流发生异常");
    }

    /**
     * <p>功能描述：安静关闭</p>
     * @param closeable 需要关闭的流
     * @param errorMsg 错误信息
     * @see IoUtils#closeQuietly(Closeable)
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger)
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger, String)
     */
    public static void closeQuietly(Closeable closeable, String errorMsg) {
        closeQuietly(closeable, logger, errorMsg);
    }

    /**
     * <p>功能描述：安静关闭</p>
     * @param closeable 需要关闭的流
     * @param logger 日志
     * @param errorMsg 错误信息
     * @see IoUtils#closeQuietly(Closeable)
     * @see IoUtils#closeQuietly(Closeable, org.apache.log4j.Logger)
     * @see IoUtils#closeQuietly(Closeable, String)
     */
    public static void closeQuietly(Closeable closeable, Logger logger, String errorMsg) {
        // Only IOException from close is caught and logged at warn level. Runtime exceptions still
        // reach the caller.
        try {
            // A null closeable is skipped without logging.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // The logger parameter hides the static field, so the caller's logger is used here.
            logger.warn(errorMsg, ioe);
        }
    }
}
