/*
 * Checks the count query the Derby dialect builds: everything before the first whole-word FROM is
 * replaced by a count(*) select, and the rest is copied from the query as written.
 */
package com.zalvelin.framework.dao.paggin;

import com.zalvelin.framework.dao.paging.DerbyPaggingDialect;
import com.zalvelin.framework.dao.paging.PaggingDialect;

import junit.framework.Assert;

import org.junit.Test;

public class CountPaggingDialectTest {

    private static final String querySql = "select * from T_CDS_VERSION";

    @Test
    public void testDerbyGetCountSQL1() {

        PaggingDialect paggingDialect = new DerbyPaggingDialect();
        // The lowercase from and the table name are expected exactly as they appear in the query.
        String actual = paggingDialect.getCountSql(querySql);
        String excepted = "select count(*) ROW_COUNT_ASDFG_ASDFG__ from T_CDS_VERSION";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testDerbyGetCountSQLSkipsNamesWithFrom() {
        // FROM_DATE and DATE_FROM are column names, not the FROM keyword.
        String actual = new DerbyPaggingDialect().getCountSql("select FROM_DATE, DATE_FROM From T_CDS_VERSION");
        // The mixed-case From is expected as written, since only the search ignores case.
        Assert.assertEquals("select count(*) ROW_COUNT_ASDFG_ASDFG__ From T_CDS_VERSION", actual);
    }
}
