/*
 * Sends a mail as a multipart body: the HTML content first, then one part for each attachment file
 * in list order. It shares validation, message creation and transport with the base class, and
 * turns mail errors and file errors into error results with different prefixes.
 */
package com.zalvelin.framework.net.email.impl;

import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetMessage;
import com.zalvelin.framework.net.email.EmailMessage;
import com.zalvelin.framework.net.email.SmtpConfig;

import java.io.File;
import java.io.IOException;

import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 发送带附件的邮件(邮件类型1): HTML正文加上每一个附件
 */
public class MultiPartSender extends AbstractEmailSender {

	public MultiPartSender(SmtpConfig smtpConfig) {
		super(smtpConfig);
	}

	@Override
	public ReturnInfo send(NetMessage message) {
		EmailMessage emailMsg = (EmailMessage) message;
		// Validation happens before the try block, so its exception reaches the caller unchanged.
		check(emailMsg);
		try {
			MimeMessage mimeMsg = createMimeMessage(emailMsg);
			MimeMultipart multipart = new MimeMultipart();
			// The HTML part is added before any attachment, so it is always part 0 of the
			// multipart.
			MimeBodyPart body = new MimeBodyPart();
			body.setContent(emailMsg.getContent(), HTML_TYPE);
			multipart.addBodyPart(body);
			for (File file : emailMsg.getAttachments()) {
				MimeBodyPart attachment = new MimeBodyPart();
				// attachFile also sets the part's filename to the file's own name. Problems with
				// the file surface as IOException.
				attachment.attachFile(file);
				multipart.addBodyPart(attachment);
			}
			// With an empty attachment list the multipart still holds the single HTML part.
			mimeMsg.setContent(multipart);
			return transport(mimeMsg);
		} catch (MessagingException e) {
			return new ReturnInfo(ReturnInfo.ERROR, "发送邮件失败:" + e.getMessage());
		} catch (IOException e) {
			// A separate prefix lets callers tell a bad attachment apart from a mail transport
			// failure.
			return new ReturnInfo(ReturnInfo.ERROR, "读取附件失败:" + e.getMessage());
		}
	}

}
