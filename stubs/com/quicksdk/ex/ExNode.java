// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk.ex;

public enum ExNode {
	INIT, EXIT
}
