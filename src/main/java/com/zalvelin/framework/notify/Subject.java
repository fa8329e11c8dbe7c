package com.zalvelin.framework.notify;

/**
 * 消息主题
 * 
 * 
 */
public interface Subject<T> {

	/**
	 * 获取消息主题的消息类型
	 * 
	 * @return 消息主题的消息类型
	 */
	public Class<T> getSubjectType();

	/**
	 * 主题注册观察者
	 * 
	 * @param observer
	 *            观察者
	 */
	public void registerObserver(Observer<T> observer);

	/**
	 * 移除观察者(可能不存在)
	 * 
	 * @param observer
	 */
	public void removeObserver(Observer<T> observer);

	/**
	 * 移除所有观察者
	 */
	public void removeAllObserver();

	/**
	 * 发布消息, NotifyMessage在对应Subject中是被广播的, 所以多数情况下不需要传入类型
	 * 
	 * @param message
	 */
	public void update(NotifyMessage<T> message);

}
