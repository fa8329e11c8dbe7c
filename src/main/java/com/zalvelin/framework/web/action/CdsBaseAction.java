package com.zalvelin.framework.web.action;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.utils.IoUtils;
import com.opensymphony.xwork2.ActionSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * <b>Action基类</b>
 */
public class CdsBaseAction  extends ActionSupport {
	private static final long serialVersionUID = 2473198465264451299L;
	protected static final String RETURN_FLAG = "return_flag";
	private static final String SESSION_UID= "clientsession_uid";
	private static final String SESSION_UNAME= "clientsession_uname";
	
	/**
	 * 用于设置和拷贝服务方法调用返回值的域模型 
	 */
	protected ReturnInfo retInfo;
	
	/**
	 * No-cache headers are set before the superclass runs; subclasses turn this off by overriding
	 * isNoCache(), which returns true here.
	 */
	@Override
	public String execute() throws Exception {
		//设置禁止浏览器缓存
		if (isNoCache()) {
			doNoCache();
		}
		return super.execute();	
	}
	
	
	/**
	 * 设置禁止浏览器缓存
	 */
	protected void doNoCache() {
		HttpServletResponse response =  getResponse();
		response.setHeader("Pragma", "No-cache");
		response.setHeader("Cache-Control", "no-cache");
		// A date of 0 is the epoch, a time already past, so the response counts as expired at
		// once.
		response.setDateHeader("Expires", 0);
	}

	/**
	***********************Session相关接口 Start*******************
	 */
	
	/**
	 * 获取Session
	 *      <br>
	 * @return HttpSession
	 */
	protected HttpSession getSession() {
		// getSession() with no argument creates a session when none exists, so every session
		// helper below may start one.
		return getRequest().getSession();
	}
	
	/**
	 * 向Session中添加属性 
	 *      <br>
	 * @param key
	 * @param value
	 */
	protected void setSessionValue(String key, Object value) {
		getSession().setAttribute(key, value);
	}
	
	/**
	 * 获取Session中的属性
	 *      <br>
	 * @param key
	 * @return Object
	 */
	protected Object getSessionValue(String key) {
		return getSession().getAttribute(key);
	}
	
	/**
	 * 删除Session属性
	 *      <br>
	 * @param key void
	 */
	protected void removeSessionValue(String key){
		getSession().removeAttribute(key);
	}
	
	/**
	 * 获取Session中保存的SESSION_UID属性<br>
	 *     <br>
	 * @return String
	 */
	protected String getSessionUid() {
		// Returns null when the key is absent; any non-String value stored under this key throws
		// ClassCastException.
		return (String)getSessionValue(SESSION_UID);
	}
	
	/**
	 * 设置SessionUid<br>
	 *     <br>
	 * @param sessionUid void
	 */
	protected void setSessionUid(String sessionUid) {
		setSessionValue(SESSION_UID,sessionUid);
	}
	
	/**
	 * 同getSessionUid <br>
	 *     <br>
	 * @return String
	 */
	protected String getSessionUname() {
		return (String)getSessionValue(SESSION_UNAME);
	}
	
	/**
	 * 同setSessionUid <br>     <br>
	 * @param sessionUname void
	 */
	protected void setSessionUname(String sessionUname) {
		setSessionValue(SESSION_UNAME, sessionUname);
	}
	
	
	/**
	 * 删除Session中相关的UID和用户名<br>
	 */
	protected void removeSessionUidAndUname(){
		// Removing a key that is not bound does nothing, so this is harmless when the user is
		// already logged out.
		removeSessionValue(SESSION_UID);
		removeSessionValue(SESSION_UNAME);
	}
	
	/**
	***********************Session相关接口 End*******************
	 */
	
	
	/**
	 ***********************Request接受相关接口 Start*******************
	 */
	
	/**
	 * 获取request
	 * 
	 * @return HttpServletRequest
	 */
	protected HttpServletRequest getRequest() {
		// Bound to the action context of the current thread, so this is only usable while a
		// request is being handled.
		return ServletActionContext.getRequest();
	}
	
	/**
	 * 获取request的输入流 <br>
	 * 通常用于接收二进制流
	 * 
	 * @return InputStream
	 * @throws IOException
	 */
	protected InputStream getRequestInputStream() throws IOException {
		return getRequest().getInputStream();
	}
	
