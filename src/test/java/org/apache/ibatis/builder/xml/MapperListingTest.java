package org.apache.ibatis.builder.xml;

import static org.junit.Assert.assertArrayEquals;

public class MapperListingTest {

    @org.junit.Test
    public void listsTheMapperFilesOnTheClasspath() {
        // The same pattern that Test.main lists.
        assertArrayEquals(new String[] { "mybatis/version.mapper.xml" }, new Test().getAllResource("mybatis/*.mapper.xml"));
        // A recursive pattern keeps each file's folders below the root.
        assertArrayEquals(new String[] { "mybatis/version.mapper.xml" }, new Test().getAllResource("classpath*:**/*.mapper.xml"));
    }
}
