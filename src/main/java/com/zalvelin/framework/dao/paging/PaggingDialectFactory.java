package com.zalvelin.framework.dao.paging;

/**
 * 获取分页方言
 *
 */
public interface PaggingDialectFactory {

    /**
     * 获取分页方言
     *
     * @param dbType 数据库类型
     * @return PaggingDialect
     */
    PaggingDialect getPaggingDialect(String dbType);
}
