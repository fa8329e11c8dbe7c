/*
 * Marker interface with no members for messages passed to NetConnection.send.
 */
package com.zalvelin.framework.net;

public interface NetMessage {
}
