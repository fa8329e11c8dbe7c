/*
 * Runs the notification flow end to end. It builds two News and two Weather payloads and registers
 * one subject per payload class in the SubjectPark singleton. It then attaches observers, each of
 * which the park hands to the subject matching its type. Every broadcast is routed by the runtime
 * class of its payload, and removing an observer or a subject shows that later broadcasts skip it.
 */
package com.zalvelin.framework.notify;

import com.zalvelin.framework.notify.news.News;
import com.zalvelin.framework.notify.news.NewsObserver1;
import com.zalvelin.framework.notify.news.NewsObserver2;
import com.zalvelin.framework.notify.news.NewsSubject;
import com.zalvelin.framework.notify.weather.Weather;
import com.zalvelin.framework.notify.weather.WeatherObserver1;
import com.zalvelin.framework.notify.weather.WeatherObserver2;
import com.zalvelin.framework.notify.weather.WeatherSubject;

public class NotifyMain {

	public static void main(String[] args) {
		// 通用的消息类型
		News news1 = new News("体育", "最近林书豪疯了!");
		News news2 = new News("两会", "胡哥温宝又讲话了!");

		// 或者最亲近的消息类型
		Weather weather1 = new Weather("小雨, 大风", 10);
		Weather weather2 = new Weather("晴, 无风", 15);

		SubjectPark park = SubjectPark.getInstance();

		// 注册并绑定(发布者为未知类型泛型)
		Subject<?> newsSubject = new NewsSubject();
		WeatherSubject weatherSubject = new WeatherSubject();
		// Subjects must be registered first, because registerObserver throws NotifyException when
		// no subject is keyed by the observer's type.
		park.registerSubject(newsSubject);
		park.registerSubject(weatherSubject);

		// 注册并绑定(观察者为未知类型泛型)
		Observer<?> o1 = new NewsObserver1();
		park.registerObserver(o1);
		park.registerObserver(new NewsObserver2());
		park.registerObserver(new WeatherObserver1());
		park.registerObserver(new WeatherObserver2());

		// 广播消息
		park.notifyObservsers(new NotifyMessage<>(news1, NotifyMessage.ADD));
		park.notifyObservsers(new NotifyMessage<>(news2, NotifyMessage.ADD));
		park.notifyObservsers(new NotifyMessage<>(weather1, NotifyMessage.ADD));
		park.notifyObservsers(new NotifyMessage<>(weather2, NotifyMessage.ADD));

		// 广播修改消息
		park.notifyObservsers(new NotifyMessage<>(news1, NotifyMessage.MODIFY));

		// 清除 1号 观察者,广播消息
		park.removeObserver(o1);
		// Only NewsObserver2 receives this DELETE, since o1 was detached from the News subject
		// just above.
		park.notifyObservsers(new NotifyMessage<>(news1, NotifyMessage.DELETE));

		// 移除天气主题后广播消息, failOnError为false时不抛出异常
		park.removeSubject(weatherSubject);
		// No subject is keyed by Weather.class any more, so with false the message is dropped
		// silently, while true would throw NotifyException.
		park.notifyObservsers(new NotifyMessage<>(weather2, NotifyMessage.DELETE,
				false));

	}

}
