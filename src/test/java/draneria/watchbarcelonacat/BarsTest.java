/*
 * Drives the bar screens against the backend data. The tests cover the bar list ordered by
 * distance and reordered by a location fix, the release of location updates, and the empty list
 * when HTTPS fails. They also cover the bar card's comments, confirm and vote buttons, the checkin
 * that sends a comment, and the map and add-site pages. Most card tests start from barCard, which
 * taps the first bar and opens the activity that tap started.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarsTest extends BackendTest {

    /** The bar card of the nearest bar, opened by a tap on the bar list. */
    private fitxabar barCard() {
        // Only the first row is tapped, which is the nearest bar in the backend data.
        llistaBars bars = open(llistaBars.class);
        bars.getListView().performItemClick(null, 0, 0);
        // The started Intent carries the bar's extras, so the card opens as from a real tap.
        return open(fitxabar.class, shadowOf(bars).getNextStartedActivity());
    }

    @Test
    public void barsAreListedNearestFirstAndAgainFromTheFirstFix() {
        System.setProperty("http.proxyPort", "1"); // the lookup, with the device and the place, goes over HTTPS only
        llistaBars bars = open(llistaBars.class);
        // The header shows the match taken from the backend data.
        assertEquals("Atletic Girona", text(bars, R.id.equip1));
        assertEquals("2027-01-10 21:00", text(bars, R.id.horari));
        assertEquals(3, bars.getListView().getAdapter().getCount());
        // Row 0 flattened: name with its trailing space, distance text, two zero values and the
        // status.
        assertEquals("Bar La Placa |Dist:106meters|0|0|To confirm", row(bars.getListView(), 0));
        assertTrue(row(bars.getListView(), 2).startsWith("Taverna Blava"));

        // A fix at these coordinates puts Taverna Blava at 0 meters, moving it from last place to
        // first.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.995);
        fix.setLongitude(3.225);
        shadowOf((LocationManager) bars.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The simulated fix is delivered on the main looper, which must be idled before the list
        // or the saved latitude is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latitude is stored as a string in "perfil".
        assertEquals("41.995", bars.getSharedPreferences("perfil", 0).getString("lastlatitude", null));
        assertEquals("Taverna Blava |Dist:0meters|0|0|To confirm", row(bars.getListView(), 0));
    }

    @Test
    public void leavingTheBarsBeforeAnyFixStopsTheLocationUpdates() {
        ActivityController<llistaBars> bars = Robolectric.buildActivity(llistaBars.class).setup();
        LocationManager location = (LocationManager) bars.get().getSystemService(Context.LOCATION_SERVICE);
        // No fix arrives before the lifecycle ends, so an empty listener list shows the updates
        // were removed on the way down.
        bars.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void barsListStaysEmptyWithTheBackendDown() {
        // With HTTPS pointed at port 1 the lookup fails, so the list stays empty and the
        // connection toast shows.
        System.setProperty("https.proxyPort", "1");
        llistaBars bars = open(llistaBars.class);
        assertEquals(0, bars.getListView().getAdapter().getCount());
        assertEquals("Checks connections.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barCardShowsCommentsConfirmsThenOpensCheckin() {
        // Posts a comment straight to the backend over plain HTTP before the card opens, so the
        // card lists exactly that one comment.
        RestJsonClient.connect("http://www.appserver.example/app/comentarisbar2.php?FB_MESSAGE=Big%20screen&nickname=pep"
                + "&idbar=1&nomequip1=Atletic%20Girona&nomequip2=Sant%20Pere%20FC&nomequipapp=Sant%20Pere%20FC");
        fitxabar card = barCard();
        assertEquals("Bar La Placa ", text(card, R.id.nombar));
        assertEquals(1, card.getListView().getAdapter().getCount());
        // Only the start is checked, up to the first digits of the third text.
        assertTrue(row(card.getListView(), 0).startsWith("pep|Big screen|20"));

        Button confirm = (Button) card.findViewById(R.id.ccbtn1);
        assertEquals("Confirm", confirm.getText().toString());
        // The first tap sends the confirmation through webview2.
        confirm.performClick();
        assertEquals("http://www.matchbars.example/porpoise/web/app/confirm.php?equip=Sant%20Pere%20FC&idbar=1",
                loaded(card, R.id.webview2));
        // A second tap on the same button starts checkin with confirmacio "1" instead of
        // confirming again.
        confirm.performClick();
        Intent checkin = shadowOf(card).getNextStartedActivity();
        assertEquals(checkin.class.getName(), checkin.getComponent().getClassName());
        assertEquals("1", checkin.getStringExtra("confirmacio"));
    }

    @Test
    public void aBarTakesOneVoteAndShowsIt() {
        fitxabar card = barCard();
        // ccbtn3 sends a vote with var=1, and its address keeps raw spaces, unlike the confirm
        // address.
        card.findViewById(R.id.ccbtn3).performClick();
        assertEquals("http://www.matchbars.example/porpoise/web/app/votsequip.php?idbar=1&var=1&equip=Sant Pere FC",
                loaded(card, R.id.webview2));
        // After a vote the other vote button is hidden and ccbtn3 shows a bitmap whose corner
        // pixel is checked by colour.
        assertEquals(View.GONE, card.findViewById(R.id.ccbtn2).getVisibility());
        BitmapDrawable shown = (BitmapDrawable) card.findViewById(R.id.ccbtn3).getBackground();
        assertEquals(0xFFE57373, shown.getBitmap().getPixel(0, 0));

        ((WebView) card.findViewById(R.id.webview2)).loadUrl("about:blank");
        // With webview2 reset, further taps on both vote buttons must load nothing, so a card
        // takes one vote.
        card.findViewById(R.id.ccbtn3).performClick();
        card.findViewById(R.id.ccbtn2).performClick();
        assertEquals("about:blank", loaded(card, R.id.webview2));
    }

    @Test
    public void checkinSendsTheCommentAndReopensTheBarCard() {
        fitxabar card = barCard();
        // Reuses the card's extras for checkin and adds the confirmation flag.
        Intent intent = new Intent(card.getIntent()).setClass(card, checkin.class).putExtra("confirmacio", "1");
        checkin screen = open(checkin.class, intent);
        ((EditText) screen.findViewById(R.id.entry)).setText("Great bar!");
        screen.findViewById(R.id.update).performClick();
        // FB_SESSION and TOKEN are empty because no Facebook session is saved, and nickname and
        // email are the profile defaults. Every value is URL-encoded, including the trailing space
        // of the bar name.
        assertEquals("https://www.appserver.example/porpoise/web/app/comentarisbar2.php?FB_SESSION=&FB_MESSAGE=Great%20bar!"
                + "&TOKEN=&nomequip1=Atletic%20Girona&nomequip2=Sant%20Pere%20FC&email=email%40appserver.example"
                + "&deviceid=05050505&idbar=1&nickname=wewatchthematch&nombar=Bar%20La%20Placa%20"
                + "&nomequipapp=Sant%20Pere%20FC&horari=2027-01-10%2021%3A00", loaded(screen, R.id.webview));
        // After sending, checkin reopens the card for the same bar and finishes.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(fitxabar.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("idbar"));
        assertEquals("Bar La Placa ", back.getStringExtra("nom_bar"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookBoxWithoutSessionOpensSettings() {
        fitxabar card = barCard();
        checkin screen = open(checkin.class, new Intent(card.getIntent()).setClass(card, checkin.class));
        CheckBox box = (CheckBox) screen.findViewById(R.id.checkbox1);
        // Without a saved Facebook token the box stays unticked and the profile screen opens.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals(settings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapAddSiteAndBarPagesLoadTheirAddresses() {
        fitxabar card = barCard();
        // The card's map button and the list's add-site button each start a screen that loads its
        // page on create.
        card.findViewById(R.id.mapa).performClick();
        Intent map = shadowOf(card).getNextStartedActivity();
        assertEquals("http://www.appserver.example/porpoise/web/app/mapbar.php?idbar=1", loaded(open(mapa.class, map), R.id.webview));

        llistaBars bars = open(llistaBars.class);
        bars.findViewById(R.id.botoaddsite).performClick();
        addsite add = open(addsite.class, shadowOf(bars).getNextStartedActivity());
        assertEquals("http://www.watchapp.example/porpoise/web/app/addsiteform.php", loaded(add, R.id.webview));

        // Card extras plus an empty confirmacio, reused for barmapa and mapabar; each screen
        // builds its address on its own host.
        Intent explicit = new Intent(card.getIntent()).putExtra("confirmacio", "");
        barmapa barMap = open(barmapa.class, new Intent(explicit).setClass(card, barmapa.class));
        assertEquals("http://www.app.example/porpoise/web/app/mapbar.php?idbar=1", loaded(barMap, R.id.webview));
        // On barmapa the confirm button loads through webview2 and relabels itself.
        barMap.findViewById(R.id.ccbtn1).performClick();
        assertEquals("http://www.app.example/porpoise/web/app/confirm.php?equip=Sant Pere FC&idbar=1", loaded(barMap, R.id.webview2));
        assertEquals("Confirmed", text(barMap, R.id.ccbtn1));

        mapabar named = open(mapabar.class, new Intent(explicit).setClass(card, mapabar.class));
        assertEquals("Bar La Placa ", text(named, R.id.nombar));
        assertEquals("http://www.appserver.example/porpoise/web/app/mapbar.php?idbar=1", loaded(named, R.id.webview));
    }
}
