/*
 * Raised when a mail cannot be sent, for example when the recipient list is empty or the mail type
 * is not supported.
 */
package com.zalvelin.framework.net.email;

import com.zalvelin.framework.core.CdsBaseException;

/**
 * 邮件发送异常
 */
public class SendMailException extends CdsBaseException {

	private static final long serialVersionUID = 7613021695478062013L;

	public SendMailException(String message) {
		super(message);
	}
}
