/*
 * Shows the matches of one league round, fetched as JSON from a remote PHP script, with previous
 * and next buttons to step between rounds. onCreate wires the buttons, the ad view and the list
 * adapter, then calls trobacalendari. trobacalendari clears the adapter, fetches and parses the
 * round synchronously, copies the parsed matches into the adapter and retitles the screen.
 * numJornada is the shared state: the buttons move it by one and undo the move when it leaves
 * 1..38, and trobacalendari overwrites it with the round number the server sends back. The inner
 * adapter draws one row per match and shows scores only for matches that have been played.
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
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jornadesbasket extends ListActivity implements SimpleAdapter.ViewBinder{
        
     	
        /**
         * The adapter keeps the list it was built on. Later rows reach it only through clear and
         * add, not through m_varcalendar, which trobacalendari replaces.
         */
        private IconListViewAdapter m_adapter;
        ProgressDialog progDialog;
        private ArrayList<varcalendar> m_varcalendar = null;
        Button botoanterior;
        Button botoposterior;
        TextView selection;
        String[] items ;
        /**
         * Nothing sets it before the first fetch, so that request asks for round 0. After a fetch
         * that returns matches, it holds the round of the last match returned.
         */
        int numJornada;
		TextView titol_jornada;
        
                
        @Override       
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.layoutjornades);
                        
                botoanterior = (Button) findViewById(R.id.joranterior);
                botoposterior = (Button) findViewById(R.id.jorposterior);
                                       
                botoanterior.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                        //se decrementa la jornada
                          numJornada--;
                          // Going back from round 1 gives 0, which fails this test and is undone
                          // below, so this button never requests a round under 1.
                          if (numJornada>0) {
      								 //cridem a trobacalendari amb nova jornada
      								trobacalendari();
      								}
                          else {//jornada 0 o negativa
                        	  
                        	  Toast.makeText(getBaseContext(), "No Results found", Toast.LENGTH_SHORT).show();
                        	  numJornada++;//al utlim no es decrementa
                          }
                          
                        }
                });
                
                botoposterior.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    //se incrementa la jornada
                      numJornada++;
                      // From round 38 the increment gives 39, which is refused and undone, so 38
                      // is the highest round this button requests.
                      if (numJornada<39) {
  								 //cridem a trobacalendari amb nova jornada
  								trobacalendari();
  								}
                      else {//jornada fora de rang
                    	  
                    	  Toast.makeText(getBaseContext(), "No Results found", Toast.LENGTH_SHORT).show();
                    	  numJornada--;//al utlim no s'incrementa
                      }
                      
                    }
                });
            
                titol_jornada = (TextView) findViewById(R.id.titol_jornada);
                // numJornada is still 0 here, so the title shows 0 until trobacalendari retitles
                // it.
                titol_jornada.setText(getString(R.string.titol_jornada)+" "+numJornada);
              
              AdView ad = (AdView)findViewById(R.id.ad);
              ad.setVisibility(View.VISIBLE);
              	ad.setKeywords("android game");
            	AdManager.setAllowUseOfLocation(false);
            	AdManager.setTestAction("app");
               
              m_varcalendar = new ArrayList<varcalendar>();
          	
              m_adapter = new IconListViewAdapter(this, R.layout.layoutjornadesrow, m_varcalendar);
              setListAdapter(m_adapter);
              
              
             
              //cridem a trobacalendari amb la jornada inicial
		trobacalendari();
              
		
        }
        
    
        /**
         * Clears the list, requests the round in numJornada and refills the list from the "dades"
         * array. It blocks the calling thread while the request runs.
         */
        public void trobacalendari() {
        	//eliminem contingut lista anterior
				m_adapter.clear();
				
			progDialog = ProgressDialog.show(this, "", "Loading...");
			
			// Only spaces are escaped, so "Lliga Nord" becomes "Lliga%20Nord"; other special
			// characters pass into the query unchanged.
			String nomlliga = getString(R.string.nom_lliga).replaceAll(" ","%20");
			String address="http://www.appserver.example/porpoise/web/acb/jornades.php?torneig="+nomlliga+"&jornada="+numJornada;
			//cridem al programa en php que ens retornara el json
			JSONObject json =  RestJsonClient.connect(address);
	
			
			JSONArray alist = null;
			try {
			// A fresh list on each call, so a failed parse leaves only the matches read before the
			// failure, never the previous round's matches.
			m_varcalendar = new ArrayList<varcalendar>();
					alist = json.getJSONArray("dades");
					
					
	          
			  for(int i=0; i<alist.length(); ++i){
			      JSONObject jsono = (JSONObject)alist.get(i);
			    //para cada varcalendar creem un obejcte de la classe el omplem amb informacio del json i l'afegim a la llista
			  varcalendar o = new varcalendar();
			        
			        o.setnomequip1(jsono.getString("equip1"));
			        o.setnomequip2(jsono.getString("equip2"));
			        o.settorneig(jsono.getString("torneig"));
			        // The round is read as a double and truncated, so 12 and 12.0 both give 12.
			        o.setjornada((int)jsono.getDouble("jornada"));
			        // Overwritten on every match, so after the loop numJornada is the round the
			        // server returned, even if it differs from the round requested.
			        numJornada=o.getjornada();
			        //utilitzem try xq pot donar error en el cas que encara no s'hagi jugat el partit
			        try{
			        o.setdata(jsono.getString("data"));
			        o.sethora(jsono.getString("hora"));
			        }
			        catch(JSONException exe) {}
			        
			        //utilitzem try xq pot donar error en el cas que encara no s'hagi jugat el partit
			        try{
			        o.setgolsL((int)jsono.getDouble("golsL"));
			        o.setgolsV((int)jsono.getDouble("golsV"));
			        o.setjugat(1);
					}
			        catch(JSONException exe) {
			        	o.setjugat(0);
			        }
					    
								
								
			    m_varcalendar.add(o);
			  }		  
					
					
					
					
			}
			catch(JSONException eexe){
					// Reached when "dades" or a required key is missing. Matches parsed before the
					// error are still copied into the adapter below.
					Toast.makeText(getBaseContext(), 
                        	  "No Results found",
                                         Toast.LENGTH_SHORT).show();		
				}
				
				
				 
				
				if (m_varcalendar!= null && m_varcalendar.size() > 0){

					  for (int i=0;i<m_varcalendar.size();i++){
					   
						  m_adapter.add(m_varcalendar.get(i));
					   
					  } 
					  
				}
				titol_jornada.setText(getString(R.string.titol_jornada)+" "+numJornada);
				
				 progDialog.dismiss();
				// Tells the list to redraw after the adapter has been refilled.
				m_adapter.notifyDataSetChanged();
    }      
    

    



    
    
		
		
		/**
		 * Returning false tells the caller that this binder set no view itself, which leaves the
		 * default binding in place.
		 */
		@Override
		public boolean setViewValue( View view, Object data, String textRepresentation ) {
                return false;
        }
		
		
	/**
	 * Renders each varcalendar as a layoutjornadesrow row, reusing a recycled view when the list
	 * supplies one.
	 */
	public class IconListViewAdapter extends ArrayAdapter<varcalendar> {

        private ArrayList<varcalendar> items;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varcalendar> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // Inflates only when no recycled row is passed in; a recycled row keeps its views
                // and just gets new text.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.layoutjornadesrow, null);
                }
                varcalendar o = items.get(position);
                // Each view is null-checked, so a row layout lacking one of these ids still
                // renders the rest.
                if (o != null) {
                        TextView tt = (TextView) v.findViewById(R.id.equip1);
                        TextView mm = (TextView) v.findViewById(R.id.equip2);
                        TextView mm1 = (TextView) v.findViewById(R.id.torneig);
                        TextView mm2 = (TextView) v.findViewById(R.id.golsL);
                        TextView mm3 = (TextView) v.findViewById(R.id.golsV);
                        TextView mm4 = (TextView) v.findViewById(R.id.data);
                
                        
                        
                        
                      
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
                    	   // The score is split over two views. A played match with golsL 78 and
                    	   // golsV 65 shows "78-" and "65"; an unplayed one shows " -" and blanks.
                    	   if (o.getjugat()==1)  {
                    	   mm2.setText (o.getgolsL()+"-");
                    	   }
                    	   else{
                    		   mm2.setText (" -");
                    	   }
                               
                              }
                       if (mm3 != null) {
                    	   if (o.getjugat()==1)  {
                    	   mm3.setText ("" + o.getgolsV());
                    	   }
                    	   else{
                    		   mm3.setText ("  ");
                    	   }
                                
                              }
                       
                       if (mm4 != null) {
                    	 
                           // Date and time are joined with a space, for example "12/03 20:30".
                           mm4.setText(o.getdata()+" "+o.gethora());
                          }
                       
                } 
                        
                return v;
        }
	}	
}
