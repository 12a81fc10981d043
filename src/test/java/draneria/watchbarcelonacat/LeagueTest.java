/*
 * Checks the league and cup screens against the backend's matches and tables. The tests cover the
 * calendar, both standings screens, matchday paging in jornadesbasket, group paging in champions
 * and uefa, and the layout for a match today. They also check what each screen shows when a reply
 * is empty or fails.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeagueTest extends BackendTest {

    /**
     * Finds a list by id, for screens that hold several lists.
     */
    private static ListView list(Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    @Test
    public void calendarShowsScoresOfPlayedMatchesOnly() {
        calendar screen = open(calendar.class);
        ListView list = screen.getListView();
        // All twelve matches in the data are listed.
        assertEquals(12, list.getAdapter().getCount());
        // A played match shows the home score with a dash and the away score as a separate text.
        assertEquals("Sant Pere FC|2-|1|Atletic Girona|Lliga Catalana|2026-09-06 21:00", row(list, 0));
        // An unplayed match shows " -" and two spaces in place of the scores.
        assertEquals("Atletic Girona| -|  |Sant Pere FC|Lliga Catalana|2027-01-10 21:00", row(list, 5));
    }

    @Test
    public void standingsAreInOrderWithTheServersPoints() {
        ListView table = open(classificacio.class).getListView();
        assertEquals(4, table.getAdapter().getCount());
        // Rows keep the order the server gives, with each row's figures as sent.
        assertEquals("1|Sant Pere FC|3|7|6|2", row(table, 0));
        assertEquals("2|Unio Figueres|3|5|3|2", row(table, 1));
        assertEquals("4|Esportiu Olot|3|1|2|6", row(table, 3));

        // The ACB screen shows the same rows from the same data.
        ListView acb = open(classificacioACB.class).getListView();
        assertEquals(4, acb.getAdapter().getCount());
        assertEquals("1|Sant Pere FC|3|7|6|2", row(acb, 0));
    }

    @Test
    public void matchdaysStartAtTheCurrentOneAndStopAtTheFirst() {
        jornadesbasket screen = open(jornadesbasket.class);
        // Opens on matchday 4, whose first match is the unplayed one.
        assertEquals("Matchday 4", text(screen, R.id.titol_jornada));
        assertEquals("Atletic Girona| -|  |Sant Pere FC|Lliga Catalana|2027-01-10 21:00", row(screen.getListView(), 0));
        screen.findViewById(R.id.jorposterior).performClick();
        assertEquals("Matchday 5", text(screen, R.id.titol_jornada));
        // Four steps back from matchday 5 reach matchday 1.
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.joranterior).performClick();
        }
        assertEquals("Matchday 1", text(screen, R.id.titol_jornada));
        assertEquals("Sant Pere FC|2-|1|Atletic Girona|Lliga Catalana|2026-09-06 21:00", row(screen.getListView(), 0));
        // Stepping below 1 is refused with a toast and the title stays.
        screen.findViewById(R.id.joranterior).performClick();
        assertEquals("No Results found", ShadowToast.getTextOfLatestToast());
        assertEquals("Matchday 1", text(screen, R.id.titol_jornada));
    }

    @Test
    public void championsShowsTheGroupAndStepsUpToH() {
        champions screen = open(champions.class);
        assertEquals("Group A", text(screen, R.id.titol_grup));
        assertEquals("1|Sant Pere FC|2|4|5|3", row(list(screen, R.id.list1), 0));
        // list2 holds the group's matches, and list3 is empty with no match today.
        assertEquals(12, list(screen, R.id.list2).getAdapter().getCount());
        assertEquals(0, list(screen, R.id.list3).getAdapter().getCount());
        // Seven steps forward from A reach H, a group with no matches.
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.jorposterior).performClick();
        }
        assertEquals("Group H", text(screen, R.id.titol_grup));
        assertEquals(0, list(screen, R.id.list2).getAdapter().getCount());
        assertEquals(0, list(screen, R.id.list3).getAdapter().getCount());
        // A step past H is refused and the title stays.
        screen.findViewById(R.id.jorposterior).performClick();
        assertEquals("Group doesn't exist.", ShadowToast.getTextOfLatestToast());
        assertEquals("Group H", text(screen, R.id.titol_grup));
    }

    @Test
    public void europaLeagueShowsTheGroupAndRefusesBeforeA() {
        uefa screen = open(uefa.class);
        assertEquals("Group A", text(screen, R.id.titol_grup));
        assertEquals("1|Dinamo Nord|2|4|5|3", row(list(screen, R.id.list1), 0));
        // A step before A is refused with the same toast.
        screen.findViewById(R.id.joranterior).performClick();
        assertEquals("Group doesn't exist.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.jorposterior).performClick();
        assertEquals("Group B", text(screen, R.id.titol_grup));
        assertEquals(0, list(screen, R.id.list1).getAdapter().getCount());
        assertEquals(0, list(screen, R.id.list3).getAdapter().getCount());
    }

    @Test
    public void todaysMatchesHideTheGroup() throws Exception {
        JSONObject data = data();
        // A match dated today, added before restart so the backend serves it.
        data.getJSONArray("matches").put(new JSONObject().put("torneig", "Europa League").put("grup", "2")
                .put("equip1", "Real Sud").put("equip2", "Celtic Oest").put("data", LocalDate.now().toString()).put("hora", "18:45"));
        restart(data);
        uefa screen = open(uefa.class);
        assertEquals(1, list(screen, R.id.list3).getAdapter().getCount());
        assertEquals("Real Sud| -|  |Celtic Oest|Europa League|" + LocalDate.now() + " 18:45", row(list(screen, R.id.list3), 0));
        // With a match today, the buttons, standings and group match list are hidden and only
        // today's list shows.
        for (int id : new int[] {R.id.botonera, R.id.titolpunts, R.id.list1, R.id.titol_clasificacio, R.id.list2}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aFailedReplyShowsNoRowsOfTheLastGroupOrRound() {
        champions groups = open(champions.class);
        uefa europa = open(uefa.class);
        jornadesbasket rounds = open(jornadesbasket.class);
        // The screens opened with the backend up; now plain HTTP fails, so the next page request
        // returns nothing.
        System.setProperty("http.proxyPort", "1");
        groups.findViewById(R.id.jorposterior).performClick();
        // The group title still advances while the rows come back empty.
        assertEquals("Group B", text(groups, R.id.titol_grup));
        assertEquals(0, list(groups, R.id.list1).getAdapter().getCount());
        europa.findViewById(R.id.jorposterior).performClick();
        assertEquals(0, list(europa, R.id.list1).getAdapter().getCount());
        rounds.findViewById(R.id.joranterior).performClick();
        assertEquals(0, rounds.getListView().getAdapter().getCount());
    }

    @Test
    public void emptyRepliesShowEachScreensToast() {
        // With plain HTTP failing, each screen opened shows its own toast.
        System.setProperty("http.proxyPort", "1");
        open(calendar.class);
        assertEquals("No results.", ShadowToast.getTextOfLatestToast());
        open(classificacio.class);
        assertEquals("No results found.", ShadowToast.getTextOfLatestToast());
        // jornadesbasket is also checked for having no rows.
        assertEquals(0, open(jornadesbasket.class).getListView().getAdapter().getCount());
        assertEquals("No Results found", ShadowToast.getTextOfLatestToast());
        open(champions.class);
        assertEquals("No results.", ShadowToast.getTextOfLatestToast());
    }
}
