/*
 * Builds an XML reply <Response><Head/><Result/></Response> with dom4j and writes the document
 * through the servlet writer in doResponse. Result is filled with ReturnFlag, ReturnInfo, Data and
 * privs children. The setResult overloads reuse existing ReturnFlag and ReturnInfo children
 * through resultChild. The data and privs getters cache their nodes so that later adds go into the
 * live tree. Header flags become Head children only when doResponse runs. The String constructor
 * and getStrsFromDom read a received reply's code, info and data through the shared parseXml.
 */
package com.zalvelin.framework.web.response;

import com.zalvelin.framework.utils.Dom4jUtils;
import com.zalvelin.framework.utils.IoUtils;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.NullArgumentException;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * 
 * <B>说明：</B>XML响应实现类.
 * 
 */
public class CdsXmlHttpServletResponse extends CdsBaseHttpServletResponse<Element> {
	private Document doc = null;// 文档
	private Element root = null;// 根节点
	private Element head = null;// HEAD
	private Element result = null;// Result
	private Element retDataElem = null;// 返回数据
	private Element retPrivsEle = null;// 权限节点

	private static Logger logger = Logger.getLogger(CdsXmlHttpServletResponse.class);
	/**
	 * <B>说明：</B>构造函数.
	 * @param response
	 */
	public CdsXmlHttpServletResponse(HttpServletResponse response) {
		// Delegating with UTF-8 and all switches on also applies the no-cache headers from the
		// HTTP base constructor.
		this(response, DEFAULT_CHARSET, true, true, true);
		
		try {
			this.response = response;
			this.doc = DocumentHelper.createDocument();
			this.root = doc.addElement("Response");
			this.head = root.addElement("Head");//创建Head节点
			this.result = root.addElement("Result");//创建Result节点
			response.setContentType("text/html; charset=" + DEFAULT_CHARSET);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}
	
	/**
	 * <B>说明：</B>构造函数.
	 * @param response
	 */
	public CdsXmlHttpServletResponse(HttpServletResponse response, String charsetName, boolean useWriter, boolean needFlush, boolean noCache) {
		super(response, charsetName, useWriter, needFlush, noCache);
		try {
			this.response = response;
			this.doc = DocumentHelper.createDocument();
			this.root = doc.addElement("Response");
			this.head = root.addElement("Head");//创建Head节点
			this.result = root.addElement("Result");//创建Result节点
			// The content type always names UTF-8, even when charsetName differs.
			response.setContentType("text/html; charset=" + DEFAULT_CHARSET);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * <B>说明：</B>通过文本字符串构造一个实例.
	 * @param xmlResponser 文本字符串
	 */
	public CdsXmlHttpServletResponse(String xmlResponser){
		// Parsed instances hold no servlet response, so they are only read through getRetCode,
		// getReturnInfo and the node getters, never sent.
		super(null);
		try {
			doc = parseXml(xmlResponser);
			root = doc.getRootElement();
			head = (Element) root.selectSingleNode("Head");
			result = (Element) root.selectSingleNode("Result");
			// Head and Result are looked up as direct children of the root; a missing Result or
			// ReturnFlag, or a ReturnFlag such as "abc", fails here and is rethrown with the parse
			// message.
			retCode = Integer.parseInt(result.selectSingleNode("ReturnFlag").getText());
        	returnInfo = result.selectSingleNode("ReturnInfo").getText();
		} catch (Exception e) {
			logger.warn("返回的消息为:" + xmlResponser);
			throw new RuntimeException("解析服务端返回的消息出错:" + e.getMessage());
		}
	}
	
	/**
	 * <B>说明：</B>解析XML文本，不加载外部实体和外部DTD.
	 */
	private static Document parseXml(String text) throws DocumentException, SAXException {
		// A new reader per call keeps these feature settings local to one parse; the method is
		// static so getStrsFromDom can share it.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}
	
	/**
	 * <B>说明：</B>发送处理好的结果.
	 */
	public void doResponse() throws IOException {
		
		// -999 is the initial retCode, so nothing is written until a result code has been set.
		if (retCode == -999) {
			return;
		}
		
		Writer writer= response.getWriter();
		XMLWriter xmlwriter = null;
		try {
			Node node = null;
        	// Each set flag adds a new element with text 1, so doResponse is meant to run once per
        	// instance; a second run would add the flags again.
        	if (bEncryptflag) {
            	node = head.addElement("EncryptFlag");
            	node.setText("1");
        	}
         	
    		if (bZipFlag) {
    			node = head.addElement("ZipFlag");
    			node.setText("1");
    		}
    		
    		if (bEncodeflag) {
    			node = head.addElement("EncodeFlag");
    			node.setText("1");
    		}
    		
    		// The whole document, Head flags included, is written through the servlet writer.
    		xmlwriter = new XMLWriter(writer);
        	xmlwriter.write(doc);
		} catch (Exception e){
			logger.error("发送Http响应包出错:" + e.getMessage());
			if ( writer != null ) {
				try {
					writer.write("发送Http响应包出错:" + e.getMessage());
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} finally {
			// The writer is closed in every case, so nothing more can be written to this response
			// afterwards.
			IoUtils.closeQuietly(writer);
			Dom4jUtils.closeQuietly(xmlwriter);
		}
	}
	
	/**
	 * <B>说明：</B>从文本串中取出返回码、返回信息和返回数据.
	 *
	 * @param strDom 布局文档
	 * @return
	 * @throws Exception
	 */
	public static String[] getStrsFromDom(String strDom) throws Exception {

		// Needs no instance and reads text only; a reply without /Response/Result or its
		// ReturnFlag ends in a NullPointerException.
		Document dom = parseXml(strDom);
		
		String[] rets = new String[3];
        
        Node nodeResult = dom.selectSingleNode("/Response/Result");
     
        rets[0] = nodeResult.selectSingleNode("ReturnFlag").getText();
        
        Node nodeTemp = nodeResult.selectSingleNode("ReturnInfo");
        if ( nodeTemp != null ) {
        	rets[1] = nodeTemp.getText();
        } else {
        	rets[1] = "";
        }
        
        // ReturnInfo and Data are optional and default to ""; for example,
        // <Response><Result><ReturnFlag>0</ReturnFlag></Result></Response> gives {"0", "", ""}.
        nodeTemp = nodeResult.selectSingleNode("Data");
        if ( nodeTemp != null ){
        	rets[2] = nodeTemp.getText();
        } else {
        	rets[2] = "";
        }
        
        return rets;
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param returnCode 返回码
	 * @param returnInfo 返回信息
	 */
	@Override
	public void setResult(int returnCode, String returnInfo) {
		// The field keeps the argument as given, null included; only the element text is defaulted
		// to "" below.
		this.returnInfo = returnInfo;
       	retCode = returnCode;
       	try {
	       	// ReturnFlag and ReturnInfo are reused, so a later setResult call replaces them.
	       	resultChild("ReturnFlag").setText(Integer.toString(returnCode));
	       	if ( returnInfo == null ) {
	       		returnInfo = "";
	       	}
	       	resultChild("ReturnInfo").setText(returnInfo);
       }catch (Exception e) {
    	   logger.error(e.getMessage());
    	   throw new RuntimeException(e);
       }
	}
	
	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param returnCode 返回码
	 * @param returnInfo 返回信息
	 * @param returnData 返回数据
	 */
	@Override
	public void setResult(int returnCode, String returnInfo, String returnData) {
		this.returnInfo = returnInfo;
       	retCode = returnCode;
       	try {
	       	resultChild("ReturnFlag").setText(Integer.toString(returnCode));
	       	if ( returnInfo == null ) {
	       		returnInfo = "";
	       	}
	       	resultChild("ReturnInfo").setText(returnInfo);
	       	// A null returnData leaves any existing Data untouched; otherwise the first Data child
	       	// is reused rather than a second one added.
	       	if (returnData != null) {
	       		Node node = result.selectSingleNode("Data");
	       		if ( node == null ) {
					node = result.addElement("Data");
	       		}
	       		node.setText(returnData);
	       	}
       }catch (Exception e) {
    	   logger.error(e.getMessage());
    	   throw new RuntimeException(e);
       }
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param returnCode 返回码
	 * @param returnInfo 返回信息
	 * @param returnData 返回数据
	 * @param returnPrivs 权限节点，结果中尚无privs节点时复制加入
	 */
	@Override
	public void setResult(int returnCode, String returnInfo, String returnData, Element returnPrivs) {
		this.returnInfo = returnInfo;
       	retCode = returnCode;
       	try {
	       	resultChild("ReturnFlag").setText(Integer.toString(returnCode));
	       	if ( returnInfo == null ) {
	       		returnInfo = "";
	       	}
	       	resultChild("ReturnInfo").setText(returnInfo);
	       	if (returnData != null) {
	       		Node node = result.selectSingleNode("Data");
	       		if ( node == null ) {
					node = result.addElement("Data");
	       		}
	       		node.setText(returnData);
	       	}
	       	// A privs child that already exists, such as one made by getResultPrivsElement, is
	       	// kept and returnPrivs is ignored; otherwise a copy is added, leaving the caller's
	       	// element in its own tree.
	       	if (returnPrivs != null) {
	       		Node node = result.selectSingleNode("privs");
	       		if ( node == null ) {
	       			result.add((Element) returnPrivs.clone());
	       		}
	       	}
       }catch (Exception e) {
    	   logger.error(e.getMessage());
    	   throw new RuntimeException(e);
       }
	}

	/**
	 * <B>说明：</B>设置返回信息.
	 *
	 * @param returnCode 返回码
	 * @param returnInfo 返回信息
	 * @param retEle 要添加的返回数据元素
	 */
	@Override
	public void setResult(int returnCode, String returnInfo, Element retEle) {
		this.returnInfo = returnInfo;
       	retCode = returnCode;
       	try {
       		resultChild("ReturnFlag").setText(Integer.toString(returnCode));
			if ( returnInfo == null ) {
				returnInfo = "";
			}
			resultChild("ReturnInfo").setText(returnInfo);
			if ( retEle != null ){
				Element node = (Element)result.selectSingleNode("Data");
				if ( node == null ){
					node = result.addElement("Data");
				}
				// retEle itself is attached, not copied, so it must not already belong to another
				// element; it joins whatever children Data already holds.
				node.add( retEle );
			}
       	} catch (Exception e) {
       		logger.error(e.getMessage());
       		throw new RuntimeException(e);
       	}
	}

	/**
	 * <B>说明：</B>取Result下的子节点，没有时创建.
	 */
	private Element resultChild(String name) {
		// element returns the first child with that name, so after setResult(0, "ok") a later
		// setResult(1, "fail") rewrites the same two elements instead of adding more.
		Element node = result.element(name);
		return node != null ? node : result.addElement(name);
	}

	/**
	 * <B>说明：</B>取<Data>节点.
	 *
	 * @return
	 */
	@Override
	public Element getResultDataElement() {
    	// Cached after the first call; it is the same element setResult adds to, so items added
    	// here and through setResult all end up under one Data.
    	if (retDataElem == null) {
    		retDataElem = (Element)result.selectSingleNode("Data");
    		if (retDataElem == null) {
    			retDataElem = result.addElement("Data");
    		}
    	}
    	
    	return retDataElem;
	}
	
	/* (non-Javadoc)
	 * @see com.zalvelin.framework.web.response.CdsBaseHttpServletResponse#getResultPrivsElement()
	 */
	@Override
	public Element getResultPrivsElement() {
		// Creating privs here makes the four-argument setResult skip its returnPrivs copy later.
		if ( retPrivsEle == null ) {
			retPrivsEle = (Element) result.selectSingleNode("privs");
			if ( retPrivsEle == null ){
				retPrivsEle = result.addElement("privs");
			}
		}
		return retPrivsEle;
	}

	/**
	 * <B>说明：</B>把数据项加到指定的Element节点上.
	 *
	 * @param element 元素节点
	 * @param name 数据项名称
	 * @param value 数据项值
	 */
	@Override
	public void addResultDataItem(Object element, String name, Object value) {
		if (element == null){
			throw new NullArgumentException("element");
		}

		// Each call adds a new child, even for a repeated name; a null value gives an empty
		// element, an Element value is attached as it is, and anything else becomes text through
		// toString().
		if (element instanceof Element) {
			Element eleChild = ((Element)element).addElement(name);
			if (value != null) {
				if (value instanceof Element) {
					eleChild.add((Element)value);
				} else {
					eleChild.setText(value.toString());
				}
			}
		} else {
			throw new IllegalArgumentException("传入的节点不是合法节点");
		}
	}

	@Override
	public Element addResultDataNode(Object parent, String name) {
		if (parent == null){
			throw new NullArgumentException("父节点");
		}
		
		if (parent instanceof Element) {
			// The new child is already attached, so items added to the returned element appear in
			// the reply.
			return ((Element)parent).addElement(name);
		} else {
			throw new IllegalArgumentException("传入的节点不是合法节点");
		}
	}
}
