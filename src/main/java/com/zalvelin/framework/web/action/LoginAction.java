/*
 * Loads version details for display: getVersion fetches the VersionService bean from
 * ContextHolder, asks it for the record under the fixed key COM.CDS.COMMON, sets user to a fixed
 * name and returns the result name success. The getters then expose the loaded values as action
 * properties.
 */
package com.zalvelin.framework.web.action;

import com.zalvelin.common.domain.VersionInfo;
import com.zalvelin.common.service.VersionService;
import com.zalvelin.framework.core.ContextHolder;
import com.opensymphony.xwork2.ActionSupport;

public class LoginAction extends ActionSupport {

	private static final long serialVersionUID = 4427860127624188773L;

	private VersionService versionService;
	
	private VersionInfo versionInfo;

	private String user;

	public String getVersion(){
	 
		// The bean looked up here overwrites any service set through setVersionService.
		versionService = ContextHolder.getBean(VersionService.class);
		versionInfo = versionService.getVersionInfo("COM.CDS.COMMON");
		user = "myuser";
		return "success";
	}

	public VersionService getVersionService() {
		return versionService;
	}

	public void setVersionService(VersionService versionService) {
		this.versionService = versionService;
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
