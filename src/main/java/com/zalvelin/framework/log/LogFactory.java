/*
 * Configures log4j from log4j.xml once, when this class first initializes.
 */
package com.zalvelin.framework.log;

import org.apache.log4j.xml.DOMConfigurator;

public class LogFactory {
    static {
        DOMConfigurator.configure("log4j.xml");
    }
}
