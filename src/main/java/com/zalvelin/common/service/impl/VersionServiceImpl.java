/*
 * Looks up one component's version row by code through a MyBatis session opened from the inherited
 * sessionFactory, and closes that session afterwards.
 */
package com.zalvelin.common.service.impl;

import com.zalvelin.common.domain.VersionInfo;
import com.zalvelin.common.service.VersionService;
import com.zalvelin.framework.dao.support.MyBatisDaoSupport;

import org.apache.ibatis.session.SqlSession;

/**
 * Reads T_CDS_VERSION through the mapper mybatis/version.mapper.xml.
 */
public class VersionServiceImpl extends MyBatisDaoSupport implements VersionService {

	@Override
	public VersionInfo getVersionInfo(String code) {
		// Each call opens its own session, and the finally block closes it even when selectOne
		// throws.
		SqlSession session = sessionFactory.openSession();
		try {
			// The statement id must match a mapper entry. MyBatis returns null when no row matches
			// and throws when more than one row does.
			return session.selectOne("com.zalvelin.common.service.VersionService.getVersionInfo", code);
		} finally {
			session.close();
		}
	}
}
