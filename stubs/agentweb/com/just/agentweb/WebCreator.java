// Stand-in for AgentWeb's com.just.agentweb.WebCreator (AgentWeb is not served by any registry
// here): gives the WebView AgentWeb made and the frame it sits in.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
