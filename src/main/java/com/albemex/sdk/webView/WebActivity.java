/*
 * Builds the web screen from the intent extras in one pass in onCreate. The orientation is fixed
 * before the layout is set, then the toolbar and title are configured, and the WebView loads the
 * page with JavaScript enabled. A missing extras bundle is replaced by an empty one, so each
 * lookup falls back to its default.
 */
package com.albemex.sdk.webView;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.albemex.lib_sdk_framework.R;

import java.nio.charset.StandardCharsets;

/**
 * Shows the page of UtilTools.openWebView: the extras url, title, showbar, orientation and
 * postData. With postData the url is loaded by a POST of it.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // Any other value, or none, leaves the orientation to the system.
        String orientation = extras.getString("orientation");
        if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.webview);

        // The toolbar shows unless showbar is explicitly false.
        findViewById(R.id.toolbar).setVisibility(extras.getBoolean("showbar", true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.title_text)).setText(extras.getString("title"));
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = extras.getString("url");
        String postData = extras.getString("postData");
        // Even an empty postData string causes a POST; only a missing extra gives a plain load.
        if (postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }
}
