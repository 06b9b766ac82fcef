/*
 * Receives PostTask's AsyncTask steps on the main thread, then its result.
 */
package com.wt.sdk.net;

public interface OnTaskStatusListener<T> {

	void onPreExecute();

	void onProgressUpdate(Void... values);

	void onPostExecute(T result);
}
