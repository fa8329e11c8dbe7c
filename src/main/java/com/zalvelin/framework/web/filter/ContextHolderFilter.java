/*
 * Publishes the Spring web application context and the web root's real path to ContextHolder once,
 * when the container initializes the filter; requests themselves pass through unchanged.
 * WebApplicationContextUtils returns null when no root context is registered in the servlet
 * context, so that context must be started before this init runs.
 */
package com.zalvelin.framework.web.filter;

import com.zalvelin.framework.core.ContextHolder;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ContextHolderFilter implements Filter {
	
	private ServletContext servletContext;

	public void destroy() {
	}

	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,FilterChain filterChain) throws IOException, ServletException {
		// No per-request work; everything was stored once in init.
		filterChain.doFilter(servletRequest, servletResponse);
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		System.out.println("开始初始化ContextHolderFilter...");
		servletContext = filterConfig.getServletContext();
		WebApplicationContext webAppContext = WebApplicationContextUtils.getWebApplicationContext(servletContext); 
		ContextHolder.setWebAppContext(webAppContext);
		// The path is taken as the container reports it; getRealPath may return null when the
		// application is not served from an unpacked directory.
		ContextHolder.setWebRootRealPath(servletContext.getRealPath("/"));
		System.out.println("初始化ContextHolderFilter完成...");
	}

}
