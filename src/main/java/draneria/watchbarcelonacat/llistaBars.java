/*
 * Lists the bars near the user where a team's match is shown, fetched as JSON from a remote PHP
 * script using the device id, the team name and a position. onCreate first searches around the
 * last position saved in the "perfil" preferences, or fixed fallback coordinates, then asks the
 * GPS and network providers for updates. The first fix is saved, triggers a new search and
 * redisplay, and stops the updates. trobaBars fills a set of parallel arrays, one slot per bar,
 * which mostra and inicializarLocales turn into Local rows for the inner adapter. A row click uses
 * the same index into those arrays to open fitxabar, so the arrays and the rows must keep the same
 * order and length.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class llistaBars extends ListActivity implements SimpleAdapter.ViewBinder{
	String[] items ;
	/**
	 * Parallel arrays filled by trobaBars: index i in each one belongs to the i-th hotspot, and
	 * each call replaces all of them together.
	 */
	String[] line2;
	String[] idbar;
	String[] votspositius;
	String[] votsnegatius;
	String[] confirmacio;
	String[] imageURL;
	String[] distanciabar;

	/**
	 * Reassigned for every hotspot, so they end up holding the teams of the last hotspot in the
	 * response.
	 */
	String nomequip1;
	String nomequip2;
	Button btn1;
	 TextView selection;
	String[] titolsbar;
	 double[] locBarLatitude;
	 double[] locBarLongitude;
	 /**
	  * Stays 0 until the first location fix has been handled, then becomes 1 so that later fixes
	  * only stop the updates.
	  */
	 int ubicacioultima=0;
	 /**
	  * Set by trobaBars from the position searched and by the listener. Sent to fitxabar with
	  * every click.
	  */
	 double locUserLatitude;
	 double locUserLongitude;		
	 TextView esperatext;
	 private LocationManager lm;
     private LocationListener locationListener;
     private IconListViewAdapter m_adapter;
     private ArrayList<Local> m_locals = null;
  
   
   
	
	
	
	
	
