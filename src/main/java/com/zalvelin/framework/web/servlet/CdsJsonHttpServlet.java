/*
 * Routes GET and POST through a CdsJsonHttpServletResponse built from the base class hooks.
 * Subclasses write into that wrapper in doMyGet or doMyPost. When the handler throws, the result
 * is set to -1 with the exception message. In every case doResponse runs afterwards to emit the
 * output.
 */
package com.zalvelin.framework.web.servlet;

import com.zalvelin.framework.web.response.CdsJsonHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class CdsJsonHttpServlet extends CdsBaseHttpServlet {

	private static final long serialVersionUID = -3548736069773511010L;

	@Override
	protected final void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// The charset and the three flags are read from the overridable hooks on each request, so
		// one subclass override changes how every response is written.
		CdsJsonHttpServletResponse cdsJsonResp = new CdsJsonHttpServletResponse(resp,getCharset(),useWriter(), needFlush(), isNoCache());

		try {
			doMyGet(req, cdsJsonResp);
		} catch (Exception e) {
			// Catching Exception here covers the declared ServletException and IOException, so
			// none of them reaches the container. The client instead gets an error result whose
			// text is the exception message, which may be null.
			cdsJsonResp.setResult(-1,e.getMessage());
			return ;
		} finally {
			// The finally block runs after both the normal path and the return in the catch, so
			// doResponse is called exactly once per request.
			cdsJsonResp.doResponse();
		}

	}

	@Override
	protected final void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		CdsJsonHttpServletResponse cdsJsonResp = new CdsJsonHttpServletResponse(resp, getCharset(),useWriter(), needFlush(), isNoCache());
		try {
			doMyPost(req, cdsJsonResp);
		} catch (Exception e) {
			cdsJsonResp.setResult(-1,e.getMessage());
			return ;
		} finally {
			cdsJsonResp.doResponse();
		}
	}

	/**
	 * The default does nothing, so a subclass that does not override it still sends whatever
	 * doResponse produces for an untouched wrapper.
	 */
	protected void doMyGet(HttpServletRequest request, CdsJsonHttpServletResponse myResponser) throws ServletException, IOException {
	}

	protected void doMyPost(HttpServletRequest request, CdsJsonHttpServletResponse myResponser) throws ServletException, IOException {
	}

}
