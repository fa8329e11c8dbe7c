/*
 * Prints each News notification it receives, and its getObserverType value, News.class, is the key
 * SubjectPark uses to attach it to the News subject.
 */
package com.zalvelin.framework.notify.news;

import com.zalvelin.framework.notify.NotifyMessage;
import com.zalvelin.framework.notify.Observer;

public class NewsObserver1 implements Observer<News> {

	@Override
	public Class<News> getObserverType() {
		return News.class;
	}

	@Override
	public void update(NotifyMessage<News> message) {
		System.out.print(getClass().getSimpleName() + " Received:");
		System.out.println("NotifyType:" + message.getNotifyType() + "->"
				+ message.getMessage());
	}

}
