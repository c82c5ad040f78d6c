/*
 * Hosts the game view in a frame layout with a banner ad laid over it at the top centre, and
 * passes pause, resume and destroy on to the ad. getAdHeight lets the game screen leave room for
 * the banner when it sizes its card grid.
 */
package com.briravan.advent;

import android.os.Bundle;
import android.os.Debug;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class MainActivity extends AndroidApplication {
	private AdView adView;

	/**
	 * Returns 0 while no ad view exists, such as when onCreate returned early.
	 */
	int getAdHeight() {
		if (adView == null) {
			return 0;
		} else {
			return adView.getHeight();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Check that a debugger is not connected.
		//
		if (Debug.isDebuggerConnected()) {
			return;
		}

		// Check ad unit ID.
		//
		char adUnitID[] = "ca-app-pub-XXXXXXXXX8XXXXXX/XX6XXXXXXX".toCharArray();
		if (adUnitID[20] != '8') {
			return;
		} else if (adUnitID[30] != '6') {
			return;
		}

		super.onCreate(savedInstanceState);

		// Create the game.
		//
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the screen awake during play and leaves the unused motion sensors off.
		cfg.useWakelock = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		FrameLayout layout = new FrameLayout(this);

		AdventGame game = new AdventGame(this);
		// The game view is added before the ad, so the frame layout draws the ad on top of it.
		layout.addView(initializeForView(game, cfg));

		// Create the ad.
		//
		int screenWidth = getResources().getInteger(R.integer.a);
		adView = new AdView(this);
		if (screenWidth > 2) {
			adView.setAdSize(AdSize.LEADERBOARD);
		} else if (screenWidth > 1) {
			adView.setAdSize(AdSize.FULL_BANNER);
		} else {
			adView.setAdSize(AdSize.BANNER);
		}
		adView.setAdUnitId("ca-app-pub-XXXXXXXXX8XXXXXX/XX6XXXXXXX");
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT,
			Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, 0, 0, 0);
		layout.addView(adView, layoutParams);
		adView.loadAd(new AdRequest.Builder().build());

		adView.setAdListener(new AdErrorListener(this));

		// Create the layout.
		//
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		// The ad view stays null when onCreate returned before creating it, so each lifecycle
		// method checks it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
