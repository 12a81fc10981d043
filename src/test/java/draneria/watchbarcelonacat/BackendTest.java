/*
 * Base for the Robolectric tests: before each test it starts a local backend loaded with the JSON
 * from data() and routes HTTP and HTTPS through JVM proxy properties to it, trusting its keystore,
 * and after each test it stops it. Static helpers open activities through their lifecycle and read
 * views: a TextView's text, a WebView's last address and a list row flattened into its texts.
 */
package draneria.watchbarcelonacat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the backend replacement with its shipped data and points the app at it through the proxy. */
public abstract class BackendTest {

    protected Backend backend;

    /**
     * Tests that need other data take this result, edit it and pass it to restart.
     */
    protected JSONObject data() throws Exception {
        return Backend.load("stubs/backend/backend.json");
    }

    @Before
    public void startBackend() throws Exception {
        restart(data());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Stops any running backend first, then starts one on port 0 and reads its real ports back for
     * the proxy settings, so a test can swap data midway.
     */
    protected void restart(JSONObject data) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start(0, data);
        // Tests later set one of these ports to 1 to make that scheme's requests fail; with
        // http.proxyPort 1, for example, RestJsonClient returns empty objects.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.securePort()));
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * setup runs the activity through create, start and resume, so its onCreate work and first
     * requests are done on return.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The address last loaded in a screen's WebView. */
    static String loaded(Activity screen, int webview) {
        return shadowOf((WebView) screen.findViewById(webview)).getLastLoadedUrl();
    }

    /** The texts of row i of a list, joined by "|". */
    static String row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row view.
        return texts(adapter.getView(i, null, list));
    }

    /**
     * Walks the view tree depth first and keeps only non-empty texts: a row with "Email", "" and
     * "x" gives "Email|x".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) {
                    s.append(s.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return s.toString();
    }
}
