package com.zalvelin.framework.dao.paging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derby 分页方言
 *
 */
public class DerbyPaggingDialect extends DefaultPaggingDialect {

    @Override
    public String getPaggingSql(String querySql, int pageNo,
                                int pageSize) {

        // A page number of zero or less becomes 1, and a page size of zero or less becomes 10.
        // Row numbers start at 1 and end is exclusive. For example, page 3 of 15 gives begin 31
        // and end 46.
        int begin = offset(pageNo, pageSize) + 1;
        int end = begin + pageSize(pageSize);

        String sql = querySql.trim();

        StringBuffer pagingSelect = new StringBuffer(sql.length() + 100);
        pagingSelect.append(
            "SELECT * FROM ( SELECT ROW_NUMBER() OVER() AS rownum_, T_.* FROM ( ");
        pagingSelect.append(sql);
        pagingSelect.append(
            new StringBuilder(" ) AS T_ ) AS TT_ WHERE rownum_ >= ").append(begin).append(
                " AND rownum_ < ").append(end).toString());
        return pagingSelect.toString();
    }

    @Override public String getCountSql(String querySql) {
        querySql = querySql.trim();
        // FROM is found as a whole word in any case, so a name such as FROM_DATE is passed over,
        // and the query itself keeps its own case, string literals included. A query without FROM
        // makes substring throw.
        Matcher from = Pattern.compile("\\bFROM\\b", Pattern.CASE_INSENSITIVE).matcher(querySql);
        String endSql = querySql.substring(from.find() ? from.start() : -1);
        return new StringBuilder("select count(*) ROW_COUNT_ASDFG_ASDFG__ ")
            .append(endSql).toString();
    }

}
