/*
 * Base servlet that, during container init, records the web application's real root path in
 * ContextHolder and then runs the myInit hook. Four protected hooks (no-cache, writer use,
 * flushing and charset) let subclasses steer how their response wrappers write output. Every hook
 * defaults to true or to GBK.
 */
package com.zalvelin.framework.web.servlet;

import com.zalvelin.framework.core.ContextHolder;
import com.zalvelin.framework.core.ReturnInfo;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public abstract class CdsBaseHttpServlet extends HttpServlet {
	private static final long serialVersionUID = -3548736069773511010L;

	protected static final String DEFAULT_CHARSET = "GBK";
	protected ReturnInfo retInfo;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		try {
			// getRealPath("/") is evaluated before myInit, so subclass init code can already rely
			// on ContextHolder holding the root path.
			ContextHolder.setWebRootRealPath(config.getServletContext().getRealPath("/"));
			myInit();
		} catch (Exception e) {
			// Any exception from the path setup or from myInit is wrapped, so the container treats
			// it as a failed init and does not put the servlet in service.
			throw new ServletException(e);
		}
	}

	protected void myInit(){}

	protected boolean isNoCache() {
		return true;
	}

	protected boolean useWriter() {
		return true;
	}

	protected boolean needFlush() {
		return true;
	}

	protected String getCharset() {
		return DEFAULT_CHARSET;
	}

	public ReturnInfo getRetInfo() {
		return retInfo;
	}

	public void setRetInfo(ReturnInfo retInfo) {
		this.retInfo = retInfo;
	}

}
