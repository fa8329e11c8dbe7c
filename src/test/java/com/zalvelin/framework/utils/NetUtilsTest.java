/*
 * Tests NetUtils MAC and local-IP lookups, and ArrayUtils emptiness and joining.
 */
package com.zalvelin.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Assume;
import org.junit.Test;

public class NetUtilsTest {

	@Test
	public void macAddressThroughNbtstat() {
		// stubs/nbtstat answers for the loopback interface.
		assertEquals("00-00-00-00-00-00", NetUtils.getMacAddressFromIP("127.0.0.1"));
	}

	@Test
	public void localMacAddressesInIpconfigForm() {
		// One for each non-loopback IPv4 address, read from its interface.
		List<String> macs = NetUtils.getLocalMacAddresss();
		// There is one MAC for each address that getLocalIps returns.
		assertEquals(NetUtils.getLocalIps().size(), macs.size());
		for (String mac : macs) {
			// Upper-case hex pairs joined by hyphens, as ipconfig prints them.
			assertTrue(mac, mac.matches("([0-9A-F]{2}-){5}[0-9A-F]{2}"));
		}
	}

	@Test
	public void isLocalIp() {
		// The host name in mixed case still counts as local.
		assertTrue(NetUtils.isLocalIp("LocalHost"));
		// An address from a documentation-reserved range, which no local interface carries.
		assertFalse(NetUtils.isLocalIp("203.0.113.77"));
		List<String> ips = NetUtils.getLocalIps();
		// Skips rather than fails on a machine with no local address to test.
		Assume.assumeFalse(ips.isEmpty());
		assertTrue(NetUtils.isLocalIp(ips.get(0)));
	}

	@Test
	public void arrayEmptiness() {
		// Both primitive and object arrays are checked.
		assertTrue(ArrayUtils.isEmpty(new int[0]));
		assertFalse(ArrayUtils.isEmpty((Object) new char[] { 'a' }));
		assertTrue(ArrayUtils.isEmpty((Object) new Integer[0]));
		// Anything that is not an array counts as empty.
		assertTrue(ArrayUtils.isEmpty((Object) "text"));
		// Elements are joined by commas with no spaces, and a null element prints as "null".
		assertEquals("a,null,b", ArrayUtils.toString(new String[] { "a", null, "b" }));
		assertEquals("1,2", ArrayUtils.toString(new Integer[] { 1, 2 }));
	}
}
