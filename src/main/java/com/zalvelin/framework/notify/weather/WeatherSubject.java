/*
 * Subject for Weather payloads, which SubjectPark keys under Weather.class through getSubjectType.
 */
package com.zalvelin.framework.notify.weather;

import com.zalvelin.framework.notify.AbstractSubject;

public class WeatherSubject extends AbstractSubject<Weather> {

	@Override
	public Class<Weather> getSubjectType() {
		return Weather.class;
	}

}
