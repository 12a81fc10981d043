/*
 * Posts a comment about a match at a bar, then returns to the bar's detail screen. onCreate reads
 * the bar and match details from the intent extras and shows them. When the checkbox is ticked, it
 * also attaches a token and session taken from the stored "facebook-session" preferences. The
 * update button builds a query URL and loads it in a WebView, which sends the comment. It then
 * starts fitxabar with the same extras and finishes.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.StringTokenizer;

public class checkin extends Activity {
	
	/**
	 * These values all come from the launching intent and are passed unchanged to fitxabar
	 * afterwards.
	 */
	String nombar;
	String nomequip1;
	String nomequip2;
	String line2;
	double locBarLat;
	double locBarLon;
	String idbar;
	CheckBox checkbt1;
	CheckBox checkbt2;
	Button update;
	String confirmacio;
	String votspositius;
	String votsnegatius;
	String distanciabar;

	
	/** Called when the activity is first created. */
 	 public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);

		   setContentView(R.layout.checkin);
		   
			// The intent must carry extras; if getExtras returns null, the reads below throw.
			Bundle bundle = this.getIntent().getExtras();
			nombar = bundle.getString("nom_bar");
			line2 = bundle.getString("line2");
			nomequip1 = bundle.getString("equip1");
			nomequip2 = bundle.getString("equip2");
			locBarLat = bundle.getDouble("locBarLat");
			locBarLon = bundle.getDouble("locBarLon");
			idbar = bundle.getString("idbar");
			confirmacio = bundle.getString("confirmacio");
			distanciabar = bundle.getString("distanciabar");
			votspositius = bundle.getString("votspositius");
			votsnegatius = bundle.getString("votsnegatius");

			TextView nombar2 = (TextView) findViewById(R.id.nombar);
			nombar2.setText(nombar);
			   
			TextView tline3 = (TextView) findViewById(R.id.equip1);
			tline3.setText(nomequip1);
			TextView tline4 = (TextView) findViewById(R.id.equip2);
			tline4.setText(nomequip2);
						
			TextView tline2 = (TextView) findViewById(R.id.horari);
			tline2.setText(line2);
			
		    
	
			// A null access_token means no stored session, so the checkbox starts unticked.
			SharedPreferences settings = getSharedPreferences("facebook-session", 0);
			String tenimsessio = settings.getString("access_token", null);
			
			checkbt1 = (CheckBox) findViewById(R.id.checkbox1);
			//Llegim si tenim sessio oberta a Facebook
			if (tenimsessio == null){
		    	checkbt1.setChecked(false);
		    	}
			
	 
			// The session is read again at click time, so a login finished in the meantime counts.
			// With no session, ticking opens settings and the tick is undone.
			checkbt1.setOnClickListener(new View.OnClickListener() { 
		    		@Override 
		    		public void onClick(View v) { 
		    	         // Llegim si tenim sessio oberta a Facebook
		    			if(((CheckBox) v).isChecked()){ 
		    	    	    SharedPreferences settings = getSharedPreferences("facebook-session", 0);
		    	    		String tenimsessio = settings.getString("access_token", null);
		    	    		if (tenimsessio == null){
				    			Toast.makeText( checkin.this, "Login Facebook", Toast.LENGTH_SHORT).show();
		    	   	 			 Intent intent = new Intent(getApplicationContext(), settings.class);
		    	   	 			 startActivity(intent);
		    	   	    	    checkbt1.setChecked(false);
		    	    	    	
		    	    		}
		    			}
		    		}	 
		    	
		    		}); 
		

			update = (Button) findViewById(R.id.update);		
			update.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View arg0) {
	    			
	    		//preferencies del perfil
    			SharedPreferences settings2 = getSharedPreferences("perfil", 0);
    			// The profile values fall back to fixed defaults when they have not been saved
    			// yet.
    			String watchusername = settings2.getString("username", "wewatchthematch");
    			String email = settings2.getString("email", "email@appserver.example");
    			settings2.getString("Facebook", "Facebook");
    			String deviceid = settings2.getString("deviceid", "05050505");
    			
	    			
	    		//Load saved Facebook session keys
	    		String sessio="";
	    		String token="";
	    		
	    		// The stored access_token must hold at least two parts separated by "|". For
	    		// "abc|def", token becomes "abc" and sessio becomes "def". With fewer parts,
	    		// nextToken throws.
	    		if (checkbt1.isChecked()){
					SharedPreferences savedSession = getSharedPreferences("facebook-session", 0);
					String access_token = savedSession.getString("access_token", null);
					savedSession.getLong("expires_in", 0);
					
					StringTokenizer tokens = new StringTokenizer(access_token, "|");
					token = tokens.nextToken();
					sessio = tokens.nextToken();
	    		}

	    			Toast.makeText( checkin.this, "updating", Toast.LENGTH_SHORT).show();
	    		

	
					//Obtencio valor de l'edittext
					String valorentrat = ((EditText) findViewById(R.id.entry)).getText().toString();
					// The comment is sent only by loading the URL below into this WebView; its
					// response is not read here.
					final WebView mWebView2 = (WebView) findViewById(R.id.webview);
					mWebView2.setWebViewClient(new HelloWebViewClient());
					mWebView2.getSettings().setJavaScriptEnabled(true);
	
					// Els valors de text s'escapen per no trencar la query
					String urlmissatgefacebook = "https://www.appserver.example/porpoise/web/app/comentarisbar2.php?FB_SESSION="+sessio+"&FB_MESSAGE="+Uri.encode(valorentrat)+"&TOKEN="+token+"&nomequip1="+Uri.encode(nomequip1)+"&nomequip2="+Uri.encode(nomequip2)+"&email="+Uri.encode(email)+"&deviceid="+deviceid+"&idbar="+idbar+"&nickname="+Uri.encode(watchusername)+"&nombar="+Uri.encode(nombar)+"&nomequipapp="+Uri.encode(getString(R.string.nomequipespai))+ "&horari="+Uri.encode(line2);
					mWebView2.loadUrl(urlmissatgefacebook);

	    			finish();
	    			 // Reopens the bar detail screen with the same extras this activity received.
	    			 Intent intent = new Intent(getApplicationContext(), fitxabar.class);
					Bundle dadesbar = new Bundle();
					dadesbar.putString("nom_bar", nombar);
					dadesbar.putString("line2", line2);
					
					dadesbar.putString("equip1", nomequip1);
					dadesbar.putString("equip2", nomequip2);
					dadesbar.putString("distanciabar", distanciabar);
					dadesbar.putDouble("locBarLat", locBarLat);
					dadesbar.putDouble("locBarLon", locBarLon);
					dadesbar.putString("idbar", idbar);
					dadesbar.putString("votspositius", votspositius);
					dadesbar.putString("votsnegatius", votsnegatius);
					dadesbar.putString("confirmacio", confirmacio);
					
					intent.putExtras(dadesbar);
					startActivity(intent);
	    					

					finish();
    			
	    	 }

	    });
				
				

}
	
		//Keep followed links inside the WebView
		
		private class HelloWebViewClient extends WebViewClient {
		    /**
		     * Loading the URL in the same view and returning true keeps followed links and
		     * redirects inside this WebView.
		     */
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        view.loadUrl(url);
		        return true;
		    }
		    
		}

	
	
}
