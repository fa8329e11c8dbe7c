package com.zalvelin.framework.dao.paging;

public class DefaultPaggingDialect implements PaggingDialect {


    /**
     * The query is returned unchanged and pageNo and pageSize are ignored, so every row comes
     * back.
     */
    @Override
    public String getPaggingSql(String querySql, int offset, int limit) {
        return querySql;
    }


    @Override
    public String getCountSql(String querySql) {
        return new StringBuilder("select count(*) ROW_COUNT_ASDFG_ASDFG__ from (")
            .append(querySql).append(")").toString();
    }

}
