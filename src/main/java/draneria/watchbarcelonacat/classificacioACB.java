/*
 * Downloads a standings table as JSON and lists it with one row per team, below an ad banner.
 * onCreate sets an empty adapter, then calls trobaclassificacio, which fills five same-length
 * arrays indexed by team. Only after that does it call inicializarclassificacioequips, which turns
 * those arrays into varclassifequip rows and appends them to the adapter. The inner adapter's
 * getView copies each row's values into the row's text views. A progress dialog is shown at the
 * start of onCreate and dismissed at its end, around the fetch.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

/**
 * Standings screen for the second competition. It follows the same flow as classificacio, but uses
 * another server path.
 */
public class classificacioACB extends ListActivity implements SimpleAdapter.ViewBinder {

	// VARIABLES	
	int[] partits;
	/**
	 * With partits above and nomequip below, these form parallel arrays: slot i of each belongs to
	 * the same team, and both paths in trobaclassificacio allocate them with the same length, zero
	 * when parsing fails.
	 */
	int[] punts;
	int[] golsafavor;
	int[] golsencontra;
	String[] nomequip;
	String[] items;
	TextView selection;
	private IconListViewAdapter m_adapter;
	/**
	 * Starts as the adapter's backing list; inicializarclassificacioequips replaces it with a new
	 * list, after which the two are different objects.
	 */
	private ArrayList<varclassifequip> m_classifequip = null;
	
	
	// ON CREATE ACTIVITY VIEW
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Progress dialog
		ProgressDialog progDialog = ProgressDialog.show(classificacioACB.this, "", "Loading...");
		
	    setContentView(R.layout.layoutclassificacio);	    
	    
	    AdView ad = (AdView) findViewById(R.id.ad);
	    ad.setVisibility(View.VISIBLE);
		ad.setKeywords("android game");		
		// The ad library is told not to use the device location.
		AdManager.setAllowUseOfLocation(false);
		AdManager.setTestAction("app");
	    
	    // Definició de donde va a parar la informació
	    m_classifequip = new ArrayList<varclassifequip>();
	    // The adapter stores this list by reference, and later add calls on m_adapter append to
	    // it; the inner items field reads the same list.
	    this.m_adapter = new IconListViewAdapter(classificacioACB.this, R.layout.layoutequiprow, m_classifequip);
	    setListAdapter(this.m_adapter);

		// Obté classificació del servidor
		trobaclassificacio();

		// Posa a la pantalla l'informació de la classificació
		inicializarclassificacioequips();
		
