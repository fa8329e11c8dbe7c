/*
 * Keeps observers in registration order and hands each published message to every one of them in
 * turn.
 */
package com.zalvelin.framework.notify;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主题基类, 保存观察者并把消息广播给每一个观察者
 * 
 */
public abstract class AbstractSubject<T> implements Subject<T> {

	/**
	 * The list allows duplicates: an observer registered twice gets each message twice, and remove
	 * drops one occurrence.
	 */
	private List<Observer<T>> observers = new ArrayList<Observer<T>>();

	@Override
	public void registerObserver(Observer<T> observer) {
		observers.add(observer);
	}

	@Override
	public void removeObserver(Observer<T> observer) {
		observers.remove(observer);
	}

	@Override
	public void removeAllObserver() {
		observers.clear();
	}

	@Override
	public void update(NotifyMessage<T> message) {
		// If an observer throws, the observers after it don't get the message.
		for (Observer<T> observer : observers) {
			observer.update(message);
		}
	}

}
