/*
 * A news payload of a category and a text. toString renders it as News[category] text, which is
 * what the observers print.
 */
package com.zalvelin.framework.notify.news;

/**
 * 新闻消息
 * 
 */
public class News {

	private String category;

	private String text;

	public News(String category, String text) {
		this.category = category;
		this.text = text;
	}

	@Override
	public String toString() {
		return "News[" + category + "] " + text;
	}

}
