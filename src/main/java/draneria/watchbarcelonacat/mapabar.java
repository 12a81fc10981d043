/*
 * Shows a bar's name and schedule line from the intent extras above a WebView that holds the bar's
 * map page, chosen by the idbar extra. Links stay inside the WebView, and the back key steps back
 * through its history before it leaves the screen.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class mapabar extends Activity {
	
	WebView mWebView;
	WebView mWebView2;
	LinearLayout linearLayout;
	int votat=0;
	Drawable drawable;
	String idbar;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	       
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.mapabar);
	        
	        // Requires extras; without them, getExtras returns null and the reads below throw.
	        Bundle b =this.getIntent().getExtras();
	        
	        String nombar = b.getString("nom_bar");
	        String line2 = b.getString("line2");

	        double locBarLat = b.getDouble("locBarLat");
	        double locBarLon = b.getDouble("locBarLon");
	        double locUserLat = b.getDouble("locUserLat");
	        double locUserLon = b.getDouble("locUserLon");
	        idbar=b.getString("idbar");
	        
	        
	        Location locbar =
               new Location("");
	        locbar.setLatitude(locBarLat);
	        locbar.setLongitude(locBarLon);
	        
	        Location locusuari =
               new Location("");
	        locusuari.setLatitude(locUserLat);
	        locusuari.setLongitude(locUserLon);
	        //mostrem nom del bar
	       
	        TextView nombar2 = (TextView) findViewById(R.id.nombar);
	     
	        
	       // The nom_bar extra is shown as the heading.
	       nombar2.setText(nombar);
	        
	        
	        TextView tline2 = (TextView) findViewById(R.id.horari);
	        
	        // The line2 text goes into the horari view.
	        tline2.setText(line2);
	        
	        
	        
	        
	        mWebView = (WebView) findViewById(R.id.webview);
	        mWebView.setWebViewClient(new HelloWebViewClient());
	        // JavaScript is enabled for the map page.
	        mWebView.getSettings().setJavaScriptEnabled(true);

            // idbar goes into the query unescaped.
            String urlMapa = "http://www.appserver.example/porpoise/web/app/mapbar.php?idbar="+idbar;
	        	mWebView.loadUrl(urlMapa);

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
 			// If the WebView has history, back goes to the previous page and consumes the key;
 			// otherwise the default handling below runs.
 			mWebView.goBack();
 			return true;
 		}

 		return super.onKeyDown(keyCode, event);
 	}
 	
 	
 	//Definimos nuestro WebViewClient para abrir los enlaces dentro del WebView
 			private class HelloWebViewClient extends WebViewClient {
 				    /**
 				     * Loads every clicked link in the same WebView; returning true marks the load
 				     * as handled.
 				     */
 				    @Override
 				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
 				        view.loadUrl(url);
 				        return true;
 				    }
 				}
    
    
}
