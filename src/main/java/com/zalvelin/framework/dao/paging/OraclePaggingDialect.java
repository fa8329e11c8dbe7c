package com.zalvelin.framework.dao.paging;

/**
 * Oracle 分页方言
 *
 */
public class OraclePaggingDialect extends DefaultPaggingDialect {

    private static final String FOR_UPDATE = " for update";

    @Override
    public String getPaggingSql(String querySql, int pageNo, int pageSize) {
        // Row numbers start at 1 and end is exclusive, as in the Derby dialect.
        int begin = offset(pageNo, pageSize) + 1;
        int end = begin + pageSize(pageSize);

        String sql = querySql.trim();
        // FOR UPDATE is not allowed inside the wrapper, so it moves to the end of the outer query.
        boolean forUpdate = sql.toLowerCase().endsWith(FOR_UPDATE);
        if (forUpdate) {
            sql = sql.substring(0, sql.length() - FOR_UPDATE.length());
        }

        StringBuilder pagingSelect = new StringBuilder(sql.length() + 100);
        pagingSelect.append("SELECT * FROM ( SELECT row_.*, rownum rownum_ FROM ( ").append(sql)
            .append(" ) row_ WHERE rownum < ").append(end).append(") WHERE rownum_ >= ").append(begin);
        if (forUpdate) {
            pagingSelect.append(FOR_UPDATE);
        }
        return pagingSelect.toString();
    }

}