	/**
	 * 获取BufferedReader
	 * 默认中文编码为GBK<br>
	 * 若采用其他编码，请使用getRequestBufferedReader(String c)
	 * 
	 * @return BufferedReader
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	protected BufferedReader getRequestBufferedReader()	throws UnsupportedEncodingException, IOException {
		// Always decodes as GBK, whatever charset the request declares.
		return new BufferedReader(new InputStreamReader(getRequest().getInputStream(), "GBK"));
	}

	/**
	 * 获取BufferedReader
	 * 可采用自定义的编码方式
	 * 
	 * @return BufferedReader
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	protected BufferedReader getRequestBufferedReader(String charset)throws UnsupportedEncodingException, IOException {
		return new BufferedReader(new InputStreamReader(getRequest().getInputStream(), charset));
	}
	
	/**
	 * 得到客户端提交的数据
	 * @return
	 */
	protected String getRequestStringData(){
		// readLine() strips line terminators, so lines are joined again with "\n": "a\r\nb"
		// becomes "a\nb". An empty body gives "".
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = getRequestBufferedReader();

			String line = br.readLine();
			while (line != null) {
				sb.append(line);
				line = br.readLine();
				if (line != null) {
					sb.append('\n');
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("读取数据异常", e);
		} finally {
			IoUtils.closeQuietly(br);
		}
		return sb.toString();
	}
	
	/**
	 * 获取request的attribute<br>
	 * 
	 * @param name
	 * @return
	 */
	protected Object getRequestAttribute(String name) {
		return getRequest().getAttribute(name);
	}
	
	
	
	
	/**
	 ***********************Response响应相关接口 Start*******************
	 */
	
	/**
	 * 获取Response
	 * 
	 * @return HttpServletResponse
	 */
	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}
	
	/**
	 * 获取response的输出流<br>
	 * 有些文件（比如图片）的传输只能用OutputStream进行传送。
	 * 
	 * @return OutputStream
	 * @throws IOException
	 */
	protected OutputStream getResponseOutputStream()throws IOException {
		return getResponse().getOutputStream();
	}

	/**
	 * 获取BufferedWriter<br>
	 * 默认采用GBK字符集，其余可用getResponseBufferedWriter(String c)方法
	 * 
	 * @return BufferedWriter
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	protected BufferedWriter getResponseBufferedWriter() throws UnsupportedEncodingException,IOException {
		// Always encodes as GBK, whatever getCharset() returns.
		return new BufferedWriter(new OutputStreamWriter(getResponseOutputStream(), "GBK"));
	}
	
	/**
	 * 输出二进制流
	 * 
	 * @param data
	 * @throws IOException
	 *             void
	 */
	protected void doResponse(byte[] data) throws IOException {
		OutputStream os = null;
		try {
			os = getResponseOutputStream();
			// A null array writes no body but still flushes and closes the stream.
			if(data!=null){
				os.write(data, 0, data.length);
			}
			os.flush();
		} finally {
			// The response stream is closed here, so nothing more can be written to this response
			// afterwards.
			IoUtils.closeQuietly(os);
		}
	}
	
	protected void doResponse(String data) throws IOException {
		// getBytes() uses the platform default charset, not getCharset(). A null string throws
		// NullPointerException.
		doResponse(data.getBytes());
	}

	/**
	 * 获取BufferedWriter.<br>
	 * 会采用输入的字符集
	 * 
	 * @return BufferedWriter
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	protected BufferedWriter getResponseBufferedWriter(String charset)throws UnsupportedEncodingException, IOException {
		return new BufferedWriter(new OutputStreamWriter(getResponseOutputStream(), charset));
	}
	
	/**
	 * 获取ServletContext 对象<br>
	 * 		可进行下载文件等功能<br>
	 * 
	 * @return
	 */
	protected ServletContext getServletContext() {
		return ServletActionContext.getServletContext();
	}	
	
	/**
	 * These hooks are read by the JSON and XML subclasses when they build their response wrappers;
	 * override them to change charset, writer use, flushing or caching.
	 */
	protected boolean isNoCache() {
		return true;
	}
	protected boolean useWriter() {
		return true;
	}
	protected String getCharset() {
		return "GBK";
	}
	protected boolean needFlush() {
		return true;
	}



	public ReturnInfo getRetInfo() {
		return retInfo;
	}



	public void setRetInfo(ReturnInfo retInfo) {
		this.retInfo = retInfo;
	}
	
	
	
	
}
