package com.zalvelin.framework.utils;

/**
 * <p>功能描述：字符串工具类</p>
 */

public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * <p>功能描述：判断字符串是否不为空</p>
     * @param str 字符串
     * @return 不为null且长度大于0时返回true
     */
    public static boolean isNotEmpty(String str)
    {
        return org.apache.commons.lang.StringUtils.isNotEmpty(str);
    }
}
