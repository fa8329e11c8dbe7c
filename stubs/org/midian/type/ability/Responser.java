/*
 * Stand-in for the midian library, which no registry serves: only the members this project calls.
 */
package org.midian.type.ability;

import java.io.IOException;

public interface Responser {

	void flush() throws IOException;
}
