/*
 * Lets the user replace one stored profile value. The launching intent supplies which field
 * (posicio) and its current text (valoractual), and the screen shows the old value next to an
 * input box. The update button writes the entry to the private "perfil" preferences and then
 * returns to the settings screen.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class settingsactualitzacio extends Activity{
	 SharedPreferences settings;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		    
			setContentView(R.layout.layoutsettingsupt);


		Bundle bundle = this.getIntent().getExtras();
				
		//now we can access data from the intent

		final int posicio=bundle.getInt("posicio");
		String valoractual=bundle.getString("valoractual");
		
		//shared preferences

		settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
  		
  		TextView textvaloractual=(TextView)findViewById(R.id.vellvalor);
  		textvaloractual.setText(valoractual);
  		
		final EditText edittext=(EditText)findViewById(R.id.nouvalor);
		
  		Button button=(Button)findViewById(R.id.update);
		  
  		button.setOnClickListener(new View.OnClickListener(){
  			
  		      

  				public void onClick(View v) {
  					
  					settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
  			  		SharedPreferences.Editor editor = settings.edit();

  					
  					String valorentrat = edittext.getText().toString();
  					 // posicio 0 writes username, 1 writes email and 2 writes facebook; any other
  					 // number writes nothing, yet the commit and the return below still run.
  					 if(posicio==0){
 	  		    	
 	  		    	 editor.putString("username", valorentrat);
 	  		    	
 	  		    }
 	  		    if(posicio==1){
 	  		    	
 	  		    	editor.putString("email", valorentrat);
 	  		    }
 	  		    if(posicio==2){
 	  		    	
 	  		    	 editor.putString("facebook",valorentrat);
 	  		    }
  					// commit writes synchronously, so the value is saved before the next screen
  					// starts.
  					editor.commit();
			        Intent intent = new Intent();
			        intent.setClass(v.getContext(), settings.class);
		            startActivity(intent);
		            // Finishing removes this screen, so pressing back from settings does not come
		            // back to the edit form.
		            finish();
  				}
  		      });
		
	 }


	 
}
