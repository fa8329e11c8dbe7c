/*
 * Sends action results to the client as JSON, wrapping either a JSONObject or a JSONArray in a
 * CdsJsonHttpServletResponse that is built anew on each call from the base class's charset,
 * writer, flush and no-cache hooks. Both doResponse overloads fill the result from a ReturnInfo
 * inside a try and write it in a finally block, so a reply is sent even when filling the result
 * throws.
 */
package com.zalvelin.framework.web.action;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.web.response.CdsJsonHttpServletResponse;

import java.io.IOException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * <b>Action基类</b>
 * 
 */
public class CdsJsonAction  extends CdsBaseAction {
	private static final long serialVersionUID = 2473198465264451299L;
	private static Logger logger = Logger.getLogger(CdsJsonAction.class);
	/**
	 ***********************Response响应相关接口 Start*******************
	 */
	
	/**
	 * 输出JSON格式的流,不推荐直接使用
	 * 
	 * @param retInfo
	 * @param jsonData
	 * @throws IOException
	 */
	protected void doResponse(ReturnInfo retInfo, JSONObject jsonData) throws IOException {
		// A new wrapper is made on every call, so a subclass that overrides getCharset, useWriter,
		// needFlush or isNoCache changes how this reply is written.
		CdsJsonHttpServletResponse myResponse =getCdsJsonHttpServletResponse();
		
		try {
			if(retInfo == null){
				retInfo = new ReturnInfo();
			}
			// A code stored on the request under RETURN_FLAG replaces the caller's code; it must
			// be an Integer, otherwise the cast throws and the catch replies with code -1 and the
			// exception message.
			Integer nFlag = (Integer)getRequestAttribute(RETURN_FLAG);
			if(nFlag != null){
				retInfo.setRetCode(nFlag.intValue());
			}
			// Null data gives a reply with the code and info and no Data.
			myResponse.setResult(retInfo.getRetCode(), retInfo.getRetMessage(), jsonData);
		}catch (Exception e) {
			myResponse.setResult(-1, e.getMessage());
			logger.error(myResponse.getReturnInfo(),e);
		} finally {
			myResponse.doResponse();
		}
	}
	
	/**
	 * Same steps as the JSONObject overload, for an array; the passed ReturnInfo is changed in
	 * place when RETURN_FLAG is set.
	 */
	protected void doResponse(ReturnInfo retInfo, JSONArray jsonData) throws IOException {
		CdsJsonHttpServletResponse myResponse = getCdsJsonHttpServletResponse();
		try {
			if(retInfo == null){
				retInfo = new ReturnInfo();
			}
			Integer nFlag = (Integer)getRequestAttribute(RETURN_FLAG);
			if(nFlag != null){
				retInfo.setRetCode(nFlag.intValue());
			}
			myResponse.setResult(retInfo.getRetCode(), retInfo.getRetMessage(), jsonData);
		} catch (Exception e) {
			myResponse.setResult(-1, e.getMessage());
			logger.error(myResponse.getReturnInfo(),e);
		} finally {
			myResponse.doResponse();
		}
	}
	
	
	public CdsJsonHttpServletResponse getCdsJsonHttpServletResponse() {
		return new CdsJsonHttpServletResponse(super.getResponse(),getCharset(),useWriter(),needFlush(),isNoCache());
	}

}
