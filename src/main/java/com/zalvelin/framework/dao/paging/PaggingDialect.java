package com.zalvelin.framework.dao.paging;

/**
 * pageNo counts from 1, as the Derby dialect's first-row arithmetic assumes.
 */
public interface PaggingDialect {

    /**
     * 生成物理分页的sql语句
     *
     * @param querySql 查询sql
     * @param pageNo   当前页
     * @param pageSize 每页大小
     * @return sql
     */
    String getPaggingSql(String querySql, int pageNo, int pageSize);

    /**
     * 获取记录数的sql
     *
     * @param querySql 查询sql
     * @return sql
     */
    String getCountSql(String querySql);

}
