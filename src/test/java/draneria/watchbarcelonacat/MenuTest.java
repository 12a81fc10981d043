/*
 * Checks the menu grid's size, three of its labels and that a tap starts the matching screen.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends BackendTest {

    @Test
    public void menuShowsEntriesAndStartsTheScreen() {
        main_switch menu = open(main_switch.class);
        GridView grid = (GridView) menu.findViewById(R.id.GridView01);
        // Nine entries means the sport string is "futbol" here.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Watch the match", texts(grid.getAdapter().getView(0, null, grid)));
        assertEquals("Champions League", texts(grid.getAdapter().getView(3, null, grid)));
        assertEquals("Profile", texts(grid.getAdapter().getView(8, null, grid)));
        // In that layout position 4 is the Europa League entry.
        grid.performItemClick(null, 4, 4);
        assertEquals(uefa.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
