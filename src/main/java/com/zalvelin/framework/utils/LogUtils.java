package com.zalvelin.framework.utils;

import org.apache.log4j.Logger;

/**
 * <p>功能描述：日志工具类</p>
 * @see Logger 
 */

public final class LogUtils
{
    /**
     * Private constructor; only the static helpers are meant to be used.
     */
    private LogUtils()
    {
    }

    /**
     * <p>功能描述：打印debug日志</p>
     * @param logger 日志对象
     * @param msg 内容
     * @see Logger
     */
    public static void debug(Logger logger, Object msg)
    {
        // The level is checked before the log4j call, so nothing is logged when DEBUG is off. The
        // caller still builds the message object.
        if(logger.isDebugEnabled()){
            logger.debug(msg);
        }
    }

    /**
     * <p>功能描述：打印debug日志</p>
     * @param logger 日志对象
     * @param msg 内容
     * @param t 异常
     * @see Logger
     */
    public static void debug(Logger logger, Object msg, Throwable t)
    {
        if(logger.isDebugEnabled()){
            logger.debug(msg, t);
        }
    }

    /**
     * <p>功能描述：打印info日志</p>
     * @param logger 日志对象
     * @param msg 内容
     * @see Logger
     */
    public static void info(Logger logger, Object msg)
    {
        // Same guard as debug, here for INFO.
        if(logger.isInfoEnabled()){
            logger.info(msg);
        }
    }

    /**
     * <p>功能描述：打印info日志</p>
     * @param logger 日志对象
     * @param msg 内容
     * @param t 异常
     * @see Logger
     */
    public static void info(Logger logger, Object msg, Throwable t)
    {
        if(logger.isInfoEnabled()){
            logger.info(msg, t);
        }
    }
}
