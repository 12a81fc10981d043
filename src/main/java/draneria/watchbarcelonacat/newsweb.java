/*
 * Shows one web page, whose address arrives in the launching intent's extras under "url", in a
 * WebView with JavaScript on. Only http and https addresses are loaded, both for the first page
 * and for links tapped inside it. The back key walks the WebView's history before it leaves the
 * activity.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class newsweb extends Activity {

	WebView mWebView;
	

	
	
	@Override
	
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		 ProgressDialog progDialog = ProgressDialog.show(newsweb.this,"", "Loading...");

		setContentView(R.layout.webview);
		
		//now we can access data from the intent

		
		Bundle bundle = this.getIntent().getExtras();
		 
		String url = bundle.getString("url");

		//admob
		 AdView ad = (AdView)findViewById(R.id.ad);
		    ad.setVisibility(View.VISIBLE);
		    ad.setKeywords("android game"); 
		    AdManager.setAllowUseOfLocation(false);
			AdManager.setTestAction("app");
			AdManager.setPublisherId("YOUR_PUBLISHER_ID");
			AdManager.setTestDevices( new String[] { "emulator" }); 
			
	    
        mWebView = (WebView) findViewById(R.id.webview);

        // Links tapped in the page go through HelloWebViewClient, so they stay in this WebView.
        mWebView.setWebViewClient(new HelloWebViewClient());

        mWebView.getSettings().setJavaScriptEnabled(true); 

        if (isWebUrl(url)) {
            mWebView.loadUrl(url);
        }

       // loadUrl starts the load and returns, so the dialog closes before the page has finished.
       progDialog.dismiss();

    }
	
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back first steps to the previous page; the key falls through and closes the activity
	        // only when there is no history.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
	            mWebView.goBack();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            // Returning true in every case means the WebView never loads a link by itself, so a
            // link with another scheme, such as mailto, goes nowhere.
            return true;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // The scheme is compared without regard to case, so HTTPS passes; a scheme-less or
        // relative string parses with a null scheme and is rejected.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
