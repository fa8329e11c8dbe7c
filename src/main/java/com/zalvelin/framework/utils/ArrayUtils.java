/*
 * Static emptiness checks for arrays and comma-joined text forms of object arrays. The typed
 * isEmpty treats null and zero length alike. The Object overload first tells the eight primitive
 * array types apart, because none of them can be cast to Object[], and passes any other array to
 * CollectionUtils. Both toString overloads go through the typed isNotEmpty, so a null or empty
 * array yields an empty string.
 */
package com.zalvelin.framework.utils;

import java.util.Arrays;

/**
 * <p>功能描述：数组工具类</p>
 * @see ArrayUtils 
 */

public final class ArrayUtils
{
    /**
     * Private so the class is used only through its static methods.
     */
    private ArrayUtils()
    {
    }

    /**
     * <p>功能描述：判断一个数组是否为空</p>
     * @param array 类型数组
     * @param <T> 数组类型
     * @return 如果为空返回true，否则false
     * @see ArrayUtils#isNotEmpty(Object[])
     */
    public static <T> boolean isEmpty(T[] array)
    {
        // Null and a zero-length array both count as empty; an array holding only nulls, such as
        // new String[]{null}, is not empty.
        if (array == null || array.length == 0)
        {
            return true;
        }
        return false;
    }
    /**
     * <p>功能描述：判断一个数组是否不为空</p>
     * @param array 类型数组
     * @param <T> 数组类型
     * @return 如果不为空返回true，否则false
     * @see ArrayUtils#isEmpty(Object[])
     */
    public static <T> boolean isNotEmpty(T[] array)
    {
        return !isEmpty(array);
    }
    /**
     * <p>功能描述：判断一个对象数组是否为空</p>
     * @param obj 对象数组
     * @return 如果为空返回true,否则false
     * @see ArrayUtils#isNotEmpty(Object)
     */
    public static boolean isEmpty(Object obj)
    {
        if (obj == null)
        {
            return true;
        }
        // The runtime class chooses the branch: each primitive array type needs its own cast to
        // read length, since int[] and the others are not subtypes of Object[].
        Class<?> cls = obj.getClass();
        if (cls.isArray())
        {
            if (cls.equals(int[].class))
            {
                if (((int[]) obj).length == 0)
                {
                    return true;
                }
                return false;

            }
            if (cls.equals(long[].class))
            {
                if (((long[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(byte[].class))
            {
                if (((byte[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(short[].class))
            {
                if (((short[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(float[].class))
            {
                if (((float[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(double[].class))
            {
                if (((double[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(boolean[].class))
            {
                if (((boolean[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            if (cls.equals(char[].class))
            {
                if (((char[]) obj).length == 0)
                {
                    return true;
                }
                return false;
            }
            // All eight primitive element types are handled above, so an array reaching here has
            // reference elements (String[], int[][] and so on) and the cast to Object[] succeeds;
            // Arrays.asList wraps it as a fixed-size list view.
            return CollectionUtils.isEmpty(Arrays.asList((Object[]) obj));
        }
        else
        {
            return true;
        }
    }
    /**
     * <p>功能描述：判断一个对象数组是否不为空</p>
     * @param obj 对象数组
     * @return 如果不为空返回true，否则false
     * @see ArrayUtils#isEmpty(Object)
     */
    public static boolean isNotEmpty(Object obj)
    {
        return !isEmpty(obj);
    }
    /**
     * <p>功能描述：字符串数组转换为字符串</p>
     * @param array 字符串数组
     * @return 字符串，按逗号分割
     * @see ArrayUtils#toString(Object[])
     */
    public static String toString(String[] array)
    {
        StringBuffer sb = new StringBuffer();
        // A caller passing a String[] gets this overload rather than the generic one, since it is
        // the more specific match.
        if (isNotEmpty(array))
        {
            for(String elem : array)
            {
                sb.append(elem).append(',');
            }
            // Drops the comma after the last element; the guard means at least one element was
            // appended, so the buffer is never empty here. Example: {"a", null} builds "a,null,"
            // and returns "a,null".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    /**
     * <p>功能描述：普通数组转换为字符串</p>
     * @param array 数组
     * @param <T> 数组类型
     * @return 字符串，按逗号分割
     * @see ArrayUtils#toString(String[])
     */
    public static <T> String toString(T[] array)
    {
        StringBuffer sb = new StringBuffer();
        if (isNotEmpty(array))
        {
            for(T elem : array)
            {
                // append(Object) writes String.valueOf(elem), so a null element shows as null; {1,
                // 2} gives "1,2".
                sb.append(elem).append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
