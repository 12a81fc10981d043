/*
 * Builds the main menu from three parallel lists that afegeix fills in step, so one index gives an
 * entry's label, icon and screen class. The grid adapter takes the labels as its items, so the
 * entry count is the label count, and it looks up the icon by the same position. A tap starts the
 * class at the tapped position. The sport string picks the entries after the calendar, which
 * shifts the positions of every entry after them.
 */
package draneria.watchbarcelonacat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Main menu: a grid of the app's screens, each an icon and a label; a tap starts that screen.
 * The standings and the European or matchday entries follow the sport string resource.
 */
public class main_switch extends Activity {

	/**
	 * Kept the same length and order by afegeix; both a drawn cell and a tap index them by grid
	 * position.
	 */
	private final ArrayList<Integer> textos = new ArrayList<Integer>();
	private final ArrayList<Integer> icones = new ArrayList<Integer>();
	private final ArrayList<Class<?>> pantalles = new ArrayList<Class<?>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_switch);

		afegeix(R.string.watch, R.drawable.icoblancawatch, llistaBars.class);
		afegeix(R.string.calendari, R.drawable.icoblancacalendari, calendar.class);
		// For "futbol" three entries follow the calendar and the menu has nine; any other value
		// gives two and eight, so news sits at position 5 or 4.
		if (getString(R.string.esport).equals("futbol")) {
			afegeix(R.string.resultatslliga, R.drawable.icoblancaclasificacio, classificacio.class);
			afegeix(R.string.championsleague, R.drawable.icoblancachampions, champions.class);
			afegeix(R.string.europaleague, R.drawable.icoblancauefa, uefa.class);
		} else {
			afegeix(R.string.resultatslliga, R.drawable.icoblancaclasificacio, classificacioACB.class);
			afegeix(R.string.titol_jornada, R.drawable.icoblancalivescore, jornadesbasket.class);
		}
		afegeix(R.string.noticies, R.drawable.icoblancanews, news.class);
		afegeix(R.string.activitats, R.drawable.icoblancaactivitats, activitats.class);
		afegeix(R.string.addsite, R.drawable.icoblancaadd_bar, addsite.class);
		afegeix(R.string.perfil, R.drawable.icoblancaperfil, settings.class);

		GridView grid = (GridView) findViewById(R.id.GridView01);
		grid.setAdapter(new IconListViewAdapter(this, R.layout.icon, textos));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The class comes from pantalles at the same position as the tapped label.
				startActivity(new Intent(getApplicationContext(), pantalles.get(position)));
			}
		});
	}

	private void afegeix(int text, int icona, Class<?> pantalla) {
		textos.add(text);
		icones.add(icona);
		pantalles.add(pantalla);
	}

	public class IconListViewAdapter extends ArrayAdapter<Integer> {

		public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Integer> items) {
			super(context, textViewResourceId, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as it is; only its image and text are reset below.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.icon, null);
			}
			((ImageView) v.findViewById(R.id.icon_image)).setImageResource(icones.get(position));
			((TextView) v.findViewById(R.id.icon_text)).setText(textos.get(position));
			return v;
		}
	}
}
