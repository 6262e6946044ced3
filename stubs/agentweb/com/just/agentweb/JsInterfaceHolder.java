// Stand-in for AgentWeb's com.just.agentweb.JsInterfaceHolder (AgentWeb is not served by any
// registry here): exposes Java objects to the page's JavaScript.
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Adds obj to the page as window[name]; only its @JavascriptInterface methods are visible. */
    JsInterfaceHolder addJavaObject(String name, Object obj);
}
