/*
 * Starts the app's launcher activity under Robolectric, can move on to one menu screen, and prints
 * what that screen shows. start finds the launcher class through the package manager and opens it
 * with the inherited open. When an entry is given, it clicks each grid cell whose inherited texts
 * result equals that entry's string and opens the activity the click started. print walks the
 * decor view depth-first and prints texts, page URLs and list rows.
 */
package draneria.watchbarcelonacat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the app from the manifest's launcher against the backend
 * replacement, taps the menu entry named by -Dentry (a string name such as watch or calendari)
 * and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity screen = open(Class.forName(launcher).asSubclass(Activity.class), main);
        // Without -Dentry the empty default skips navigation, and the launcher screen itself is
        // printed.
        String entry = System.getProperty("entry", "");
        if (!entry.isEmpty()) {
            GridView grid = (GridView) screen.findViewById(R.id.GridView01);
            String label = screen.getString(screen.getResources().getIdentifier(entry, "string", pkg));
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Every matching cell is clicked, not only the first, and its position also serves
                // as the row id.
                if (texts(grid.getAdapter().getView(i, null, grid)).equals(label)) {
                    grid.performItemClick(null, i, i);
                }
            }
            // Robolectric only records the started intent; with no matching cell it is null, and
            // the next line throws.
            Intent started = shadowOf(screen).getNextStartedActivity();
            screen = open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView falls through all branches and prints nothing, since it is not a
        // ViewGroup.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof WebView) {
            System.out.println(indent + "[page " + shadowOf((WebView) v).getLastLoadedUrl() + "]");
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "- " + texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
