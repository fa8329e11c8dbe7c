package com.zalvelin.framework.notify;

/**
 * 消息类
 * 
 */
public class NotifyMessage<T> {

	/**
	 * 添加
	 */
	public static final int ADD = 1;
	/**
	 * 修改
	 */
	public static final int MODIFY = 2;
	/**
	 * 删除
	 */
	public static final int DELETE = 3;

	/**
	 * 消息对象, 被传递的消息类型可能是事件、命令等
	 */
	private T message;

	/**
	 * 消息类型 1 add 2 modify 3 delete
	 */
	private int notifyType;

	/**
	 * 没有找到指定(消息类型)主题时, 是否抛出异常, 默认为false
	 */
	private boolean failOnError = false;

	/**
	 * Defaults failOnError to false, so a message with no matching subject is silently dropped.
	 */
	public NotifyMessage(T message, int notifyType) {
		this(message, notifyType, false);
	}

	public NotifyMessage(T message, int notifyType, boolean failOnError) {
		this.message = message;
		this.notifyType = notifyType;
		this.failOnError = failOnError;
	}

	/**
	 * @return the message type
	 */
	@SuppressWarnings("unchecked")
	public Class<?> getMessageType() {
		// The runtime class, not T, selects the subject: a subclass instance misses a subject
		// keyed by its parent class, and a null message throws NullPointerException.
		return message.getClass();
	}

	/**
	 * @return the message
	 */
	public T getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(T message) {
		this.message = message;
	}

	/**
	 * @return the notifyType
	 */
	public int getNotifyType() {
		return notifyType;
	}

	/**
	 * @param notifyType
	 *            the notifyType to set
	 */
	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	/**
	 * @return the failOnError
	 */
	public boolean isFailOnError() {
		return failOnError;
	}

	/**
	 * @param failOnError
	 *            the failOnError to set
	 */
	public void setFailOnError(boolean failOnError) {
		this.failOnError = failOnError;
	}
}
