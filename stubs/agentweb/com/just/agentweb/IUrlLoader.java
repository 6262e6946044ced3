// Stand-in for AgentWeb's com.just.agentweb.IUrlLoader (AgentWeb is not served by any registry
// here).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
