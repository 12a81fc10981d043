/*
 * Tests the profile screen without a backend, using only BackendTest's static helpers: editing the
 * email through settingsactualitzacio, and the Facebook button saving and clearing the token.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editedEmailIsSavedAndShownBySettings() {
        settings profile = BackendTest.open(settings.class);
        ListView list = profile.getListView();
        // While unsaved, the email row shows its default.
        assertEquals("Email|email@appserver.example|Sent with your comments", BackendTest.row(list, 1));
        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(profile).getNextStartedActivity();
        // The tapped row's index travels as posicio.
        assertEquals(1, edit.getIntExtra("posicio", -1));

        settingsactualitzacio editor = BackendTest.open(settingsactualitzacio.class, edit);
        assertEquals("email@appserver.example", ((TextView) editor.findViewById(R.id.vellvalor)).getText().toString());
        ((EditText) editor.findViewById(R.id.nouvalor)).setText("fan@club.example");
        editor.findViewById(R.id.update).performClick();

        // The editor starts a new settings screen, which reads the saved value.
        settings back = BackendTest.open(settings.class, shadowOf(editor).getNextStartedActivity());
        assertEquals("Email|fan@club.example|Sent with your comments", BackendTest.row(back.getListView(), 1));
        assertEquals("Username|wewatchthematch|Shown with your comments", BackendTest.row(back.getListView(), 0));
    }

    @Test
    public void facebookButtonLogsInOnlyWithAGrantAndLogsOut() {
        settings profile = BackendTest.open(settings.class);
        Button login = (Button) profile.findViewById(R.id.login);
        SharedPreferences session = profile.getSharedPreferences("facebook-session", 0);

        // Without a prepared grant no token is saved and the status stays logged out.
        login.performClick();
        assertNull(session.getString("access_token", null));
        assertEquals("Not logged in to Facebook", ((TextView) profile.findViewById(R.id.txt)).getText().toString());

        // Makes the next authorize call complete with this token and expiry.
        Facebook.grantNextAuthorization("token|session", 3600);
        login.performClick();
        assertEquals("token|session", session.getString("access_token", null));
        assertEquals(3600, session.getLong("expires_in", 0));
        assertEquals("Logout", login.getText().toString());

        // With a token saved, the same button clears it.
        login.performClick();
        assertNull(session.getString("access_token", null));
        assertEquals("Login", login.getText().toString());
    }
}
