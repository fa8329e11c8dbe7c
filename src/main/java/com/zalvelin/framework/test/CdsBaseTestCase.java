package com.zalvelin.framework.test;

import com.zalvelin.framework.core.ContextHolder;
import com.thoughtworks.xstream.XStream;

import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;

/**
 * JUnit主测试类, 以支持属性注入和事务
 */
@ContextConfiguration(locations = { "classpath:applicationContext.xml", "classpath*:spring/*.service.xml" })
public abstract class CdsBaseTestCase extends
		AbstractTransactionalJUnit4SpringContextTests {

	protected static final int INDEX_0 = 0;
	protected static final int INDEX_1 = 1;
	protected static final int INDEX_2 = 2;
	protected static final int INDEX_3 = 3;
	protected static final int INDEX_4 = 4;
	protected static final int INDEX_5 = 5;
	protected static final int INDEX_6 = 6;
	protected static final int INDEX_7 = 7;
	protected static final int INDEX_8 = 8;
	protected static final int INDEX_9 = 9;

	protected CdsTestHelper cdsTestHelper = new CdsTestHelper();
	protected XStream xs = new XStream();
	
	// Registers the return type and each extra class as XStream aliases under their simple names,
	// then reads the index-th entry of the test data file into the return type.
	public <T> T getTestData(int index, Class<T> retType, Class<?>... classes) {
		xs.alias(retType.getSimpleName(), retType);
		xs.allowTypes(new Class[] { retType });
		for (Class<?> cls : classes) {
			xs.alias(cls.getSimpleName(), cls);
		}
		xs.allowTypes(classes);
		return retType.cast(xs.fromXML(cdsTestHelper.getTestDataXmlString(index)));
	}

	protected void init() {
		setTestMethod();
	}

	protected void setTestMethod() {
		cdsTestHelper.setTestMethod(getTestMethodFromTestCaseMethod());
	}

	protected void setTestMethod(String testMethod) {
		cdsTestHelper.setTestMethod(testMethod);
	}

	public <T> T getBean(Class<T> beanClass) {
		// Records the bean class so the helper derives the test data file names and path from it.
		cdsTestHelper.setTestInterface(beanClass);
		return ContextHolder.getBean(beanClass);
	}

	public <T> T getBean(String beanId, Class<T> beanClass) {
		cdsTestHelper.setTestInterface(beanClass);
		return ContextHolder.getBean(beanId, beanClass);
	}

	public Object getBean(String beanId) {
		return ContextHolder.getBean(beanId);
	}

	/**
	 * the stack trace from the test case method to the current method:
	 * 
	 * <pre>
	 * 0: java.lang.Thread.getStackTrace
	 * 1: getTestMethodFromTestCaseMethod
	 * 2: the calling test case method
	 *    (after this class's own frames, such as init and setTestMethod)
	 * </pre>
	 * 
	 * @return test method
	 */
	final String getTestMethodFromTestCaseMethod() {
		String testMethod = null;
		StackTraceElement[] stackTraceElements = Thread.currentThread()
				.getStackTrace();
		// Index 2 is the direct caller: 0 is getStackTrace, 1 is this method. Frames of this
		// class (setTestMethod, init) are skipped, so the test case method is found either way.
		int depth = 2;
		while (depth < stackTraceElements.length - 1
				&& CdsBaseTestCase.class.getName().equals(stackTraceElements[depth].getClassName())) {
			depth++;
		}
		if (stackTraceElements.length >= depth) {
			testMethod = stackTraceElements[depth].getMethodName();

			// Strips a "test" prefix in any case: "TESTHelloWorld123" becomes "HelloWorld123".
			if (testMethod.regionMatches(true, 0, "test", 0, "test"
					.length())) {
				testMethod = testMethod.substring("test".length());
			}
			// Gives "helloWorld123"; a method named just "test" leaves an empty string and charAt
			// throws.
			testMethod = Character.toLowerCase(testMethod.charAt(0))
					+ testMethod.substring(1);

			// Trailing digits go only for names not starting with a digit, so an all-digit name
			// never shrinks to empty.
			if (!Character.isDigit(testMethod.charAt(0))) {
				while (Character
						.isDigit(testMethod.charAt(testMethod.length() - 1))) {
					testMethod = testMethod.substring(0, testMethod.length() - 1);
				}
			}
		}
		return testMethod;
	}
}
