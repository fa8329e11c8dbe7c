/*
 * Helpers around dom4j: one parses an XML string to its root element and turns parse errors into
 * unchecked exceptions, and one closes an XMLWriter without throwing.
 */
package com.zalvelin.framework.utils;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/**
 * <p>功能描述：dom4j工具类</p>
 */

public final class Dom4jUtils
{
    private static Logger logger = Logger.getLogger(Dom4jUtils.class);

    private Dom4jUtils()
    {
    }

    /**
     * <p>功能描述：解析XML字符串，返回根节点</p>
     * @param xml XML字符串
     * @return 根节点
     */
    public static Element getElementFromXmlString(String xml)
    {
        try
        {
            // The whole document is parsed in memory. Malformed text throws DocumentException,
            // which is rethrown as RuntimeException with the cause kept.
            return DocumentHelper.parseText(xml).getRootElement();
        }
        catch (DocumentException e)
        {
            throw new RuntimeException("解析XML数据异常", e);
        }
    }

    /**
     * <p>功能描述：安静关闭</p>
     * @param writer 需要关闭的XMLWriter
     */
    public static void closeQuietly(XMLWriter writer)
    {
        try
        {
            // A null writer is accepted and does nothing.
            if (writer != null)
            {
                writer.close();
            }
        }
        catch (IOException ioe)
        {
            // A close failure is only logged at warn level, so a call in a finally block doesn't
            // replace an earlier exception.
            logger.warn("关闭XMLWriter发生异常", ioe);
        }
    }
}
