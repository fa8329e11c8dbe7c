/*
 * Runs NotifyMain with System.out captured and counts how many times each observer printed, then
 * checks how SubjectPark treats a message whose subject no longer exists.
 */
package com.zalvelin.framework.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalvelin.framework.notify.weather.Weather;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NotifyMainTest {

	@Test
	public void mainDeliversToEachObserverUntilRemoved() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush with UTF-8 encoding, so the Chinese text can be read back from the buffer.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			NotifyMain.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString("UTF-8");
		// Two ADDs and a MODIFY reach both news observers; the DELETE only the one left.
		assertEquals(3, count(printed, "NewsObserver1 Received:"));
		// The remaining observer also gets the DELETE, so it prints 4 times against 3 for the
		// removed one.
		assertEquals(4, count(printed, "NewsObserver2 Received:"));
		assertEquals(1, count(printed, "NotifyType:3->News[体育] 最近林书豪疯了!"));
		assertEquals(2, count(printed, "WeatherObserver1 Received:NotifyType:1->Weather["));
		assertEquals(2, count(printed, "WeatherObserver2 Received:"));

		// The weather subject is gone now: only failOnError turns that into an error.
		SubjectPark.getInstance().notifyObservsers(new NotifyMessage<>(new Weather("雪", -2), NotifyMessage.ADD));
		try {
			// Passing true as the third argument turns the missing subject into a NotifyException.
			SubjectPark.getInstance().notifyObservsers(new NotifyMessage<>(new Weather("雪", -2), NotifyMessage.ADD, true));
			fail();
		} catch (NotifyException e) {
			// The message ends with the Weather class's toString, which is "class " followed by
			// its full name.
			assertEquals("通知失败, 不存在指定消息类型的主题:" + Weather.class, e.getMessage());
		}
	}

	private static int count(String text, String part) {
		// split with limit -1 keeps trailing empty pieces, so N matches give N+1 pieces even at
		// the end of the text. quote makes brackets and other regex characters literal.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
