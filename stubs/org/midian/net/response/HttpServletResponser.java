/*
 * Stand-in for the midian library, which no registry serves: only the members this project calls.
 */
package org.midian.net.response;

import javax.servlet.http.HttpServletResponse;

public interface HttpServletResponser extends ServletResponser<HttpServletResponse> {
}
