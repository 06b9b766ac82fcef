/*
 * Holds only the log tag string for this channel adapter.
 */
package com.quicksdk.apiadapter.jiuyoutang;

public class ActivityAdapter {

	public static final String TAG = "jiuyoutang";
}
