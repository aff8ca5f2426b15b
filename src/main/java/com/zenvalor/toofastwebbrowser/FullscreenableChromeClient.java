/*
 * Puts a WebView's custom view, such as fullscreen video, inside a black FrameLayout added over
 * the activity's decor view, and removes it when the page leaves fullscreen. fullscreenContainer
 * and customViewCallback are set together in onShowCustomView and cleared together in
 * onHideCustomView. A non-null container therefore means one custom view is showing and its
 * callback is still owed a hidden notice.
 */
package com.zenvalor.toofastwebbrowser;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/** Shows a page's fullscreen view (e.g. a video) over the whole activity window. */
public class FullscreenableChromeClient extends WebChromeClient {

    private final Activity activity;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;

    public FullscreenableChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // One custom view at a time: a second request is refused by telling its own callback that
        // it is already hidden.
        if (fullscreenContainer != null) {
            callback.onCustomViewHidden();
            return;
        }
        fullscreenContainer = new FrameLayout(activity);
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenContainer,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept so onHideCustomView can tell the WebView once the view is gone.
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (fullscreenContainer == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenContainer);
        // The WebView is told before the fields are cleared. A later hide finds the container null
        // and returns early instead of calling a null callback.
        customViewCallback.onCustomViewHidden();
        fullscreenContainer = null;
        customViewCallback = null;
    }

    // Legacy file chooser hook of old WebViews; the browsers' subclasses fill it.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
