/*
 * Checks that LoginAction reports the version and user seeded for tests, and that VersionService
 * resolves codes read from its test-data file, giving the stored version for a known code and null
 * for an unknown one.
 */
package com.zalvelin.framework.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalvelin.common.domain.VersionInfo;
import com.zalvelin.common.service.VersionService;
import com.zalvelin.framework.test.CdsBaseTestCase;

import org.junit.Test;

public class LoginActionTest extends CdsBaseTestCase {

	@Test
	public void getVersionShowsSeededVersionAndUser() {
		LoginAction action = new LoginAction();
		assertEquals("success", action.getVersion());
		assertEquals("1.0.0", action.getVersionInfo().getVersion());
		assertEquals("myuser", action.getUser());
	}

	@Test
	public void versionServiceReadsTestDataCodes() {
		// getBean(Class) points the helper at VersionService.test-data.xml.
		VersionService service = getBean(VersionService.class);
		VersionInfo known = getTestData(INDEX_0, VersionInfo.class);
		assertEquals(known.getVersion(), service.getVersionInfo(known.getCode()).getVersion());
		VersionInfo unknown = getTestData(INDEX_1, VersionInfo.class);
		assertEquals("COM.CDS.UNKNOWN", unknown.getCode());
		// The second test-data entry carries a code the service does not know, so the lookup must
		// return null rather than throw.
		assertNull(service.getVersionInfo(unknown.getCode()));
	}
}
