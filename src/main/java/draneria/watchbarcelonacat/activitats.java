/*
 * Fetches the team's activity feed as JSON and lists it with one icon per entry. onCreate sets up
 * the ad view and binds IconListViewAdapter to an empty list, then calls trobaactivitats directly,
 * so the request and parsing finish before the progress dialog is dismissed. trobaactivitats
 * builds the URL from string resources, turns each element of the "dades" array into a
 * varcomentari and appends it through the adapter. getView then renders each entry's title, date
 * text and icon code.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activitats extends ListActivity implements SimpleAdapter.ViewBinder{
	private ArrayList<varcomentari> m_varcomentari = null;
	private IconListViewAdapter m_adapter;
	TextView selection;
	int [] partits;
	int [] punts;
	int [] golsafavor;
	int [] golsencontra;
	String [] nomequip;
	String [] llistaurl;	
	String[] items;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
    	ProgressDialog progDialog = ProgressDialog.show(this,"", "Loading...");   	       	
        this.setContentView(R.layout.layoutactivity); 
        /////////////////////////////////Admob//////////////////////////////////////////////////////////////////////
		   final AdView ad = (AdView) findViewById(R.id.ad);
		   ad.setVisibility(View.VISIBLE);     
		   ad.setKeywords("android game");		
		   AdManager.setAllowUseOfLocation(false); 
		   AdManager.setTestAction("app"); 
		/////////////////////////////////Admob//////////////////////////////////////////////////////////////////////		   
	    m_varcomentari = new ArrayList<varcomentari>();	           
        this.m_adapter = new IconListViewAdapter(this, R.layout.layoutactivityrow, m_varcomentari);
        setListAdapter(this.m_adapter);        
        trobaactivitats();
        progDialog.dismiss();		         			           		    	    	    	
    }  
	   @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {               
    }
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
	    return false;
	}	   
    public void trobaactivitats(){  	
    	// Only spaces are escaped, so a name "a b" is sent as "a%20b" and other characters pass
    	// into the query unchanged.
    	String nomequip = getString(R.string.nomequipespai).replaceAll(" ", "%20");
    	String address;
    	// Exactly "futbol" selects the app endpoint and any other sport value the acb one; the
    	// language resource is sent as idioma.
    	if (getString(R.string.esport).equals("futbol")){
    		address = "http://www.watchapp.example/porpoise/web/app/activity.php?equip="+nomequip+"&idioma="+getString(R.string.idioma);
    	}else{
    		address = "http://www.watchapp.example/porpoise/web/acb/activity.php?equip="+nomequip+"&idioma="+getString(R.string.idioma);
    	}    		
  		JSONObject json = RestJsonClient.connect(address);
  		try{
  		JSONArray alist = json.getJSONArray("dades");
  		llistaurl= new String[alist.length()];
		// Entries are parsed into a fresh list and then copied into the adapter below, because the
		// adapter still reads the list it was built with in onCreate.
		m_varcomentari = new ArrayList<varcomentari>();  		
  		for (int i = 0; i < alist.length(); i++) {
  					JSONObject jsono = (JSONObject) alist.get(i);
  					varcomentari o = new varcomentari();
  					o.settitular(jsono.getString("text"));
  					// The second row line shows the data and hora fields joined by two spaces.
  					o.setmitja(jsono.getString("data")+"  " +jsono.getString("hora"));
  					o.seturl(jsono.getString("imageURL"));
  					
  					o.seticona(jsono.getString("icona"));
  					m_varcomentari.add(o);  					  					
  				}
  			} catch (JSONException e) {
  				Toast.makeText(getBaseContext(), "Check connection.", Toast.LENGTH_SHORT).show();  				
  			}
  	    // An empty dades array, or a failure on its first element, leads to the "No news
  	    // available." toast; the adapter is notified either way.
  	    if (m_varcomentari != null && m_varcomentari.size() > 0){  	
  	        for (int i = 0; i < m_varcomentari.size(); i++){  	        	                     	
  	            m_adapter.add(m_varcomentari.get(i)); 
  	        }   	  
  	        
  	    }else{
  	    	Toast.makeText(getBaseContext(), "No news available.", Toast.LENGTH_SHORT).show(); 
  	    	}
  			m_adapter.notifyDataSetChanged();  									
	}    
public class IconListViewAdapter extends ArrayAdapter<varcomentari> {
		
		private ArrayList<varcomentari> items;
		public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varcomentari> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }
		
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.layoutactivityrow, null);
                }
                varcomentari o = items.get(position);
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.row_toptext);
                        TextView mm = (TextView) v.findViewById(R.id.row_subtext3);
                        ImageView mm2 = (ImageView) v.findViewById(R.id.icon);
                        if (tt != null) {
                              tt.setText(o.gettitular());                            
                        }
                        if(mm != null){
                              mm.setText(o.getmitja());                            
                        }
                        if(mm2 != null){
                        	// Codes "1" to "5" each select one drawable; any other string sets
                        	// nothing, so a reused row keeps the image it had. A null code throws
                        	// on equals, and the catch falls back to the app icon.
                        	try{
                          if (o.geticona().equals("1")){mm2.setImageResource(R.drawable.comuaddsite);}                        	          	                
                        	else if (o.geticona().equals("2")){mm2.setImageResource(R.drawable.comuconfirm);}
                        	else if (o.geticona().equals("3")){mm2.setImageResource(R.drawable.comulike);}
                        	else if (o.geticona().equals("4")){mm2.setImageResource(R.drawable.comudontlike);}
                        	else if (o.geticona().equals("5")){mm2.setImageResource(R.drawable.comunewuser);}
                        	}catch (Exception e) {mm2.setImageResource(R.drawable.icon);}
                        	}
                }
                return v;
	}
}    
    
    
}
