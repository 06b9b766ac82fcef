// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
package com.quicksdk.notifier;

public interface InitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
