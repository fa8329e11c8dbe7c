/*
 * Prints each Weather notification it receives, and getObserverType returns Weather.class, the key
 * SubjectPark uses to attach it to the Weather subject.
 */
package com.zalvelin.framework.notify.weather;

import com.zalvelin.framework.notify.NotifyMessage;
import com.zalvelin.framework.notify.Observer;

public class WeatherObserver1 implements Observer<Weather> {

	@Override
	public Class<Weather> getObserverType() {
		return Weather.class;
	}

	@Override
	public void update(NotifyMessage<Weather> message) {
		System.out.print(getClass().getSimpleName() + " Received:");
		System.out.println("NotifyType:" + message.getNotifyType() + "->"
				+ message.getMessage());
	}

}
