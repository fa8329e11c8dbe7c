/*
 * Extends NetConnection with HTTP operations: a byte-array send that returns a ReturnInfo, plus
 * GET and POST calls that return the raw response text.
 */
package com.zalvelin.framework.net.http;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetConnection;

import java.util.Map;

public interface HttpConnection extends NetConnection {
	
	ReturnInfo send(byte[] message);
	String doGet(Map<String, String> params);

	String doGet(String servletName, Map<String, String> params);

	String doPost(byte[] sendData);

	String doPost(String servletName, byte[] sendData);
	
	String doPost(String servletName,Map<String, String> params, byte[] sendData);
}
