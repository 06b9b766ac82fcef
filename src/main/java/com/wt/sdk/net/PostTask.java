/*
 * Each subclass passes a path and alternating field names and values. doInBackground URL-encodes
 * them into one form body and appends the path to WT_ServerURL from WTSDK's params. It then POSTs
 * the body and reads the whole reply as UTF-8 text. The three main-thread steps only forward to
 * the listener, so setOnTaskStatusListener must be called before execute, or those steps throw
 * NullPointerException. Any exception in the background step is logged under the tag WTSDK.
 */
package com.wt.sdk.net;

import android.os.AsyncTask;
import android.util.Log;

import com.wt.sdk.WTSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs a form to the game server at WT_ServerURL and hands each step on to the listener; the
 * result is the response body, or "" when the server cannot be reached.
 */
public abstract class PostTask extends AsyncTask<Void, Void, String> {

	private final String path;
	private final String[] form;
	private OnTaskStatusListener<String> listener;

	/**
	 * @param form field names and values, alternating
	 */
	protected PostTask(String path, String... form) {
		this.path = path;
		this.form = form;
	}

	public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Walks the form in pairs, so ("money","600","productId","p4") becomes
			// "money=600&productId=p4". An odd-length form throws ArrayIndexOutOfBoundsException,
			// and the result is "".
			for (int i = 0; i < form.length; i += 2) {
				// Only values are encoded, and names go out as given. A null value makes
				// URLEncoder throw, which also ends in "".
				body.append(i == 0 ? "" : "&").append(form[i]).append('=')
						.append(URLEncoder.encode(form[i + 1], "UTF-8"));
			}
			// WTSDK.init must have run first; otherwise getSDKParams is null and the task yields
			// "".
			String url = WTSDK.getInstance().getSDKParams().getString("WT_ServerURL") + path;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws here for error statuses such as 404 or 500, so an error
			// reply also gives "" rather than its body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("WTSDK", "POST " + path + " failed: " + e);
			return "";
		}
	}

	@Override
	protected void onPreExecute() {
		listener.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		listener.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onPostExecute(result);
	}
}
