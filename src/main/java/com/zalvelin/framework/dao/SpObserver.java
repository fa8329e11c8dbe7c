/*
 * Holds a per-thread data source flag in a ThreadLocal. clearDsFlag removes it so that a reused
 * thread does not see a stale value.
 */
package com.zalvelin.framework.dao;

public class SpObserver
{
  private static ThreadLocal<String> threadLocal = new ThreadLocal<String>();

  public static void putDsFlag(String dsFlag)
  {
    threadLocal.set(dsFlag);
  }

  public static String getDsFlag()
  {
    return threadLocal.get();
  }

  public static void clearDsFlag()
  {
    threadLocal.remove();
  }
}
