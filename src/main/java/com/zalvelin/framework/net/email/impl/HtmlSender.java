/*
 * Sends a mail whose entire body is the message content as HTML. It uses the base class's check,
 * createMimeMessage and transport steps.
 */
package com.zalvelin.framework.net.email.impl;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetMessage;
import com.zalvelin.framework.net.email.EmailMessage;
import com.zalvelin.framework.net.email.SmtpConfig;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * 发送HTML邮件(邮件类型0和2)
 */
public class HtmlSender extends AbstractEmailSender {

	public HtmlSender(SmtpConfig smtpConfig) {
		super(smtpConfig);
	}

	@Override
	public ReturnInfo send(NetMessage message) {
		// The cast throws ClassCastException for any NetMessage that is not an EmailMessage.
		EmailMessage emailMsg = (EmailMessage) message;
		// check runs outside the try block, so its SendMailException, such as the one for no
		// recipients, propagates instead of becoming an error result.
		check(emailMsg);
		try {
			MimeMessage mimeMsg = createMimeMessage(emailMsg);
			mimeMsg.setContent(emailMsg.getContent(), HTML_TYPE);
			return transport(mimeMsg);
		} catch (MessagingException e) {
			// Mail failures, such as an unreachable server, come back as an ERROR ReturnInfo that
			// carries the send-failure prefix instead of a thrown exception.
			return new ReturnInfo(ReturnInfo.ERROR, "发送邮件失败:" + e.getMessage());
		}
	}

}
