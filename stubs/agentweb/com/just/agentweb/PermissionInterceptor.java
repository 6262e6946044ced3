// Stand-in for AgentWeb's com.just.agentweb.PermissionInterceptor (AgentWeb is not served by any
// registry here).
package com.just.agentweb;

public interface PermissionInterceptor {
    /**
     * @return true to refuse the page's request for permissions (action names the request, e.g.
     * "Location" or "onPermissionRequest"), false to let it go on.
     */
    boolean intercept(String url, String[] permissions, String action);
}