		// Tanca el progress dialog
		progDialog.dismiss();
	}
	
	
	// CONSULTA CLASSIFICACIÓ DEL TORNEIG AL SERVIDOR
	public void trobaclassificacio() {
		
		// Spaces in the league name become %20 for the query string, e.g. "Lliga Sud" is sent as
		// "Lliga%20Sud"; no other character is encoded.
		String address = "http://www.matchbars.example/porpoise/web/acb/classificacio.php?torneig=" + getString(R.string.nom_lliga).replaceAll(" ", "%20");				
		JSONObject object = RestJsonClient.connect(address);
		

		try 
		{
			// A missing "dades" key, a non-object element or a missing field throws JSONException
			// and jumps to the catch.
			JSONArray alist = object.getJSONArray("dades");
			
			nomequip = new String[alist.length()];
			partits = new int[alist.length()];
			punts = new int[alist.length()];
			golsafavor = new int[alist.length()];
			golsencontra = new int[alist.length()];
			
			for (int i = 0; i < alist.length(); i++) {
				JSONObject jsono = (JSONObject) alist.get(i);
				
				nomequip[i] = jsono.getString("nom");
				// The server's numbers are read as doubles, and the int cast drops any fraction:
				// 7.0 becomes 7 and 7.8 becomes 7.
				partits[i] = (int)(jsono.getDouble("partitsJugats"));
				punts[i] = (int)(jsono.getDouble("punts"));
				golsafavor[i] = (int)(jsono.getDouble("golsAfavor"));
				golsencontra[i] = (int)(jsono.getDouble("golsEncontra"));
			}
		} 
		catch (JSONException e1) 
		{			
			Toast.makeText(getBaseContext(),"No results found.", Toast.LENGTH_SHORT).show();
			// All five arrays shrink to length zero here, so the row loop that follows runs no
			// times even if some elements were parsed before the error.
			nomequip = new String[0];
			partits = new int[0];
			punts = new int[0];
			golsafavor = new int[0];
			golsencontra = new int[0];
			e1.printStackTrace();
		}
	}
	
	
	
	// INICIALITZA INFORMACIÓ DE LA CLASSIFICACIÓ
    private void inicializarclassificacioequips(){
        try {
                // A new list is needed: if m_classifequip were still the adapter's backing list,
                // each m_adapter.add in the later loop would lengthen the list being walked and
                // the loop would not terminate.
                m_classifequip = new ArrayList<varclassifequip>();        
        	        	
        	for (int for1 = 0; for1 < nomequip.length; for1++) {     
            	           
                varclassifequip o = new varclassifequip();
            		// Rows are ranked by arrival order: index 0 gets position 1, index 4 gets
            		// position 5.
            		o.setposicio(for1+1);
            		o.setnomequip(nomequip[for1]);
            		o.setpartits(partits[for1]);
                    o.setpunts(punts[for1]);
                    o.setgolsafavor(golsafavor[for1]);
                    o.setgolsencontra(golsencontra[for1]);
            	    
                    m_classifequip.add(o);

        	}        	        	
        	Log.i("Locals afegits ", ""+m_classifequip.size());
        } catch (Exception e) {
                // Runtime errors while building rows are logged only; the rows built so far are
                // still added below.
                Log.e("BACKGROUND_PROC", e.getMessage());
        }
        
        if(m_classifequip!= null && m_classifequip.size() > 0){
                for(int i=0;i<m_classifequip.size();i++){
                        // Copies each built row into the adapter's backing list.
                        m_adapter.add(m_classifequip.get(i));
                }
        }
        m_adapter.notifyDataSetChanged();
    }
	
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		
		// With false, a SimpleAdapter falls back to its default binding for that view.
		return false; 
	}
	
	
	
	// UTILITZA ELS DADES DE L'ARRAYLIST M_CLASSIFEQUIP PER ASSIGNAR-LES
	public class IconListViewAdapter extends ArrayAdapter<varclassifequip> {

        /**
         * Refers to the same list the ArrayAdapter was built on, which is where add puts new rows.
         */
        private ArrayList<varclassifequip> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varclassifequip> items) {                
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when offered; the layout is inflated only when
                // convertView is null.
                View v = convertView;
                if (v == null) {
                        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.layoutequiprow, null);
                }
                varclassifequip o = items.get(position);
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.equip);
                        TextView mm = (TextView) v.findViewById(R.id.partits);
                        TextView mm1 = (TextView) v.findViewById(R.id.punts);
                        TextView mm2 = (TextView) v.findViewById(R.id.golsafavor);
                        TextView mm3 = (TextView) v.findViewById(R.id.golsencontra);
                        TextView mm4 = (TextView) v.findViewById(R.id.posicio);
                      
                        // Null checks let a row layout that omits any of these ids still show the
                        // remaining values.
                        if (tt != null) {
                              tt.setText(o.getnomequip());                            }
                        if(mm != null) {
                              // Values go through string concatenation because
                              // TextView.setText(int) would look the number up as a string
                              // resource id.
                              mm.setText(""+o.getpartits());                            }
                        if(mm1 != null) {
                            mm1.setText(""+o.getpunts());                            }
                        if(mm2 != null) {
                            mm2.setText(""+o.getgolsafavor());                            }
                        if(mm3 != null) {
                            mm3.setText(""+o.getgolsencontra());                            }
                        if(mm4 != null) {
                            mm4.setText(""+o.getposicio());                            }
                       }
                return v;
        }
	}
}
