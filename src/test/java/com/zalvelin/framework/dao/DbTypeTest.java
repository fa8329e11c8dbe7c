/*
 * Unit tests for DbType lookups by driver name, the schema and data-source kind checks, and the
 * factory's choice of paging dialect by database type name.
 */
package com.zalvelin.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvelin.framework.dao.paging.DefaultPaggingDialect;
import com.zalvelin.framework.dao.paging.DefaultPaggingDialectFactory;
import com.zalvelin.framework.dao.paging.MySqlPaggingDialect;
import com.zalvelin.framework.dao.paging.OraclePaggingDialect;
import com.zalvelin.framework.dao.paging.PaggingDialect;
import com.zalvelin.framework.dao.paging.PostgreSqlPaggingDialect;

import org.junit.Test;

public class DbTypeTest {

	@Test
	public void typeFromDriverNameFirstMatchWins() {
		// Driver class names map to types by known fragments, such as derby and oracle.
		assertEquals(DbType.DERBY, DbType.getTypeByDriverClassName("org.apache.derby.jdbc.EmbeddedDriver"));
		assertEquals(DbType.ORACLE, DbType.getTypeByDriverClassName("oracle.jdbc.OracleDriver"));
		assertEquals(DbType.ACCESS_JDBC, DbType.getTypeByDriverClassName("com.hxtt.sql.access.AccessDriver"));
		// A driver that matches no known database maps to UNKNOWNDB.
		assertEquals(DbType.UNKNOWNDB, DbType.getTypeByDriverClassName("org.h2.Driver"));
	}

	@Test
	public void schemaAndDataSourceKinds() {
		// A padded, mixed-case MySQL name needs a schema, while arcsde and derby don't.
		assertFalse(DbType.isNotNeedSchema(" MySQL "));
		assertTrue(DbType.isNotNeedSchema("arcsde"));
		assertTrue(DbType.isNotNeedSchema("derby"));
		// INFORMIX is a database source, DERBY needs no connection source, and CSVDIR is a file
		// source.
		assertTrue(DsTypeUtils.isDbDataSource(DbType.INFORMIX));
		assertTrue(DsTypeUtils.isNoConnectionDataSource(DbType.DERBY));
		assertTrue(DsTypeUtils.isFileDataSource(DbType.CSVDIR));
	}

	@Test
	public void factoryPicksDialectByType() {
		DefaultPaggingDialectFactory factory = new DefaultPaggingDialectFactory();
		// Type names match regardless of case, so "ORACLE" and "mysql" both find their dialects.
		assertEquals(OraclePaggingDialect.class, factory.getPaggingDialect("ORACLE").getClass());
		assertEquals(MySqlPaggingDialect.class, factory.getPaggingDialect("mysql").getClass());
		// A null type gets the plain default dialect.
		assertEquals(DefaultPaggingDialect.class, factory.getPaggingDialect(null).getClass());
		PaggingDialect postgres = factory.getPaggingDialect(DbType.POSTGRESQL);
		assertEquals(PostgreSqlPaggingDialect.class, postgres.getClass());
		// The query is trimmed, and page 3 of 15 gives offset (3 − 1) × 15 = 30.
		assertEquals("select * from T limit 15 offset 30", postgres.getPaggingSql(" select * from T ", 3, 15));
		// Page and size of zero or less fall back to page 1 of 10.
		assertEquals("select * from T limit 10 offset 0", postgres.getPaggingSql("select * from T", 0, 0));
	}
}
