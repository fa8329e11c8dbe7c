package com.zalvelin.framework.notify;

/**
 * 观察者
 * 
 * 
 */
public interface Observer<T> {

	/**
	 * 获取观察的的消息类型, 泛型被编译器抹杀..
	 * 
	 * @return 消息的Class对象
	 */
	public Class<T> getObserverType();

	/**
	 * 通知接口
	 * 
	 * @param message
	 *            传递的对象
	 */
	public void update(NotifyMessage<T> message);

}
