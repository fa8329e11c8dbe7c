/*
 * XML counterpart of the JSON servlet. GET and POST each wrap the container response in a
 * CdsXmlHttpServletResponse built from the base class charset and flag hooks. The request is
 * handed to doMyGet or doMyPost, any exception is turned into a -1 result carrying its message,
 * and doResponse then writes the output. The handlers are final, so subclasses can only plug in
 * through the doMy methods and the hooks.
 */
package com.zalvelin.framework.web.servlet;

import com.zalvelin.framework.web.response.CdsXmlHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class CdsXmlHttpServlet extends CdsBaseHttpServlet {
    private static final long serialVersionUID = -3548736069773511010L;

    @Override
    protected final void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // A new wrapper is created per request, so result state set in one call never leaks into
        // another.
        CdsXmlHttpServletResponse cdsXmlResp = new CdsXmlHttpServletResponse(
                resp, getCharset(), useWriter(), needFlush(), isNoCache());

        try {
            doMyGet(req, cdsXmlResp);
        } catch (Exception e) {
            // Any Exception, including the declared ServletException and IOException, ends here
            // rather than propagating. The client sees code -1 and the message, which can be null.
            cdsXmlResp.setResult(-1, e.getMessage());
            return;
        } finally {
            // Because this is in finally, it still runs after the return above. Output is produced
            // once, whether the handler succeeded or failed.
            cdsXmlResp.doResponse();
        }

    }

    @Override
    protected final void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // POST follows exactly the same wrap, call, catch and respond sequence as GET.
        CdsXmlHttpServletResponse cdsXmlResp = new CdsXmlHttpServletResponse(
                resp, getCharset(), useWriter(), needFlush(), isNoCache());
        try {
            doMyPost(req, cdsXmlResp);
        } catch (Exception e) {
            cdsXmlResp.setResult(-1, e.getMessage());
            return;
        } finally {
            cdsXmlResp.doResponse();
        }
    }

    /**
     * Empty by default. An unhandled method therefore still answers through doResponse with the
     * wrapper's untouched state.
     */
    protected void doMyGet(HttpServletRequest request,
                           CdsXmlHttpServletResponse myResponser) throws ServletException,
            IOException {
    }

    protected void doMyPost(HttpServletRequest request,
                            CdsXmlHttpServletResponse myResponser) throws ServletException,
            IOException {
    }
}
