package com.briravan.advent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.lang.reflect.Field;
import java.util.Arrays;

import host.GlThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdventGameTest {
	private MainActivity activity;
	private AdventGame game;
	private GlThread gl;

	private void start() {
		activity = MainActivityTest.launch();
		game = (AdventGame) activity.getApplicationListener();
		gl = new GlThread();
	}

	/** Runs frames until the splash hands over, at most 30 s of frames. */
	private void toTitle() throws InterruptedException {
		for (int i = 0; i < 300 && game.getScreen() instanceof SplashScreen; ++i) {
			gl.frames(1);
		}
	}

	private MemoryGameScreen toRound() throws InterruptedException {
		start();
		toTitle();
		tap(0, 0);
		return (MemoryGameScreen) game.getScreen();
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void tap(float x, float y) throws InterruptedException {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		gl.frames(1);
	}

	private void assertFreshRound(MemoryGameScreen round) {
		assertEquals(2, round.state);
		int[] order = ((int[]) field(round, "cardOrder")).clone();
		Arrays.sort(order);
		for (int i = 0; i < 24; ++i) {
			assertEquals(i + 1, order[i]);
		}
		assertEquals(60f, (Float) field(round, "revealTimer"), 0.2f);
	}

	@Test
	public void splashLoadsTheArtAndASecondLaterShowsTheTitle() throws InterruptedException {
		start();
		for (int i = 0; i < 300 && game.assets.getProgress() < 1; ++i) {
			gl.frames(1);
		}
		Texture title = game.assets.get("c.png");
		assertEquals("x/c.png", ((FileTextureData) title.getTextureData()).getFileHandle().path());
		gl.frames(5);
		assertTrue(game.getScreen() instanceof SplashScreen);
		gl.frames(7);
		assertSame(title, field((TitleScreen) game.getScreen(), "titleTexture"));
	}

	@Test
	@Config(qualifiers = "de")
	public void inGermanTheTitleIsTheGermanOne() throws InterruptedException {
		start();
		toTitle();
		assertSame(game.assets.get("f.png"), field((TitleScreen) game.getScreen(), "titleTexture"));
	}

	@Test
	public void aTapOnTheTitleStartsTheRound() throws InterruptedException {
		assertFreshRound(toRound());
	}
}
