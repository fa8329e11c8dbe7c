/*
 * Derives deployment paths from where the PathUtils class was loaded: the class directory, its
 * parent, and that parent's parent. Each getter builds on the one below it, so all three depend on
 * the code source location.
 */
package com.zalvelin.framework.utils;

import java.io.File;

/**
 * <p>功能描述：路径工具类</p>
 * <p>类路径是存放本框架类的目录(部署后为WEB-INF/classes)，其上级为WEB-INF，再上级为web根目录</p>
 */

public final class PathUtils
{
    private PathUtils()
    {
    }

    /**
     * <p>功能描述：获取类路径</p>
     * @return 存放PathUtils类的类路径目录
     */
    public static String getClassPath()
    {
        try
        {
            // Going through toURI turns escapes such as %20 back into real characters. If the
            // class was loaded from a jar, the result is the jar file itself, not a directory.
            return new File(PathUtils.class.getProtectionDomain().getCodeSource()
                    .getLocation().toURI()).getPath();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("无法获取类路径", e);
        }
    }

    /**
     * <p>功能描述：获取WEB-INF路径</p>
     * @return 类路径的上级目录
     */
    public static String getWebInfPath()
    {
        // getParent returns null at a filesystem root, and getWebRootPath would then throw
        // NullPointerException from new File(null).
        return new File(getClassPath()).getParent();
    }

    /**
     * <p>功能描述：获取web根路径</p>
     * @return WEB-INF路径的上级目录
     */
    public static String getWebRootPath()
    {
        return new File(getWebInfPath()).getParent();
    }

    /**
     * <p>功能描述：路径末尾没有分隔符时补上</p>
     * @param path 路径
     * @return 以分隔符结尾的路径
     */
    public static String appendEndFileSeparator(String path)
    {
        // Either separator counts, so "a/" and "a\\" are returned unchanged while "a" gets the
        // platform separator appended. A null path throws NullPointerException.
        if (path.endsWith("/") || path.endsWith("\\"))
        {
            return path;
        }
        return path + File.separator;
    }
}
