/*
 * Static helpers that build query URLs, send GET and POST requests and return the response as
 * text, and parse incoming servlet requests into a map of parameter arrays, with a multipart
 * reader built on servlet line reads. The NetConfig-based doGet and doPost overloads build a URL
 * with genUrlString and then delegate to the String-based ones, which wrap failures in
 * NetException. parserRequest and doMultipartPost both work on multipart/form-data; the sending
 * side always uses the shared fixed boundary, and parsing keeps one lookahead line between parts.
 * The download helpers set attachment headers and write bytes to the servlet response.
 */
package com.zalvelin.framework.net.http;

import com.zalvelin.framework.net.NetConfig;
import com.zalvelin.framework.net.NetException;
import com.zalvelin.framework.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class HttpTools
{

	/**
	 * 返回根路径
	 * @param request
	 * @return
	 */
	public static String  getServerUrl(HttpServletRequest request)
	{
		return request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath();
	}
	/**
	 * 功能：自定义的文件按行读取算法
	 * 输入参数
	 * in 输入流
	 * buf 读取的关键词缓冲区
	 * len 读取关键词缓冲区长度
	 * code 数据串中文编码方式
	 * 返回值：读取的一行字符串
	 * 说明：服务端的要注意数据流中的文件数据块可能没有结串(文本数据端有，没有/r/n).
	 * 避免长时间的锁机
	 */

	private static String myReadLine(ServletInputStream in,byte buf[],int len,String code){

		// Any failure, including end of stream, returns null: readLine gives -1 there, and write
		// with a negative length throws, which is caught below.
		try{
			ByteArrayOutputStream mutiStream = new ByteArrayOutputStream(len);
			int i=0;
			// Joins several buffer-sized reads into one line; a read that fills the whole buffer
			// without ending on '\n' means the line goes on.
			do{
				i = in.readLine(buf,0,len);
				mutiStream.write(buf,0,i);
			}while(i>=len&&buf[len-1]!='\n');// 缓冲区满且未到行尾时继续读


			byte total[] = mutiStream.toByteArray();
			if(total.length<=0){
				return null;
			}
			// Drops the last two bytes, taken as the trailing CRLF, and decodes the rest with the
			// given charset.
			return new String(total,0,total.length-2,code);
		}catch(Exception e){
			return null;
		}
	}



	//将url中的特殊字符转换成%加16进制的形式
	public static String transformUrlTo16Asc2(String newSt)
	{
		String newString = newSt;



		System.out.println("transform before:"+newSt);
		// "%" is escaped first so the "%" in escapes added later is not escaped again; example "a
		// b?c" becomes "a%20b%3Fc".
		if(newSt.contains("%"))
		{
			newString = newSt.replaceAll("%","%25");
			newSt = newString;

		}
		// Uses replace rather than replaceAll because "?" is a regex metacharacter; "+" below is
		// escaped for the same reason.
		if(newSt.contains("?"))
		{
			for(int i = 0 ; i< newSt.length();i++)
			{
				if(newSt.charAt(i)=='?')
					newString = newSt.replace("?","%3F");
			}
			newSt = newString;

		}
		if(newSt.contains("="))
		{
			newString = newSt.replaceAll("=","%3D");
			newSt = newString;

		}
		if(newSt.contains("<"))
		{
			newString = newSt.replaceAll("<","%3C");
			newSt = newString;

		}
		if(newSt.contains(">"))
		{
			newString = newSt.replaceAll(">","%3E");
			newSt = newString;

		}
		if(newSt.contains(" "))
		{
			newString = newSt.replaceAll(" ","%20");
			newSt = newString;

		}
		if(newSt.contains("+"))
		{
			newString = newSt.replaceAll("\\+","%2B");
			newSt = newString;

		}
		if(newSt.contains("/"))
		{
			newString = newSt.replaceAll("/","%2F");
			newSt = newString;

		}
		if(newSt.contains("#"))
		{
			newString = newSt.replaceAll("#","%23");
			newSt = newString;
		}
		if(newSt.contains("&"))
		{
			newString = newSt.replaceAll("&","%26");

		}
		return newString;
	}


	public static String genUrlString(String webUrl,String srvLet, Map<?, ?> paras)
	{
		if (webUrl==null)
			webUrl="";
		StringBuilder urlbuf = new StringBuilder(webUrl);
		boolean bHaveParam=false;
		if(srvLet!=null&&srvLet.length()>0){
			if (webUrl.length()>0&&!webUrl.endsWith("/")&&!srvLet.startsWith("/"))
				urlbuf.append("/");
			urlbuf.append(srvLet);
			// A "?" after position 0 in srvLet means it already has a query, so parameters are
			// joined with "&" instead.
			if (srvLet.lastIndexOf("?")>0)
				bHaveParam=true;
		}
		if (paras!=null&&paras.size()>0){

			if (bHaveParam)
				urlbuf.append("&");
			else
				urlbuf.append("?");

			Iterator<?> iter = paras.keySet().iterator();
			int ii = 0;
			try
			{
				while (iter.hasNext())
				{
					// Keys must be Strings; null values become empty strings, and values are
					// percent-encoded in GBK.
					String strTemp = (String) iter.next();
					if (ii>0)
						urlbuf.append("&");
					String strValue = "";
					if (paras.get(strTemp) != null)
						strValue = paras.get(strTemp).toString();
					urlbuf.append(strTemp).append("=").append(URIUtil.encodeWithinQuery(strValue, "GBK"));

					ii++;
				}
			}
			catch (Exception ex)
			{
				// On failure the URL built so far is returned.
				ex.printStackTrace();
			}
		}
		return urlbuf.toString();
	}

	/**
	 * Returns null for a null URL; a null value is sent as the text "null" because of
	 * String.valueOf.
	 */
	public static  String addParamToUrl(String webUrl,String name,String value){
		if(webUrl==null) return null;
		try {
			value=URIUtil.encodeWithinQuery(String.valueOf(value), "GBK");
		} catch (URIException e) {
			throw new NetException(e.getMessage(), e);
		}
		if (webUrl.indexOf("?")>0){
			webUrl+="&"+name+"="+value;
		}
		else{
			webUrl+="?"+name+"="+value;
		}
		return webUrl;
	}


	/** doGet 原样发送的字符：查询串允许的字符，加上已转义的 % 和片段的 # */
	private static final BitSet URL_CHARS = (BitSet) URI.allowed_query.clone();
	static {
		URL_CHARS.set('%');
		URL_CHARS.set('#');
	}

	public static String doGet(String strUrl)
	{
		HttpClient client=new HttpClient();
		GetMethod method=null;
		Reader read=null;
		try {
			method=new GetMethod();
		    // Characters outside URL_CHARS are percent-encoded as GBK bytes, and the URI is built
		    // as already escaped so it is not encoded a second time.
		    method.setURI(new URI(URIUtil.encode(strUrl, URL_CHARS, "GBK"), true, "GBK"));
			int statusCode = client.executeMethod(method);
			if (statusCode != HttpStatus.SC_OK) {
				throw new Exception("Method failed: " + method.getStatusLine());
			}

			InputStream is = method.getResponseBodyAsStream();

			// The body is decoded with the charset the response declares.
			read=new InputStreamReader(is,	method.getResponseCharSet());
			StringBuilder sb=new StringBuilder();
			char[] buffer=new char[1024];
			int length=read.read(buffer);
			while(length>0){
				sb.append(buffer,0,length);
				length=read.read(buffer);
			}
			return sb.toString();
		} catch (Exception e) {

			throw new NetException("请求"+strUrl+"失败:"+e.getMessage(),e);
		} finally{
			// Runs on success and failure alike: closes the reader and returns the connection to
			// the client.
			IOUtils.closeQuietly(read);
			try{
				if (method!=null) method.releaseConnection();
			}catch(Exception ie){}
		}
	}

	/**
	 * Every failure, including a null url, is rethrown as a plain Exception whose message names
	 * the url.
	 */
	public static OutputStream getOutStreamFromString(String url) throws Exception{

		try {

			if (url==null) throw new Exception("传入的服务端连接url为空 ");

			return getOutStreamFromUrl(new URL(url));

		}catch(Exception e){
			throw new Exception("对"+url+"请求失败   ："+e.getMessage());
		}
	}

	public static OutputStream getOutStreamFromUrl(URL url)
	throws Exception
	{
		if (url==null)
			 throw new Exception("传入的URL为空 ");

		HttpURLConnection con =  (HttpURLConnection) url.openConnection();
		// Output must be enabled before connect; the caller writes the request body and owns the
		// returned stream.
		con.setDoOutput(true);
		con.connect();
		return con.getOutputStream();

	}

	public static String doGet(NetConfig httpSrv,String srvLet,Map<?, ?> paras) {
    	if (httpSrv==null)
    		throw new NetException("传入的服务端连接信息httpSrv为空");
		String strUrl=genUrlString(httpSrv.getUrl(),srvLet,paras);
		return doGet(strUrl);
	}
	public static String doGet(NetConfig httpSrv,String srvLet){
    	if (httpSrv==null)
    		throw new NetException("传入的服务端连接信息httpSrv为空");
		String strUrl=genUrlString(httpSrv.getUrl(),srvLet,null);
		return doGet(strUrl);
	}
	public static String doGet(NetConfig httpSrv,Map<?, ?> paras){
    	if (httpSrv==null)
    		throw new NetException("传入的服务端连接信息httpSrv为空");
		// Uses the servlet name stored in the config as the path.
		String strUrl=genUrlString(httpSrv.getUrl(),httpSrv.getServletName(),paras);
		return doGet(strUrl);
	}

	public static String doPost(String strUrl, byte[] sendData)
	{
		StringBuilder strResult = new StringBuilder("");
		InputStreamReader isReader=null;
		try
		{
			URL url = new URL(strUrl);
			URLConnection urlconn = url.openConnection();
			urlconn.setDoOutput(true);
			HttpURLConnection httpconn = (HttpURLConnection) urlconn;
			// A null sendData sends a POST with an empty body.
			httpconn.setRequestMethod("POST");
			httpconn.setRequestProperty("content-type", "text/html");
			httpconn.connect();
			OutputStream out = urlconn.getOutputStream();
			if (sendData != null)
			{
				out.write(sendData, 0, sendData.length);
			}
			out.flush();

			// The response is always decoded as UTF-8, whatever charset the server declares.
			isReader = new InputStreamReader(httpconn.getInputStream(),"UTF-8");
			char[] buffer = new char[1024];
			int num = 0;
			while (num > -1)
			{
				num = isReader.read(buffer,0,1024);

				if (num < 0)
					break;
				strResult.append(buffer,0,num);
			}

			return strResult.toString();
		}

		catch (Exception e)
		{

			throw new NetException("请求"+strUrl+"失败:"+e.getMessage(),e);
		} finally{

			IoUtils.closeQuietly(isReader);
		}

	}

	public static String doPost(NetConfig httpServer, String servletName,
			Map<?, ?> paras, byte[] sendData)
	{
		if (httpServer == null)
			throw new NetException("传入的服务端连接信息httpSrv为空");
		String strUrl = genUrlString(httpServer.getUrl(), servletName, paras);
		return doPost(strUrl, sendData);
	}

	public static String doPost(NetConfig httpServer, String servletName,
			Map<?, ?> paras)
	{
		if (httpServer == null)
			throw new NetException("传入的服务端连接信息httpSrv为空");
		String strUrl = genUrlString(httpServer.getUrl(), servletName, paras);
		return doPost(strUrl, null);
	}

	public static String doPost(NetConfig httpServer, String servletName,
			byte[] sendData)
	{
		if (httpServer == null)
			throw new NetException("传入的服务端连接信息httpSrv为空");
		String strUrl = genUrlString(httpServer.getUrl(), servletName, null);
		return doPost(strUrl, sendData);
	}

	/**
	 * 得到一个参数的值
	 * @param requestMap
	 * @param name
	 * @return
	 */
	public static String getParameter(Map<?, ?> requestMap,String name){
		// Values are expected as String[], as in servlet parameter maps and the text fields of
		// parserRequest; only the first is returned, and any other type yields null.
		Object obj=requestMap.get(name);
		if (obj==null) return null;
		if (obj instanceof String[]){
			String[] array=(String[])obj;
			return array[0];
		}
		return null;
	}
	/**
	 * Returns the first value of the first key, in iteration order, that starts with name; if that
	 * key does not hold a String[], null is returned without looking at later keys.
	 */
	public static String getParameterLike(Map<?, ?> requestMap,String name){
		Iterator<?> iter=requestMap.keySet().iterator();
		String value=null;
		while(iter.hasNext()){
			String key=(String)iter.next();
			if (key.startsWith(name)){
				Object obj=requestMap.get(key);
				if (obj==null) return null;
				if (!(obj instanceof String[])) return null;
				String[] array=(String[])obj;
				value=array[0];
				break;
			}
		}
		return value;
	}
	public static boolean isMutiPart(HttpServletRequest request){
		String strType=request.getContentType();
		if(strType!=null&&strType.startsWith("multipart/form-data"))
			return true;
		else return false;
	}
	/**
	 * Appends value to the String[] under key by copying into an array one longer, so repeated
	 * fields keep all values in order; ["a"] plus "b" gives ["a","b"].
	 */
	private static void putValueToMap(Map<String,Object> ht, String key, String value){

		String[] ret=(String[])ht.get(key);

		if(ret!=null){
			String[] strResult = new String[ret.length+1];
			int ii = 0;
			for(ii = 0;ii<ret.length;ii++)
				strResult[ii] = ret[ii];
			strResult[ii] = value;
			ht.put(key,strResult);
		}
		else{
			String[] strResult  = new String[1];
			strResult[0] = value;
			ht.put(key,strResult);
		}
	}
	/**
	 * Same append for non-text values; the cast also accepts a String[] through array covariance,
	 * but the new array is an Object[].
	 */
	private static void putValueToMap(Map<String,Object> ht, String key, Object value){
		Object[] ret=(Object[])ht.get(key);

		if(ret!=null){
			Object[] result = new Object[ret.length+1];
			int ii = 0;
			for(ii = 0;ii<ret.length;ii++)
				result[ii] = ret[ii];
			result[ii] = value;
			ht.put(key,result);
		}
		else{
			Object[]result = new Object[1];
			result[0] = value;
			ht.put(key,result);
		}
	}

	/**
	 * Prefix of the keys under which parserRequest stores uploaded file names; a part named "doc"
	 * gives "filenamedoc".
	 */
	public static String FILENAME_PRE="filename";
	/**
	 * Fixed delimiter for bodies built by getHttpHeader; the file data must not contain it.
	 */
	private static final String boundary="{A25CE384-F1AD-4C2A-A644-BE32968CF651}";
	public static  Map<String,Object> parserRequest(HttpServletRequest request){

		String strType=request.getContentType();
		Map<String,Object> ht=null;
		try{
			if(strType!=null&&strType.startsWith("multipart/form-data")){

				// ISO-8859-1 maps each byte to one char, so boundary lines compare as text and
				// byte counts are kept.
				String code="ISO-8859-1";
				ServletInputStream in = request.getInputStream();
				int iLen=255;

				byte buf[]=new byte[iLen];
				// Takes everything after "boundary=" (9 characters) and prefixes "--" to form the
				// delimiter line.
				int iPos=strType.indexOf("boundary=")+9;
				String strBound=strType.substring(iPos);
				strBound="--"+strBound;

				ht=new LinkedHashMap<String,Object>();
				String line=null;
				// line carries a lookahead line between passes; null means the next line must
				// still be read.
				do{
					if(line==null)
						line=myReadLine(in,buf,iLen,code);
					if (line==null){
						break;
					}
					if(line.equals(strBound)){
						line=myReadLine(in,buf,iLen,code);

						if (line==null)
							break;

						// Skips the 6 characters of name=" to reach the field name; for name="doc"
						// the name is "doc".
						iPos=line.indexOf("name=")+6;

							int iFilePos=0;

							iFilePos=line.indexOf("\"",iPos+1);
							String strPara=line.substring(iPos, iFilePos);
							String strFileFlag="filename=";
						    String strFileName=null;
						    iFilePos=line.indexOf(strFileFlag);

						    if(iFilePos>0){
						    	// For a path such as "C:\a\b.txt" the text after the last
						    	// backslash, minus the closing quote, is kept: "b.txt"; otherwise
						    	// the whole quoted value is taken and its quotes stripped below.
						    	int iSeprator=line.lastIndexOf("\\");
						    	if(iSeprator>iFilePos&&iSeprator<line.length()-2){
						    		strFileName=line.substring(iSeprator+1,line.length()-1);
						    	}
						    	else
									strFileName=line.substring(iFilePos+strFileFlag.length());

									String strFileKey= FILENAME_PRE+strPara;
									if(strFileName.equals("\"\"")){
										strFileName="";
										// An empty file name sets iFilePos to 0, so the part is
										// stored as null instead of having its body read.
										iFilePos=0;
									}
									if(strFileName.startsWith("\""))
										strFileName=strFileName.substring(1);
									if(strFileName.endsWith("\""))
										strFileName=strFileName.substring(0,strFileName.length()-1);

									putValueToMap(ht,strFileKey,strFileName);
									// Consumes the part's Content-Type line.
									line=myReadLine(in,buf,iLen,code);
							}

							// Consumes the blank line that separates part headers from content.
							line=myReadLine(in,buf,iLen,code);
							// indexOf gives -1 when there is no filename, which selects the text
							// branch below.
							if(iFilePos>=0){
								ByteArrayOutputStream mutiStream=new ByteArrayOutputStream(iLen);
								{
									if(iFilePos>0){
									while(true){
										// Raw reads keep file bytes exact; each chunk is checked
										// for the delimiter.
										int i = in.readLine(buf,0,iLen);
										if(i<0){
											line=null;
											break;
										}
										line = new String(buf,0,i,"ISO-8859-1");
										if(line.startsWith(strBound)){
											// Removing the CRLF lets the next pass match the
											// delimiter exactly, or see a trailing "--" for the
											// closing one.
											line=line.replaceFirst("\r\n","");
											// The CRLF before the boundary belongs to the delimiter, not to the file.
											byte[] fileBytes=mutiStream.toByteArray();
											mutiStream.reset();
											mutiStream.write(fileBytes,0,Math.max(0,fileBytes.length-2));
											break;
										}
										else
											mutiStream.write(buf,0,i);

									}
									}
									else
										mutiStream=null;
								}
								// File parts are stored through the Object overload, so
								// getParameter returns null for them.
								putValueToMap(ht,strPara,mutiStream);

							}
						  else{
							  	StringBuffer strBuf=new StringBuffer();
						  		while(true){
								    line=myReadLine(in,buf,iLen,code);

									// The delimiter line stays in line as lookahead for the next
									// pass; value lines are joined with CRLF.
									if((line==null)||line.startsWith(strBound)){
										putValueToMap(ht,strPara,strBuf.toString());
										break;
									}
									else{
										if(strBuf.length()>0)
											strBuf.append("\r\n");
										strBuf.append(line);
									}

							     }
						      }

					}
					else{
					    // Blank lines between parts are skipped; a line ending in "--" is the
					    // closing delimiter and ends parsing.
					    if(line.equals("")){
					    	line=null;
					    	continue;
					    }
						int iTempLen=line.length();
						String strTemp=line.substring(iTempLen-2,iTempLen);
							if(strTemp.equals("--")){
								break;
							}
							line=null;
					}
				}while(true);
			}
			else{
				// Non-multipart requests keep the container's parameter map, whose values are
				// String[].
				ht=new LinkedHashMap<String,Object>(request.getParameterMap());
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw new NetException("解析请求数据失败:"+ex.getMessage(),ex);
		}
		return ht;
	}
	/**
	 * Instance method, unlike the static helpers; sends fileData as a file named temp.dat and
	 * decodes the reply with the platform charset.
	 */
	public String doMultipartPost(String nodeIp,int nodePort,String webApp,String servletName,
			Map<?, ?> params, byte[] fileData) throws Exception

	{
		return doMultipartPost(nodeIp, nodePort, webApp, servletName, params, fileData, null);
	}
	public String doMultipartPost(String nodeIp,int nodePort,String webApp,String servletName,
			Map<?, ?> params, byte[] fileData,String encode) throws Exception
	{

		String strUrl = "http://" + nodeIp + ":" + Integer.toString(nodePort) + "/";
		if (StringUtils.isNotBlank(webApp)) strUrl += webApp + "/";
		strUrl += servletName;
		InputStream isReader = null;
		try
		{
			URL url = new URL(strUrl);
			URLConnection urlconn = url.openConnection();
			HttpURLConnection httpconn = (HttpURLConnection) urlconn;
			httpconn.setDoOutput(true);
			httpconn.setRequestMethod("POST");
			String fileNamePath="temp.dat";
			String fileName = "temp.dat";
			// The whole multipart body, file bytes included, is built in memory before sending.
			byte[] headerByte = getHttpHeader(params,fileData,fileName,fileNamePath);

			httpconn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			httpconn.setRequestProperty("Accept-Language", "zh-cn");
			httpconn.setRequestProperty("Content-Type","multipart/form-data; boundary="+boundary);
			httpconn.setRequestProperty("Accept","*/*");
			httpconn.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 6.0b; Windows NT 5.0; .NET CLR 1.0.3705; .NET CLR 1.1.4322)");
			httpconn.setRequestProperty("Host", nodeIp);

			OutputStream out = urlconn.getOutputStream();
			out.write(headerByte);
			// Writing to the output stream has already opened the connection, so this call has no
			// further effect.
			httpconn.connect();
			ByteArrayOutputStream strResult = new ByteArrayOutputStream();
			isReader = httpconn.getInputStream();
			// 按服务端所用的压缩方式解压
			if ("gzip".equalsIgnoreCase(httpconn.getContentEncoding()))
				isReader = new GZIPInputStream(isReader);
			else if ("deflate".equalsIgnoreCase(httpconn.getContentEncoding()))
				isReader = new InflaterInputStream(isReader);
			byte[] buffer = new byte[2048];
			int num = 0;
			while (num > -1)
			{
				num = isReader.read(buffer);
				if (num < 0)
					break;
				strResult.write(buffer,0,num);
			}
			isReader.close();
			// 整体解码，避免多字节字符被读缓冲区截断
			if (encode != null)
				return strResult.toString(encode);
			else
				return strResult.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Only the message is kept in the rethrown Exception.
			throw new Exception("对url地址" + strUrl + "post数据失败:" + e.getMessage());
		}
		finally
		{
			IoUtils.closeQuietly(isReader);
		}

	}

	private byte[] getHttpHeader(Map<?, ?> params, byte[] fileData,String fileName,String fileNamePath)throws Exception
	{
		StringBuilder httpHeader = new StringBuilder("");
		// Each parameter value is cast to String, so other value types raise ClassCastException.
		Iterator<?> iter = params.keySet().iterator();
		String strKey = "";
		String strValue = "";

		while (iter.hasNext())
		{
			strKey = (String) iter.next();
			strValue = (String) params.get(strKey);
			httpHeader.append("--"+boundary+"\r\n");
			httpHeader.append("Content-Disposition: form-data; name=\""+strKey+"\"\r\n");
			httpHeader.append("\r\n");
			httpHeader.append(strValue + "\r\n");
		}
		// After the parameters come a fixed "fileName" text part and then the "filedata" file part
		// with its octet-stream header.
		httpHeader.append("--"+boundary+"\r\n");
		httpHeader.append("Content-Disposition: form-data; name=\"fileName\"\r\n");
		httpHeader.append("\r\n");
		httpHeader.append(fileName + "\r\n");
		// 封装文件名
		httpHeader.append("--"+boundary+"\r\n");
		httpHeader.append("Content-Disposition: form-data;name=\"filedata\";filename=\""+fileNamePath+"\"" + "\r\n");
		httpHeader.append("Content-Type: application/octet-stream\r\n");
		// 封装文件内容头部
		httpHeader.append("\r\n");

		byte[] httpHeaderByte = httpHeader.toString().getBytes("UTF-8");
		byte[] tempHeaderByte = byteArrayCat(httpHeaderByte,fileData);

		// The CRLF before the closing delimiter ends the file bytes, matching what parserRequest
		// strips.
		String endBoundary = "\r\n--"+boundary+"--";
		return byteArrayCat(tempHeaderByte,endBoundary.getBytes("ISO-8859-1"));
	}

	/*
	 * 连接两个byte数组，返回新的数组，两者都为空时返回null
	 */
	private byte[] byteArrayCat(byte[] first,byte[] second)
	{
		// Null counts as empty; lengths 3 and 2 give a 5-byte array with the second copied from
		// index 3, and two empty inputs give null.
		byte[] totalByteArray = null;
		int len1=0,len2=0;
		if(first!=null)
			len1 = first.length;
		if(second!=null)
			len2 = second.length;
		if(len1+len2>0)
			totalByteArray = new byte[len1+len2];
		if(len1>0)
		{
			System.arraycopy(first,0,totalByteArray,0,len1);
		}
		if(len2>0)
		{
			System.arraycopy(second,0,totalByteArray,len1,len2);
		}
		return totalByteArray;
	}

	public static OutputStream  prepareResponseOfFileStream(HttpServletResponse response,String downLoadName) throws Exception
	{

		String strContent = "application/octet-stream";

		response.setContentType(strContent);
		response.setHeader("Content-Type", strContent);
		// Re-reads the GBK bytes as ISO-8859-1 chars so the header carries the GBK bytes
		// unchanged.
		String fileNameOut=new String(downLoadName.getBytes("GBK"),"ISO-8859-1");
		response.setHeader("Content-Disposition", "attachment;filename=" + fileNameOut);

		// The caller writes the file content and closes this stream.
		return response.getOutputStream();
	}

	public static void doResponseOfFileStream(HttpServletResponse response,String downLoadName,byte[] pic) throws Exception
	{
		OutputStream outStream=null;
		try{

				outStream = prepareResponseOfFileStream(response, downLoadName);
				// A null pic sends an empty download; the stream is closed in every case.
				if((pic!=null))
				{
					ByteArrayInputStream input = new ByteArrayInputStream(pic);
					IOUtils.copy(input, outStream);
					input.close();
				}

				outStream.flush();
		}finally{
			 if(outStream!=null) outStream.close();
		}
	}
}
