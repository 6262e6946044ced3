// Stand-in for AgentWeb's com.just.agentweb.AgentWebUIControllerImplBase (AgentWeb is not served
// by any registry here): what the page shows when the main frame fails to load and when it loads
// again. By default the error view given with setMainFrameErrorView covers the WebView; its
// refresh view reloads the page.
package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWebUIControllerImplBase {
    private FrameLayout frame;
    private WebView webView;
    private int errorLayout;
    private int reloadViewId;
    private View errorView;

    void bind(FrameLayout frame, WebView webView, int errorLayout, int reloadViewId) {
        this.frame = frame;
        this.webView = webView;
        this.errorLayout = errorLayout;
        this.reloadViewId = reloadViewId;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (frame == null || errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
            errorView.setClickable(true);
            View reload = reloadViewId != -1 ? errorView.findViewById(reloadViewId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                if (webView != null) {
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    public void onShowMainFrame() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
