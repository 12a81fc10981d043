/*
 * Shows one championship group at a time: its standings, a match list and, when the server sends
 * one, a second match list. trobadades fetches JSON for the current numGrup, turns the "dades2",
 * "dades1" and "dades3" arrays into row objects and pushes them into three ArrayAdapters backed by
 * list1, list2 and list3. The previous and next buttons move numGrup within 1..8 and call
 * trobadades again. onCreate runs the first fetch itself, and if that fetch set dades3 it hides
 * the navigation, the standings and list2, so only list3 stays visible.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class champions extends Activity {

	/**
	 * Adapter for the standings in list1, filled from "dades2".
	 */
	private IconListViewAdapter m_adapter;
	/**
	 * Adapter for list2, filled from "dades1".
	 */
	private IconListViewAdapter2 m_adapter2;
	/**
	 * Adapter for list3, filled from "dades3".
	 */
	private IconListViewAdapter3 m_adapter3;
	ProgressDialog progDialog;
	/**
	 * Only trobadades sets this, and only to 1, when at least one "dades3" entry parses. onCreate
	 * reads it once, after the first fetch.
	 */
	int dades3=0;
	/**
	 * These lists are replaced on each fetch. The adapters keep the lists they were built with, so
	 * reassigning these fields does not change what is shown; trobadades copies entries in with
	 * add.
	 */
	private ArrayList<varclassifequip> m_classifequip = null;
	private ArrayList<varcalendar> m_varcalendar = null;
	/**
	 * Group number starting at 1. The buttons keep it within 1..8, and trobadades maps 1..8 to the
	 * letters A..H.
	 */
	int numGrup;
	
	Button botoanterior;
	Button botoposterior;
	TextView titol_grup;
	TextView selection;
	String[] items;
	String[] nomequip;
	int[] partits;
	int[] punts;
	int[] golsafavor;
	int[] golsencontra;

	
	
	
    
 // Called when the activity is first created. 
    @Override 
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        // The resource string must parse as an int, or parseInt throws and onCreate fails.
        String numero = this.getResources().getString(R.string.numerogrup);
        numGrup = Integer.parseInt(numero);
        
        setContentView(R.layout.layoutchampions);

        botoanterior = (Button) findViewById(R.id.joranterior);   
        botoposterior = (Button) findViewById(R.id.jorposterior);  
        titol_grup = (TextView) findViewById(R.id.titol_grup);
        
        
        
        // The value is decremented before the check and restored on failure. From group 1, a press
        // gives 0, which is not above 0, so a toast is shown and numGrup returns to 1.
        botoanterior.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			numGrup--;
    			if (numGrup>0){
    			trobadades();
    			}
    			else
    			{
                	Toast.makeText(getBaseContext(), "Group doesn't exist.",
                            Toast.LENGTH_SHORT).show();
    				numGrup++;
    			}
    		}  
    	});
        // Mirror of the previous button. From group 8, a press gives 9, which is not below 9, so
        // numGrup returns to 8 without a fetch.
        botoposterior.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			numGrup++;
    			if (numGrup<9){
    			trobadades();
    			}
    			else
    			{
                	Toast.makeText(getBaseContext(), "Group doesn't exist.",
                            Toast.LENGTH_SHORT).show();
    				numGrup--;
    			}
    		}  
    	});
        
        // Shows the ad banner with fixed keywords and location use turned off.
        AdView ad = (AdView)findViewById(R.id.ad);
        ad.setVisibility(View.VISIBLE);
		ad.setKeywords("android game");
		AdManager.setAllowUseOfLocation(false);
		AdManager.setTestAction("app");

		// All three adapters must exist before trobadades runs, because it clears and fills them.
		ListView firstList = (ListView)findViewById(R.id.list1);
        m_classifequip = new ArrayList<varclassifequip>();
        m_adapter = new IconListViewAdapter(this, R.layout.layoutequiprow, m_classifequip);
        firstList.setAdapter(m_adapter);  
        
        ListView secondList = (ListView)findViewById(R.id.list2);
        m_varcalendar = new ArrayList<varcalendar>();
        m_adapter2 = new IconListViewAdapter2(this, R.layout.layoutcalendarrow, m_varcalendar);
        secondList.setAdapter(m_adapter2);  
        
        ListView thirdList = (ListView)findViewById(R.id.list3);
        // list3 gets its own fresh backing list, separate from the one given to m_adapter2.
        m_varcalendar = new ArrayList<varcalendar>();
        m_adapter3 = new IconListViewAdapter3(this, R.layout.layoutcalendarrow, m_varcalendar);
        thirdList.setAdapter(m_adapter3);  
        // The first fetch must finish before the dades3 check, because that check reads the flag
        // this call sets.
        trobadades();
        // If a "dades3" list exists, the group view is collapsed: the navigation bar, the points
        // header, the standings, their title and list2 are removed from the layout.
        if (dades3==1){
        	LinearLayout botonera = (LinearLayout) findViewById(R.id.botonera);
        	botonera.setVisibility(View.GONE);
        	
        	LinearLayout titolpunts = (LinearLayout) findViewById(R.id.titolpunts);
        	titolpunts.setVisibility(View.GONE);
        	
        	ListView clas = (ListView)findViewById(R.id.list1);
        	clas.setVisibility(View.GONE);
        	
        	TextView titlclas =  (TextView)findViewById(R.id.titol_clasificacio);
        	titlclas.setVisibility(View.GONE);
        	
        	ListView calendari = (ListView)findViewById(R.id.list2);
        	calendari.setVisibility(View.GONE);
        }
        
        progDialog.dismiss();
        
    }
    
    
    
    
	/**
	 * Shows a progress dialog, clears the standings and list2 adapters, then fetches and parses
	 * the current group. The steps run in a set order: dades3, then dades2, then dades1, then the
	 * group title, then adapter notification.
	 */
	public void trobadades (){
	       progDialog = ProgressDialog.show(champions.this,"", "Loading..."); 
		m_adapter.clear();
		m_adapter2.clear();	
		
	
		// The group number is sent as the grup query parameter. For example, numGrup 3 gives
		// "...champions.php?grup=3".
		String address = "http://www.appserver.example/porpoise/web/app/champions.php?grup=" +numGrup;
		
		
		JSONObject json = RestJsonClient.connect(address); 
		
		//JSONArray dades3: si existeix s'amaga la classificacio
		
		try{
			// If "dades3" is absent, getJSONArray throws and the outer catch leaves this list
			// empty, with dades3 unchanged. If an entry lacks equip1, equip2 or torneig, the loop
			// stops there and keeps only the entries before it.
			m_varcalendar = new ArrayList<varcalendar>();
			JSONArray alist = json.getJSONArray("dades3"); 
			for (int i = 0; i < alist.length(); i++){
				
				JSONObject jsono = (JSONObject) alist.get(i);
				varcalendar o = new varcalendar();

				o.setnomequip1(jsono.getString("equip1"));
				o.setnomequip2(jsono.getString("equip2"));
				o.settorneig(jsono.getString("torneig"));
				

				// The date and time are optional. Both reads share one try block, so a missing
				// "data" also skips "hora", while a missing "hora" keeps the date already set.
				try{
					o.setdata(jsono.getString("data"));
					o.sethora(jsono.getString("hora"));
				}
				catch (JSONException e) {

				}
				
				
				// The goals are read as doubles and truncated to int, so 2.0 becomes 2. jugat
				// becomes 1 only when both values are present. If only golsL is present, it is
				// stored, but jugat 0 makes the row show no score.
				try{
					o.setgolsL((int)(jsono.getDouble("golsL")));
					o.setgolsV((int)(jsono.getDouble("golsV")));
					o.setjugat(1);
					
				}
				catch (JSONException e) {

					o.setjugat(0);
				}
				
				// The flag is set inside the loop, so it needs at least one fully parsed entry.
				dades3=1;
				m_varcalendar.add(o);

			}
		}catch (JSONException e) {}
		
		// Appends the parsed dades3 matches to list3's adapter.
		if(m_varcalendar != null && m_varcalendar.size() > 0){
			for (int i=0;i<m_varcalendar.size();i++)
				m_adapter3.add(m_varcalendar.get(i));
		}
		
		
		//JSONArray dades2 per la clasificacio
		try{
			// Every standings entry needs all six fields; the first entry that lacks one ends the
			// loop.
			m_classifequip = new ArrayList<varclassifequip>();
			JSONArray alist = json.getJSONArray("dades2"); 
			for (int i = 0; i < alist.length(); i++){
				
				JSONObject jsono = (JSONObject) alist.get(i);
				varclassifequip o = new varclassifequip();

				// Position comes from array order, not from the points, so the server's order is
				// the ranking. The third entry gets posicio 3.
				o.setposicio(i+1);
				o.setnomequip(jsono.getString("nom"));
				o.setpartits((int)(jsono.getDouble("partitsJugats")));
				o.setpunts((int)(jsono.getDouble("punts")));
				o.setgolsafavor((int)(jsono.getDouble("golsAfavor")));
				o.setgolsencontra((int)(jsono.getDouble("golsEncontra")));
				m_classifequip.add(o);

			}
		}catch (JSONException e) {}
		
		if(m_classifequip != null && m_classifequip.size() > 0){
			for (int i=0;i<m_classifequip.size();i++)
				m_adapter.add(m_classifequip.get(i));
		}
		

		
		//JSONArray dades1 per la calendari
		try{
			// Parsed the same way as "dades3". Here, however, a missing array or an entry without
			// the required fields shows a "No results." toast.
			m_varcalendar = new ArrayList<varcalendar>();
			JSONArray alist = json.getJSONArray("dades1"); 
			for (int i = 0; i < alist.length(); i++){
				
				JSONObject jsono = (JSONObject) alist.get(i);
				varcalendar o = new varcalendar();

				o.setnomequip1(jsono.getString("equip1"));
				o.setnomequip2(jsono.getString("equip2"));
				o.settorneig(jsono.getString("torneig"));
				

				try{
					o.setdata(jsono.getString("data"));
					o.sethora(jsono.getString("hora"));
				}
				catch (JSONException e) {

				}
				
				
				try{
					o.setgolsL((int)(jsono.getDouble("golsL")));
					o.setgolsV((int)(jsono.getDouble("golsV")));
					o.setjugat(1);
					
				}
				catch (JSONException e) {

					o.setjugat(0);
				}
				
				
				m_varcalendar.add(o);

			}
		}catch (JSONException e) {
            Toast.makeText(getBaseContext(), "No results.",
                    Toast.LENGTH_SHORT).show();
		}
		
		// Appends the dades1 matches to list2's adapter.
		if(m_varcalendar != null && m_varcalendar.size() > 0){
			for (int i=0;i<m_varcalendar.size();i++)
				m_adapter2.add(m_varcalendar.get(i));
		}
		
		// Appends a group letter to the title. Group 3 gives the title string plus " C". A value
		// outside 1..8 leaves the title as it was.
		if  (numGrup == 1){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " A");
		}
		if  (numGrup == 2){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " B");
		}	
		if  (numGrup == 3){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " C");
		}	
		if  (numGrup == 4){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " D");
		}	
		if  (numGrup == 5){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " E");
		}	
		if  (numGrup == 6){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " F");
		}	
		if  (numGrup == 7){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " G");
		}	
		if  (numGrup == 8){
			titol_grup.setText(this.getResources().getString(R.string.titol_grup_champions) + " H");
		}	
		
	
		// Closes the dialog opened at the start of this method, then refreshes the standings and
		// list2.
		progDialog.dismiss();
		m_adapter.notifyDataSetChanged();
		m_adapter2.notifyDataSetChanged();

	}
	 
		
	
	/**
	 * Builds one match row for list2. The score is split over two views so that unplayed matches
	 * show a placeholder.
	 */
	public class IconListViewAdapter2 extends ArrayAdapter<varcalendar> {
	    private ArrayList<varcalendar> items;
	    /**
	     * items is the same list the ArrayAdapter superclass stores, so entries added through add
	     * can be read back by position in getView.
	     */
	    public IconListViewAdapter2(Context context, int textViewResourceId, ArrayList<varcalendar> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            // Reuses a recycled row if one is given, and inflates a new calendar row only when
	            // none is.
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.layoutcalendarrow, null);
	            }
	            varcalendar o = items.get(position);
	            if (o != null) {
	                    TextView tt = (TextView) v.findViewById(R.id.equip1);
	                   TextView mm= (TextView) v.findViewById(R.id.equip2);
	                   TextView mm1 = (TextView) v.findViewById(R.id.torneig);
	                   TextView mm2= (TextView) v.findViewById(R.id.golsL);
	                   TextView mm3= (TextView) v.findViewById(R.id.golsV);
	                   TextView mm4= (TextView) v.findViewById(R.id.data);
	                    
	                    if (tt != null) {
	                          tt.setText(o.getnomequip1());
	                    }
	                    if (mm != null) {
	                          mm.setText(o.getnomequip2());
	                    }
	                    if (mm1 != null) {
	                          mm1.setText(o.gettorneig());
	                    }
	                    if (mm2 != null) {
	                    	// A played match split across the two views: 2-1 appears as "2-" in
	                    	// golsL and "1" in golsV. An unplayed match shows " -" and blanks.
	                    	if (o.getjugat()==1){
	                    		mm2.setText(o.getgolsL()+"-");
	                    	}
	                    	else
	                    	{
	                    		mm2.setText(" -");
	                    	}
	                          
	                    }
	                    if (mm3 != null) {
	                    	if (o.getjugat()==1){
	                          mm3.setText(""+o.getgolsV());
	                    	}
	                    	else
	                    	{
	                    		mm3.setText("  ");
	                    	}
	                    }
	                    if (mm4 != null) {
	                          mm4.setText(o.getdata()+" "+o.gethora());
	                    }
	            }
	            return v;
	    }
	}
		
		
		
		
	/**
	 * Builds one standings row, turning each int field into text by concatenating it with "".
	 */
	public class IconListViewAdapter extends ArrayAdapter<varclassifequip> {
	    private ArrayList<varclassifequip> items;
	    public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varclassifequip> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                // Inflates the standings row layout only when no recycled view is given.
	                v = vi.inflate(R.layout.layoutequiprow, null);
	            }
	            varclassifequip o = items.get(position);
	            if (o != null) {
	                    TextView tt = (TextView) v.findViewById(R.id.equip);
	                    TextView mm= (TextView) v.findViewById(R.id.partits);
	                    TextView mm1 = (TextView) v.findViewById(R.id.punts);
	                    TextView mm2= (TextView) v.findViewById(R.id.golsafavor);
	                    TextView mm3= (TextView) v.findViewById(R.id.golsencontra);
	                    TextView mm4= (TextView) v.findViewById(R.id.posicio);
	                    if (tt != null) {
	                          tt.setText(o.getnomequip());
	                    }
	                    if (mm != null) {
	                          mm.setText(""+o.getpartits());
	                    }
	                    if (mm1 != null) {
	                          mm1.setText(""+o.getpunts());
	                    }
	                    if (mm2 != null) {
	                          mm2.setText(""+o.getgolsafavor());
	                    }
	                    if (mm3 != null) {
	                    	mm3.setText(""+o.getgolsencontra());
	                    }
	                    if (mm4 != null) {
	                    	// Position is the 1-based index set during parsing, not a value from
	                    	// the server.
	                    	mm4.setText(""+o.getposicio());
	                    }

	            }
	            return v;
	    }
	}
	
	/**
	 * Renders list3 rows the same way IconListViewAdapter2 renders list2, including the split
	 * score.
	 */
	public class IconListViewAdapter3 extends ArrayAdapter<varcalendar> {
	    private ArrayList<varcalendar> items;
	    public IconListViewAdapter3(Context context, int textViewResourceId, ArrayList<varcalendar> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            if (v == null) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                v = vi.inflate(R.layout.layoutcalendarrow, null);
	            }
	            varcalendar o = items.get(position);
	            if (o != null) {
	                    TextView tt = (TextView) v.findViewById(R.id.equip1);
	                   TextView mm= (TextView) v.findViewById(R.id.equip2);
	                   TextView mm1 = (TextView) v.findViewById(R.id.torneig);
	                   TextView mm2= (TextView) v.findViewById(R.id.golsL);
	                   TextView mm3= (TextView) v.findViewById(R.id.golsV);
	                   TextView mm4= (TextView) v.findViewById(R.id.data);
	                    
	                    if (tt != null) {
	                          tt.setText(o.getnomequip1());
	                    }
	                    if (mm != null) {
	                          mm.setText(o.getnomequip2());
	                    }
	                    if (mm1 != null) {
	                          mm1.setText(o.gettorneig());
	                    }
	                    if (mm2 != null) {
	                    	// Same played and unplayed score formatting as list2: "2-" and "1", or
	                    	// " -" and blanks.
	                    	if (o.getjugat()==1){
	                    		mm2.setText(o.getgolsL()+"-");
	                    	}
	                    	else
	                    	{
	                    		mm2.setText(" -");
	                    	}
	                          
	                    }
	                    if (mm3 != null) {
	                    	if (o.getjugat()==1){
	                          mm3.setText(""+o.getgolsV());
	                    	}
	                    	else
	                    	{
	                    		mm3.setText("  ");
	                    	}
	                    }
	                    if (mm4 != null) {
	                          mm4.setText(o.getdata()+" "+o.gethora());
	                    }
	            }
	            return v;
	    }
	}

	
}
