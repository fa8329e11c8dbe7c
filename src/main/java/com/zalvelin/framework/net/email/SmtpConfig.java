package com.zalvelin.framework.net.email;

/**
 * SMTP配置: 服务器、端口, 设置了用户时才登录
 */
public class SmtpConfig {

	private String host;
	private int port = 25;
	private String user;
	private String password;

	public SmtpConfig() {
	}

	public SmtpConfig(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
