// Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle (AgentWeb is not served by any registry
// here): follows the host activity's lifecycle with the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
