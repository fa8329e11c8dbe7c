package com.zalvelin.common.service;

import com.zalvelin.common.domain.VersionInfo;

/**
 * Reads component versions.
 */
public interface VersionService {

	/**
	 * An unknown code gives null.
	 */
	VersionInfo getVersionInfo(String code);
}
