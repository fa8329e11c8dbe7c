/*
 * Builds a JSON reply shaped as {"Head":{...},"Result":{...}} and writes it with doResponse. The
 * return code, return info and data go under Result, and the zip, Base64 and encryption flags go
 * under Head. An instance bound to a servlet response starts with empty Head and Result objects.
 * setResult and the data-node methods fill the result field, and doResponse puts the head and
 * result fields back into root before serializing. The String constructor instead parses a
 * received reply to read its code and info, and has no servlet response to write to.
 */
package com.zalvelin.framework.web.response;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

import jtools.lang.StringPlayer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.NullArgumentException;
import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * 
 * <B>说明：</B>JSON响应实现类.
 */
public class CdsJsonHttpServletResponse extends CdsBaseHttpServletResponse<JSONObject> {
	private JSONObject root = null;// 根节点
	private JSONObject head = null;// HEAD
	private JSONObject result = null;// Result
	private JSONObject retDataElem = null;// 返回数据
	
	private static Logger logger = Logger.getLogger(CdsJsonHttpServletResponse.class);
	
	public CdsJsonHttpServletResponse(HttpServletResponse response) {
		this(response, DEFAULT_CHARSET, true, true, true);
	}
	
	/**
	 * <B>说明：</B>构造函数.
	 * @param response
	 */
	public CdsJsonHttpServletResponse(HttpServletResponse response, String charsetName, boolean useWriter, boolean needFlush, boolean noCache) {
		super(response, charsetName, useWriter, needFlush, noCache);
		try {
			this.response = response;
			this.root = new JSONObject();
			this.head = new JSONObject();// 创建Head节点
			this.root.put("Head", this.head);
			this.result = new JSONObject();// 创建Result节点
			this.root.put("Result", this.result);
			// Content type and encoding are fixed to application/json and UTF-8 here; the
			// charsetName argument plays no part in them.
			response.setContentType("application/json");
			response.setCharacterEncoding(DEFAULT_CHARSET);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * <B>说明：</B>通过文本字符串构造一个实例.
	 * @param strJson 文本字符串
	 * @throws Exception
	 */
	public CdsJsonHttpServletResponse(String strJson) throws Exception{
		// No servlet response is held, so doResponse and flush are only for instances built from a
		// servlet response.
		super(null);
		try {
			this.root = JSONObject.fromObject( strJson );
			this.head = root.getJSONObject("Head");
			this.result = root.getJSONObject("Result");
			// A reply without Head, Result, ReturnFlag or ReturnInfo fails here and is rethrown as
			// a plain Exception carrying the parse message.
			this.retCode = result.getInt("ReturnFlag");
			this.returnInfo = result.getString("ReturnInfo");
		} catch (Exception e) {
			logger.warn("返回的消息为:" + strJson);
			throw new Exception("解析服务端返回的消息出错:" + e.getMessage());
		}
	}
	
	/**
	 * <B>说明：</B>发送处理好的结果.
	 */
	public void doResponse() throws IOException {
		// -999 is the initial retCode, so until a setResult or setRetCode call nothing is written
		// and the servlet response is left untouched.
		if (retCode == -999) {
			return;
		}

		Writer writer= response.getWriter();
		try {
			
        	// Each flag is written as the number 1 only when it is set; an unset flag leaves no
        	// key at all rather than 0.
        	if (bEncryptflag) {
        		head.put("EncryptFlag",1);
        	}
         	
    		if (bZipFlag) {
    			head.put("ZipFlag", 1);
    		}
    		
    		if (bEncodeflag) {
    			head.put("EncodeFlag", 1);
    		}
    		
    		// Putting Head and Result again makes root serialize the current head and result
    		// fields, including flags and data added after construction.
    		root.put("Head", head);
    		root.put("Result", result);
    		
    		writer.write(root.toString());
    		writer.close();
    		
		} catch (Exception e){
			// On failure the error text goes to the client through the same writer as plain text,
			// not as a JSON reply.
			logger.error("发送Http响应包出错:" + e.getMessage());
			if ( writer !=null ){
				try {
					writer.write("发送Http响应包出错:" + e.getMessage());
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	
	/**
	 * 
	 * @see com.zalvelin.framework.web.response.CdsBaseHttpServletResponse#setResult(int, java.lang.String)
	 */
	@Override
	public void setResult(int pa_returnCode, String pa_returnInfo) {
		try {
			// retCode and returnInfo are kept in fields for getRetCode and getReturnInfo;
			// ReturnFlag is stored as a string, so 0 appears as "0" in the JSON.
			returnInfo = StringPlayer.Blank.transNull(pa_returnInfo);
        	retCode = pa_returnCode;
        	result.put("ReturnFlag", Integer.toString(pa_returnCode));
        	result.put("ReturnInfo", returnInfo);
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	throw new RuntimeException(e);
        }
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param pa_returnCode 返回码
	 * @param pa_returnInfo 返回信息
	 * @param retEle 要添加的返回数据元素
	 */
	public void setResult(int pa_returnCode, String pa_returnInfo, JSONArray retEle) {
		try {
			returnInfo = StringPlayer.Blank.transNull(pa_returnInfo);
        	retCode = pa_returnCode;
        	result.put("ReturnFlag", Integer.toString(pa_returnCode));
        	result.put("ReturnInfo", returnInfo);
        	// A non-null array replaces any earlier Data value as a whole; null leaves Data as it
        	// was.
        	if (retEle != null) {
        		result.put("Data", retEle);
        	}
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	throw new RuntimeException(e);
        }
	}
	
	@Override
	public void setResult(int pa_returnCode, String pa_returnInfo, String pa_returnData) {
		try {
			returnInfo = StringPlayer.Blank.transNull(pa_returnInfo);
        	retCode = pa_returnCode;
        	result.put("ReturnFlag", Integer.toString(pa_returnCode));
        	result.put("ReturnInfo", returnInfo);
        	// Text data goes under Data.value, and other keys already in Data are kept; for
        	// example, setResult(0, "ok", "abc") gives Result
        	// {"ReturnFlag":"0","ReturnInfo":"ok","Data":{"value":"abc"}}.
        	if (pa_returnData != null) {
        		JSONObject node = null;
        		if (result.has("Data")){
        			node = result.getJSONObject("Data");
        		} else {
        			node = new JSONObject();
        			result.put("Data", node);
        			node = result.getJSONObject("Data");// put stored a copy
        		}
        		node.put("value", pa_returnData);
        	}
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	throw new RuntimeException(e);
        }
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param pa_returnCode 返回码
	 * @param pa_returnInfo 返回信息
	 * @param retEle 要添加的返回数据元素
	 */
	@Override
	public void setResult(int pa_returnCode, String pa_returnInfo, JSONObject retEle) {
		try {
			returnInfo = StringPlayer.Blank.transNull(pa_returnInfo);
        	retCode = pa_returnCode;
        	result.put("ReturnFlag", Integer.toString(pa_returnCode));
        	result.put("ReturnInfo", returnInfo);
        	// retEle replaces any Data already present, so a node cached earlier by
        	// getResultDataElement is no longer the one Result holds.
        	if (retEle != null) {
        		result.put("Data", retEle);
        	}
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	throw new RuntimeException(e);
        }
	}
	
	/**
	 * <B>说明：</B>取<Data>节点.
	 *
	 * @return
	 */
	@Override
	public JSONObject getResultDataElement() {
    	// The Data node is looked up or created once and then cached, so later item adds go into
    	// the object that Result itself holds.
    	if (retDataElem == null) {
    		if (result.has("Data")) {
    			retDataElem = result.getJSONObject("Data");
    		} else {
    			retDataElem = new JSONObject();
    			result.put("Data", retDataElem);
    			retDataElem = result.getJSONObject("Data");// put stored a copy
    		}
    	}
    	
    	return retDataElem;
	}
	
	/* (non-Javadoc)
	 * @see com.zalvelin.framework.web.response.CdsBaseHttpServletResponse#getResultPrivsElement()
	 */
	@Override
	public JSONObject getResultPrivsElement() {
		// JSON replies have no privs node, so callers get null and must not add to it.
		return null;
	}

	/**
	 * <B>说明：</B>把数据项加到指定的节点上.
	 *
	 * @param element 元素节点
	 * @param name 数据项名称
	 * @param value 数据项值
	 */
	@Override
	public void addResultDataItem(Object element, String name, Object value) {
		if (element == null) {
			throw new NullArgumentException("element");
		}
		
		if (element instanceof JSONObject) {
			// A null value adds no key. JSONObject or JSONArray values nest as they are, and
			// anything else is stored as its toString(), so 42 becomes "42". A repeated name
			// replaces the earlier value.
			if (value != null){
				if (value instanceof JSONObject || value instanceof JSONArray) {
					((JSONObject)element).put(name, value);
				} else {
					((JSONObject)element).put(name, value.toString());
				}
			}
		} else {
			throw new IllegalArgumentException("传入的节点不是合法节点");
		}
	}
	
	@Override
	public JSONObject addResultDataNode(Object parent, String name) {
		// A repeated name replaces the earlier child with a new empty one.
		if (parent == null){
			throw new NullArgumentException("父节点");
		}
		
		if (parent instanceof JSONObject) {
			// The new child is returned so callers can add items under it. put stores a copy, so it
			// is the one the parent now holds.
			JSONObject rv = new JSONObject();
			((JSONObject)parent).put(name, rv);
			return ((JSONObject)parent).getJSONObject(name);
		} else {
			throw new IllegalArgumentException("传入的节点不是合法节点");
		}
	}
	
	/**
	 * 
	 * @see com.zalvelin.framework.web.response.CdsBaseHttpServletResponse#setResult(int, java.lang.String, java.lang.String, org.dom4j.Element)
	 */
	@Override
	public void setResult(int returnCode, String returnMsg,
			String returnData, Element returnPrivs) {
		// JSON replies carry no privs node, so returnPrivs is not used.
		setResult(returnCode, returnMsg, returnData);
	}

}
