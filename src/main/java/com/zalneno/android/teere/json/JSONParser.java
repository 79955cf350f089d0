/*
 * Encodes the parameter pairs as a URL-encoded query, sends it in the URL or as a POST body, and
 * parses the reply into a JSONObject. Any failure is logged and gives an empty object, and the
 * connection is disconnected in every case.
 */
package com.zalneno.android.teere.json;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a request to the quiz server and reads its JSON answer.
 */
public class JSONParser {

	/**
	 * "GET" sends the params as the query string, "POST" as a form body. When the request or the
	 * parse fails, an empty JSONObject is returned.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			String query = encode(params);
			boolean post = "POST".equals(method);
			// Any method other than "POST", null included, is sent as a GET; an empty query adds
			// no '?'.
			if (!post && query.length() > 0) {
				url = url + "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = connection.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			// An error status makes getInputStream throw an IOException, which also ends in the
			// empty object.
			return new JSONObject(read(connection.getInputStream()));
		} catch (IOException e) {
			Log.e("JSONParser", "Erreur de connexion " + e);
		} catch (JSONException e) {
			Log.e("JSONParser", "Erreur Json " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return new JSONObject();
	}

	private static String encode(List<NameValuePair> params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (NameValuePair param : params) {
			// The '&' goes before every pair but the first: (mail, a@b) then (name, Ann) give
			// "mail=a%40b&name=Ann".
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return query.toString();
	}

	private static String read(InputStream is) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = is.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		is.close();
		// Decoding once after all bytes are collected keeps a multi-byte character split across
		// two buffer fills intact.
		return new String(bytes.toByteArray(), "UTF-8");
	}
}
