/*
 * Shows one group of a European club competition, fetched as JSON for the current group number, as
 * three lists: a standings table, the group's fixtures and results, and today's matches. numGrup
 * starts from a string resource, and the previous and next buttons move it within 1 to 12. Each
 * move calls trobadades, which clears all three adapters, refills them from the dades2, dades1 and
 * dades3 arrays of one response, and sets the group title letter. After the first fetch in
 * onCreate, if any of today's matches were found, the buttons, the standings and the fixtures are
 * hidden, leaving only today's matches.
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

public class uefa extends Activity {
	String[] items;
	int[] punts;
	int[] partits;
	int[] golsafavor;
	int[] golsencontra;
	/**
	 * Becomes 1 in trobadades once an entry of today's matches is parsed; onCreate checks it once,
	 * after the first fetch, to choose the layout.
	 */
	int dades3=0;
	private ArrayList<varclassifequip> m_classifequip = null;
	/**
	 * A scratch list used for both calendar parses and for building two adapters; each assignment
	 * makes a new list, so after trobadades runs it backs neither adapter.
	 */
	private ArrayList<varcalendar> m_varcalendar = null;
	private IconListViewAdapter m_adapter;//Per al llistat de classificacions
	private IconListViewAdapter2 m_adapter2;//per al calendari
	private IconListViewAdapter3 m_adapter3;//per als partits d'avui
	/**
	 * The group number sent in the request and mapped to a title letter; the buttons only fetch
	 * for values from 1 to 12.
	 */
	int numGrup;
	String[] nomequip;

	/**
	 * Shown at the start of each trobadades call and dismissed at its end, within that same call.
	 */
	ProgressDialog progDialog;

	
	TextView selection;
	
	Button botoanterior;
	Button botoposterior;
	TextView titol_grup;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    String numero=getString(R.string.numerogrup);
	    // parseInt throws NumberFormatException unless the resource holds a plain integer string
	    // such as "1".
	    numGrup=Integer.parseInt(numero);
	    
	        
	    
	    setContentView(R.layout.layoutchampions);
	    botoanterior=(Button)findViewById(R.id.joranterior);
	    botoposterior=(Button)findViewById(R.id.jorposterior);
	    titol_grup=(TextView)findViewById(R.id.titol_grup);
	   
	    
	    
	    botoanterior.setOnClickListener(new View.OnClickListener(){
  			
  		      

  				public void onClick(View v) {
  					
  					// The number is changed first and put back in the else branch; from group 1, a
  					// press gives 0, shows the toast and restores 1.
  					numGrup=numGrup-1;
  					
  					if(numGrup>0){
  					
  					trobadades();
  					
  					}else{
  	  	  	  		    Toast.makeText(getBaseContext(),"Group doesn't exist." , Toast.LENGTH_SHORT).show();
  	  	  	  		    numGrup++;
  	  	  	  		
  	  	  	  		}

  					
  				}
  		      });
	    
	    botoposterior.setOnClickListener(new View.OnClickListener(){
	  			
	  		      

	  				public void onClick(View v) {
	  					numGrup++;
	  					
	  					// From group 12, a press gives 13, which fails this test, so the toast
	  					// shows and the number returns to 12.
	  					if(numGrup<13){
	  					
	  					
	  					trobadades();
	  					
	  					}else{
	  	  	  		    	Toast.makeText(getBaseContext(),"Group doesn't exist." , Toast.LENGTH_SHORT).show();
	  	  	  		   numGrup--;
	  	  	  		}
	  					
	  				}
	  		      });

	    
	    
	    
	    //admob
	    AdView ad = (AdView)findViewById(R.id.ad);
	    ad.setVisibility(View.VISIBLE);
	    ad.setKeywords("android game"); 
	    AdManager.setAllowUseOfLocation(false);
		AdManager.setTestAction("app");
		
		//llistat de classificat

	    ListView firstList = (ListView)findViewById(R.id.list1);

		m_classifequip = new ArrayList<varclassifequip>();
		this.m_adapter = new IconListViewAdapter(this, R.layout.layoutequiprow, m_classifequip);
		firstList.setAdapter(this.m_adapter);
		
		//calendar
	    ListView secondList = (ListView)findViewById(R.id.list2);
	    
		m_varcalendar = new ArrayList<varcalendar>();
		this.m_adapter2 = new IconListViewAdapter2(this, R.layout.layoutcalendarrow, m_varcalendar);
		secondList.setAdapter(this.m_adapter2);
		
		//Partits del dia
		
		
	    ListView thirdList = (ListView)findViewById(R.id.list3);
	    
		// A new list, so the today's-matches adapter does not share its rows with the calendar
		// adapter built just above.
		m_varcalendar = new ArrayList<varcalendar>();
		this.m_adapter3 = new IconListViewAdapter3(this, R.layout.layoutcalendarrow, m_varcalendar);
		thirdList.setAdapter(this.m_adapter3);
	    
	    
	    
		// trobadades parses the response before it returns, so dades3 is already set when the
		// check below runs.
		trobadades();
	    
	    

	    if (dades3==1) {
	    	//Si hi ha partits del dia, nomes es mostra el tercer llistat
	    	
	    	//Botonera no
	    	LinearLayout botonera=(LinearLayout)findViewById(R.id.botonera);
	    	
	    	botonera.setVisibility(View.GONE);
	    	
	    	
	    	LinearLayout titolpunts=(LinearLayout)findViewById(R.id.titolpunts);
	    	
	    	titolpunts.setVisibility(View.GONE);
	    	
	    	
	    	ListView llistaclassif=(ListView)findViewById(R.id.list1);
	    	
	    	llistaclassif.setVisibility(View.GONE);
	    	
	    	
	    	TextView titol_clasificacio=(TextView)findViewById(R.id.titol_clasificacio);
	    	
	    	titol_clasificacio.setVisibility(View.GONE);
	    	
	    	
	    
	    	ListView llistapartits=(ListView)findViewById(R.id.list2);
	    	
	    	llistapartits.setVisibility(View.GONE);
	    	
	    	
	    	
	    	

	    }
	    	
		progDialog.dismiss();


	}

	    
	    public void trobadades(){
	    // The group number is appended as it is; for group 3 the query ends in grup=3.
	    String url = "http://www.sportsfeed.example/feed/web/app/europeleague.php?grup="+numGrup;//dades pr principi del calendari
	    JSONArray alist=null;
	    JSONObject json_data=null;
	    JSONObject json1=null;
	    

	    progDialog = ProgressDialog.show(uefa.this,"", "Loading...");

//cridada de la api. Obtenim 1 objecte json amb tres array de json (classificacio, calendari i partits dia)

		json1 = RestJsonClient.connect(url);	


		


		//alimentem el calendari amb els partits que queden per avui


		
		m_adapter3.clear();
		// Clearing before parsing means a failed response leaves the lists empty rather than
		// showing the previous group's rows.
		m_adapter2.clear();
		m_adapter.clear();
		
			try {
				m_varcalendar = new ArrayList<varcalendar>();
				// A missing dades3 array or a bad entry ends this loop with no toast; entries read
				// before the error stay in m_varcalendar and are shown.
				alist = json1.getJSONArray("dades3");
				for(int i=0;i<alist.length();i++){
				
					json_data = (JSONObject) alist.get(i);
		
					varcalendar o = new varcalendar();
					o.setnomequip1(json_data.getString("equip1"));
					o.setnomequip2(json_data.getString("equip2"));
					o.settorneig(json_data.getString("torneig"));
					
										
					// data and hora are optional; if data is present but hora is missing, only
					// data is set.
					try{
					o.setdata(json_data.getString("data"));
					o.sethora(json_data.getString("hora"));
					}catch(JSONException e) {
			        }
					
					// The goals are read as doubles and truncated, so 2.0 shows as 2; if golsL is
					// present but golsV is absent, golsL is set but jugat stays 0, so no score is
					// shown.
					try{
						o.setgolsL((int) json_data.getDouble("golsL"));
						o.setgolsV((int) json_data.getDouble("golsV"));
						
						o.setjugat(1);
					}catch (JSONException e) {
						o.setjugat(0);

						
			        }

					// Set inside the loop, so it becomes 1 only when the array has at least one
					// entry.
					dades3=1;
					m_varcalendar.add(o);
	

					
			         
				}
				}catch (JSONException e){
					
				}

	
			// This try covers both adding today's matches and parsing the standings; the entries
			// parsed before an error in the standings are still shown, since the adapter is filled
			// after the try.
			try{
				if(m_varcalendar != null && m_varcalendar.size() > 0){
					for(int i=0;i<m_varcalendar.size();i++)
						m_adapter3.add(m_varcalendar.get(i));
				}
			
	    


		m_classifequip = new ArrayList<varclassifequip>();
		alist = json1.getJSONArray("dades2");
			for(int i=0;i<alist.length();i++){
			
				json_data = (JSONObject) alist.get(i);
				
				varclassifequip o = new varclassifequip();
				// The position is the entry's index plus one, so the standings keep the order the
				// server sends, with the first entry shown as position 1.
				o.setposicio(i+1);
				o.setnomequip(json_data.getString("nom"));
				// Numeric fields are read as doubles and cast to int, which drops any fraction.
				o.setpartits((int) json_data.getDouble("partitsJugats"));
				o.setpunts((int) json_data.getDouble("punts"));
				o.setgolsafavor((int) json_data.getDouble("golsAfavor"));
				o.setgolsencontra((int) json_data.getDouble("golsEncontra"));
				
		         m_classifequip.add(o);	         
			}
			
			
		} catch (JSONException e) {
			// Also reached when dades2 is missing; today's matches, already added above, stay in
			// the third list.
			Toast.makeText(getBaseContext(),"No results." , Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		

		
        if(m_classifequip != null && m_classifequip.size() > 0){
    		for(int i=0;i<m_classifequip.size();i++)
    			m_adapter.add(m_classifequip.get(i));
    	}

//calendari
		try {
			// The calendar is parsed in its own try, so a missing dades2 does not stop the
			// fixtures from loading.
			m_varcalendar = new ArrayList<varcalendar>();
			alist = json1.getJSONArray("dades1");
			for(int i=0;i<alist.length();i++){
			
				json_data = (JSONObject) alist.get(i);
	
				varcalendar o = new varcalendar();
				o.setnomequip1(json_data.getString("equip1"));
				o.setnomequip2(json_data.getString("equip2"));
				o.settorneig(json_data.getString("torneig"));
				
									
				try{
				o.setdata(json_data.getString("data"));
				o.sethora(json_data.getString("hora"));
				}catch(JSONException e) {
		        }
				
				try{
					o.setgolsL((int) json_data.getDouble("golsL"));
					o.setgolsV((int) json_data.getDouble("golsV"));
					
					o.setjugat(1);
				}catch(JSONException e) {
					o.setjugat(0);

		        }
				
				
				m_varcalendar.add(o);
		         
			}
			
			
		} catch (JSONException e) {
			
			
			// Each failing section shows its own toast, so a response missing both dades2 and
			// dades1 shows "No results." twice.
			Toast.makeText(getBaseContext(),"No results." , Toast.LENGTH_SHORT).show();
		}
		

		
        if(m_varcalendar != null && m_varcalendar.size() > 0){
    		for(int i=0;i<m_varcalendar.size();i++)
    			m_adapter2.add(m_varcalendar.get(i));
    	}
  

        
        
        
//S'ha de mirar a quin grup estem i posarli nom
if(numGrup==1){
	
	// Group numbers 1 to 12 map to the letters A to L, so 3 gives the title resource plus " C";
	// any other number leaves the previous title text in place.
	titol_grup.setText(getString(R.string.titol_grup_champions)+" A");
}if(numGrup==2){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" B");
}if(numGrup==3){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" C");
}if(numGrup==4){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" D");
}if(numGrup==5){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" E");
}if(numGrup==6){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" F");
}if(numGrup==7){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" G");
}if(numGrup==8){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" H");
}if(numGrup==9){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" I");
}if(numGrup==10){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" J");
}if(numGrup==11){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" K");
}if(numGrup==12){
	titol_grup.setText(getString(R.string.titol_grup_champions)+" L");
}

		 // All three lists are notified together, once every section has been refilled.
		 progDialog.dismiss();
    	m_adapter.notifyDataSetChanged();//per a la clasificacio
    	m_adapter2.notifyDataSetChanged();//per al calendari
    	m_adapter3.notifyDataSetChanged();//per als partits de avui
    	    	}
	  
	    
	
	   
	    /**
	     * Draws a standings row with team name, games played, points, goals for, goals against and
	     * position, turning each number into text with "" + value.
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
	                // A recycled row is reused as it is and only its texts are overwritten;
	                // otherwise a new row is inflated from the standings row layout.
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.layoutequiprow, null);
	                }
	                // items is the list given to the constructor, which rows added through add
	                // also land in, so position indexes it directly.
	                varclassifequip o = items.get(position);
	                if (o != null) {
	                        TextView tt = (TextView) v.findViewById(R.id.equip);
	                        TextView mm = (TextView) v.findViewById(R.id.partits);
	                        TextView mm1 = (TextView) v.findViewById(R.id.punts);
	                        TextView mm2 = (TextView) v.findViewById(R.id.golsafavor);
	                        TextView mm3 = (TextView) v.findViewById(R.id.golsencontra);
	                        TextView mm4 = (TextView) v.findViewById(R.id.posicio);
	                        if (tt != null) {
	                              tt.setText(o.getnomequip());                            }
	                        if(mm != null){
	                              mm.setText(""+o.getpartits());
	                        }
	                        if(mm1 != null){
	                              mm1.setText(""+o.getpunts());
	                        }
	                        if(mm2 != null){
	                              mm2.setText(""+o.getgolsafavor());
	                        }
	                        if(mm3 != null){
	                              mm3.setText(""+o.getgolsencontra());
	                        }
	                        if(mm4 != null){
	                              mm4.setText(""+o.getposicio());
	                        }
	                }
	                return v;
	        }
	}
	    
	    
	    



 
////////apartirdi'aqui segon llistat (CALENDARI)////////
    

public class IconListViewAdapter2 extends ArrayAdapter<varcalendar> {
    	
        private ArrayList<varcalendar> items;

        public IconListViewAdapter2(Context context, int textViewResourceId, ArrayList<varcalendar> items) {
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
                        TextView mm = (TextView) v.findViewById(R.id.equip2);
                        TextView mm1 = (TextView) v.findViewById(R.id.torneig);
                        TextView mm2 = (TextView) v.findViewById(R.id.golsL);
                        TextView mm3 = (TextView) v.findViewById(R.id.golsV);
                        TextView mm4 = (TextView) v.findViewById(R.id.data);
                        
                        if (tt != null) {
                              tt.setText(o.getnomequip1());                            }
                        if(mm != null){
                              mm.setText(o.getnomequip2());
                        }
                        if(mm1 != null){
                              mm1.setText(o.gettorneig());
                        }
                        // For a played match with golsL 2 and golsV 1, this view shows "2-" and
                        // the next one shows "1"; an unplayed match shows " -" here and blanks
                        // next.
                        if(mm2 != null){
                        	if(o.getjugat()==1){//Si el partit ja ha jugat
                              mm2.setText(o.getgolsL()+"-");
                        	}else{

      	                      mm2.setText(" -");

                        	}
                        }
                        if(mm3 != null){
                        	if(o.getjugat()==1){//Si el partit ja ha jugat

                              mm3.setText(""+o.getgolsV());
                        	}else{

      	                      mm3.setText("  ");

                        	}
                        }
                        
                        if(mm4 != null){
                              // Date and time are joined with a space in a single view.
                              mm4.setText(o.getdata()+" "+o.gethora()
                            		  );
                        }
                }
                return v;
        }
}

////////anchis dic per al per al tercer llistat (TERCER CALENDARI)////////////

public class IconListViewAdapter3 extends ArrayAdapter<varcalendar> {
	
    private ArrayList<varcalendar> items;

    /**
     * Draws rows exactly as IconListViewAdapter2 does, here for the list of today's matches.
     */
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
                    TextView mm = (TextView) v.findViewById(R.id.equip2);
                    TextView mm1 = (TextView) v.findViewById(R.id.torneig);
                    TextView mm2 = (TextView) v.findViewById(R.id.golsL);
                    TextView mm3 = (TextView) v.findViewById(R.id.golsV);
                    TextView mm4 = (TextView) v.findViewById(R.id.data);
                    
                    if (tt != null) {
                          tt.setText(o.getnomequip1());                            }
                    if(mm != null){
                          mm.setText(o.getnomequip2());
                    }
                    if(mm1 != null){
                          mm1.setText(o.gettorneig());
                    }
                    if(mm2 != null){
                    	// jugat is 1 only when both goal counts were parsed in trobadades, so any
                    	// other value shows the placeholder dash instead of a score.
                    	if(o.getjugat()==1){//Si el partit ja ha jugat
                          mm2.setText(o.getgolsL()+"-");
                    	}else{

  	                      mm2.setText(" -");

                    	}
                    }
                    if(mm3 != null){
                    	if(o.getjugat()==1){//Si el partit ja ha jugat

                          mm3.setText(""+o.getgolsV());
                    	}else{

  	                      mm3.setText("  ");

                    	}
                    }
                     
                    if(mm4 != null){
                          mm4.setText(o.getdata()+" "+o.gethora()
                        		  );
                    }
            }
            return v;
    }
}

	
	
	
	
	
	
}
