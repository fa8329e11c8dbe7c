/*
 * Reads an XML request body and writes XML replies that carry a return code and message. Incoming
 * data is read by the base class as a GBK string and parsed into a dom4j Element. Outgoing replies
 * go through succeed, failed and the response overloads, which all funnel into response(int,
 * String, Element): it stores a fresh ReturnInfo in the retInfo field and passes it to doResponse,
 * which writes it with a CdsXmlHttpServletResponse built from the base class hooks.
 */
package com.zalvelin.framework.web.action;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.utils.Dom4jUtils;
import com.zalvelin.framework.web.response.CdsXmlHttpServletResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.log4j.Logger;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * <b>Action基类</b>
 * 
 */
public class CdsXmlAction extends CdsBaseAction {
	private static final long serialVersionUID = 2473198465264451299L;
	private static Logger logger = Logger.getLogger(CdsXmlAction.class);
	
	/**
	 * 获取请求数据的XMLElement对象<br>
	 * @return Element xml数据
	 */
	protected Element getRequestElementData(){
		return Dom4jUtils.getElementFromXmlString(getRequestStringData());
	}


	/**
	 ***********************Response响应相关接口 Start*******************
	 */

	/**
	 * 用于输出XML数据
	 * 
	 * @param retInfo
	 * @param el
	 * @throws Exception
	 */
	protected void doResponse(ReturnInfo retInfo, Element el) throws Exception {
		CdsXmlHttpServletResponse myResponse = getCdsXmlHttpServletResponse();
		// This null check sits outside the try, but the reply is still written in the finally even
		// when setting the result throws.
		if(retInfo == null){
			retInfo = new ReturnInfo();
		}
		try {
			// RETURN_FLAG on the request overrides the caller's code, e.g. succeed() with a flag
			// of -2 replies with code -2.
			Integer nFlag = (Integer)getRequestAttribute(RETURN_FLAG);
			if(nFlag != null){
 				retInfo.setRetCode(nFlag.intValue());
 			}
			myResponse.setResult(retInfo.getRetCode(), retInfo.getRetMessage(),el);
		} catch (Exception e) {
			myResponse.setResult(-1, e.getMessage());
			logger.error(myResponse.getReturnInfo(),e);
		} finally {
			myResponse.doResponse();
		}
	}
	
	
	/**
	 * 对编码过的xml数据进行解码 
	 *      <br>
	 * @param string
	 * @return String
	 */
	protected String decode(String string) {
		try {
			// Returns null only if UTF-8 is reported as unsupported; the error is logged, not
			// thrown.
			return URLDecoder.decode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.error(e);
		}
		return null;
	}
	
	
	
	/**
	 * 根据返回码、返回值内容输出xml数据<br>
	 * 其本质方法
	 * @param retCode
	 * @param retMessage
	 * @param data
	 */
	protected void response(int retCode,String retMessage,Element data){
		// Replaces the retInfo field, so getRetInfo afterwards returns the code and message of the
		// last reply sent.
		retInfo = new ReturnInfo();
		retInfo.setRetCode(retCode);
		retInfo.setRetMessage(retMessage);
		try {
			if(data != null){
				doResponse(retInfo, data);
			}else{
				// A null payload becomes an empty element named None, so the reply always carries
				// an element.
				doResponse(retInfo, DocumentHelper.createElement("None"));
			}
		} catch (Exception e) {
			// Write failures are logged and swallowed, so callers of succeed and failed never see
			// them.
			logger.error(e);			
		}
	}
	
	
	/**
	 * 根据返回码、返回值内容输出xml数据<br>
	 * 一般使用返回码为0表示成功，小于0表示失败 
	 * @param retCode 0：成功 <0:失败 
	 * @param retMessage
	 */
	protected void response(int retCode,String retMessage){
		response(retCode,retMessage,null);
	}
	
	protected void response(int retCode){
		response(retCode,"",null);
	}
	
	protected void succeed(){
		response(0);
	}
	
	protected void succeed(Element data){
		response(0,"",data);
	}
	
	/**
	 * 返回成功<br>
	 * @param retMessage
	 * @param data
	 */
	protected void succeed(String retMessage,Element data){
		response(0,retMessage,data);
	}
	
	/**
	 * 返回成功时使用这个方法  
	 * @param retMessage
	 */
	protected void succeed(String retMessage){
		response(0,retMessage,null);
	}
	
	/**
	 * 返回错误时使用这个
	 * @param retMessage
	 */
	protected void failed(String retMessage){
		// Failure uses code -1, the same code the writer sets when filling the result throws.
		response(-1,retMessage,null);
	}
	
	
	
	public CdsXmlHttpServletResponse getCdsXmlHttpServletResponse() {
		return new CdsXmlHttpServletResponse(super.getResponse(),getCharset(),useWriter(),needFlush(),isNoCache());
	}

	


}
