/*
 * Wraps HttpTools calls around one NetConfig, offering a byte-array send that checks a status
 * prefix on the reply, plus GET and POST helpers that default to the configured servlet name.
 * Failures from HttpTools come back as NetException. Sending a NetMessage works only once a
 * subclass supplies transform.
 */
package com.zalvelin.framework.net.http;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetConfig;
import com.zalvelin.framework.net.NetException;
import com.zalvelin.framework.net.NetMessage;

import java.util.Map;

public class DefaultHttpConnection implements HttpConnection {

	private NetConfig netConfig;

	public DefaultHttpConnection(NetConfig netConfig) {
		this.netConfig = netConfig;
	}

	@Override
	public ReturnInfo send(byte[] message){
		if (netConfig == null) {
			throw new NetException("未能正确获取发送的目标地址配置信息!");
		}
		String strResult;
		try {
			// Posts to the configured servlet with no extra parameters, the same target that the
			// one-argument doPost uses.
			strResult = HttpTools.doPost(netConfig, netConfig.getServletName(),null, message);
			// A successful response starts with "0:"
			if (!strResult.startsWith("0:")) {
				throw new NetException("HTTP响应结果异常:" + strResult);
			}
		} catch (Exception _exce) {
			// The NetException thrown for a bad prefix is also caught here and wrapped again, so
			// callers receive it as the cause.
			throw new NetException("发送HTTP消息失败", _exce);
		}
		// Success carries the reply after "0:" as its message.
		return new ReturnInfo(strResult.substring(2));
	}

	@Override
	public ReturnInfo send(NetMessage message){
		// Serialization happens first, so in this class transform throws before any network call
		// is made.
		return send(transform(message));
	}
	// Subclasses override this to serialize a NetMessage into bytes
	protected byte[] transform(NetMessage message) {
		throw new NetException("不支持的转换方法!");
	}

	@Override
	public String doGet(Map<String, String> params) {
		return doGet(netConfig.getServletName(), params);
	}

	@Override
	public String doGet(String servletName, Map<String, String> params) {
		try {
			return HttpTools.doGet(netConfig, servletName, params);
		} catch (Exception _exce) {
			throw new NetException("发动HTTP GET请求异常", _exce);
		}
	}

	@Override
	public String doPost(byte[] sendData) {
		// Both shorter overloads funnel into the three-argument doPost with null params.
		return doPost(netConfig.getServletName(),null, sendData);
	}

	@Override
	public String doPost(String servletName, byte[] sendData) {
		return doPost(servletName,null, sendData);
	}

	@Override
	public String doPost(String servletName,Map<String, String> params, byte[] sendData) {
		try {
			return HttpTools.doPost(netConfig, servletName, params, sendData);
		} catch (Exception _exce) {
			throw new NetException("发动HTTP POST请求异常", _exce);
		}
	}

	/**
	 * Holds no resources of its own, so releasing does nothing.
	 */
	@Override
	public void release() {
	}
	/**
	 * Sends a GET to the configured URL and servlet; true when the server answers 200.
	 */
	@Override
	public boolean testConnection() {
		// Only NetException maps to false; any other unchecked exception from HttpTools reaches
		// the caller.
		try {
			HttpTools.doGet(netConfig, netConfig.getServletName());
			return true;
		} catch (NetException _exce) {
			return false;
		}
	}
}
