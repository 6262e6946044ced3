// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings (AgentWeb is not served by any
// registry here).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings<T> toSetting(WebView webView);

    T getWebSettings();
}
