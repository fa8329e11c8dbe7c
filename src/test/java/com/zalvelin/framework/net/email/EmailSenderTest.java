/*
 * Tests the email senders against an in-process GreenMail SMTP server started for each test on a
 * free local port. It covers HTML and multipart delivery, the checks on recipients and mail type,
 * the connection test, and the error result once the server is down.
 */
package com.zalvelin.framework.net.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zalvelin.framework.core.ReturnInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EmailSenderTest {

	private GreenMail greenMail;
	private SmtpConfig smtpConfig;

	@Before
	public void startSmtp() throws Exception {
		// Binding port 0 lets the OS pick a free port. The socket is closed so that GreenMail can
		// take that port.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		// Senders built with this config deliver to the test server.
		smtpConfig = new SmtpConfig("127.0.0.1", port);
	}

	@After
	public void stopSmtp() {
		// Stopping after each test frees the port and drops the received mail.
		greenMail.stop();
	}

	/**
	 * Builds a fresh valid message with one recipient and a Chinese subject and HTML body, which
	 * each test may change.
	 */
	private EmailMessage message() {
		EmailMessage msg = new EmailMessage();
		msg.setFrom("from@localhost");
		msg.getTo().add("to@localhost");
		msg.setSubject("主题");
		msg.setContent("<b>正文</b>");
		return msg;
	}

	@Test
	public void htmlSenderDelivers() throws Exception {
		// Type 2 gives the HTML sender. The received content equals the body text, so it was sent
		// as a single part.
		ReturnInfo ret = EmailSenderFactory.getEmailSender(2, smtpConfig).send(message());
		assertTrue(ret.isSuccess());
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals("主题", received.getSubject());
		assertEquals("<b>正文</b>", received.getContent());
	}

	@Test
	public void multiPartSenderDeliversAttachment() throws Exception {
		// A temp file with known text, so the received attachment can be compared byte for byte.
		File file = File.createTempFile("attach", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "attached".getBytes(StandardCharsets.UTF_8));
		EmailMessage msg = message();
		msg.getAttachments().add(file);
		// Type 1 gives the multipart sender.
		assertTrue(EmailSenderFactory.getEmailSender(1, smtpConfig).send(msg).isSuccess());

		MimeMultipart parts = (MimeMultipart) greenMail.getReceivedMessages()[0].getContent();
		// Two parts: the HTML body first, then the one attachment.
		assertEquals(2, parts.getCount());
		assertEquals("<b>正文</b>", parts.getBodyPart(0).getContent());
		BodyPart attachment = parts.getBodyPart(1);
		// The attachment keeps the temp file's name.
		assertEquals(file.getName(), attachment.getFileName());
		assertEquals("attached", IOUtils.toString(attachment.getInputStream(), StandardCharsets.UTF_8));
	}

	@Test
	public void checksTypesAndServer() {
		EmailSender sender = EmailSenderFactory.getEmailSender(0, smtpConfig);
		EmailMessage msg = message();
		// An empty recipient list must be rejected by check, which throws instead of returning an
		// error result.
		msg.getTo().clear();
		try {
			sender.send(msg);
			fail();
		} catch (SendMailException e) {
			assertEquals("收件人地址不能为空", e.getMessage());
		}
		try {
			// Type 3 isn't supported, and the factory throws at creation time.
			EmailSenderFactory.getEmailSender(3, smtpConfig);
			fail();
		} catch (SendMailException e) {
			assertEquals("不支持的邮件类型", e.getMessage());
		}

		// testConnection follows whether the SMTP server answers: true while it runs, false after
		// stop.
		assertTrue(sender.testConnection());
		greenMail.stop();
		assertFalse(sender.testConnection());
		// With the server gone, send returns an ERROR result with the send-failure prefix instead
		// of throwing.
		ReturnInfo ret = sender.send(message());
		assertEquals(ReturnInfo.ERROR, ret.getRetCode());
		assertTrue(ret.getRetMessage().startsWith("发送邮件失败:"));
	}
}
