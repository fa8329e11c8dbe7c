/*
 * Integration tests on the data sources from the base test context. Setting the thread's
 * data-source flag must switch ContextHolder's current data source, and clearing it must fall back
 * to master. The Derby paging and count SQL must also run on the embedded database.
 */
package com.zalvelin.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalvelin.framework.core.ContextHolder;
import com.zalvelin.framework.dao.paging.DefaultPaggingDialect;
import com.zalvelin.framework.dao.paging.DefaultPaggingDialectFactory;
import com.zalvelin.framework.dao.paging.PaggingDialect;
import com.zalvelin.framework.test.CdsBaseTestCase;
import com.zalvelin.framework.utils.PathUtils;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;

public class DataSourceTest extends CdsBaseTestCase {

	@Test
	public void flagRoutesToNamedBeanElseDefault() {
		DataSource master = ContextHolder.getDataSource("master_dataSource");
		// With no flag set, the current data source is the master bean itself.
		assertSame(master, ContextHolder.getCurrentDataSource());
		// The flag is bound to this thread, so the finally block clears it. Without that, later
		// code on the thread would stay routed to the Derby network source.
		SpObserver.putDsFlag("derby_network_dataSource");
		try {
			assertSame(ContextHolder.getDataSource("derby_network_dataSource"), ContextHolder.getCurrentDataSource());
		} finally {
			SpObserver.clearDsFlag();
		}
		// After clearing, routing is back on master, proving the flag was the only switch.
		assertSame(master, ContextHolder.getCurrentDataSource());
		// The embedded database lives under the web root's derby/ folder.
		assertEquals("jdbc:derby:" + PathUtils.getWebRootPath() + "/derby/cds;create=true",
				((BasicDataSource) master).getUrl());
	}

	@Test
	public void derbyDialectSqlRunsOnTheDatabase() {
		String dbType = DbType.getDsType((DataSource) ContextHolder.getDataSourceObject());
		assertEquals(DbType.DERBY, dbType);
		PaggingDialect dialect = new DefaultPaggingDialectFactory().getPaggingDialect(dbType);
		String sql = "select CODE from T_CDS_VERSION where CODE <> 'com.cds.common'";
		// Page 1 of 10 returns the single matching row. The filter excludes only the lower-case
		// code, so the upper-case row passes a case-sensitive compare.
		assertEquals("COM.CDS.COMMON", jdbcTemplate.queryForList(dialect.getPaggingSql(sql, 1, 10)).get(0).get("CODE"));
		// Page 2 starts at row 11, past the only row, so it is empty.
		assertEquals(0, jdbcTemplate.queryForList(dialect.getPaggingSql(sql, 2, 10)).size());
		// The count SQL over the same query gives 1, matching the paged result.
		assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject(dialect.getCountSql(sql), Integer.class));
		// The default dialect wraps the query as a derived table, which needs a name.
		assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject(new DefaultPaggingDialect().getCountSql(sql), Integer.class));
	}
}
