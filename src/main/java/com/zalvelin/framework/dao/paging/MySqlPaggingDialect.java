package com.zalvelin.framework.dao.paging;

/**
 * MySQL 分页方言
 *
 */
public class MySqlPaggingDialect extends DefaultPaggingDialect {

    @Override
    public String getPaggingSql(String querySql, int pageNo, int pageSize) {
        // limit takes the 0-based row offset, then the page size.
        return new StringBuilder(querySql.trim()).append(" limit ")
            .append(offset(pageNo, pageSize)).append(" ,").append(pageSize(pageSize)).toString();
    }

}
