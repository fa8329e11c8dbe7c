/*
 * Names data source types as string constants and maps JDBC driver names onto them. getDsType
 * opens a connection, reads the driver name from its metadata, lowercases it and classifies it
 * with getTypeByDriverClassName. The other static helpers answer whether a type needs a schema or
 * a field schema, and strip the instance name from a SQL Server host.
 */
package com.zalvelin.framework.dao;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

import javax.sql.DataSource;

import org.apache.commons.dbutils.DbUtils;

public class DbType
{
  public static final String ORACLE = "oracle";
  public static final String SQLSERVER = "sqlserver";
  public static final String SYBASE = "sybase";
  public static final String DB2 = "db2";
  public static final String MYSQL = "mysql";
  public static final String HSQLDB = "hsql";
  public static final String UNKNOWNDB = "unknown";
  public static final String EXCEL = "excel";
  public static final String ACCESS = "access";
  public static final String EXCELDIR = "exceldirectory";
  public static final String WEBPAGE = "webpage";
  public static final String CSVDIR = "csvdirectory";
  public static final String XMLDIR = "xmldirectory";
  public static final String SHAPEFILE = "shapefile";
  public static final String ARCSDE = "arcsde";
  public static final String POSTGRESQL = "postgresql";
  public static final String WEBSERVICE = "webservice";
  public static final String DBF="dbf";
  public static final String ACCESS_JDBC="access_jdbc";
  public static final String DOMINO = "domino";
  public static final String INFORMIX = "informix";
  public static final String DERBY = "derby";
  public static final String ODBC = "odbc";
  public static final String JDBC = "jdbc";

  private int jdbcType;

  private String name;
  
  /**
   * The first substring match wins and matching is case-sensitive, but for AccessDriver, so the
   * order of the checks decides the result. A null driver throws NullPointerException.
   */
  public static String getTypeByDriverClassName(String driver)
  {
    String dstype = driver;
    // Example: "com.mysql.jdbc.Driver" fails the earlier checks and returns "mysql"; a name
    // containing both "sybase" and "db2" would give SYBASE, because sybase is checked first.
    if (dstype.indexOf("oracle") >= 0)
      return ORACLE;
    else if (dstype.indexOf("sqlserver") >= 0)
      return SQLSERVER;
    else if (dstype.indexOf("hsql") >= 0)
      return HSQLDB;
    else if (dstype.indexOf("sybase") >= 0)
      return SYBASE;
    else if (dstype.indexOf("db2") >= 0)
      return DB2;
    else if (dstype.indexOf("mysql") >= 0)
      return MYSQL;
    else if (dstype.indexOf("postgresql") >= 0)
      return POSTGRESQL;
    else if (dstype.indexOf("informix") >= 0)
      return INFORMIX;
    else if(dstype.toLowerCase().indexOf("accessdriver")>=0)
      return ACCESS_JDBC;
    else if (dstype.indexOf("access") >= 0)
      return ACCESS;
    else if(dstype.indexOf("arcsde")>=0)
      return ARCSDE;
    else if(dstype.indexOf("shapefile")>=0)
      return SHAPEFILE;
    else if(dstype.indexOf("derby")>=0)
      return DERBY;
    else
      return UNKNOWNDB;
  }

  private DbType(String pa_name, int pa_type)
  {
    name = pa_name;
    setJdbcType(pa_type);
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getJdbcType()
  {
    return jdbcType;
  }

  public void setJdbcType(int type)
  {
    jdbcType = type;
  }

  /**
   * Trims and lowercases the type, then switches on its length to narrow down the names to
   * compare. It returns false for the listed relational, web and file types, and true for arcsde
   * and for any type not listed, such as "derby", "access" or "unknown". A null dsType throws
   * NullPointerException.
   */
  public static boolean isNotNeedSchema(String dsType)
  {
    dsType=dsType.trim().toLowerCase();
    switch(dsType.length()){
    case 3:
      if(dsType.equals("db2")){
        return false;
      }
      break;
    case 4:
      if(dsType.equals("hsql")){
        return false;
      }
      break;
    case 5:
      if(dsType.equals("mysql")){
        return false;
      }
      break;
    case 6:
      if(dsType.equals("oracle") 
          || dsType.equals("sybase")){
        return false;
      }else if(dsType.equals("arcsde")){
        return true;
      }
      break;
    case 7:
      if(dsType.equals("webpage")){
        return false;
      }
      break;
    case 8:
      if(dsType.equals("informix")){
        return false;
      }
      break;
    case 9:
      if(dsType.equals("sqlserver")){
        return false;
      }else if(dsType.equals("shapefile")){
        return false;
      }
      break;
    case 10:
      if(dsType.equals("webservice")){
        return false;
      }else if(dsType.equals("postgresql")){
        return false;
      }
      break;
    case 12:
      if(dsType.equals("csvdirectory")
          || dsType.equals("xmldirectory")){
        return false;
      }
      break;
    case 14:
      if(dsType.equals("exceldirectory")){
        return false;
      }
      break;
    }
    return true;
  }

  /**
   * Only the exact lowercase "db2" gives true; unlike isNotNeedSchema, there is no trimming or
   * lowercasing here.
   */
  public static final boolean isNeedFieidSchema(String dsType)
  {
    if (dsType.equals(DbType.DB2))
      return true;
    else
      return false;
  }

  public static final String getFactIpFromSqlserverHost(String dbHost)
  {
    int index = dbHost.lastIndexOf("\\");
    if (index > 0)
      dbHost = dbHost.substring(0, index);
    return dbHost;
  }
  
  public static final String getDsType(DataSource dataSource){
    Connection conn = null;
    try
    {
      conn = dataSource.getConnection();
      DatabaseMetaData dbmData = conn.getMetaData();
      String driverName = dbmData.getDriverName();
      // The driver name is lowercased before the case-sensitive checks. Example: "Apache Derby
      // Embedded JDBC Driver" passes every earlier check and gives "derby".
      String dsType = getTypeByDriverClassName(driverName.toLowerCase());
      return dsType.toLowerCase();
    }catch(Exception e){
      // Any failure, including a null data source or a failed connection, yields an empty string
      // instead of an exception.
      return "";
    }finally{
      // The connection is closed on every path; closeQuietly ignores null and swallows close
      // errors.
      DbUtils.closeQuietly(conn);
    }
  }
}
