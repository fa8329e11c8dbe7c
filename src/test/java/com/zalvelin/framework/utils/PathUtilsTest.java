/*
 * Prints the class path, WEB-INF path and web root path from PathUtils; with no assertions it
 * fails only if a call throws.
 */
package com.zalvelin.framework.utils;

import org.junit.Test;

/**
 * <p>功能描述：PathUtilsTest类</p>
 * @see PathUtils 
 */

public class PathUtilsTest
{

    /**
     * <p>功能描述：打印类路径、WEB-INF路径和web根路径</p>
     */
    @Test
    public void testGetClassPath()
    {
        System.out.println(PathUtils.getClassPath());
        System.out.println(PathUtils.getWebInfPath());
        System.out.println(PathUtils.getWebRootPath());
    }

}
