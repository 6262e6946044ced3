// Stand-in for AgentWeb's com.just.agentweb.PreAgentWeb (AgentWeb is not served by any registry
// here): the built AgentWeb before its WebView is set up (ready) and loads a page (go).
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.ready();
            ready = true;
        }
        return this;
    }

    public AgentWeb get() {
        ready();
        return agentWeb;
    }

    public AgentWeb go(String url) {
        ready();
        agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
