/*
 * Subject for News payloads, which SubjectPark keys under News.class through getSubjectType.
 */
package com.zalvelin.framework.notify.news;

import com.zalvelin.framework.notify.AbstractSubject;

public class NewsSubject extends AbstractSubject<News> {

	@Override
	public Class<News> getSubjectType() {
		return News.class;
	}

}
