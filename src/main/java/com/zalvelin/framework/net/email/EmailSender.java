/*
 * Marker type for NetConnection implementations that send email; adds no methods.
 */
package com.zalvelin.framework.net.email;

import com.zalvelin.framework.net.NetConnection;

public interface EmailSender extends NetConnection{
	
}
