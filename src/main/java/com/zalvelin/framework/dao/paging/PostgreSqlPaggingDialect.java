/*
 * Builds PostgreSQL paging SQL by appending limit and offset clauses to the trimmed query.
 */
package com.zalvelin.framework.dao.paging;

/**
 * PostgreSQL 分页方言
 *
 */
public class PostgreSqlPaggingDialect extends DefaultPaggingDialect {

    @Override
    public String getPaggingSql(String querySql, int pageNo, int pageSize) {
        // For page 3 of size 15 this gives "limit 15 offset 30". The size and offset come from the
        // parent's helpers, so zero or negative input falls back to page 1 of 10.
        return new StringBuilder(querySql.trim()).append(" limit ").append(pageSize(pageSize))
            .append(" offset ").append(offset(pageNo, pageSize)).toString();
    }

}
