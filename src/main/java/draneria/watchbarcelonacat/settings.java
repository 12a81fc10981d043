/*
 * Lists the three profile values from the "perfil" preferences, with defaults while unsaved, and
 * passes a tapped row's position and shown value to settingsactualitzacio before finishing. The
 * login button toggles the token in "facebook-session": with a token it clears the file, and
 * without one it runs the authorize dialog and stores the token and expiry from a completed grant.
 * mostrasessio redraws the button label and status text from that file after each change, so it
 * needs the views found first.
 */
package draneria.watchbarcelonacat;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import java.util.ArrayList;

/**
 * Profile screen: the username, email and facebook fields of the "perfil" preferences, each opened
 * in settingsactualitzacio by a tap, and the Facebook login that checkin reads from
 * "facebook-session".
 */
public class settings extends ListActivity {

	private ArrayList<varsettings> m_varsettings = null;
	private IconListViewAdapter m_adapter;
	Button login;
	TextView txt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutsettings);

		// Same defaults as checkin sends while the profile has not been saved
		SharedPreferences perfil = getSharedPreferences("perfil", 0);
		m_varsettings = new ArrayList<varsettings>();
		// Row order fixes the position sent on a tap: 0 username, 1 email, 2 facebook.
		m_varsettings.add(fila("Username", perfil.getString("username", "wewatchthematch"), "Shown with your comments"));
		m_varsettings.add(fila("Email", perfil.getString("email", "email@appserver.example"), "Sent with your comments"));
		m_varsettings.add(fila("Facebook", perfil.getString("facebook", "Facebook"), "Your Facebook name"));
		this.m_adapter = new IconListViewAdapter(this, R.layout.layoutsettingsrow, m_varsettings);
		setListAdapter(this.m_adapter);

		// login and txt must be assigned before mostrasessio runs, since it writes to both.
		login = (Button) findViewById(R.id.login);
		txt = (TextView) findViewById(R.id.txt);
		mostrasessio();

		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Final so the dialog listener below can write to the same preferences.
				final SharedPreferences sessio = getSharedPreferences("facebook-session", 0);
				if (sessio.getString("access_token", null) != null) {
					// With a token stored a tap logs out, and the clear is committed before
					// mostrasessio reads the file back.
					sessio.edit().clear().commit();
					mostrasessio();
					return;
				}
				new Facebook().authorize(settings.this, new Facebook.DialogListener() {
					public void onComplete(Bundle values) {
						SharedPreferences.Editor editor = sessio.edit();
						editor.putString("access_token", values.getString("access_token"));
						editor.putLong("expires_in", values.getLong("expires_in"));
						editor.commit();
						mostrasessio();
					}

					// A cancelled dialog stores nothing; only the display is redrawn.
					public void onCancel() {
						mostrasessio();
					}
				});
			}
		});
	}

	private varsettings fila(String nom, String valor, String ajuda) {
		varsettings o = new varsettings();
		o.setline1(nom);
		o.setline2(valor);
		o.settextinferior(ajuda);
		return o;
	}

	// Button and status text follow the saved Facebook session
	private void mostrasessio() {
		// Any non-null access_token counts as a session; expires_in is not checked here.
		boolean tenimsessio = getSharedPreferences("facebook-session", 0).getString("access_token", null) != null;
		login.setText(tenimsessio ? "Logout" : "Login");
		txt.setText(tenimsessio ? R.string.facebookin : R.string.facebookout);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		varsettings o = (varsettings) l.getItemAtPosition(position);
		Intent intent = new Intent(getApplicationContext(), settingsactualitzacio.class);
		// The receiving screen gets the row index and the value shown, not a preference key.
		intent.putExtra("posicio", position);
		intent.putExtra("valoractual", o.getline2());
		startActivity(intent);
		// settingsactualitzacio opens a new settings screen once the value is saved
		finish();
	}

	public class IconListViewAdapter extends ArrayAdapter<varsettings> {

		/**
		 * The same list handed to the superclass, kept so getView can read rows by position.
		 */
		private ArrayList<varsettings> items;

		public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<varsettings> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.layoutsettingsrow, null);
			}
			varsettings o = items.get(position);
			((TextView) v.findViewById(R.id.principal)).setText(o.getline1());
			((TextView) v.findViewById(R.id.subprincipal)).setText(o.getline2());
			((TextView) v.findViewById(R.id.textinferior)).setText(o.gettextinferior());
			return v;
		}
	}
}
