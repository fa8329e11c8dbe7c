/*
 * Contract for a connection that sends messages, tests reachability and releases resources.
 */
package com.zalvelin.framework.net;

import com.zalvelin.framework.core.ReturnInfo;

public interface NetConnection {
    ReturnInfo send(NetMessage message);

    boolean testConnection();

    void release();
}
