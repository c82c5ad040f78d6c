// Stand-in for the ad SDK's AdListener (the SDK is not served): what a banner tells of its load.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}
}
