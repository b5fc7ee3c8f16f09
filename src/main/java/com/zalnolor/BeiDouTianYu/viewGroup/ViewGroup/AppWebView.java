/*
 * WebView with JavaScript on that loads every clicked link inside itself instead of handing it to
 * another app.
 */
package com.zalnolor.BeiDouTianYu.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开启 JavaScript、链接在本控件内打开的 WebView。
 */
public class AppWebView extends WebView {

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the navigation in this view.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
