/*
 * Fetches news items for the team named in the app's string resources from a JSON web service and
 * shows them as a list, one row per item with headline, source and an icon. onCreate sets up the
 * ad view and an empty adapter, then calls trobanews. trobanews downloads and parses the feed
 * before onCreate returns and adds each parsed item to the adapter. Tapping a row hands that
 * item's url to the newsweb activity.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class news extends ListActivity implements SimpleAdapter.ViewBinder {
	String[] items;
	int[] punts;
	int[] partits;
	int[] golsafavor;
	int[] golsencontra;
	private ArrayList<varnews> m_varnews = null;
	private IconListViewAdapter m_adapter;
	
	String[] nomequip;
	
	/**
	 * Filled by trobanews with each item's url, at the same index as the parsed item, and sized to
	 * the length of the feed's dades array.
	 */
	String[] llistaurl;
	
		
	TextView selection;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // The dialog is shown and dismissed within this same call, because trobanews runs on the
	    // UI thread before onCreate returns.
	    ProgressDialog progDialog = ProgressDialog.show(news.this,"", "Loading...");

	    setContentView(R.layout.layoutnews);
	    

	    
	    //admob
	    AdView ad = (AdView)findViewById(R.id.ad);
	    ad.setVisibility(View.VISIBLE);
	    ad.setKeywords("android game"); 
	    AdManager.setAllowUseOfLocation(false);
		AdManager.setTestAction("app");
	    
	    m_varnews = new ArrayList<varnews>();
		// The adapter is built on this first list, but trobanews later points m_varnews at a new
		// list, so rows reach the screen only through m_adapter.add, never by sharing the list.
		this.m_adapter = new IconListViewAdapter(this, R.layout.layoutnewsrow, m_varnews);
		setListAdapter(this.m_adapter);


	    trobanews();
	    progDialog.dismiss();
	}
	    
	    @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {
	    		// The item comes from the adapter, so the position matches the order in which
	    		// trobanews added the items.
	    		varnews news1 = (varnews) l.getItemAtPosition(position);
	    		
	    		Intent i = new Intent().setClass(this,newsweb.class);

	    		//Enviem a l'activity newsweb la url de la noticia
	    		
	    		Bundle noticia = new Bundle();
	    		
	    		// newsweb reads this value back under the same "url" key and loads it only if it
	    		// is an http or https address.
	    		noticia.putString("url", news1.geturl());
	    	
				
				i.putExtras(noticia);
				
				startActivity(i);
				
				
				    		}

	    
	    public void trobanews(){
	    String nomequip=getString(R.string.nomequipespai);
		// Spaces become %20 so that a multi-word team name fits in the query string, for example
		// "Club A B" gives "Club%20A%20B"; other characters are passed through unchanged.
		String cadenalog=nomequip.replaceAll(" ","%20");
		String url="http://www.sportsfeed.example/feed/web/app/news.php?equip="+cadenalog+"&idioma="+getString(R.string.idioma);
		// The returned object is parsed straight away, so the list can only fill after this call
		// has come back.
		JSONObject object = RestJsonClient.connect(url);	
		
			try {
				
				// If the response has no dades array, the catch below shows a toast and m_varnews
				// keeps the empty list from onCreate, so the "No news available." toast follows as
				// well.
				JSONArray alist = object.getJSONArray("dades");
				llistaurl = new String[alist.length()];
				
				// The list is replaced only once dades is found; if a later entry fails to parse,
				// the items read before it are still added below.
				m_varnews = new ArrayList<varnews>();
				
				for(int i=0;i<alist.length();i++){
				
					JSONObject jsono = (JSONObject) alist.get(i);
					varnews o = new varnews();
					o.settitular(jsono.getString("titular"));
					o.setmitja(jsono.getString("mitja"));
					o.seturl(jsono.getString("url"));
					
					llistaurl[i] = jsono.getString("url");
					
					// image is optional: when the key is absent, the item is kept with no image
					// set.
					try{
						o.setimatge(jsono.getString("image"));
					}catch(JSONException e) {
			        }
					
					m_varnews.add(o);
			         
				}
				} catch (JSONException e) {
					Toast.makeText(getBaseContext(),"Problem appeared." , Toast.LENGTH_SHORT).show();
				}

		
        if(m_varnews != null && m_varnews.size() > 0){
    		for(int i=0;i<m_varnews.size();i++)
    			m_adapter.add(m_varnews.get(i));
    	}else{
    		 Toast.makeText(getBaseContext(),"No news available." , Toast.LENGTH_SHORT).show();
    	}
    	m_adapter.notifyDataSetChanged();

	    	}
	    
	    
	    public class IconListViewAdapter extends ArrayAdapter<varnews>{

			private ArrayList<varnews> items;

			public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varnews> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	                View v = convertView;
	                if (v == null) {
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.layoutnewsrow, null);
	                }
	                varnews o = items.get(position);
	                if (o != null) {
	                        TextView tt = (TextView) v.findViewById(R.id.row_toptext);
	                        TextView mm = (TextView) v.findViewById(R.id.row_subtext3);
	                        ImageView mm2 = (ImageView) v.findViewById(R.id.icon);
	                        if (tt != null) {
	                              tt.setText(o.gettitular());                            }
	                        if(mm != null){
	                              mm.setText(o.getmitja());
	                        }
	                        // Every branch sets the same app icon drawable, so the value of
	                        // getimatge does not change what is shown.
	                        if(mm2 != null){
	                           try{
	                        if(o.getimatge()!=null){
		                        	mm2.setImageResource(R.drawable.icon);
			                        	
		                        }else{
		                        		mm2.setImageResource(R.drawable.icon);
		                        	}
	                        }catch(Exception e){

							mm2.setImageResource(R.drawable.icon);
						}
	                      }
	                }
	                return v;
	        }
	    

	}
	
	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) {
		// Returning false lets a SimpleAdapter fall back to its default binding for the view.
		return false;
	}

	}
