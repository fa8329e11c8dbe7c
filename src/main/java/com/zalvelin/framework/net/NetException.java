/*
 * An unchecked exception for failed network requests, built from a message alone or from a message
 * and its cause.
 */
package com.zalvelin.framework.net;

import com.zalvelin.framework.core.CdsBaseException;

/**
 * Unchecked failure of a network request.
 */
public class NetException extends CdsBaseException {
    private static final long serialVersionUID = 3146238946130553547L;

    public NetException(String message) {
        super(message);
    }

    /**
     * This form keeps the underlying failure reachable through getCause, which is where the HTTP
     * tests read the reply text.
     */
    public NetException(String message, Throwable cause) {
        super(message, cause);
    }
}
