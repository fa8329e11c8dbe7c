/*
 * Base for DAO classes holding a MyBatis SqlSessionFactory, set through setSessionFactory and read
 * by subclasses through the protected field.
 */
package com.zalvelin.framework.dao.support;

import org.apache.ibatis.session.SqlSessionFactory;

public class MyBatisDaoSupport {
    protected SqlSessionFactory sessionFactory;

    public SqlSessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SqlSessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }
}
