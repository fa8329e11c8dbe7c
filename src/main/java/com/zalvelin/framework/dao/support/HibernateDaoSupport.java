/*
 * Subclasses Spring's Hibernate 3 DAO support base, adding no members.
 */
package com.zalvelin.framework.dao.support;

public class HibernateDaoSupport extends org.springframework.orm.hibernate3.support.HibernateDaoSupport{
}
