package com.zalvelin.framework.dao.paging;

public class DefaultPaggingDialect implements PaggingDialect {


    /**
     * The query is returned unchanged and pageNo and pageSize are ignored, so every row comes
     * back.
     */
    @Override
    public String getPaggingSql(String querySql, int pageNo, int pageSize) {
        return querySql;
    }


    @Override
    public String getCountSql(String querySql) {
        return new StringBuilder("select count(*) ROW_COUNT_ASDFG_ASDFG__ from (")
            .append(querySql).append(") T_").toString();
    }

    /**
     * A page size of zero or less becomes 10.
     */
    protected static int pageSize(int pageSize) {
        return pageSize > 0 ? pageSize : 10;
    }

    /**
     * Rows before the page, counted from 0; a page number of zero or less becomes 1.
     */
    protected static int offset(int pageNo, int pageSize) {
        return ((pageNo > 0 ? pageNo : 1) - 1) * pageSize(pageSize);
    }

}
