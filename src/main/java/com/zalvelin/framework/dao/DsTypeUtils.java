/*
 * Static predicates that sort a data source type string against the DbType constants. Comparisons
 * are exact and case-sensitive, so they expect the lowercase values that DbType produces. Each
 * single-type check calls equals on the argument, so a null argument throws NullPointerException.
 * The exception is isDominoDataSource, which calls equals on the constant and returns false for
 * null. The grouping methods combine the single checks into database, file, web and ODBC families.
 */
package com.zalvelin.framework.dao;

public final class DsTypeUtils
{
  private DsTypeUtils()
  {
  }

  public static boolean isOracleDs(String dsType)
  {
    if (dsType.equals(DbType.ORACLE))
      return true;
    else
      return false;
  }

  public static boolean isSqlserverDs(String dsType)
  {
    if (dsType.equals(DbType.SQLSERVER))
      return true;
    else
      return false;
  }

  public static boolean isDb2Ds(String dsType)
  {
    if (dsType.equals(DbType.DB2))
      return true;
    else
      return false;
  }

  public static boolean isSybaseDs(String dsType)
  {
    if (dsType.equals(DbType.SYBASE))
      return true;
    else
      return false;
  }

  public static boolean isMysqlDs(String dsType)
  {
    if (dsType.equals(DbType.MYSQL))
      return true;
    else
      return false;
  }

  public static boolean isInformixDs(String dsType)
  {
    if (dsType.equals(DbType.INFORMIX))
      return true;
    else
      return false;
  }

  public static boolean isHsqlDs(String dsType)
  {
    if (dsType.equals(DbType.HSQLDB))
      return true;
    else
      return false;
  }

  public static boolean isAccessOdbcDs(String dsType)
  {
    if (dsType.equals(DbType.ACCESS))
      return true;
    else
      return false;
  }

  public static boolean isExcelOdbcDs(String dsType)
  {
    if (dsType.equals(DbType.EXCEL))
      return true;
    else
      return false;
  }

  public static boolean isAccessJdbcDs(String dsType)
  {
    if (dsType.equals(DbType.ACCESS_JDBC))
      return true;
    else
      return false;
  }
  public static boolean isDbfOdbcDs(String dsType)
  {
    if (dsType.equals(DbType.DBF))
      return true;
    else
      return false;
  }
  
  public static boolean isExcelFileDs(String dsType)
  {
    if (dsType.equals(DbType.EXCELDIR))
      return true;
    else
      return false;
  }

  public static boolean isCsvFileDs(String dsType)
  {
    if (dsType.equals(DbType.CSVDIR))
      return true;
    else
      return false;
  }

  public static boolean isXmlFileDs(String dsType)
  {
    if (dsType.equals(DbType.XMLDIR))
      return true;
    else
      return false;
  }

  /**
   * Both webpage and webservice count as web types; isWebService below accepts only webservice.
   */
  public static boolean isWebDs(String dsType)
  {
    if (dsType.equals(DbType.WEBPAGE)
        || dsType.equals(DbType.WEBSERVICE))
      return true;
    else
      return false;
  }
  
  public static boolean isWebService(String dsType)
  {
    if (dsType.equals(DbType.WEBSERVICE))
      return true;
    else
      return false;
  }

  /**
   * Derby, PostgreSQL, ArcSDE, shapefile and the directory and web types are not in this list, so
   * they all return false here.
   */
  public static boolean isDbDataSource(String dsType)
  {
	  if(isOracleDs(dsType)
	        || isSqlserverDs(dsType)
	        || isDb2Ds(dsType)
	        || isSybaseDs(dsType)
	        || isMysqlDs(dsType)
	        || isHsqlDs(dsType)
	        || isAccessOdbcDs(dsType)
	        || isExcelOdbcDs(dsType)
	        || isDbfOdbcDs(dsType)
	        || isAccessJdbcDs(dsType)
	        || isInformixDs(dsType)){
	      return true;
	    }
    return false;
  }
  
  /**
   * Only the three directory types qualify; excel is an ODBC type and is not included.
   */
  public static boolean isFileDataSource(String dsType)
  {
    if (isXmlFileDs(dsType) || isCsvFileDs(dsType)
        || isExcelFileDs(dsType))
    {
      return true;
    }
    return false;
  }

  /**
   * Defined as the negation of isDbDataSource, so any type not listed there counts as having no
   * connection, including "derby", "postgresql" and unknown strings.
   */
  public static boolean isNoConnectionDataSource(String dsType)
  {
    if (isDbDataSource(dsType))
    {
      return false;
    }
    return true;
  }

  /**
   * Only access and excel count here; dbf is in isDbDataSource but not in this check.
   */
  public static boolean isOdbcDataSource(String dsType)
  {
    if (isAccessOdbcDs(dsType) || isExcelOdbcDs(dsType))
    {
      return true;
    }
    return false;
  }

  public static boolean isDominoDataSource(String dsType)
  {
    if (DbType.DOMINO.equals(dsType))
    {
      return true;
    }
    return false;
  }

}
