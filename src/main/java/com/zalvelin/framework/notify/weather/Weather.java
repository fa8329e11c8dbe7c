/*
 * A weather payload. toString renders description "雪" with temperature -2 as "Weather[雪] -2°C".
 */
package com.zalvelin.framework.notify.weather;

/**
 * 天气消息
 * 
 */
public class Weather {

	private String description;

	private int temperature;

	public Weather(String description, int temperature) {
		this.description = description;
		this.temperature = temperature;
	}

	@Override
	public String toString() {
		return "Weather[" + description + "] " + temperature + "°C";
	}

}
