/*
 * Checks how CdsBaseTestCase turns the calling test method into a data name. A "test" prefix in
 * any letter case and any trailing digits are dropped, and the first letter is lowercased. Every
 * method here, from TESTHelloWorld123 to helloWorld1, therefore maps to helloWorld.
 */
package com.zalvelin.framework.test;

import junit.framework.Assert;

import org.junit.Test;

public class GetTestMethodFromTestCaseMethodTest extends CdsBaseTestCase {

	@Test
	public void testHelloWorld() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void testHelloWorld1() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void testHelloWorld123() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void TESTHelloWorld123() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void TestHelloWorld123() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void helloWorld() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}
	
	@Test
	public void helloWorld1() {
		Assert.assertEquals("helloWorld", super.getTestMethodFromTestCaseMethod());
	}

	/**
	 * Through init(), the test case method is recorded, not init's own frames.
	 */
	@Test
	public void testHelloWorld2() {
		// init reaches the name through setTestMethod, and because frames of CdsBaseTestCase are
		// skipped, testHelloWorld2 still yields helloWorld.
		init();
		Assert.assertEquals("helloWorld", cdsTestHelper.getTestMethod());
	}
}
