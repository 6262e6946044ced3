// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (AgentWeb is not served by any registry
// here): shows the main-frame error view when the page fails, hides it when a load succeeds, and
// keeps links with other schemes out of the WebView (tel:, mailto:, sms: open their apps; the rest
// open another app unless unknown URLs are intercepted).
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;
    private boolean mainFrameFailed;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        boolean common = scheme.equals("tel") || scheme.equals("mailto") || scheme.equals("sms")
                || scheme.equals("geo");
        if (!common && agentWeb != null && agentWeb.interceptUnknownUrl) {
            return true;
        }
        try {
            Intent intent = scheme.equals("intent")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception ignored) {
            // No app handles it: the link stays unopened.
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (agentWeb != null && !mainFrameFailed) {
            agentWeb.showMainFrame();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            if (agentWeb != null) {
                agentWeb.showMainFrameError(view, error.getErrorCode(),
                        String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }
        super.onReceivedError(view, request, error);
    }
}
