/*
 * Shows one bar's details and lets the user confirm it or vote on it, with server-rendered pages
 * loaded in WebViews. onCreate reads the bar's name, schedule line, teams, id and confirmation
 * state from the launching intent's extras and puts the text into the layout. It then wires three
 * buttons. Two of them send a vote and share the votat flag, so only the first vote is sent. The
 * third sends a confirmation, and the bar's map is loaded into a second WebView.
 * HelloWebViewClient keeps link clicks inside whichever WebView raised them, and the back key
 * walks the map's history before leaving the screen.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class barmapa extends Activity{
	
	/**
	 * Bar identifier taken from the intent, and appended as the idbar parameter to the vote,
	 * confirm and map request URLs.
	 */
	String idbar;
	/**
	 * An empty string means the bar is not confirmed yet, so btn1 gets a click handler. Any other
	 * value shows btn1 already in its confirmed style, with no handler.
	 */
	String confirmacio;
	WebView mWebView;
	/**
	 * Receives the vote and confirm requests. Each click handler looks it up and configures it
	 * again before loading.
	 */
	WebView mWebView2;
	Button btn1;
	Button btn2;
	Button btn3;
	Drawable drawable;
	LinearLayout linearLayout;
	
	//0:no votat   1:votat
	int votat=0;
	
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        ProgressDialog progDialog = ProgressDialog.show(this, "", "Loading...");
        
        setContentView(R.layout.layoutbarmapa);
        
        //retoposa resultat consulta
        Bundle extras = getIntent().getExtras();
        // Extras are read by these exact keys; a missing string key yields null and a missing
        // double yields 0.0.
        String nom_bar = extras.getString("nom_bar");
        String line2 = extras.getString("line2");
        String equip1 = extras.getString("equip1");
        String equip2 = extras.getString("equip2");
        double locBarLat = extras.getDouble("locBarLat");
        double locBarLon = extras.getDouble("locBarLon");
        double locUserLat = extras.getDouble("locUserLat");
        double locUserLon = extras.getDouble("locUserLon");
        idbar = extras.getString("idbar");
        confirmacio = extras.getString("confirmacio");

        Location locbar = new Location("");
        locbar.setLatitude(locBarLat);
        locbar.setLongitude(locBarLon);
        
        Location locusuari = new Location("");
        locusuari.setLatitude(locUserLat);
        locusuari.setLongitude(locUserLon);

        TextView line1 = (TextView) findViewById(R.id.nombar);
        line1.setText(nom_bar);
        
        TextView line3 = (TextView) findViewById(R.id.equip1);
        line3.setText(equip1);
        
        TextView line4 = (TextView) findViewById(R.id.equip2);
        line4.setText(equip2);
        
        TextView line2b = (TextView) findViewById(R.id.horari);
        line2b.setText(line2);
        
		//botons gr de confirmar
        btn1 = (Button) findViewById(R.id.ccbtn1);
        btn2 = (Button) findViewById(R.id.ccbtn2);
        btn3 = (Button) findViewById(R.id.ccbtn3);
        btn1.setText(R.string.confirma);
        
        // Sends a var=0 vote. It sets votat before loading, so any later tap on either vote button
        // only shows the toast. It also blanks btn3's label so only the chosen option keeps its
        // text.
        btn2.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v) {
        		if (votat==0){
                	mWebView2 = (WebView) findViewById(R.id.webview2);
                	mWebView2.setWebViewClient(new HelloWebViewClient());
                	mWebView2.getSettings().setJavaScriptEnabled(true);
                	votat=1;
                	btn3.setText("");
                	btn2.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
                	btn3.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
                	btn2.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));
                	btn3.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));
                	
        	        // For example, idbar 42 gives the query idbar=42&var=0&equip= followed by the
        	        // team-name resource.
        	        String urlConfirmar = "http://www.app.example/porpoise/web/app/votsequip.php?idbar="+idbar+"&var=0&equip="+getString(R.string.nomequipespai);

                	mWebView2.loadUrl(urlConfirmar);
                	
        		}else{
        			Toast.makeText(barmapa.this, "You've already voted." , Toast.LENGTH_SHORT).show();
        		}
        	}
        });

        // Same as btn2's handler, but it sends var=1 and blanks btn2's label instead. The two
        // handlers share votat, so whichever is tapped first is the only vote sent.
        btn3.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
            		if (votat==0){
                    	mWebView2 = (WebView) findViewById(R.id.webview2);
                    	mWebView2.setWebViewClient(new HelloWebViewClient());
                    	mWebView2.getSettings().setJavaScriptEnabled(true);
                    	votat=1;
                    	btn2.setText("");
                    	btn2.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
                    	btn3.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
                    	btn2.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));
                    	btn3.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));

            	        String urlConfirmar = "http://www.app.example/porpoise/web/app/votsequip.php?idbar="+idbar+"&var=1&equip="+getString(R.string.nomequipespai);

                    	mWebView2.loadUrl(urlConfirmar);
                    	
            		}else{
            			Toast.makeText(barmapa.this, "You've already voted." , Toast.LENGTH_SHORT).show();
            		}
                }
        });
                
        // Only an unconfirmed bar gets a listener. Every tap on btn1 sends the confirm request
        // again and reapplies the confirmed style.
        if (confirmacio.equals("")){
        	btn1.setOnClickListener(new View.OnClickListener(){
        		@Override
        		public void onClick(View v) {
                	mWebView2 = (WebView) findViewById(R.id.webview2);
                	mWebView2.setWebViewClient(new HelloWebViewClient());
                	mWebView2.getSettings().setJavaScriptEnabled(true);
                
                	String urlConfirmar = "http://www.app.example/porpoise/web/app/confirm.php?equip="+getString(R.string.nomequipespai)+"&idbar="+idbar;
    
                	mWebView2.loadUrl(urlConfirmar);
                	btn1.setText(R.string.confirmat);
                	btn1.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
                	btn1.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));
        		}
        	});
        }else{
        	btn1.setText(R.string.confirmat);
        	btn1.setBackgroundColor(getResources().getColor(R.color.colorequipfons));
        	btn1.setTextColor(getResources().getColor(R.color.lletresmenuprincipal));
        }
          
        //mapa!
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebViewClient(new HelloWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
                                    
        // The map page for this bar is built by the server from the id alone. JavaScript is
        // enabled above so that page's scripts can run.
        String urlMapa = "http://www.app.example/porpoise/web/app/mapbar.php?idbar="+idbar;

        mWebView.loadUrl(urlMapa);
    	
        progDialog.dismiss();
    }
    
	/**
	 * Loads every clicked link into the same WebView and returns true, so navigation never leaves
	 * the view for another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	protected boolean isRouteDisplayed() {
		return true;
	}

	   /**
	    * Back first steps through the map WebView's history. Only when it has none does the
	    * activity's default back handling run.
	    */
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        //Back Key
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
	            mWebView.goBack();
	                return true;
	            }
	         
	        return super.onKeyDown(keyCode, event);
	        }
}
