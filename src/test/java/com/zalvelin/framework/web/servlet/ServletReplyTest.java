/*
 * Drives small JSON and XML servlet subclasses through service() with mock requests, then parses
 * the written body back into the matching response type to check return code, info and data. GET
 * and POST reach the doMyGet and doMyPost hooks. A fail parameter makes POST throw after setting a
 * result, and the tests expect a -1 reply carrying the exception message instead. Other tests
 * check the no-cache headers, the isNoCache hook, and that a myInit failure comes out of init as a
 * ServletException.
 */
package com.zalvelin.framework.web.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zalvelin.framework.core.ContextHolder;
import com.zalvelin.framework.web.response.CdsJsonHttpServletResponse;
import com.zalvelin.framework.web.response.CdsXmlHttpServletResponse;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class ServletReplyTest {

	static class JsonServlet extends CdsJsonHttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doMyGet(HttpServletRequest request, CdsJsonHttpServletResponse myResponser) {
			// Code, info, then a value that the GET test reads back under the key value of the
			// result data; the last argument is null here.
			myResponser.setResult(0, "get", "g", null);
		}

		@Override
		protected void doMyPost(HttpServletRequest request, CdsJsonHttpServletResponse myResponser) {
			// The result is set before the possible throw, so the failure test shows the error
			// reply replacing it.
			myResponser.setResult(0, "post");
			if (request.getParameter("fail") != null) {
				throw new IllegalStateException("boom");
			}
			// Adds a user node under the result data; the POST test reads it back as user.name.
			Object user = myResponser.addResultDataNode(myResponser.getResultDataElement(), "user");
			myResponser.addResultDataItem(user, "name", "me");
		}
	}

	static class XmlServlet extends CdsXmlHttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doMyGet(HttpServletRequest request, CdsXmlHttpServletResponse myResponser) {
			myResponser.setResult(0, "get", "g");
		}

		@Override
		protected void doMyPost(HttpServletRequest request, CdsXmlHttpServletResponse myResponser) {
			myResponser.setResult(0, "post");
			if (request.getParameter("fail") != null) {
				throw new IllegalStateException("boom");
			}
		}
	}

	/**
	 * Runs one request through the servlet and returns the body text; fail adds the parameter that
	 * makes doMyPost throw.
	 */
	private static String call(HttpServlet servlet, String method, boolean fail) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest(method, "/");
		if (fail) {
			req.setParameter("fail", "1");
		}
		MockHttpServletResponse resp = new MockHttpServletResponse();
		servlet.service(req, resp);
		return resp.getContentAsString();
	}

	@Test
	public void jsonServletAnswersGetPostAndErrors() throws Exception {
		JsonServlet servlet = new JsonServlet();
		CdsJsonHttpServletResponse get = new CdsJsonHttpServletResponse(call(servlet, "GET", false));
		assertEquals("get", get.getReturnInfo());
		assertEquals("g", get.getResultDataElement().getString("value"));
		CdsJsonHttpServletResponse post = new CdsJsonHttpServletResponse(call(servlet, "POST", false));
		assertEquals("post", post.getReturnInfo());
		assertEquals("me", post.getResultDataElement().getJSONObject("user").getString("name"));
		CdsJsonHttpServletResponse failed = new CdsJsonHttpServletResponse(call(servlet, "POST", true));
		assertEquals(-1, failed.getRetCode());
		assertEquals("boom", failed.getReturnInfo());
	}

	@Test
	public void servletRepliesAreNotCached() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		new JsonServlet().service(new MockHttpServletRequest("GET", "/"), resp);
		assertEquals("No-cache", resp.getHeader("Pragma"));
		assertEquals("no-cache", resp.getHeader("Cache-Control"));
		// Expires is read as a date header and must be epoch zero.
		assertEquals(0L, resp.getDateHeader("Expires"));
		// POST follows the servlet's own hooks too.
		resp = new MockHttpServletResponse();
		new XmlServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean isNoCache() {
				return false;
			}
		}.service(new MockHttpServletRequest("POST", "/"), resp);
		assertNull(resp.getHeader("Pragma"));
	}

	@Test
	public void failingSetupFailsInit() {
		try {
			new JsonServlet() {
				private static final long serialVersionUID = 1L;

				@Override
				protected void myInit() {
					throw new IllegalStateException("setup");
				}
			}.init(new MockServletConfig());
			fail();
		} catch (ServletException e) {
			assertEquals("setup", e.getCause().getMessage());
		} finally {
			// Clears the static web root so this test leaves ContextHolder as later tests expect.
			ContextHolder.setWebRootRealPath(null);
		}
	}

	@Test
	public void xmlServletAnswersGetPostAndErrors() throws Exception {
		XmlServlet servlet = new XmlServlet();
		// getStrsFromDom gives code, info and data as strings, in that order.
		assertArrayEquals(new String[] { "0", "get", "g" }, CdsXmlHttpServletResponse.getStrsFromDom(call(servlet, "GET", false)));
		assertEquals("post", new CdsXmlHttpServletResponse(call(servlet, "POST", false)).getReturnInfo());
		// The handler set a result before it threw: the error replaces it.
		String failed = call(servlet, "POST", true);
		assertArrayEquals(new String[] { "-1", "boom", "" }, CdsXmlHttpServletResponse.getStrsFromDom(failed));
		// The number of split pieces minus one is the number of ReturnFlag elements; exactly one
		// means the error did not append a second result.
		assertEquals(1, failed.split("<ReturnFlag>", -1).length - 1);
	}
}
