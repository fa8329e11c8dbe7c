package com.zalvelin.framework.net.email.impl;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetMessage;
import com.zalvelin.framework.net.email.EmailMessage;
import com.zalvelin.framework.net.email.EmailSender;
import com.zalvelin.framework.net.email.SendMailException;
import com.zalvelin.framework.net.email.SmtpConfig;
import com.zalvelin.framework.utils.CollectionUtils;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractEmailSender implements EmailSender {

	protected SmtpConfig smtpConfig;
	protected EmailMessage emailMsg;

	public AbstractEmailSender(SmtpConfig smtpConfig) {
		this.smtpConfig = smtpConfig;
	}
	
	@Override
	public abstract ReturnInfo send(NetMessage emailMsg);

	/**
	 * Throws SendMailException for a null message, a null or empty from address, or a null or
	 * empty to list. A whitespace-only from passes, and no other field is checked.
	 */
	protected void check(EmailMessage emailMsg) {
		if (emailMsg == null) {
			throw new SendMailException("邮件消息对象不能为空");
		}
		if (StringUtils.isEmpty(emailMsg.getFrom())) {
			throw new SendMailException("发件人地址不能为空");
		}
		if (CollectionUtils.isEmpty(emailMsg.getTo())) {
			throw new SendMailException("收件人地址不能为空");
		}
	}

	@Override
	public void release() {
		// 无资源需要释放
	}

	@Override
	public boolean testConnection() {
		return true;
	}

}
