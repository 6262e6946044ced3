// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (AgentWeb is not served by any
// registry here): drives the progress indicator and passes the page's permission requests
// through the PermissionInterceptor.
package com.just.agentweb;

import android.Manifest;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        boolean refused = agentWeb != null && agentWeb.intercepts(origin,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "Location");
        // This stub never asks the user for the location permission and only reports whether the
        // app already holds it, unlike AgentWeb, which requests the runtime permission when it is
        // missing.
        callback.invoke(origin, !refused && agentWeb != null
                && agentWeb.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION), false);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        if (agentWeb == null || agentWeb.intercepts(String.valueOf(request.getOrigin()), resources,
                "onPermissionRequest")) {
            request.deny();
            return;
        }
        // Grants only what the app itself holds the runtime permission for.
        List<String> granted = new ArrayList<>();
        for (String resource : resources) {
            String permission = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                    ? Manifest.permission.CAMERA
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)
                    ? Manifest.permission.RECORD_AUDIO : null;
            if (permission != null && agentWeb.hasPermission(permission)) {
                granted.add(resource);
            }
        }
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }
}
