/*
 * Keeps one subject per message class in a lazily created singleton and routes calls by class.
 * Observers go to the subject keyed by getObserverType, and messages go to the subject keyed by
 * their payload's runtime class. A subject must be registered before observers or messages of its
 * type arrive. For a missing subject, registering or removing an observer throws NotifyException,
 * and a notification throws only if the message asks for it.
 */
package com.zalvelin.framework.notify;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SubjectPark {

	// volatile lets the double-checked locking in getInstance hand other threads a fully built
	// instance.
	private static volatile SubjectPark subjectPark;

	private Map<Class, Subject> subjects = new HashMap<Class, Subject>();

	private SubjectPark() {
		// do nothing
	}

	public static SubjectPark getInstance() {
		if (subjectPark == null) {
			synchronized (SubjectPark.class) {
				if (subjectPark == null) {
					subjectPark = new SubjectPark();
				}
			}
		}
		return subjectPark;
	}

	public void registerSubject(Subject<?> subject) {
		if (null == subject) {
			throw new NotifyException("待注册的主题不能为空.");
		}
		// The first subject registered for a type wins, and later ones for the same type are
		// ignored without error.
		if (!subjects.containsKey(subject.getSubjectType())
				|| subjects.get(subject.getSubjectType()) == null) {
			subjects.put(subject.getSubjectType(), subject);
		}
	}

	public void removeSubject(Subject<?> subject) {
		if (null == subject) {
			throw new NotifyException("待移除为空的主题不能为空.");
		}
		Class<?> clasz = subject.getSubjectType();
		if (!subjects.containsKey(clasz)) {
			throw new NotifyException("移除主题失败, 不存在指定消息类型的主题:" + clasz);
		}
		else {
			// Observers are detached before the mapping is dropped, so the removed subject stops
			// reaching them even if it is still held elsewhere.
			subject.removeAllObserver();
			subjects.remove(clasz);
		}
	}

	public void registerObserver(Observer<?> observer) {
		if (null == observer) {
			throw new NotifyException("待注册的观察者不能为空");
		}
		Class<?> clasz = observer.getObserverType();
		if (!subjects.containsKey(clasz)) {
			throw new NotifyException("注册观察者失败, 不存在指定消息类型的主题:" + clasz);
		}
		else {
			Subject subject = subjects.get(clasz);
			subject.registerObserver(observer);
		}
	}

	public void removeObserver(Observer<?> observer) {
		if (null == observer) {
			throw new NotifyException("待移除的观察者不能为空");
		}
		Class<?> clasz = observer.getObserverType();
		if (!subjects.containsKey(clasz)) {
			throw new NotifyException("移除观察者失败, 不存在指定消息类型的主题:" + clasz);
		}
		else {
			Subject subject = subjects.get(clasz);
			subject.removeObserver(observer);
		}
	}

	public void notifyObservsers(NotifyMessage message) {
		if (null == message) {
			return;
		}
		Class<?> clasz = message.getMessageType();
		// Payloads match by exact runtime class, so an instance of a subclass of News finds no
		// subject.
		if (!subjects.containsKey(clasz)) {
			if (message.isFailOnError()) {
				throw new NotifyException("通知失败, 不存在指定消息类型的主题:" + clasz);
			}
		}
		else {
			Subject subject = subjects.get(clasz);
			subject.update(message);
		}
	}

}
