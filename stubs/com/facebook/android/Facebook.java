package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook sign-in service. It signs nobody in by itself: authorize answers
 * "cancelled", unless a test's own call to grantNextAuthorization has set a token for the next one.
 */
public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);

        void onCancel();
    }

    private static String nextToken;
    private static long nextExpiresIn;

    /** For tests only: the next authorize call grants this token. */
    public static void grantNextAuthorization(String token, long expiresIn) {
        nextToken = token;
        nextExpiresIn = expiresIn;
    }

    /**
     * Opens no login dialog, unlike the Facebook SDK; answers at once.
     */
    public void authorize(Activity activity, DialogListener listener) {
        String token = nextToken;
        nextToken = null;
        if (token == null) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", token);
        values.putLong("expires_in", nextExpiresIn);
        listener.onComplete(values);
    }
}
