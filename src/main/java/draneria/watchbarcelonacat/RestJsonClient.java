package draneria.watchbarcelonacat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON object from the app's server. A failed request or a body that is not a JSON
 * object gives an empty object, so the callers' JSONException handlers show their own message.
 */
public class RestJsonClient {

	public static JSONObject connect(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Bytes are collected first and decoded once, so a UTF-8 character split across
				// two reads stays intact.
				for (int n; (n = in.read(buffer)) > 0; ) {
					body.write(buffer, 0, n);
				}
				in.close();
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				// This also runs when parsing fails, so the connection is released whichever way
				// the method leaves.
				connection.disconnect();
			}
		} catch (java.io.IOException e) {
			return new JSONObject();
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
