package com.zalvelin.framework.dao;

import com.zalvelin.framework.core.ContextHolder;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.AbstractDataSource;

/**
 * Routes each connection to the data source bean named by this thread's SpObserver flag, or to the
 * default data source when no flag is set.
 */
public class MultiDataSource extends AbstractDataSource
{
  private DataSource defaultDataSource;

  /**
   * A flag that names no DataSource bean gives null.
   */
  public DataSource getDataSource()
  {
    String dsFlag = SpObserver.getDsFlag();
    if (dsFlag == null)
      return defaultDataSource;
    return ContextHolder.getDataSource(dsFlag);
  }

  @Override
  public Connection getConnection() throws SQLException
  {
    return getDataSource().getConnection();
  }

  @Override
  public Connection getConnection(String username, String password) throws SQLException
  {
    return getDataSource().getConnection(username, password);
  }

  public DataSource getDefaultDataSource()
  {
    return defaultDataSource;
  }

  public void setDefaultDataSource(DataSource defaultDataSource)
  {
    this.defaultDataSource = defaultDataSource;
  }
}
