/*
 * Resolves a resource pattern to a list of paths relative to the classpath and prints them from
 * main. getAllResource uses Spring's PathMatchingResourcePatternResolver to find the matching
 * files. A subclass computes the pattern's root directory without any classpath prefix, and that
 * root is looked up again under classpath*: to get every classpath root holding it. Each match's
 * URL is then cut against those root URLs, so the returned path keeps its subdirectories below the
 * root.
 */
package org.apache.ibatis.builder.xml;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.util.ResourceUtils;

public class Test {
    public static Logger logger = Logger.getLogger(Test.class);

    public static void main(String[] args) {
        String resourcePath = "classpath:**/*.mapper.xml";
        resourcePath = "mybatis/*.mapper.xml";

        String[] resourcePaths = new Test().getAllResource(resourcePath);
        for(String path : resourcePaths) {
            System.out.println("-->>"+path);
        }
    }

    /**
     * 计算根目录时去掉 classpath 前缀
     */
    private class ResourceUtil extends PathMatchingResourcePatternResolver {

        @Override
        protected String determineRootDir(String locationPattern) {
            String rootDir = super.determineRootDir(locationPattern);

            //先把前两个规则去除
            if (rootDir.startsWith(ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX)) {
                rootDir = rootDir.substring(ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX.length());
            }
            if (rootDir.startsWith(ResourceUtils.CLASSPATH_URL_PREFIX)) {
                rootDir = rootDir.substring(ResourceUtils.CLASSPATH_URL_PREFIX.length());
            }

            return rootDir;
        }

    }

    /**
     * 获取匹配的文件列表
     */
    protected String[] getAllResource(String resource) {
        String[] fileResources = null;

        ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        // indexOf returns -1 when there is no '*', so a plain path such as "mybatis/a.mapper.xml"
        // is returned as-is without any lookup. A pattern whose only '*' is at index 0 also passes
        // this test, because its index is 0.
        if (resource.indexOf('*') <= 0 && (!resource.startsWith(ResourceUtils.CLASSPATH_URL_PREFIX)) && (!resource.startsWith(ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX))) {
            return new String[] { resource };
        }

        try {
            Resource[] resources = resolver.getResources(resource);

            // 获取根目录
            ResourceUtil resourceUtil = new ResourceUtil();
            String rootDir = resourceUtil.determineRootDir(resource);
            // The root directories on the classpath, so that each file keeps its path below its root.
            Resource[] roots = resolver.getResources(ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX + rootDir);

            // The trailing slash is added so that joining rootDir with a file name or a relative
            // remainder never runs the two together.
            if (StringUtils.isNotBlank(rootDir)) {
                if (!rootDir.endsWith("/")) {
                    rootDir = rootDir + "/";
                }
            }

            if (resources != null) {
                fileResources = new String[resources.length];
                for (int i = 0; i < resources.length; i++) {
                    // Fallback used when no root URL is a prefix of this resource's URL. It
                    // flattens the file to rootDir plus its bare name.
                    fileResources[i] = rootDir + resources[i].getFilename();
                    String url = resources[i].getURL().toString();
                    for (Resource root : roots) {
                        String rootUrl = root.getURL().toString();
                        // Example: with root URL ".../classes/mybatis/" and resource
                        // ".../classes/mybatis/sub/a.mapper.xml", the result is
                        // "mybatis/sub/a.mapper.xml". When several roots match, the last one in
                        // the array wins.
                        if (url.startsWith(rootUrl)) {
                            fileResources[i] = rootDir + url.substring(rootUrl.length());
                        }
                    }
                    logger.info("find mappers file: " + fileResources[i]);
                }
            }

            return fileResources;
        } catch (IOException e) {
            // Any IOException, whether from resolving the pattern or from getURL, becomes a
            // RuntimeException with this fixed message. The original exception is not attached as
            // its cause.
            throw new RuntimeException("The <mapper> element requires either a resource or a url attribute.");
        }
    }
}
