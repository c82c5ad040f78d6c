package com.briravan.advent;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class AdErrorListener extends AdListener {
	final MainActivity activity;

	AdErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Only error code 2 shows the message and closes the activity; all other load failures are
		// ignored.
		if (errorCode == 2) {
			Toast.makeText(activity, R.string.aa, Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}

}
