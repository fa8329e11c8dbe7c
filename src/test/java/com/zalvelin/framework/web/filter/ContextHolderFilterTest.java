/*
 * Builds a web application context over a mock servlet context rooted at src/main/webapp, with the
 * test's application context as its parent, and checks that ContextHolderFilter.init makes
 * ContextHolder serve beans and paths from it. The finally block restores the holder's static
 * state, so later tests see the parent context again and no web root.
 */
package com.zalvelin.framework.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalvelin.common.service.VersionService;
import com.zalvelin.common.service.impl.VersionServiceImpl;
import com.zalvelin.framework.core.ContextHolder;
import com.zalvelin.framework.test.CdsBaseTestCase;

import java.io.File;

import org.junit.Test;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

public class ContextHolderFilterTest extends CdsBaseTestCase {

	@Test
	public void initFillsHolderFromWebApp() throws Exception {
		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		GenericWebApplicationContext webContext = new GenericWebApplicationContext(servletContext);
		// With this parent, beans not defined in the web context still resolve from the test
		// context.
		webContext.setParent(applicationContext);
		// The web context holds its own versionService, so only it gives this instance.
		webContext.registerBeanDefinition("versionService", new RootBeanDefinition(VersionServiceImpl.class));
		webContext.refresh();
		// This is the attribute Spring uses to expose the root web context, so lookups through the
		// servlet context find this one.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, webContext);
		try {
			new ContextHolderFilter().init(new MockFilterConfig(servletContext));
			assertSame(webContext.getBean("versionService"), ContextHolder.getBean(VersionService.class));
			assertSame(webContext.getBean("versionService"), ContextHolder.getBean("versionService", VersionService.class));
			String webRoot = new File("src/main/webapp").getAbsolutePath();
			assertEquals(webRoot, new File(ContextHolder.getWebRootRealPath()).getAbsolutePath());
			// The WEB-INF path is expected as a direct child of the web root.
			assertEquals(new File(webRoot, "WEB-INF").getPath(), new File(ContextHolder.getWebInfPath()).getPath());
		} finally {
			ContextHolder.setWebAppContext(applicationContext);
			ContextHolder.setWebRootRealPath(null);
			webContext.close();
		}
	}
}
