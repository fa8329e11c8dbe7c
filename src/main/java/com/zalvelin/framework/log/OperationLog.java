/*
 * Contract for an operation log with info and error entries, each optionally carrying a Throwable.
 */
package com.zalvelin.framework.log;

public interface OperationLog {
    void info(Object msg);

    void info(Object msg, Throwable t);

    void error(Object msg);

    void error(Object msg, Throwable t);
}
