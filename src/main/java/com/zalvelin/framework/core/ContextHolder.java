/*
 * Keeps a Spring ApplicationContext and an optional web root path in static fields so that any
 * code can look up beans, resources and data sources without injection. The context arrives either
 * when Spring calls setApplicationContext on a bean of this class or through setWebAppContext. One
 * of them must run before any lookup, or applicationContext is null and the call throws
 * NullPointerException. Bean lookups funnel through getBean(String), which turns a BeansException
 * into null. Path methods use an explicitly set web root first and otherwise fall back to
 * PathUtils.
 */
package com.zalvelin.framework.core;

import com.zalvelin.framework.dao.MultiDataSource;
import com.zalvelin.framework.utils.PathUtils;
import com.zalvelin.framework.utils.StringUtils;

import javax.sql.DataSource;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;

public class ContextHolder implements ApplicationContextAware
{
  private static ApplicationContext applicationContext;

  /**
   * Null or empty means every path method below falls back to PathUtils.
   */
  private static String webRootRealPath;

  /**
   * Counts how often a different context replaced an existing one; both setters increment it.
   */
  private static int count=0;
  /**
   * Tries the simple class name first, then the same name with a lowercase first letter: for class
   * UserDao it asks for "UserDao", then "userDao". The generic cast is unchecked, so a bean of
   * another type fails only where the caller uses the result.
   */
  public static <T> T getBean(Class<T> beanClass)
  {
    String simpleName = beanClass.getSimpleName();
    Object obj = getBean(simpleName);
    if (obj == null)
    {
      String beanId =
          Character.toLowerCase(simpleName.charAt(0))
              + simpleName.substring(1);
      obj = getBean(beanId);
    }
    return (T) obj;
  }

  /**
   * beanClass only fixes the return type; no type check is made here.
   */
  public static <T> T getBean(String beanId, Class<T> beanClass)
  {
    return (T) getBean(beanId);
  }

  public static Object getBean(String beanId)
  {
    try
    {
      return applicationContext.getBean(beanId);
    }
    catch (BeansException e)
    {
      // Any BeansException, including an unknown bean id, becomes null, so callers must check for
      // null.
      return null;
    }
  }
  
  public static Resource getResource(String rs){
    return applicationContext.getResource(rs);
  }

  /**
   * Returns the raw "dataSource" bean, or null if it is missing, without the MultiDataSource cast
   * used below.
   */
  public static Object getDataSourceObject(){
    return getBean("dataSource");
  }
  public static DataSource getDefaultDataSource()
  {
    // Assumes the "dataSource" bean is a MultiDataSource: a missing bean gives
    // NullPointerException and a bean of another type gives ClassCastException.
    return ((MultiDataSource)getBean("dataSource")).getDefaultDataSource();
  }
  
  public static DataSource getCurrentDataSource()
  {
    return ((MultiDataSource)getBean("dataSource")).getDataSource();
  }
  
  public static DataSource getDataSource(String dataSourceId)
  {
    Object obj = getBean(dataSourceId);
    // Null comes back both when the bean is missing and when it is not a DataSource.
    if (obj instanceof DataSource)
      return (DataSource)obj;
    return null;
  }
  
  public static void setWebAppContext(ApplicationContext applicationContext) throws BeansException
  {
    // Only replacing a context with a different one bumps count and logs it; the first setting and
    // re-setting the same context do not.
    if(ContextHolder.applicationContext!=null && !ContextHolder.applicationContext.equals(applicationContext)){
      count++;
      System.out.println("applicationContext:"+count);
    }
    
    ContextHolder.applicationContext = applicationContext;
  }
  
  public static boolean isExistsSpringAppContext()
  {
    if(applicationContext!=null)
      return true;
    return false;
  }

  public static void setWebRootRealPath(String webRootRealPath)
  {
    ContextHolder.webRootRealPath = webRootRealPath;
  }
  
  public static String getWebRootRealPath()
  {
    if (StringUtils.isNotEmpty(webRootRealPath))
      return webRootRealPath;
    return PathUtils.getWebRootPath();
  }
  
  public static String getWebInfPath()
  {
    if (StringUtils.isNotEmpty(webRootRealPath))
      return PathUtils.appendEndFileSeparator(webRootRealPath)+"WEB-INF";
    return PathUtils.getWebInfPath();
  }
  
  public static String getWebAppClassPath()
  {
    if (StringUtils.isNotEmpty(webRootRealPath))
      return PathUtils.appendEndFileSeparator(webRootRealPath)+"WEB-INF/classes";
    return PathUtils.getClassPath();
  }
  
  public static String getDefaultConfigPath()
  {
    // The three config paths all build on getWebRootRealPath, so a root set through
    // setWebRootRealPath moves all of them together.
    return PathUtils.appendEndFileSeparator(getWebRootRealPath())+"default";
  }
  
  public static String getProductConfigPath()
  {
    return PathUtils.appendEndFileSeparator(getWebRootRealPath())+"product";
  }
  
  public static String getCustomConfigPath()
  {
    return PathUtils.appendEndFileSeparator(getWebRootRealPath())+"custom";
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
  {
    // Same logic as setWebAppContext. The instance method writes a static field, so the last
    // context to call it wins for every caller.
    if(ContextHolder.applicationContext!=null && !ContextHolder.applicationContext.equals(applicationContext)){
      count++;
      System.out.println("applicationContext:"+count);
    }
    
    ContextHolder.applicationContext = applicationContext;
  }
 
  public static int getCount()
  {
    return count;
  }
}
