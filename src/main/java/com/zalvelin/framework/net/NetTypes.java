/*
 * Groups constants: the HTTP network-type code and the HTTP protocol prefix.
 */
package com.zalvelin.framework.net;

public class NetTypes {

    public interface NetType {
        int HTTP = 2;
    }

    public interface ProtocalName {
        String HTTP = "http://";
    }
}