@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.layoutllistabars);
	        
          
			AdView ad = (AdView)findViewById(R.id.ad);
	        ad.setVisibility(View.VISIBLE);	
	      	ad.setKeywords("android game");
	    	AdManager.setAllowUseOfLocation(false);
	    	AdManager.setTestAction("app");
	    	
	    	// Mode 0 is private. The keys, including their mixed case, must match the ones written
	    	// in onLocationChanged, otherwise the fallback coordinates are used every time.
	    	SharedPreferences settings = getSharedPreferences("perfil", 0);
	    	String strlocUserLatitude = settings.getString("lastlatitude", "41.9874");
	    	String strlocUserLongitude = settings.getString("lastLongitude", "3.212");
		    	
	        	    
	        btn1 = (Button)findViewById(R.id.botoaddsite);
	        
	        btn1.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v) {
	                // Perform action on click
	            	 
	            	Intent intent = new Intent(getApplicationContext(), addsite.class);
	                startActivity(intent);
	            	              
	            	
	            }
	        });
	        
	        
	        //creem objecte localitzacio amb l'ultima ubicacio guardada

	        
	        Location lastloc =
                new Location("MANUAL_PROVIDER");
	        
	        // parseDouble throws on a non-numeric string; the stored values are written as
	        // ""+double, which parses back.
	        lastloc.setLatitude(Double.parseDouble(strlocUserLatitude));
	        lastloc.setLongitude(Double.parseDouble(strlocUserLongitude));
	        
	        
	         
	        //cridem trobabars que retorna els titols dels bars obtinguts del JSON remot
	        titolsbar = trobaBars(lastloc);
	
	        //posem els resultats a la llista del layoutdia
	        mostra (titolsbar);	
	        
	        
	        
            
		    // Obtenemos el control de localización
		    lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		    
		    //definim el listener
		    locationListener = new MyLocationListener();

		    //activem el GPS i la xarxa
		    lm.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		    // With 0 ms and 0 m, each provider reports as often as it can. Both providers share
		    // one listener, so whichever fixes first triggers the refetch.
		    lm.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		
	}
	/**
	 * Stops the updates when the screen closes before a fix arrived; after a fix, the listener has
	 * already removed itself.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//desactivem el gps si encara no ha arribat cap ubicacio
		lm.removeUpdates(locationListener);
	}
	/**
	 * Rebuilds the adapter from the current arrays on every call, so the second call after a fix
	 * replaces the rows instead of appending to them.
	 */
	public void mostra(String[] titols){
		// titol del partit
        TextView equip1 = (TextView) findViewById(R.id.equip1);
        TextView equip2 = (TextView) findViewById(R.id.equip2);
        TextView titol_horari = (TextView) findViewById(R.id.horari);

        
      //inicilalitzem la llista de locals i l'adaptem al adapter m_adapter
        m_locals = new ArrayList<Local>();
     	
        m_adapter = new IconListViewAdapter(this, R.layout.iconrow, m_locals);
        setListAdapter(m_adapter);
        
        inicializarLocales();
         
        
        
        //mostrem el titol del partit i l'horari
        try{
        equip1.setText(nomequip1);
                                        
        
        equip2.setText(nomequip2);
        	
        // Throws when no hotspot was returned, because line2[0] does not exist; the catch then
        // leaves the schedule unset.
        titol_horari.setText(line2[0]);
        
        }
        catch (Exception ex) {
   	}
        
	}


        
    @Override
    protected void onListItemClick (ListView l, View v, int position, long id) {
         // position also indexes the parallel arrays. This holds because inicializarLocales adds
         // the Locals in array order.
         Local local = (Local)l.getItemAtPosition(position);
       
                   
            Intent intent = new Intent().setClass(this, fitxabar.class);        
                    
                    Bundle dadesbar = new Bundle();
                    dadesbar.putString("nom_bar", local.getLocalName()); 
                    dadesbar.putString("line2", line2[position]);
                    dadesbar.putString("equip1", nomequip1);
                    dadesbar.putString("equip2", nomequip2);
                    dadesbar.putString("distanciabar", distanciabar[position]);
                    // These coordinates are already in degrees, having been divided in trobaBars.
                    dadesbar.putDouble("locBarLat",locBarLatitude[position]);
                    dadesbar.putDouble("locBarLon",locBarLongitude[position]);
                    dadesbar.putDouble("locUserLat",locUserLatitude);
                    dadesbar.putDouble("locUserLon",locUserLongitude);
                    dadesbar.putString("idbar", idbar[position]);
                    dadesbar.putString("votspositius", votspositius[position]);
            		dadesbar.putString("votsnegatius", votsnegatius[position]);
            		dadesbar.putString("confirmacio", confirmacio[position]);
            		
            		
                    intent.putExtras(dadesbar);
                    	startActivity(intent);
            
            
            
     
            
            }
            
 
   /**trobaBars
     * @param loc ubicacio de l'usuari
     * @return titols dels bars trobats
     */ 
    public String[] trobaBars(Location loc) {
    	
	
	        
	        //cridem al programa en php que ens retornara el json
	        
	        JSONObject json;
	        String address="";
	        // The device id from TelephonyManager is sent with each request.
	        TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	        String nomequip = getString(R.string.nomequipespai).replaceAll(" ","%20");
	        // The R.string.esport resource picks the endpoint: "futbol" uses the app path and any
	        // other value uses the acb path; the query is otherwise identical.
	        if (getString(R.string.esport).equals("futbol"))	{        
	        address="https://www.appserver.example/porpoise/web/app/watchthegame2.php?deviceid="+mgr.getDeviceId()+"&nomequip="+nomequip+"&lang=EN&lat="+loc.getLatitude()+"&lon="+loc.getLongitude();
	        }
	        else {
	        	address="https://www.appserver.example/porpoise/web/acb/watchthegame2.php?deviceid="+mgr.getDeviceId()+"&nomequip="+nomequip+"&lang=EN&lat="+loc.getLatitude()+"&lon="+loc.getLongitude();	
	        }
	        // Recorded here as well, so a click passes a user position even when no live fix has
	        // arrived.
	        locUserLatitude=loc.getLatitude();
	        locUserLongitude=loc.getLongitude();
	       
	        // A synchronous request on the calling thread. The response must hold a "hotspots"
	        // array.
	        json =  RestJsonClient.connect(address);
	
				JSONArray alist = null;
				try {
						alist = json.getJSONArray("hotspots");
						
						// Every array is sized to the hotspot count so that the indexes line up.
						titolsbar = new String[alist.length()] ;
						line2=new String[alist.length()] ;
						distanciabar=new String[alist.length()] ;
						locBarLatitude=new double[alist.length()] ;
						locBarLongitude=new double[alist.length()] ;
						idbar=new String[alist.length()] ;
						votspositius=new String[alist.length()] ;
						votsnegatius=new String[alist.length()] ;
						confirmacio=new String[alist.length()] ;
						imageURL=new String[alist.length()] ;
							
						 for(int i=0; i<alist.length(); ++i){
						      JSONObject jsono = (JSONObject)alist.get(i);
						        //per a cada bar omplim les dades a partir del json
						        titolsbar[i] =jsono.getString("title")+" ";
						        line2[i] = jsono.getString("line2");
						        nomequip1 =jsono.getString("equip1");
						        nomequip2 =jsono.getString("equip2");						
						        idbar[i] =jsono.getString("id");
						        distanciabar[i] =jsono.getString("distance");
						        // The service sends coordinates scaled by a million, so 41500000
						        // becomes 41.5 degrees.
						        locBarLatitude[i]=jsono.getDouble("lat")/1000000;
						        locBarLongitude[i]=jsono.getDouble("lon")/1000000;
							    votspositius[i]=jsono.getString("vots+");
							    votsnegatius[i]=jsono.getString("vots-");
							    imageURL[i]=jsono.getString("imageURL");
							    confirmacio[i]=jsono.getString("confirmed");
							    // "0" maps to the unconfirmed label and any other value to the
							    // confirmed one. The adapter later compares the text with
							    // perconfirmar to grey the row.
							    if ("0".equals(confirmacio[i]))
							    	confirmacio[i]=getString(R.string.perconfirmar);
								    	else 
								    		confirmacio[i]=getString(R.string.confirmat);
								    
								    
						    
								    
						    
						 }
				}
				catch (JSONException e) {
					// Any missing key or array discards the partly filled arrays and replaces
					// every one with an empty array, so they stay the same length and the list
					// shows no bars.
					Toast.makeText(getBaseContext(), 
					    	            "Checks connections.",
					    	            Toast.LENGTH_SHORT).show();
					 titolsbar = new String[0] ;
						line2=new String[0] ;
						idbar=new String[0] ;
						distanciabar=new String[0] ;
						locBarLatitude=new double[0] ;
						locBarLongitude=new double[0] ;
						votspositius=new String[0] ;
						votsnegatius=new String[0] ;
						confirmacio=new String[0] ;
						imageURL=new String[0] ;
					e.printStackTrace();
				}
				
	        return titolsbar;
    }
                
                
	/**
	 * Builds one Local per array index and adds it to the adapter, with R.drawable.icon as every
	 * Local's fallback image. It relies on trobaBars having filled the arrays and on mostra having
	 * just created m_adapter.
	 */
	private void inicializarLocales(){
  	  try{
  		  // A new list, separate from the adapter's own list, which receives the items through add
  		  // below.
  		  m_locals = new ArrayList<Local>();
		    for (int i=0;i<titolsbar.length;i++){
		      //per a cada bar creem un objecte Local i l'afegim a la llista
		    	Local o = new Local();
		        o.setLocalName(titolsbar[i]);
		        o.setidbar(idbar[i]);
		        o.setdistancia(distanciabar[i]);
		        o.setLocalImage(R.drawable.icon);
		        o.setvotspositius(votspositius[i]);
				o.setvotsnegatius(votsnegatius[i]);
				o.setconfirmacio(confirmacio[i]);
				o.setimageURL(imageURL[i]);
						        m_locals.add(o);
		    }//fi for
		    Log.i("Locals afegits ", "" + m_locals.size());
		  
  		} catch (Exception e) {
  			// A failure mid-loop is only logged; the Locals already built are still added below.
  			Log.e("BACKGROUND_PROC", e.getMessage());
  		}
  		
  			//guardem la llista de locals al adaptador m_adapter que servira per contindre la llista de locals
  			if (m_locals!= null && m_locals.size() > 0){
				  for (int i=0;i<m_locals.size();i++){
				   
					  m_adapter.add(m_locals.get(i));
				   
				  } 
				  
			}
			m_adapter.notifyDataSetChanged();
	  }
		@Override
		public boolean setViewValue( View view, Object data, String textRepresentation ) {
                return false;
        }
		
	/**
	 * Downloads an image synchronously on the calling thread. Any failure is printed and yields
	 * null.
	 */
	private Drawable LoadImageFromWebOperations(String url) {   
		Drawable d;
 	    try {
 	        InputStream is = (InputStream) new URL(url).getContent();
 	        d = Drawable.createFromStream(is, "src name");
 	        is.close();
  	    } catch (Exception e) {
 	        System.out.println("Exc=" + e);
 	        return null;
 	    }
 	    return d;
 	}
	//adaptador de la llista
	public class IconListViewAdapter extends ArrayAdapter<Local> {

        private ArrayList<Local> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Local> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        /**
         * Draws each Local as an iconrow: icon, name, vote counts, distance and confirmation
         * label.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.iconrow, null);
                }
                Local o = items.get(position);
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.row_toptext);
                        TextView mm = (TextView) v.findViewById(R.id.votspositius);
                        TextView mm2 = (TextView) v.findViewById(R.id.votsnegatius);
                        TextView mm3 = (TextView) v.findViewById(R.id.row_subtext3);
                        TextView mm4 = (TextView) v.findViewById(R.id.textconfirmacio);
                        ImageView im = (ImageView) v.findViewById(R.id.icon);
                        
                        
                        if (im != null) {
                        	// An empty imageURL uses the local icon. Otherwise the image is
                        	// downloaded each time the row is bound, and a failed download sets a
                        	// null drawable, which leaves the image empty.
                        	if (o.getimageURL().equals(""))
                        		im.setImageResource(o.getLocalImage());
                        	else {
                        		Drawable drawable = LoadImageFromWebOperations(o.getimageURL());
                				im.setImageDrawable(drawable);
                				
                        	}
                        	
                        }          
                        
                      
                        if (tt != null) {
                        	
                                tt.setText(o.getLocalName());                            
                        } 
                        
                       
                        
                       if (mm != null) {
                    	   mm.setText(o.getvotspositius());
                       }
                        
                        if (mm2 != null) {
                     	   mm2.setText(o.getvotsnegatius());
                        }
                                                
                       if (mm3 != null) {
                    	   // Shows "Dist:250meters" for a distance of "250".
                    	   mm3.setText("Dist:"+o.getdistancia()+"meters");
                         }
                       if (mm4 != null) {
                    	   mm4.setText(o.getconfirmacio());
                    	   // Unconfirmed bars are drawn in grey. The label text is matched against
                    	   // the same string resource that trobaBars set.
                    	   if (getString(R.string.perconfirmar).equals(o.getconfirmacio())){     
                    		   mm4.setTextColor (Color.GRAY) ;
                    	   }
                         }
                        
                } 
                        
                return v;
        }
	}	

      
	
	/**
	 * Receives fixes from both providers; only the first fix triggers a new search.
	 */
	private class MyLocationListener implements LocationListener {


		/* Quan canvia la ubicacio, la guardem i tornem a buscar els bars*/
		public void onLocationChanged(Location loc) {
			//obtenim la localització actual del usuari
			locUserLatitude=loc.getLatitude();
			locUserLongitude=loc.getLongitude();
	        
	        // Saved as strings so that the next onCreate can start from this position.
	        SharedPreferences settings = getSharedPreferences("perfil", 0);
	    	SharedPreferences.Editor editor = settings.edit();
	    	editor.putString("lastlatitude", ""+locUserLatitude);
	        editor.putString("lastLongitude", ""+locUserLongitude);
	        editor.commit();


			//cridem a trobabars amb la nova loc del usuari
			if (ubicacioultima<1){
					// First fix only: marks it handled, searches again around it, redisplays the
					// list, then stops the updates.
					ubicacioultima=1;
		            titolsbar = trobaBars(loc);
		            
		            
		            //mostrem les barres al layoutllistabars
		            mostra (titolsbar);
		            
		            //desactivem el gps
		            lm.removeUpdates(locationListener);
	        }
	        else{
	        	// A fix delivered after the first one only removes the updates again.
	        	lm.removeUpdates(locationListener);}
	        
        }
		/**
		 * Provider state changes are ignored.
		 */
		public void onProviderDisabled(String provider) {
		}
		public void onProviderEnabled(String provider) {
		}
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
    }
}
