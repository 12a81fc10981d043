/*
 * Opens a map page for one bar in a WebView, building the page URL from the idbar extra of the
 * launching intent. Links open in the same WebView, and the back key steps back through its
 * history before it closes the screen.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class mapa extends Activity {
	WebView mWebView;
	WebView mWebView2;
	String idbar;
	String confirmacio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	       
	        super.onCreate(savedInstanceState);
	        ProgressDialog progDialog = ProgressDialog.show(this, "", "Loading...");
	        setContentView(R.layout.webview);
	        
	        
	        
	        // The intent must carry extras; with none, getExtras returns null and the reads below
	        // throw.
	        Bundle b =this.getIntent().getExtras();
	        
	        String nombar = b.getString("nom_bar");
	        String line2 = b.getString("line2");
	        String equip1 = b.getString("equip1");
	        String equip2 = b.getString("equip2");
	        double locBarLat = b.getDouble("locBarLat");
	        double locBarLon = b.getDouble("locBarLon");
	        idbar=b.getString("idbar");
	        confirmacio=b.getString("confirmacio");
	        Location locbar =
               new Location("");
	        locbar.setLatitude(locBarLat);
	        locbar.setLongitude(locBarLon);
	        
	        
	        
	        mWebView = (WebView) findViewById(R.id.webview);
	        mWebView.setWebViewClient(new HelloWebViewClient());
	        // JavaScript is enabled for the map page.
	        mWebView.getSettings().setJavaScriptEnabled(true);

	        // idbar is appended to the query unescaped.
	        String urlMapa = "http://www.appserver.example/porpoise/web/app/mapbar.php?idbar="+idbar;
	        
	        	mWebView.loadUrl(urlMapa);
	        
	        progDialog.dismiss();

	}
	
    
    
    
    
    protected boolean isRouteDisplayed() {
        return true;
    }
    
    
 // Sobreescribimos un método para capturar la tecla de retroceso
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event){
 		// Verificamos el código de la tecla presionada
 		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) 
 			{// Retrocede hasta la página anterior en el historial.
 			// Back first walks the WebView history and consumes the key. When there is no history,
 			// the default handling below closes the activity.
 			mWebView.goBack();
 			return true;
 		}

 		return super.onKeyDown(keyCode, event);
 	}
 	
 	
 	//Definimos nuestro WebViewClient para abrir los enlaces dentro del WebView
 			private class HelloWebViewClient extends WebViewClient {
 				    /**
 				     * Keeps every link inside this WebView; returning true tells the WebView the
 				     * load has already been handled.
 				     */
 				    @Override
 				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
 				        view.loadUrl(url);
 				        return true;
 				    }
 				    
 				}
    
    
}
