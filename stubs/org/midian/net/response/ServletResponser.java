/*
 * Stand-in for the midian library, which no registry serves: only the members this project calls.
 */
package org.midian.net.response;

import javax.servlet.ServletResponse;

import org.midian.type.ability.Responser;

public interface ServletResponser<RESP extends ServletResponse> extends Responser {
}
