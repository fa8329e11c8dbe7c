/*
 * Under the CdsBaseTestCase setup, checks that ContextHolder returns a non-null default data
 * source and finds derby_network_dataSource and master_dataSource as DataSource beans.
 */
package com.zalvelin.framework.core;

import com.zalvelin.framework.test.CdsBaseTestCase;

import javax.sql.DataSource;

import junit.framework.Assert;

import org.junit.Test;

public class ContextHolderTest extends CdsBaseTestCase
{
  @Test
  public void getDataSource(){
    DataSource currDs=ContextHolder.getDefaultDataSource();
    Assert.assertNotNull(currDs);
    
    DataSource slaveDs=ContextHolder.getDataSource("derby_network_dataSource");
    Assert.assertNotNull(slaveDs);
    
    DataSource masterDs=ContextHolder.getDataSource("master_dataSource");
    Assert.assertNotNull(masterDs);
  }
}
