// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (AgentWeb is not served by any registry
// here), with the builder chain the app uses, on android.webkit.WebView: the WebView goes into the
// given parent inside a frame with a thin progress indicator and the main-frame error view.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public final class AgentWeb {
    private static final String TAG = "AgentWeb";

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final int indicatorColor;
    private final int indicatorHeightDp;
    private final boolean useIndicator;
    private final WebChromeClient webChromeClient;
    private final WebViewClient webViewClient;
    private final AgentWebUIControllerImplBase uiController;
    private final PermissionInterceptor permissionInterceptor;
    private final int errorLayout;
    private final int reloadViewId;
    private final SecurityType securityType;
    final boolean interceptUnknownUrl;

    private FrameLayout frame;
    private WebView webView;
    private Indicator indicator;
    private final AbsAgentWebSettings settings = AbsAgentWebSettings.getInstance();

    private AgentWeb(CommonBuilder b) {
        activity = b.activity;
        parent = b.parent;
        layoutParams = b.layoutParams;
        indicatorColor = b.indicatorColor;
        indicatorHeightDp = b.indicatorHeightDp;
        useIndicator = b.useIndicator;
        webChromeClient = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        webViewClient = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        uiController = b.uiController != null ? b.uiController : new AgentWebUIControllerImplBase();
        permissionInterceptor = b.permissionInterceptor;
        errorLayout = b.errorLayout;
        reloadViewId = b.reloadViewId;
        securityType = b.securityType;
        interceptUnknownUrl = b.interceptUnknownUrl;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Makes the WebView, puts it into the parent and applies settings and clients. */
    void ready() {
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new Indicator(activity, indicatorColor == -1 ? Color.parseColor("#1AAD19") : indicatorColor);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    indicatorHeightDp > 0 ? indicatorHeightDp : 3, activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (layoutParams != null) {
            parent.addView(frame, layoutParams);
        } else {
            parent.addView(frame);
        }
        settings.toSetting(webView);
        settings.bind(this);
        webChromeClient.agentWeb = this;
        webViewClient.agentWeb = this;
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        uiController.bind(frame, webView, errorLayout, reloadViewId);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return frame;
            }
        };
    }

    public IAgentWebSettings<WebSettings> getAgentWebSettings() {
        return settings;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                webView.reload();
            }

            @Override
            public void stopLoading() {
                webView.stopLoading();
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object obj) {
                // In this stub an object with no @JavascriptInterface method is only logged and
                // skipped, and only under STRICT_CHECK; AgentWeb throws a
                // JsInterfaceObjectException for such an object.
                if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(obj)) {
                    Log.e(TAG, "not added: " + name + " has no @JavascriptInterface method");
                    return this;
                }
                webView.addJavascriptInterface(obj, name);
                return this;
            }
        };
    }

    private static boolean hasJavascriptInterface(Object obj) {
        if (obj == null) {
            return false;
        }
        for (Method m : obj.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                if (webView != null) {
                    webView.onResume();
                    webView.resumeTimers();
                }
            }

            @Override
            public void onPause() {
                if (webView != null) {
                    webView.onPause();
                    webView.pauseTimers();
                }
            }

            @Override
            public void onDestroy() {
                if (webView == null) {
                    return;
                }
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        };
    }

    /** Goes one page back; false when there is no history left. */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    void setProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
        }
    }

    boolean intercepts(String url, String[] permissions, String action) {
        return permissionInterceptor != null && permissionInterceptor.intercept(url, permissions, action);
    }

    boolean hasPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    void showMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        uiController.onMainFrameError(view, errorCode, description, failingUrl);
    }

    void showMainFrame() {
        uiController.onShowMainFrame();
    }

    /** A bar along the top whose width follows the load progress; hidden at 100%. */
    private static final class Indicator extends View {
        private final Paint paint = new Paint();
        private int progress;

        Indicator(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        void setProgress(int value) {
            progress = value;
            setVisibility(value >= 100 ? GONE : VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = lp;
            return new IndicatorBuilder(b);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** color -1 is the default green; height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1, 3);
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        int indicatorColor = -1;
        int indicatorHeightDp = 3;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        AgentWebUIControllerImplBase uiController;
        PermissionInterceptor permissionInterceptor;
        int errorLayout;
        int reloadViewId = -1;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        /** The view shown over the WebView when the page fails; a click on clickViewId reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            reloadViewId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Links with unknown schemes are neither loaded nor handed to other apps. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
