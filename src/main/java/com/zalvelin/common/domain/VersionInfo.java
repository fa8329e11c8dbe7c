package com.zalvelin.common.domain;

/**
 * A row of T_CDS_VERSION: the version of a component, by code.
 */
public class VersionInfo {

	private String code;

	private String version;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
