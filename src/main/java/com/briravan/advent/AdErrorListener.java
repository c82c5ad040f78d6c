package com.briravan.advent;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdErrorListener extends AdListener {
	final MainActivity activity;

	AdErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Only a network error shows the message and closes the activity; all other load failures
		// are ignored.
		if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
			Toast.makeText(activity, R.string.aa, Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}

}
