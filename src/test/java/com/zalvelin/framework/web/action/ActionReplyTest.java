/*
 * Tests the JSON and XML Struts action replies, using Spring mock servlet objects bound into a
 * fresh ActionContext before each test. It checks the JSON Result object's ReturnFlag, ReturnInfo
 * and Data. It also checks that the XML action reads a GBK request and writes replies that
 * CdsXmlHttpServletResponse can parse back.
 */
package com.zalvelin.framework.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.opensymphony.xwork2.ActionContext;
import com.zalvelin.framework.core.ReturnInfo;
import com.zalvelin.framework.web.response.CdsXmlHttpServletResponse;

import java.util.HashMap;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ActionReplyTest {

	private MockHttpServletRequest request;
	private MockHttpServletResponse response;

	@Before
	public void bindServletObjects() {
		// ServletActionContext keeps the request and response in the ActionContext, so a context
		// must exist before they are set.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
	}

	@After
	public void unbind() {
		// Clears this thread's context so later tests don't see these mocks.
		ActionContext.setContext(null);
	}

	@Test
	public void jsonActionRepliesWithAndWithoutData() throws Exception {
		JSONObject data = new JSONObject();
		data.put("a", "1");
		// A ReturnInfo built from a message alone is success, which gives ReturnFlag 0.
		new CdsJsonAction().doResponse(new ReturnInfo("ok"), data);
		JSONObject result = JSONObject.fromObject(response.getContentAsString()).getJSONObject("Result");
		assertEquals("0", result.getString("ReturnFlag"));
		assertEquals("1", result.getJSONObject("Data").getString("a"));

		// Binds fresh mocks so the second reply is read on its own.
		bindServletObjects();
		// The request's return flag overrides the code.
		request.setAttribute(CdsBaseAction.RETURN_FLAG, 5);
		// A null message gives an empty ReturnInfo string, and null data leaves out the Data key.
		new CdsJsonAction().doResponse(new ReturnInfo(ReturnInfo.ERROR, null), (JSONObject) null);
		result = JSONObject.fromObject(response.getContentAsString()).getJSONObject("Result");
		assertEquals("5", result.getString("ReturnFlag"));
		assertEquals("", result.getString("ReturnInfo"));
		assertFalse(result.has("Data"));
	}

	@Test
	public void xmlActionReadsRequestAndReplies() throws Exception {
		// The body is encoded in GBK, and the action must decode it so the Chinese name survives
		// the round trip.
		request.setContent("<req>\n<name>名字</name>\n</req>".getBytes("GBK"));
		CdsXmlAction action = new CdsXmlAction();
		Element req = action.getRequestElementData();
		assertEquals("名字", req.elementText("name"));

		Element data = DocumentHelper.createElement("item");
		data.setText("x");
		// succeed gives code 0 and puts the given element under the result data.
		action.succeed("done", data);
		CdsXmlHttpServletResponse reply = new CdsXmlHttpServletResponse(response.getContentAsString());
		assertEquals(0, reply.getRetCode());
		assertEquals("x", reply.getResultDataElement().elementText("item"));

		bindServletObjects();
		// A failure with no data still writes a data element, whose first child is named None.
		new CdsXmlAction().failed("bad");
		reply = new CdsXmlHttpServletResponse(response.getContentAsString());
		assertEquals("bad", reply.getReturnInfo());
		assertEquals("None", ((Element) reply.getResultDataElement().elements().get(0)).getName());
	}
}
