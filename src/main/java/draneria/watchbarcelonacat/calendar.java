/*
 * Lists the configured team's matches in a ListActivity, with an ad banner above. onCreate shows
 * the ad, attaches an empty IconListViewAdapter and calls trobacalendari. That method requests
 * JSON from one of two server scripts, chosen by the esport resource. It parses the dades array
 * into varcalendar objects and appends them to the adapter. getView then draws each row, showing
 * the score only for matches marked as played.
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class calendar extends ListActivity implements SimpleAdapter.ViewBinder{
	TextView selection;
	int golsafavor[];
	int golsencontra[];
	int punts[];
	String items[];
	int partits[];
	String nomequip[];

    private IconListViewAdapter m_adapter;
    /**
     * Starts as the list backing m_adapter. trobacalendari then points it at a fresh list and
     * copies that list's entries into the adapter, and ArrayAdapter.add appends them to the
     * original backing list.
     */
    private ArrayList <varcalendar> m_varcalendar = null;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ProgressDialog progDialog = ProgressDialog.show(this, "", "Loading...");
        
        setContentView(R.layout.layoutcalendar);
        
        AdView ad = (AdView) findViewById(R.id.ad);
        ad.setVisibility(View.VISIBLE);
        ad.setKeywords("android game");
        AdManager.setAllowUseOfLocation(false);
        AdManager.setTestAction("app");
        
        m_varcalendar = new ArrayList <varcalendar>();
        this.m_adapter = new IconListViewAdapter(this,R.layout.layoutcalendarrow,m_varcalendar);
        setListAdapter(this.m_adapter);
        
        //troba el calendari de l'equip
        trobacalendari();
        
        progDialog.dismiss();
    }
    
    public void trobacalendari(){
    	
    	JSONObject object = null;
    	String ruta="";
    	String nomequip = getString(R.string.nomequipespai);
    	// Spaces become %20, so "Real Club" is sent as Real%20Club; no other characters are
    	// changed.
    	nomequip = nomequip.replaceAll(" ","%20");
    	
    	// "futbol" selects the next-matches script; any other sport selects the calendar script
    	// under acb.
    	if (getString(R.string.esport).equals("futbol")){
    		ruta="http://www.app.example/porpoise/web/app/proximspartits.php?equip="+nomequip;
    	}else{
    		ruta="http://www.app.example/porpoise/web/acb/calendari.php?equip="+nomequip;
    	}
		object = RestJsonClient.connect(ruta);

		try {
			// A missing or non-array dades key throws JSONException, shows the toast and adds
			// nothing. If a later entry fails, the rows parsed before it are still added below.
			JSONArray alist= object.getJSONArray("dades");

			m_varcalendar = new ArrayList <varcalendar>();
			
			for (int i= 0; i<alist.length();i++) {
				JSONObject jsono = (JSONObject)alist.get(i);
				varcalendar o = new varcalendar();
				
				o.setnomequip1(jsono.getString("equip1"));

				o.setnomequip2(jsono.getString("equip2"));

				o.settorneig(jsono.getString("torneig"));
				
				// Date and time are optional. If data is missing neither is set, and if only hora
				// is missing the date is kept.
				try{
					o.setdata(jsono.getString("data"));
					o.sethora(jsono.getString("hora"));
				} catch (JSONException e) {
				}
				
				// A match counts as played only when both golsL and golsV parse as numbers. The
				// doubles are truncated, so 2.0 becomes 2. If golsL parses but golsV does not,
				// golsL stays set while jugat is 0.
				try{
					o.setgolsL((int)jsono.getDouble("golsL"));
					o.setgolsV((int)jsono.getDouble("golsV"));
					o.setjugat(1);
				}catch(JSONException e){
					o.setjugat(0);
				}
				
				m_varcalendar.add(o);

			}
			} catch (JSONException e) {
				Toast.makeText(getBaseContext(), "No results.", Toast.LENGTH_SHORT).show();
			}

	        
            //adaptador
            if (m_varcalendar != null && m_varcalendar.size() > 0){
                // Each add goes to the list that the adapter and its items field share, so getView
                // sees the new rows.
                for (int i=0;i<m_varcalendar.size();i++)
                    m_adapter.add(m_varcalendar.get(i));
            }
            
            m_adapter.notifyDataSetChanged();
    }

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		// Returning false lets a SimpleAdapter fall back to its default binding.
		return false;
	}
	
    public class IconListViewAdapter extends ArrayAdapter <varcalendar>{

        private ArrayList <varcalendar> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList <varcalendar> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // Reuses the row view the list passes in, and inflates the row layout only when
                // there is none.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.layoutcalendarrow, null);
                }
                
                varcalendar o = items.get(position);
                if (o != null) {
                	TextView tt = (TextView) v.findViewById(R.id.equip1);
                	TextView mm = (TextView) v.findViewById(R.id.equip2);
                	TextView mm1 = (TextView) v.findViewById(R.id.torneig);
                	TextView mm2 = (TextView) v.findViewById(R.id.golsL);
                	TextView mm3 = (TextView) v.findViewById(R.id.golsV);
                	TextView mm4 = (TextView) v.findViewById(R.id.data);
    				if (tt != null){
                        tt.setText(o.getnomequip1());
    				}
    				
    				if (mm != null){
    					mm.setText(o.getnomequip2());
    				}
    				
    				if (mm1 != null){
    					mm1.setText(o.gettorneig());
    				}
	                            
    				// A played 2-1 match shows "2-" here and "1" in golsV, which reads as 2-1. An
    				// unplayed match shows " -" and blank padding.
    				if (mm2 != null){
	                    if (o.getjugat()==1){
	                    	mm2.setText(o.getgolsL()+"-");
	                    }else{
	                    	mm2.setText(" -");
	                    }
    				}
	                    
	                if (mm3 != null){
	                	if (o.getjugat()==1){
	                		mm3.setText(""+o.getgolsV());
	                	}else{
	                		mm3.setText("  ");
	                	}
	                }
	                    
	                if (mm4 != null){
	                	// Date and time are joined with one space, as the getters return them.
	                	mm4.setText(o.getdata()+" "+o.gethora());
	                }
                }	            

                return v;
        }
    }

}
