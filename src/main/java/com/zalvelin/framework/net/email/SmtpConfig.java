/*
 * Holds the SMTP host and port the senders connect to, both fixed when the object is constructed.
 */
package com.zalvelin.framework.net.email;

/**
 * SMTP配置: 服务器和端口, 连接和发送时不登录
 */
public class SmtpConfig {

	private String host;
	private int port;

	public SmtpConfig(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
