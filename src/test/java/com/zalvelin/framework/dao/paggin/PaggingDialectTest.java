/*
 * Checks the paging SQL three dialects build from a plain query, an ordered query and, for Oracle,
 * a locking query, each against the full expected string. A page number p and size s give a
 * zero-based offset (p-1)*s; the MySQL strings use it as the first limit value, and for Derby and
 * Oracle the offset plus one is the first row number kept, while the bound that stops before the
 * next page is that first row plus s.
 */
package com.zalvelin.framework.dao.paggin;

import com.zalvelin.framework.dao.paging.DerbyPaggingDialect;
import com.zalvelin.framework.dao.paging.MySqlPaggingDialect;
import com.zalvelin.framework.dao.paging.OraclePaggingDialect;
import com.zalvelin.framework.dao.paging.PaggingDialect;

import junit.framework.Assert;

import org.junit.Test;

public class PaggingDialectTest {

    /**
     * Shared queries; the ordered one checks that ORDER BY survives the rewrite, and the locking
     * one is used only by the Oracle test.
     */
    private static final String querySql = "select * from T_D_METADATA";
    private static final String querySqlOrderBy = "select * from T_D_METADATA order by metaDataId desc";
    private static final String querySqlForUpdate = "select * from T_D_METADATA for update";

    @Test
    public void testDerbyPaggingDialect1() {

        PaggingDialect paggingDialect = new DerbyPaggingDialect();
        // Page 1 of 10: offset 0, so begin 1 and end 11, keeping rows 1 to 10.
        String actual = paggingDialect.getPaggingSql(querySql, 1, 10);
        String excepted = "SELECT * FROM ( SELECT ROW_NUMBER() OVER() AS rownum_, T_.* FROM ( select * from T_D_METADATA ) AS T_ )"
            + " AS TT_ WHERE rownum_ >= 1 AND rownum_ < 11";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testDerbyPaggingDialect2() {

        PaggingDialect paggingDialect = new DerbyPaggingDialect();
        // Page 2 of 10: offset 10, begin 11, end 21.
        String actual = paggingDialect.getPaggingSql(querySql, 2, 10);
        String excepted = "SELECT * FROM ( SELECT ROW_NUMBER() OVER() AS rownum_, T_.* FROM ( select * from T_D_METADATA ) AS T_ )"
            + " AS TT_ WHERE rownum_ >= 11 AND rownum_ < 21";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testDerbyPaggingDialect4() {

        PaggingDialect paggingDialect = new DerbyPaggingDialect();
        // The ORDER BY clause is expected unchanged inside the inner parentheses, with the same
        // bounds as the unordered page 2.
        String actual = paggingDialect.getPaggingSql(querySqlOrderBy, 2, 10);
        String excepted = "SELECT * FROM ( SELECT ROW_NUMBER() OVER() AS rownum_, T_.* FROM "
            + "( select * from T_D_METADATA order by metaDataId desc ) AS T_ )"
            + " AS TT_ WHERE rownum_ >= 11 AND rownum_ < 21";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testDerbyPaggingDialect3() {


        PaggingDialect paggingDialect = new DerbyPaggingDialect();
        // Page 3 of 15: offset 30, so begin 31 and end 46, keeping rows 31 to 45.
        String actual = paggingDialect.getPaggingSql(querySql, 3, 15);
        String excepted = "SELECT * FROM ( SELECT ROW_NUMBER() OVER() AS rownum_, T_.* FROM ( select * from T_D_METADATA ) AS T_ )"
            + " AS TT_ WHERE rownum_ >= 31 AND rownum_ < 46";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);


    }

    @Test
    public void testMySqlPaggingDialect1() {


        PaggingDialect paggingDialect = new MySqlPaggingDialect();
        // The expected MySQL form appends limit offset, size to the query; page 1 of 10 gives
        // limit 0 ,10.
        String actual = paggingDialect.getPaggingSql(querySql, 1, 10);
        String excepted = "select * from T_D_METADATA limit 0 ,10";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testMySqlPaggingDialect2() {

        PaggingDialect paggingDialect = new MySqlPaggingDialect();
        String actual = paggingDialect.getPaggingSql(querySql, 2, 10);
        String excepted = "select * from T_D_METADATA limit 10 ,10";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testMySqlPaggingDialect4() {


        PaggingDialect paggingDialect = new MySqlPaggingDialect();
        // The limit clause is expected after ORDER BY, at the very end of the query.
        String actual = paggingDialect.getPaggingSql(querySqlOrderBy, 2, 10);
        String excepted = "select * from T_D_METADATA order by metaDataId desc limit 10 ,10";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testMySqlPaggingDialect3() {

        PaggingDialect paggingDialect = new MySqlPaggingDialect();
        // Page 3 of 15: offset (3-1)*15 = 30, giving limit 30 ,15.
        String actual = paggingDialect.getPaggingSql(querySql, 3, 15);
        String excepted = "select * from T_D_METADATA limit 30 ,15";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testOraclePaggingDialect1() {
        // The expected Oracle form caps rownum below the end in the inner query and keeps rownum_
        // from the first row in the outer one; page 1 of 10 gives below 11 and from 1.
        PaggingDialect paggingDialect = new OraclePaggingDialect();
        String actual = paggingDialect.getPaggingSql(querySql, 1, 10);
        String excepted = "SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( select * from T_D_METADATA ) row_ WHERE rownum < 11)"
            + " WHERE rownum_ >= 1";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testOraclePaggingDialect2() {


        PaggingDialect paggingDialect = new OraclePaggingDialect();
        // Page 2 of 10: rownum < 21 and rownum_ >= 11, so rows 11 to 20.
        String actual = paggingDialect.getPaggingSql(querySql, 2, 10);
        String excepted = "SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( select * from T_D_METADATA ) row_ WHERE rownum < 21)" +
            " WHERE rownum_ >= 11";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testOraclePaggingDialect4() {


        PaggingDialect paggingDialect = new OraclePaggingDialect();
        String actual = paggingDialect.getPaggingSql(querySqlOrderBy, 2, 10);
        String excepted = "SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( select * from T_D_METADATA order by metaDataId desc ) " +
            "row_ WHERE rownum < 21) WHERE rownum_ >= 11";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testOraclePaggingDialect3() {


        PaggingDialect paggingDialect = new OraclePaggingDialect();
        // Page 2 of 15: offset 15, so rows 16 to 30, written as rownum < 31 and rownum_ >= 16.
        String actual = paggingDialect.getPaggingSql(querySql, 2, 15);
        String excepted = "SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( select * from T_D_METADATA ) row_ WHERE rownum < 31)" +
            " WHERE rownum_ >= 16";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }

    @Test
    public void testOraclePaggingDialect5() {


        PaggingDialect paggingDialect = new OraclePaggingDialect();
        // The FOR UPDATE clause is expected to be taken out of the wrapped query and placed after
        // the outer WHERE, while the bounds stay those of page 2 of 10.
        String actual = paggingDialect.getPaggingSql(querySqlForUpdate, 2, 10);
        String excepted = "SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( select * from T_D_METADATA ) row_ WHERE rownum < 21)" +
            " WHERE rownum_ >= 11 for update";
        System.out.println(actual);
        Assert.assertEquals(excepted, actual);

    }
}
