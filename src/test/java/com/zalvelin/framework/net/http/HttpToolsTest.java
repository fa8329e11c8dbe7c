/*
 * Tests HttpTools and DefaultHttpConnection against a JDK HttpServer on a free loopback port, with
 * an echo endpoint and a failing one. They cover GET query building and escaping, POST echo, gzip
 * replies, the 0: reply rule of send, connection checks, a multipart post parsed back with
 * parserRequest, a broken multipart body, and a file download reply. The echo handler stores the
 * last request's Content-Type and body in fields that the tests read afterwards.
 */
package com.zalvelin.framework.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.net.NetConfig;
import com.zalvelin.framework.net.NetException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class HttpToolsTest {

	private HttpServer server;
	private NetConfig netConfig;
	/** What the server last received: the request's Content-Type, then its body. */
	private String contentType;
	/**
	 * The raw bytes of the last request. The multipart test replays them into a mock request to
	 * parse them again.
	 */
	private byte[] body;

	@Before
	public void startServer() throws Exception {
		// Port 0 picks a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /app/echo answers with the query for GET and the body for POST; /app/fail with 500.
		server.createContext("/app/echo", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			body = IOUtils.toByteArray(exchange.getRequestBody());
			// The raw query keeps its escapes, so tests can check exactly what the client put on
			// the wire. A missing query echoes as the text "null".
			String query = exchange.getRequestURI().getRawQuery();
			byte[] data = "POST".equals(exchange.getRequestMethod()) ? body : String.valueOf(query).getBytes(StandardCharsets.UTF_8);
			// As a real server does, the reply is gzipped for a client that asks for it.
			if (String.valueOf(exchange.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				// Closing the gzip stream writes its trailer before the bytes are taken from the
				// buffer.
				try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
					gzip.write(data);
				}
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				data = zipped.toByteArray();
			}
			reply(exchange, 200, data);
		});
		server.createContext("/app/fail", exchange -> reply(exchange, 500, new byte[0]));
		server.start();
		// Host, port and the "app" context; with servlet "echo", the default connection targets
		// /app/echo.
		netConfig = new NetConfig("127.0.0.1", server.getAddress().getPort(), "app");
		netConfig.setServletName("echo");
	}

	private static void reply(HttpExchange exchange, int status, byte[] data) throws java.io.IOException {
		// In the JDK server a length of -1 means no body, while 0 would mean a chunked body.
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		// Closing the response stream completes the exchange.
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	@After
	public void stopServer() {
		// Stops at once, with no delay for open exchanges.
		server.stop(0);
	}

	@Test
	public void getAndPostThroughTheServer() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("a", "1");
		params.put("b", "2");
		// A LinkedHashMap keeps insertion order, so the query order is predictable.
		assertEquals("a=1&b=2", new DefaultHttpConnection(netConfig).doGet(params));
		// When the path already has a query, the parameters are appended after it with &.
		assertEquals("x=y&a=1&b=2", HttpTools.doGet(netConfig, "echo?x=y", params));
		// Values are escaped (GBK), and doGet leaves those escapes as they are.
		params.put("b", "x&y=1+2 中");
		// Reserved characters are escaped, a space becomes %20 rather than +, and 中 becomes its
		// two GBK bytes.
		assertEquals("a=1&b=x%26y%3D1%2B2%20%D6%D0", HttpTools.doGet(netConfig, "echo", params));
		String echo = netConfig.getUrl() + "/echo";
		// addParamToUrl escapes the value, and doGet sends the already escaped URL unchanged.
		assertEquals("q=x%26y", HttpTools.doGet(HttpTools.addParamToUrl(echo, "q", "x&y")));
		// A URL not escaped yet is escaped as before.
		assertEquals("q=%D6%D0%20x", HttpTools.doGet(echo + "?q=中 x"));
		// The POST body is echoed, and the reply comes back equal to the text sent.
		assertEquals("数据", new DefaultHttpConnection(netConfig).doPost("数据".getBytes(StandardCharsets.UTF_8)));
		try {
			// A 500 status becomes a NetException whose message names the failing path.
			HttpTools.doGet(netConfig, "fail", null);
			fail();
		} catch (NetException e) {
			assertTrue(e.getMessage().contains("/app/fail"));
		}
	}

	@Test
	public void sendReadsTheReplyAfterZeroColon() {
		DefaultHttpConnection conn = new DefaultHttpConnection(netConfig);
		// A reply starting with "0:" is success, and the rest becomes the message.
		ReturnInfo ret = conn.send("0:done".getBytes(StandardCharsets.UTF_8));
		assertTrue(ret.isSuccess());
		assertEquals("done", ret.getRetMessage());
		try {
			// Any other reply throws a NetException that wraps an exception whose message is the
			// prefix plus the whole reply.
			conn.send("1:bad".getBytes(StandardCharsets.UTF_8));
			fail();
		} catch (NetException e) {
			assertEquals("HTTP响应结果异常:1:bad", e.getCause().getMessage());
		}
		// testConnection is true while the server runs and false after it stops.
		assertTrue(conn.testConnection());
		server.stop(0);
		assertFalse(conn.testConnection());
	}

	@Test
	public void multipartPostIsParsedBackOnTheServer() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// With its CRLF, this value fills the server's 255-byte line buffer exactly.
		String longValue = StringUtils.repeat("v", 253);
		params.put("field", longValue);
		params.put("next", "value");
		params.put("name", "名字");
		// The echoed reply holds multi-byte characters across its 2048-byte reads.
		byte[] file = ("line1\r\n" + StringUtils.repeat("中", 800)).getBytes(StandardCharsets.UTF_8);
		// The fields and the file go out as a multipart body in UTF-8. The echo returns that body,
		// so the reply must equal the bytes the server received.
		String reply = new HttpTools().doMultipartPost("127.0.0.1", server.getAddress().getPort(), "app", "echo", params, file, "UTF-8");
		assertEquals(new String(body, StandardCharsets.UTF_8), reply);
		assertTrue(reply.contains("名字"));

		// Replays the captured Content-Type and body into a mock request, so parserRequest parses
		// exactly what was sent.
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		request.setContentType(contentType);
		request.setContent(body);
		Map<String, Object> parsed = HttpTools.parserRequest(request);
		// Field values come back as String arrays. The 253-character value survives the case where
		// it fills the line buffer exactly.
		assertArrayEquals(new String[] { longValue }, (String[]) parsed.get("field"));
		assertArrayEquals(new String[] { "value" }, (String[]) parsed.get("next"));
		// The file part is named temp.dat, and that name can be found under both fileName and the
		// prefixed key for its field, filedata.
		assertEquals("temp.dat", HttpTools.getParameter(parsed, "fileName"));
		assertEquals("temp.dat", HttpTools.getParameter(parsed, HttpTools.FILENAME_PRE + "filedata"));
		// File content is held in memory as a ByteArrayOutputStream inside an Object array.
		ByteArrayOutputStream data = (ByteArrayOutputStream) ((Object[]) parsed.get("filedata"))[0];
		// The bytes match exactly, including the CRLF inside the file.
		assertArrayEquals(file, data.toByteArray());
	}

	@Test(expected = NetException.class)
	public void brokenMultipartRequestFails() {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		request.setContentType("multipart/form-data; boundary=B");
		// A part with no Content-Disposition header cannot be parsed, and parserRequest throws
		// NetException.
		request.setContent("--B\r\nno disposition\r\n".getBytes(StandardCharsets.ISO_8859_1));
		HttpTools.parserRequest(request);
	}

	@Test
	public void fileStreamReply() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The reply is sent as a binary download named by the given file name.
		HttpTools.doResponseOfFileStream(response, "report.pdf", new byte[] { 1, 2, 3 });
		assertEquals("application/octet-stream", response.getContentType());
		assertEquals("attachment;filename=report.pdf", response.getHeader("Content-Disposition"));
		// The body is exactly the bytes passed in.
		assertArrayEquals(new byte[] { 1, 2, 3 }, response.getContentAsByteArray());
	}
}
