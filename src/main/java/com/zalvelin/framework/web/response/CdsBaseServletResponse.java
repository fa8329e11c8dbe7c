/*
 * Wraps a servlet response and writes a reply body from an Object, a CharSequence, bytes, a Reader
 * or an InputStream. useWriter picks the character writer or the byte stream for each call.
 * charsetName converts between text and bytes whenever the source and the chosen channel differ.
 * After writing, each doResponse flushes when needFlush is set, even if nothing was written.
 * Settings are plain fields given by the constructors and changeable through setters; noCache is
 * only stored here, while the HTTP subclass sets the matching headers.
 */
package com.zalvelin.framework.web.response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;

import javax.servlet.ServletResponse;

import jtools.lang.StringPlayer;

import org.apache.commons.io.IOUtils;
import org.midian.net.response.ServletResponser;
import org.midian.type.ability.Responser;

/**
 * 
 * <B>说明：响应接口</B>
 */
public abstract class CdsBaseServletResponse<RESP extends ServletResponse> implements ServletResponser<RESP>{
	protected RESP response = null;
	protected String charsetName = "UTF-8";
	/**
	 * A servlet response allows either getWriter or getOutputStream but not both, so this flag
	 * should stay the same for every write to one response.
	 */
	protected boolean useWriter = true;
	protected boolean needFlush = true;
	protected boolean noCache = true;
	
	
	
	
	
	/**
	 * Uses the writer channel and keeps the default UTF-8 charset, flush and no-cache settings.
	 */
	public CdsBaseServletResponse(RESP response) {
		this(response, true);
	}
	
	public CdsBaseServletResponse(RESP response, boolean useWriter) {
		this.response = response;
		this.useWriter = useWriter;
	}

	/**
	 * useWriter, needFlush and noCache keep their defaults of true.
	 */
	public CdsBaseServletResponse(RESP response, String charsetName) {
		this.response = response;
		this.charsetName = charsetName;
	}

	public CdsBaseServletResponse(RESP response, String charsetName, boolean useWriter) {
		this.response = response;
		this.charsetName = charsetName;
		this.useWriter = useWriter;
	}

	public CdsBaseServletResponse(RESP response, String charsetName, boolean useWriter, boolean needFlush) {
		this.response = response;
		this.charsetName = charsetName;
		this.useWriter = useWriter;
		this.needFlush = needFlush;
	}
	
	public CdsBaseServletResponse(RESP response, String charsetName, boolean useWriter, boolean needFlush, boolean noCache) {
		this.response = response;
		this.charsetName = charsetName;
		this.useWriter = useWriter;
		this.needFlush = needFlush;
		this.noCache = noCache;
	}
	
	public void flush() throws IOException {
		response.flushBuffer();
	}

	/**
	 * <B>说明：</B>返回Servlet Response对象
	 * @return
	 */
	public RESP getResponse() {
		return response;
	}
	
	/**
	 * <B>说明：</B>该回应是否是文本格式
	 * @return
	 */
	public boolean useWriter() {
		return useWriter;
	}
	
	
	/**
	 * 
	 * <B>说明：</B>发送Response.
	 * @param o
	 * @throws IOException
	 */
	public void doResponse(Object o) throws IOException {
		// A null object writes nothing, but the flush below still runs.
		if (o != null) {
        	if(useWriter) {
        		PrintWriter out = response.getWriter();
            	out.print(o);
        	} else {
        		OutputStream out = response.getOutputStream();
        		// A blank charset falls back to the platform default encoding that
        		// String.getBytes() uses.
        		if(StringPlayer.Blank.isNotBlank(charsetName)) {
        			out.write(o.toString().getBytes(charsetName));
        		} else {
        			out.write(o.toString().getBytes());
        		}
        	}
        }
		
		if (needFlush) {
			// An object that is itself a Responser flushes itself instead of the servlet buffer;
			// for null or any other object, flushBuffer commits the response.
			if(o instanceof Responser) {
				((Responser)o).flush();
			} else {
				response.flushBuffer();
			}
		}
	}
	
	/**
	 * 
	 * <B>说明：</B>发送Response.
	 * @param data
	 * @throws IOException
	 */
	public void doResponse(CharSequence data) throws IOException {
		if (data != null) {
        	if(useWriter) {
        		PrintWriter out = response.getWriter();
            	out.print(data);
        	} else {
        		OutputStream out = response.getOutputStream();
        		if(StringPlayer.Blank.isNotBlank(charsetName)) {
        			out.write(data.toString().getBytes(charsetName));
        		} else {
        			out.write(data.toString().getBytes());
        		}
        	}
        }
		
		// Unlike the Object overload, a CharSequence never flushes itself; the servlet buffer is
		// always the one flushed.
		if (needFlush) {
			response.flushBuffer();
		}
	}
	
    /**
     * <B>说明：</B>发送字节数组响应
     * @param data
     * @throws IOException
     */
    public void doResponse(byte[] data) throws IOException {
        if (data != null) {
        	if(useWriter) {
        		PrintWriter out = response.getWriter();
        		// Bytes bound for the writer are first decoded with charsetName, so they must have
        		// been encoded in that charset to come out intact.
        		if(StringPlayer.Blank.isNotBlank(charsetName)) {
        			out.print(new String(data, charsetName));
        		} else {
        			out.print(new String(data));
        		}
        	} else {
        		OutputStream out = response.getOutputStream();
        		// On the stream path the bytes go out unchanged and charsetName is not used.
        		out.write(data);
        	}
        }
        
        if (needFlush) {
			response.flushBuffer();
		}
    }
    
    /**
     * <B>说明：</B>发送Reader响应.
     * @param reader
     * @throws IOException
     */
    public void doResponse(Reader reader) throws IOException {
        if (reader != null) {
        	// On the writer path characters copy straight across; on the stream path they are
        	// encoded with charsetName.
        	if(useWriter) {
        		PrintWriter out = response.getWriter();
        		IOUtils.copy(reader, out);
        	} else {
        		OutputStream out = response.getOutputStream();
        		IOUtils.copy(reader, out, charsetName);
        	}
        }
        
        if (needFlush) {
			response.flushBuffer();
		}
    }
    
    /**
     * <B>说明：</B>发送InputStream响应.
     * @param is
     * @throws IOException
     */
    public void doResponse(InputStream is) throws IOException {
        if (is != null) {
        	// The stream's bytes are decoded with charsetName before reaching the writer; on the
        	// stream path below they are copied byte for byte.
        	if(useWriter) {
        		PrintWriter out = response.getWriter();
        		IOUtils.copy(is, out, charsetName);
        	} else {
        		OutputStream out = response.getOutputStream();
        		IOUtils.copy(is, out);
        	}
        }
        
        if (needFlush) {
			response.flushBuffer();
		}
    }

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public boolean isUseWriter() {
		return useWriter;
	}

	public void setUseWriter(boolean useWriter) {
		this.useWriter = useWriter;
	}

	public boolean isNeedFlush() {
		return needFlush;
	}

	public void setNeedFlush(boolean needFlush) {
		this.needFlush = needFlush;
	}

	public boolean isNoCache() {
		return noCache;
	}

	public void setNoCache(boolean noCache) {
		this.noCache = noCache;
	}
}
