/*
 * Extends a DBCP BasicDataSource so that an embedded Derby URL is rewritten to point under the web
 * root's derby directory, with create=true appended. Configuration may set the URL and the driver
 * class in either order. Each setter therefore checks whether the other value is already present
 * and, when the driver is the Derby embedded driver, rewrites the URL. processFlag stops a second
 * rewrite once one has happened.
 */
package com.zalvelin.framework.dao;

import com.zalvelin.framework.core.ContextHolder;
import com.zalvelin.framework.utils.PathUtils;

import org.apache.commons.dbcp.BasicDataSource;

public class CdsBasicDataSource extends BasicDataSource
{
  private static final String DERBY_EMBEDDED_DRIVER_CLASS_NAME = "org.apache.derby.jdbc.EmbeddedDriver";
  private static final String DERBY_PREFIX = "jdbc:derby:";
  private static final String DERBY_SUFFIX = ";create=true";
  
  private boolean processFlag=false;
  
  @Override
  public synchronized void setUrl(String url)
  {
    // The URL arrives after the driver, so the rewritten URL is stored directly in the field.
    if(!processFlag && this.driverClassName!=null && DERBY_EMBEDDED_DRIVER_CLASS_NAME.equalsIgnoreCase(this.driverClassName)){
      this.url=handleUrl(url);
      this.processFlag=true;
    }else{
      super.setUrl(url);
    }
  }

  @Override
  public synchronized void setDriverClassName(String driverClassName){
    super.setDriverClassName(driverClassName);
    
    if(!processFlag && this.url!=null && DERBY_EMBEDDED_DRIVER_CLASS_NAME.equalsIgnoreCase(this.driverClassName)){
      // The driver arrives after the URL, so the already stored URL is rewritten and set again.
      super.setUrl(handleUrl(this.url));
      this.processFlag=true;
    }
  }
  
  /**
   * Example: "jdbc:derby:/db1" with root "/app/web" gives
   * "jdbc:derby:/app/web/derby/db1;create=true". A URL without the jdbc:derby: prefix keeps only
   * the derby directory.
   */
  private synchronized String handleUrl(String url){
    String afterUrl = url;
    if (afterUrl != null)
    {
      String dir = "";
      if (afterUrl.startsWith(DERBY_PREFIX))
        dir = afterUrl.substring(DERBY_PREFIX.length());
      // Leading slashes are stripped so that dir joins root without a double slash.
      while (dir.startsWith("/"))
        dir = dir.substring(1);
      String root = ContextHolder.getWebRootRealPath();
      if (root == null)
        root = PathUtils.getWebRootPath();
      if (!root.endsWith("/") && !root.endsWith("\\"))
        root += "/";
      root += "derby/";
      // Only a Windows drive letter loses its leading slash: "/D:/web" becomes "D:/web".
      if (root.matches("/[A-Za-z]:.*"))
        root = root.substring(1);
      afterUrl=DERBY_PREFIX + root + dir;
      // A URL that already ended with ;create=true keeps a single suffix, because dir carried it
      // over.
      if(!afterUrl.endsWith(DERBY_SUFFIX))
      afterUrl+=DERBY_SUFFIX;
      System.out.println("Derby URL is:"+afterUrl);
    }
    return afterUrl;
  }
}
