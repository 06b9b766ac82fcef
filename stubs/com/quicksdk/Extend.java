// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk;

public class Extend {

	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/** This channel's type number. */
	public int getChannelType() {
		return 9;
	}
}
