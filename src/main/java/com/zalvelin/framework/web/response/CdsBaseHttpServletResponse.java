/*
 * Adds HTTP reply state on top of the servlet response wrapper: a return code, return info text
 * and three header flags for zip, Base64 and encryption. It also declares the abstract
 * result-building methods that a JSON or XML subclass fills in. ELEMENT is the node type those
 * subclasses build with, and setResult, getResultDataElement and addResultDataNode pass it back
 * and forth. retCode starts at -999, which the subclasses treat as "no result yet", so a reply is
 * only written after a setResult or setRetCode call changes it.
 */
package com.zalvelin.framework.web.response;

import javax.servlet.http.HttpServletResponse;

import org.dom4j.Element;
import org.midian.net.response.HttpServletResponser;

/**
 * <B>说明：</B>网络返回报文类.
 * 
 */
public abstract class CdsBaseHttpServletResponse<ELEMENT> extends CdsBaseServletResponse<HttpServletResponse> implements HttpServletResponser {
	protected static final String DEFAULT_CHARSET = "UTF-8";
	
	protected boolean bZipFlag = false;// 是否进行压缩
	protected boolean bEncodeflag = false;// 是否进行Base64编码
	protected boolean bEncryptflag = false;// 是否进行加密
	protected String returnInfo;// 应答信息
	/**
	 * -999 is the unset marker. isResponseSuccess tests for 0 and isResponseError tests for -1, so
	 * any other code, such as 5, makes both return false.
	 */
	protected int retCode = -999;// 应答码

	public CdsBaseHttpServletResponse(HttpServletResponse response) {
		super(response);
	}
	
	public CdsBaseHttpServletResponse(HttpServletResponse response, boolean useWriter) {
		super(response, useWriter);
	}

	/**
	 * Only this constructor acts on noCache; the other two keep the base defaults and set no cache
	 * headers.
	 */
	public CdsBaseHttpServletResponse(HttpServletResponse response, String charsetName, boolean useWriter, boolean needFlush, boolean noCache) {
		super(response, charsetName, useWriter, needFlush, noCache);
		if (noCache) {
			// 设置禁止浏览器缓存，与CdsBaseAction.doNoCache相同
			response.setHeader("Pragma", "No-cache");
			response.setHeader("Cache-Control", "no-cache");
			// An Expires of 0 is the epoch, a date already past, so the reply counts as expired at
			// once.
			response.setDateHeader("Expires", 0);
		}
	}

	/**
	 * The argument is a charset name, not a full type: passing UTF-8 gives "text/html;
	 * charset=UTF-8".
	 */
	public void setContentType(String charSet) {
		response.setContentType("text/html; charset=" + charSet);
	}
	
	/**
	 * 
	 * <B>说明：</B>响应成功.
	 *
	 * @return
	 */
	public boolean isResponseSuccess() {
		if (retCode == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <B>说明：</B>响应错误.
	 *
	 * @return
	 */
	public boolean isResponseError() {
		if (retCode == -1) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <B>说明：</B>获取返回码.
	 *
	 * @return
	 */
	public int getRetCode() {
		return retCode;
	}

	/**
	 * 
	 * <B>说明：</B>置返回码.
	 *
	 * @param code
	 */
	public void setRetCode(int code) {
		retCode = code;
	}

	/**
	 * <B>说明：</B>获取是否需要Base64编码的标志.
	 *
	 * @return
	 */
	public boolean getEncodeflag() {
		return bEncodeflag;
	}

	/**
	 * <B>说明：</B>设置是否需要Base64编码的标志.
	 *
	 * @param encodeflag 是否需要Base64编码
	 */
	public void setEncodeflag(boolean encodeflag) {
		bEncodeflag = encodeflag;
	}
	
	/**
	 * <B>说明：</B>获取是否需要加密的标志.
	 *
	 * @return
	 */
	public boolean getEncryptflag() {
		return bEncryptflag;
	}

	/**
	 * <B>说明：</B>设置是否需要加密的标志.
	 *
	 * @param encryptflag 是否需要加密
	 */
	public void setEncryptflag(boolean encryptflag) {
		bEncryptflag = encryptflag;
	}

	/**
	 * <B>说明：</B>获取是否需要压缩的标志.
	 *
	 * @return
	 */
	public boolean getZipFlag() {
		return bZipFlag;
	}

	/**
	 * <B>说明：</B>设置是否需要压缩的标志.
	 *
	 * @param zipFlag 是否需要压缩
	 */
	public void setZipFlag(boolean zipFlag) {
		bZipFlag = zipFlag;
	}

	/**
	 * <B>说明：</B>取返回信息.
	 *
	 * @return
	 */
	public String getReturnInfo() {
		return returnInfo;
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param returnInfo 
	 */
	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}
	
	
	/**
	 * Each overload sets retCode and returnInfo and writes them into the ELEMENT tree; they differ
	 * in whether data arrives as text, as text plus a privilege element, or as a ready node.
	 */
	public abstract void setResult(int returnCode, String returnInfo);
	
	public abstract void setResult(int pa_returnCode, String pa_returnInfo, String pa_returnData);

	public abstract void setResult(int returnCode, String returnInfo, String returnData, Element returnPrivs);
	
	
	public abstract void setResult(int returnCode, String returnInfo, ELEMENT retEle);

	public abstract ELEMENT getResultDataElement();
	
	public abstract ELEMENT getResultPrivsElement();
	
	/**
	 * element and parent are typed Object so callers can pass nodes of the subclass's type; both
	 * shown implementations reject any other type with IllegalArgumentException.
	 */
	public abstract void addResultDataItem(Object element, String name, Object value);
	
	public abstract ELEMENT addResultDataNode(Object parent, String name);

}
