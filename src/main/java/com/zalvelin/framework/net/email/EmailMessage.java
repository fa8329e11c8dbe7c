/*
 * Carries one email to the senders: the sender address, the recipient list, the subject, the HTML
 * body and the attachment files.
 */
package com.zalvelin.framework.net.email;

import com.zalvelin.framework.net.NetMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件消息: 发件人、收件人列表、主题、HTML正文和附件
 */
public class EmailMessage implements NetMessage {

	private String from;
	/**
	 * There is no setter, so callers add recipients to the list that getTo returns. That list
	 * starts empty.
	 */
	private List<String> to = new ArrayList<String>();
	private String subject;
	private String content;
	/**
	 * Starts empty. The multipart sender adds one MIME part per file, in list order.
	 */
	private List<File> attachments = new ArrayList<File>();

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * Returns the field's own list, so add or clear through it changes this message.
	 */
	public List<String> getTo() {
		return to;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<File> getAttachments() {
		return attachments;
	}
}
