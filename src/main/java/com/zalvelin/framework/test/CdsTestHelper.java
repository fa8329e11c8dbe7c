/*
 * Locates and reads per-interface test data files. setTestInterface(Class) must run first, because
 * it records the class's simple name and its package directory on disk. The three file getters
 * join that directory, the name and a fixed suffix. getTestDataXmlString parses the test data file
 * and returns one child of its root as XML text, which CdsBaseTestCase hands to XStream. The test
 * method name is only stored and returned here, and it takes no part in building paths.
 */
package com.zalvelin.framework.test;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class CdsTestHelper {

	protected static final String PRESET_DATA_SUFFIX = ".preset-data.sql";
	protected static final String TEST_DATA_SUFFIX = ".test-data.xml";
	protected static final String EXCEPTED_DATA_SUFFIX = ".except-data.xml";

	protected static final String FILE_SEPARATOR = System
			.getProperty("file.separator");
	protected static final String TEST = "test";
	protected static final String EXCEPT = "except";

	private String testPath = null;

	private String testInterface = null;
	private String testMethod = null;

	public String getTestDataXmlString(int index) {
		String testDataXmlString = null;
		try {
			SAXReader reader = new SAXReader();
			Document doc = reader.read(new File(getTestDataFile()));
			// The index-th child element of the root, as XML text.
			testDataXmlString = doc.getRootElement().elements().get(index).asXML();
		} catch (DocumentException e) {
			// A read or parse failure is printed and null is returned, while an index past the
			// last child is not caught and throws IndexOutOfBoundsException.
			e.printStackTrace();
		}
		return testDataXmlString;
	}

	public String getPresetDataFile() {
		// Before setTestInterface runs, both parts are null, and the concatenation yields
		// "nullnull" followed by the suffix.
		return testPath + testInterface + PRESET_DATA_SUFFIX;
	}

	public String getTestDataFile() {
		return testPath + testInterface + TEST_DATA_SUFFIX;
	}

	public String getExceptDataFile() {
		return testPath + testInterface + EXCEPTED_DATA_SUFFIX;
	}

	/**
	 * Prints the three paths resolved for this class, for example its package directory followed
	 * by CdsTestHelper.preset-data.sql.
	 */
	public static void main(String[] args) {
		CdsTestHelper h = new CdsTestHelper();
		h.setTestInterface(CdsTestHelper.class);

		System.out.println(h.getPresetDataFile());
		System.out.println(h.getTestDataFile());
		System.out.println(h.getExceptDataFile());
	}

	public String getTestPath() {
		return testPath;
	}

	public void setTestPath(String testPath) {
		this.testPath = testPath;
	}

	public String getTestMethod() {
		return testMethod;
	}

	public void setTestMethod(String testMethod) {
		this.testMethod = testMethod;
	}

	public String getTestInterface() {
		return testInterface;
	}

	public void setTestInterface(String testInterface) {
		this.testInterface = testInterface;
	}

	public void setTestInterface(Class<?> testInterface) {
		this.testInterface = testInterface.getSimpleName();
		// getResource("") resolves the class's package directory, which the file getters prefix
		// directly to the name; its URL escapes such as %20 are decoded.
		testPath = FileUtils.toFile(testInterface.getResource("")).getPath() + FILE_SEPARATOR;
	}
}
