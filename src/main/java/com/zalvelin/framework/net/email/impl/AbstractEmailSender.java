/*
 * Shared JavaMail plumbing for email senders. Subclasses implement send, and the protected helpers
 * let them validate with check, build a MimeMessage with createMimeMessage, add the body and
 * deliver it with transport. Every helper builds a fresh Session from smtpConfig's host and port
 * with no authentication properties. release does nothing.
 */
package com.zalvelin.framework.net.email.impl;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetMessage;
import com.zalvelin.framework.net.email.EmailMessage;
import com.zalvelin.framework.net.email.EmailSender;
import com.zalvelin.framework.net.email.SendMailException;
import com.zalvelin.framework.net.email.SmtpConfig;
import com.zalvelin.framework.utils.CollectionUtils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractEmailSender implements EmailSender {

	protected static final String HTML_TYPE = "text/html;charset=UTF-8";

	protected SmtpConfig smtpConfig;
	protected EmailMessage emailMsg;

	public AbstractEmailSender(SmtpConfig smtpConfig) {
		this.smtpConfig = smtpConfig;
	}
	
	@Override
	public abstract ReturnInfo send(NetMessage emailMsg);

	/**
	 * Throws SendMailException for a null message, a null or empty sender, or missing recipients;
	 * subject and content are not checked.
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

	/**
	 * Connects to the SMTP server without a login, then closes.
	 */
	@Override
	public boolean testConnection() {
		try {
			Transport transport = getSession().getTransport("smtp");
			transport.connect();
			transport.close();
			return true;
		} catch (MessagingException e) {
			return false;
		}
	}

	/**
	 * Session.getInstance creates a new session on each call instead of sharing a default one; a
	 * null smtpConfig makes this throw NullPointerException.
	 */
	protected Session getSession() {
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpConfig.getHost());
		props.put("mail.smtp.port", String.valueOf(smtpConfig.getPort()));
		return Session.getInstance(props);
	}

	/**
	 * A message with from, to and subject set; the subclass adds the content.
	 */
	protected MimeMessage createMimeMessage(EmailMessage emailMsg) throws MessagingException {
		MimeMessage mimeMsg = new MimeMessage(getSession());
		mimeMsg.setFrom(new InternetAddress(emailMsg.getFrom()));
		// Each address becomes a separate TO recipient; a malformed address makes InternetAddress
		// throw AddressException, which is a MessagingException.
		for (String to : emailMsg.getTo()) {
			mimeMsg.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
		}
		mimeMsg.setSubject(emailMsg.getSubject(), "UTF-8");
		return mimeMsg;
	}

	/**
	 * SUCCESS once the SMTP server has taken the message.
	 */
	protected ReturnInfo transport(MimeMessage mimeMsg) throws MessagingException {
		Transport.send(mimeMsg);
		return new ReturnInfo();
	}

}
