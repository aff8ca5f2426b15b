package com.zenvalor.toofastwebbrowser;

import android.app.Activity;
import android.webkit.WebView;

/** The object pages reach as the JavaScript interface "Android". */
public class WebViewInterface {

    final Activity activity;
    final WebView webView;

    public WebViewInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
