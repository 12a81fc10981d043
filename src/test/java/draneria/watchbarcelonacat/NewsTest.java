/*
 * Checks the news list and the page it opens, the refusal of non-web addresses, the toast for no
 * news, and the activity feed built from a confirmation and a vote sent from a bar card.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends BackendTest {

    @Test
    public void newsAreListedAndATapOpensTheirPage() {
        news screen = open(news.class);
        ListView list = screen.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // A news row shows its title and its source.
        assertEquals("New signing for the winter|Radio Girona", row(list, 1));
        list.performItemClick(null, 1, 1);
        newsweb page = open(newsweb.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("https://news.example/signing", loaded(page, R.id.webview));
    }

    @Test
    public void newsPageLoadsOnlyWebAddresses() {
        // A file address passed as url must not reach the WebView, so nothing is recorded as
        // loaded.
        Intent intent = new Intent().putExtra("url", "file:///data/secret.html");
        // setClassName gives the Intent its target without a Context.
        assertNull(loaded(open(newsweb.class, intent.setClassName("draneria.watchbarcelonacat", newsweb.class.getName())), R.id.webview));
    }

    @Test
    public void noNewsShowsItsToast() throws Exception {
        JSONObject data = data();
        // An empty news array, served after restart.
        data.put("news", new JSONArray());
        restart(data);
        assertEquals(0, open(news.class).getListView().getAdapter().getCount());
        assertEquals("No news available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityShowsAConfirmationAndAVoteWithTheirIcons() {
        llistaBars bars = open(llistaBars.class);
        bars.getListView().performItemClick(null, 0, 0);
        fitxabar card = open(fitxabar.class, shadowOf(bars).getNextStartedActivity());
        // The card's WebView only records addresses here, so the test sends each one to the
        // backend itself.
        WebView sent = (WebView) card.findViewById(R.id.webview2);
        card.findViewById(R.id.ccbtn1).performClick();
        RestJsonClient.connect(shadowOf(sent).getLastLoadedUrl());
        card.findViewById(R.id.ccbtn3).performClick();
        // Loaded as a browser does, spaces encoded
        RestJsonClient.connect(shadowOf(sent).getLastLoadedUrl().replace(" ", "%20"));

        ListView feed = open(activitats.class).getListView();
        // Newest first: the vote, then the confirmation, each with its own icon colour.
        assertEquals(2, feed.getAdapter().getCount());
        assertTrue(row(feed, 0).startsWith("Vote down for Bar La Placa|20"));
        assertTrue(row(feed, 1).startsWith("Bar La Placa shows Sant Pere FC|20"));
        assertEquals(0xFFE53935, icon(feed, 0));
        assertEquals(0xFF00796B, icon(feed, 1));
    }

    /**
     * Reads the corner pixel of a row's icon bitmap.
     */
    private static int icon(ListView list, int i) {
        ImageView icon = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.icon);
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
