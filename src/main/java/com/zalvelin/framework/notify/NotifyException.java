/*
 * Raised when a notification can't be delivered, for example when no subject exists for the
 * message's type.
 */
package com.zalvelin.framework.notify;

import com.zalvelin.framework.core.CdsBaseException;

/**
 * 通知异常
 * 
 */
public class NotifyException extends CdsBaseException {

	private static final long serialVersionUID = -6420861335093402815L;

	public NotifyException(String message) {
		super(message);
	}

}
