/*
 * Shows a server-hosted form for adding a site in a WebView with JavaScript enabled, under an ad
 * view. HelloWebViewClient keeps every followed link inside the same WebView, and onKeyDown uses
 * the Back key to walk that history before leaving the screen.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class addsite extends Activity {
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog progDialog = ProgressDialog.show(this,"", "Loading...");        
        setContentView(R.layout.addsite);
        final AdView ad = (AdView) findViewById(R.id.ad);
		   ad.setVisibility(View.VISIBLE);     
		   ad.setKeywords("android game");		
		   AdManager.setAllowUseOfLocation(false); 
		   AdManager.setTestAction("app");    		           
        mWebView = (WebView) findViewById(R.id.webview);

        mWebView.setWebViewClient(new HelloWebViewClient());
        
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.loadUrl("http://www.watchapp.example/porpoise/web/app/addsiteform.php");
        // loadUrl returns before the page has loaded, so the dialog closes almost at once rather
        // than when loading ends.
        progDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the activity only once the WebView has no earlier page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this view instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
