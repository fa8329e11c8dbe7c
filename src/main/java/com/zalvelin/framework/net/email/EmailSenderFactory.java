/*
 * Chooses an EmailSender implementation from a numeric mail type, passing the SMTP configuration
 * to a newly created sender on each call.
 */
package com.zalvelin.framework.net.email;

import com.zalvelin.framework.net.email.impl.HtmlSender;
import com.zalvelin.framework.net.email.impl.MultiPartSender;

public class EmailSenderFactory {

	/**
	 * 获取EmailSender
	 * @param emailType 邮件类型：0 或 2 使用HtmlSender，1 使用MultiPartSender
	 * @param smtpConfig SMTP配置
	 * @return 邮件发送器
	 */
	public static EmailSender getEmailSender(int emailType, SmtpConfig smtpConfig) {
		EmailSender sender = null;
		switch(emailType) {
		case 0:
		case 2:
			sender = new HtmlSender(smtpConfig);
			break;
		case 1:
			sender = new MultiPartSender(smtpConfig);
			break;
		// Any other type, such as 3, throws SendMailException instead of returning null.
		default:
			throw new SendMailException("不支持的邮件类型");
		}
		
		return sender;
	}
}
