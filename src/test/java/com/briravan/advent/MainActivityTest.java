/*
 * Launches MainActivity under Robolectric and checks its layout, a game view with an ad banner
 * over it, and that it quits when there is no network. launch is shared with AdventGameTest.
 */
package com.briravan.advent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void launchShowsTheGameUnderABannerSizedToTheScreen() {
		// Each row is a screen width in dp, then the banner width and height in dp expected for
		// it: 320 gets 320 × 50, 480 gets 468 × 60, and 800 gets 728 × 90.
		int[][] sizes = {{320, 320, 50}, {480, 468, 60}, {800, 728, 90}};
		for (int[] size : sizes) {
			RuntimeEnvironment.setQualifiers("w" + size[0] + "dp");
			MainActivity activity = launch();
			ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(2, layout.getChildCount());
			assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
			AdView banner = (AdView) layout.getChildAt(1);
			assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
			float density = activity.getResources().getDisplayMetrics().density;
			// Sizes are dp times density, rounded: at density 2 the 728 dp banner is 1456 px wide.
			assertEquals(Math.round(size[1] * density), banner.getWidth());
			assertEquals(Math.round(size[2] * density), activity.getAdHeight());
			assertEquals(0, banner.getTop());
			assertEquals((layout.getWidth() - banner.getWidth()) / 2, banner.getLeft());
		}
	}

	@Test
	public void withoutANetworkTheAppSaysSoAndCloses() {
		MainActivity online = launch();
		assertFalse(online.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next launch must show the string aa as a toast and finish.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity offline = launch();
		assertEquals(offline.getString(R.string.aa), ShadowToast.getTextOfLatestToast());
		assertTrue(offline.isFinishing());
	}
}
