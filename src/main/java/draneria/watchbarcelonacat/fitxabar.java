/*
 * Shows the details of one bar: its name, teams and schedule from the intent extras, buttons to
 * confirm, check in, vote or open a map, and a list of comments fetched from the server. onCreate
 * reads the extras into fields, fills the text views, wires the buttons, installs the comment
 * adapter and then calls trobacomentaris to fill it. Confirmations and votes are sent by loading a
 * URL into webview2 through HelloWebViewClient. Two fields carry state between clicks: confirmacio
 * decides whether btn1 confirms or opens check-in, and votat blocks a second vote.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fitxabar extends ListActivity {

	// VARIABLES
	String nombar; 	 
	String line2; 	
	String nomequip1; 	
	String nomequip2; 		
	String[] llistaurl;
	/**
	 * Taken from the extras; while it equals the perconfirmar string, btn1 acts as a confirm
	 * button, and after a confirmation it is set to "1".
	 */
	String confirmacio; 
	Drawable drawable;
	LinearLayout linearLayout;
	TextView selection;
	String[] items;
	private IconListViewAdapter m_adapter;
	Button btn1;
	Button btn2;
	Button btn3;
	Button botomapa;
	private ArrayList<varcomentaribar> m_varcomentaribar = null;	
	
	/**
	 * Bar coordinates from the extras, forwarded unchanged to the check-in and map screens.
	 */
	double locBarLat;
	double locBarLon;
	
	String idbar;
	String distanciabar;
	String votspositius;
	String votsnegatius;
	/**
	 * 0 until a vote is sent from this screen, then 1; both vote handlers test it, so only one
	 * vote request goes out per screen instance.
	 */
	int votat = 0;

	WebView mWebView;	
	WebView mWebView2;	
	
	
	
	// ON CREATE ACTIVITY VIEW
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fitxabar);

		// VARIABLES CREADes AMB LES DADES ENVIADES DE LA LLISTA DE BARS
		Bundle bundle = getIntent().getExtras();
		// Each string key read here is expected in the extras: getString yields null for an absent
		// key, and later calls such as confirmacio.equals or nomequip1.replace would then throw.
		nombar = bundle.getString("nom_bar"); 
		line2 =  bundle.getString("line2"); 
		nomequip1 = bundle.getString("equip1"); 
		nomequip2 = bundle.getString("equip2"); 
		locBarLat = bundle.getDouble("locBarLat");
		locBarLon = bundle.getDouble("locBarLon");
		bundle.getDouble("locUserLat");
		bundle.getDouble("locUserLon");
		idbar = bundle.getString("idbar");
		confirmacio = bundle.getString("confirmacio");
		distanciabar = bundle.getString("distanciabar");
		votspositius = bundle.getString("votspositius");
		votsnegatius = bundle.getString("votsnegatius");
		
		// NOM DEL BAR
		TextView nombar2 = (TextView)findViewById(R.id.nombar);
		nombar2.setText(nombar);
		
		// NOM EQUIP
		TextView tline3 = (TextView)findViewById(R.id.equip1);
		tline3.setText(nomequip1);

		// NOM EQUIP #2
		TextView tline4 = (TextView)findViewById(R.id.equip2);
		tline4.setText(nomequip2);
		
		// HORARI
		TextView tline2 = (TextView)findViewById(R.id.horari);
		tline2.setText(line2);
		
        // BOTONS
		this.btn1 = (Button)findViewById(R.id.ccbtn1);
		this.btn2 = (Button)findViewById(R.id.ccbtn2);
		this.btn3 = (Button)findViewById(R.id.ccbtn3);
		this.botomapa = (Button)findViewById(R.id.mapa);
		
        // btn1's starting look follows confirmacio: a bar awaiting confirmation gets the confirm
        // background and label, otherwise the layout's own look is kept.
        if (confirmacio.equals(getString(R.string.perconfirmar))) {
          	btn1.setBackgroundDrawable(getResources().getDrawable(R.drawable.confirm_button));
          	btn1.setText(R.string.confirma); }        
		
        
        // BOTONS PRIMERES ACCIONS
        btn1.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){       
                     
                // Tested at click time because confirmacio changes after the first confirmation.
                if (confirmacio.equals(getString(R.string.perconfirmar))) {
                	
                	btn1.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkin));
                	btn1.setText("");
                	
          			// The request is made by loading the URL into webview2, with
          			// HelloWebViewClient keeping any redirect inside that view.
          			mWebView2 = (WebView) findViewById(R.id.webview2);
          			mWebView2.setWebViewClient(new HelloWebViewClient());
          			mWebView2.getSettings().setJavaScriptEnabled(true);
          			
          			String nomequip = getString(R.string.nomequipespai);
          			
          			// Acondiciona el nom de l'equip per poder-lo compartir dins del GET
          			nomequip = nomequip.replaceAll(" ", "%20");
          			
          			String urlConfirmar = "http://www.matchbars.example/porpoise/web/app/confirm.php?equip=" + nomequip + "&idbar=" + idbar;
          			mWebView2.loadUrl(urlConfirmar);

          			// Marks the bar as confirmed locally, so the next tap on btn1 takes the else
          			// branch and opens check-in.
          			confirmacio = "1";                	
                } else {                        
                // Check-in receives the bar's name, schedule, teams, coordinates, id and
                // confirmation state; finish() closes this screen so back does not return to it.
                Intent intent = new Intent(getApplicationContext(),checkin.class);
                Bundle dadesbar = new Bundle();
                dadesbar.putString("nom_bar", nombar); 
    			dadesbar.putString("line2", line2); 
    			dadesbar.putString("equip1", nomequip1); 
    			dadesbar.putString("equip2", nomequip2); 
    			dadesbar.putDouble("locBarLat", locBarLat);
    			dadesbar.putDouble("locBarLon", locBarLon);
    			dadesbar.putString("idbar", idbar);
    			dadesbar.putString("confirmacio", confirmacio);                		    			
                intent.putExtras(dadesbar);
                startActivity(intent);
                finish();
                }
                }
        });
        btn2.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){       
                if (votat == 0) { 	
                    mWebView2 = (WebView) findViewById(R.id.webview2);
        			mWebView2.setWebViewClient(new HelloWebViewClient());
        			mWebView2.getSettings().setJavaScriptEnabled(true);
        			votat = 1;
        			// Hiding the opposite button leaves only the chosen vote on screen.
        			btn3.setVisibility(View.GONE);
        			btn2.setBackgroundDrawable(getResources().getDrawable(R.drawable.positiveimage));
        			
        			// btn2 sends var=0 with the positive image, and btn3 below sends var=1 with
        			// the negative image.
        			String urlConfirmar = "http://www.matchbars.example/porpoise/web/app/votsequip.php?idbar="+ idbar + "&var=0" + "&equip=" + getString(R.string.nomequipespai);
        			mWebView2.loadUrl(urlConfirmar);
                }
                }
        });
        btn3.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){       
               if (votat == 0) { 	
                    mWebView2 = (WebView) findViewById(R.id.webview2);
        			mWebView2.setWebViewClient(new HelloWebViewClient());
        			mWebView2.getSettings().setJavaScriptEnabled(true);
        			votat = 1;
        			btn2.setVisibility(View.GONE);
        			btn3.setBackgroundDrawable(getResources().getDrawable(R.drawable.negativeimage));
        			
        			String urlConfirmar = "http://www.matchbars.example/porpoise/web/app/votsequip.php?idbar="+ idbar + "&var=1" + "&equip=" + getString(R.string.nomequipespai);
        			mWebView2.loadUrl(urlConfirmar);
                }
                }
        });
        
        // BOTO MAPA DEL BAR
        botomapa.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){       
   	             // Opens the map with the same bar data as check-in, but without finish(), so back
   	             // returns to this screen.
   	             Intent intent = new Intent(getApplicationContext(),mapa.class);
                 Bundle paramsmapa = new Bundle();  

                 paramsmapa.putString("nom_bar", nombar); 
        		 paramsmapa.putString("line2", line2); 
        		 paramsmapa.putString("equip1", nomequip1); 
        		 paramsmapa.putString("equip2", nomequip2); 
        		 paramsmapa.putDouble("locBarLat", locBarLat);
        		 paramsmapa.putDouble("locBarLon", locBarLon);
        		 paramsmapa.putString("idbar", idbar);
        		 paramsmapa.putString("confirmacio", confirmacio);
                 intent.putExtras(paramsmapa);
                 startActivity(intent);
                }
        });
        
		// INICIALITZA ARRAYLIST
		m_varcomentaribar = new ArrayList<varcomentaribar>();
	    // The adapter keeps m_varcomentaribar as its backing list, and later add calls append to
	    // it.
	    this.m_adapter = new IconListViewAdapter(fitxabar.this, R.layout.comentarisbar, m_varcomentaribar);
	    setListAdapter(this.m_adapter);
				
		// Comments are fetched last, once the adapter is installed to receive them.
		trobacomentaris();
	}
	
	
	// ACCIÓ AL PRÉMER SOBRE UN COMENTARI (CAP)
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    
    }
	
	
    // CONSULTA LES LLISTA DE COMENTARIS AL SERVIDOR
	public void trobacomentaris() {
	
		// String.replace swaps every literal space, e.g. "Club Nord" becomes "Club%20Nord".
		String nomequip1url = nomequip1.replace(" ", "%20");
		String nomequip2url = nomequip2.replace(" ", "%20");
		
		String address = "http://www.matchbars.example/porpoise/web/app/comentarisbar.php?nomequip1=" + nomequip1url + "&nomequip2=" + nomequip2url + "&idbar=" + idbar;				
		JSONObject object = RestJsonClient.connect(address);
		
		try {
			// If "dades" is missing, the exception comes before m_varcomentaribar is replaced, so
			// it is still the adapter's empty backing list and no rows are added.
			JSONArray alist = object.getJSONArray("dades");
			
			llistaurl = new String[alist.length()];
			// A fresh list is required: adding the adapter's own backing list to itself in the
			// loop below would make the list grow without end.
			m_varcomentaribar = new ArrayList<varcomentaribar>();
			
			for (int i = 0; i < alist.length(); i++) {
				JSONObject jsono = (JSONObject) alist.get(i);			
				  
	            varcomentaribar o = new varcomentaribar();
	            
	            o.setnickname(jsono.getString("nickname"));
	            o.settext(jsono.getString("text"));
	            o.setdata(jsono.getString("data"));
	            o.sethora(jsono.getString("hora"));
	  
	            m_varcomentaribar.add(o);
			}
		} 
		catch (JSONException e1) 
		{			
			// If an element fails partway through, the comments parsed before it stay in the list
			// and are still shown below.
			Toast.makeText(getBaseContext(),"Check connection.", Toast.LENGTH_SHORT).show();
		}

	    // UTILITZA L'ARRAYLIST PER APLICAR-LO
	    if(m_varcomentaribar!= null && m_varcomentaribar.size() > 0){
            for(int i=0;i<m_varcomentaribar.size();i++){
                    m_adapter.add(m_varcomentaribar.get(i));
            }
        }
	    
		m_adapter.notifyDataSetChanged();
	}
	
	
	public boolean setViewValue(View view, Object data, String textRepresentation) {
	return false;
	}
	
	
	// UTILITZA ELS DADES DE L'ARRAYLIST M_VARCOMENTARIBAR (COMENTARIS DEL BAR) PER ASSIGNAR-LES
	public class IconListViewAdapter extends ArrayAdapter<varcomentaribar> {

        /**
         * Same list the ArrayAdapter was built on, so it holds every comment added through add.
         */
        private ArrayList<varcomentaribar> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varcomentaribar> items) {                
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // The row layout is inflated only when no recycled row is offered.
                if (v == null) {
                        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.comentarisbar, null);
                }
                varcomentaribar o = items.get(position);
                if (o != null) {
                        TextView t1 = (TextView) v.findViewById(R.id.nickname);
                        TextView t2 = (TextView) v.findViewById(R.id.texte);
                        TextView t3 = (TextView) v.findViewById(R.id.datahora);
                        
                        // Any failure while setting the texts, such as a missing view id giving a
                        // null TextView, is swallowed, leaving that row partly filled.
                        try {
	                        t1.setText(o.getnickname());   
	                        t2.setText(o.gettext());
	                        // Date and hour are shown together, separated by one space.
	                        t3.setText(o.getdata() + " " + o.gethora());
                        }
                        catch (Exception e2) {

                        }
                       }
                return v;
        }
	}
 
	// PAGINA WEB, PER CONFIRMAR O VOTAR
    private class HelloWebViewClient extends WebViewClient {
    	   @Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	    // Loading the URL in the same view and returning true keeps links and redirects inside
    	    // this WebView instead of passing them to another app.
    	    view.loadUrl(url);
    	    return true;
    	   }
    }
	
}
