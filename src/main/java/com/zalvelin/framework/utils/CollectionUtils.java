package com.zalvelin.framework.utils;

import java.util.Collection;

/**
 * <p>功能描述：集合工具类</p>
 */

public final class CollectionUtils
{
    private CollectionUtils()
    {
    }

    /**
     * <p>功能描述：判断集合是否为空</p>
     * @param collection 集合
     * @return 为null或没有元素时返回true
     */
    public static boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }

    /**
     * <p>功能描述：判断集合是否不为空</p>
     * @param collection 集合
     * @return 有元素时返回true
     */
    public static boolean isNotEmpty(Collection<?> collection)
    {
        return !isEmpty(collection);
    }
}
