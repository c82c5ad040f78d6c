/*
 * Plays the game end to end under Robolectric. MainActivityTest.launch starts the activity,
 * GlThread draws frames in place of the render thread, and taps and the back key reach the game as
 * real view events. Private screen fields, read by reflection, locate the cards and expose the
 * round's state, card order and timer.
 */
package com.briravan.advent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
		// launch must come first, because it sets Gdx.graphics, which GlThread reads as it is
		// built. GlThread's constructor then creates and sizes the surface, and with it the game's
		// screens.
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

	/**
	 * getDeclaredField looks only at the object's own class, so a field declared in a superclass
	 * is not found and the test fails with an AssertionError.
	 */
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
		// A down and an up at the same point and time make one tap. The frame after them lets
		// libGDX hand the queued events to the screen.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		gl.frames(1);
	}

	/** Taps the middle of the card at index idx of the 6×4 grid, whose rows count from the bottom. */
	private void tapCard(MemoryGameScreen round, int idx) throws InterruptedException {
		com.badlogic.gdx.math.Rectangle grid = (com.badlogic.gdx.math.Rectangle) field(round, "gridBounds");
		int size = (Integer) field(round, "cardSize");
		// The grid's y grows upward while touch y grows downward, hence the flip. For idx 7 with
		// cardSize s the tap lands at column 1, row 1: x = grid.x + 1.5s, y = screenHeight -
		// (grid.y + 1.5s).
		tap(grid.x + (idx % 6 + 0.5f) * size, round.screenHeight - (grid.y + (idx / 6 + 0.5f) * size));
	}

	private void tapCardNumbered(MemoryGameScreen round, int number) throws InterruptedException {
		int[] order = (int[]) field(round, "cardOrder");
		for (int idx = 0; idx < 24; ++idx) {
			if (order[idx] == number) {
				tapCard(round, idx);
				return;
			}
		}
		throw new AssertionError("no card " + number);
	}

	private void back() throws InterruptedException {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		gl.frames(1);
	}

	private void assertFreshRound(MemoryGameScreen round) {
		// Sorting a copy leaves the screen's array alone. The sorted values must run from 1 to 24,
		// so each number appears exactly once in the shuffle.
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
		// At 100 ms of looper clock a frame, five frames still keep the splash and twelve reach
		// the title, which must reuse the texture already loaded rather than a new one.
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

	private void win(MemoryGameScreen round) throws InterruptedException {
		for (int number = 1; number <= 24; ++number) {
			assertEquals(2, round.state);
			tapCardNumbered(round, number);
		}
		assertEquals(4, round.state);
	}

	@Test
	public void tappingTheCardsInOrderWins() throws InterruptedException {
		win(toRound());
	}

	@Test
	public void aWrongCardLosesAtOnceAndATapStartsANewRound() throws InterruptedException {
		MemoryGameScreen round = toRound();
		tapCardNumbered(round, 1);
		tapCardNumbered(round, 3);
		assertEquals(3, round.state);
		// The same screen object is reused: the tap after the loss resets it in place, since the
		// old reference passes the fresh-round checks.
		tap(0, 0);
		assertFreshRound(round);
	}

	@Test
	public void theRoundIsLostWhenTheBarRunsOut() throws InterruptedException {
		MemoryGameScreen round = toRound();
		// Each GlThread frame idles the main looper 100 ms, so 590 frames bring that clock to 59 s
		// and 610 to 61 s, either side of the 60 that assertFreshRound reads from revealTimer.
		gl.frames(590);
		assertEquals(2, round.state);
		gl.frames(20);
		assertEquals(3, round.state);
	}

	@Test
	public void theBoardOpensPicturesAndKeepsTheirVignettesUntilBackStartsANewRound() throws InterruptedException {
		MemoryGameScreen round = toRound();
		win(round);
		tap(0, 0);
		assertEquals(5, round.state);

		tapCard(round, 7);
		assertEquals(7, round.state);
		int id = ((int[]) field(round, "cardIds"))[7];
		assertSame(game.assets.get(id + ".jpg"), field(round, "fullImage"));
		float width = (Float) field(round, "imageWidth");
		assertEquals(round.screenHeight, (Float) field(round, "imageHeight"), 0.01f);
		// The picture fills the screen height at a 600:800 ratio and is centred across. For a
		// screen height of 800 it is 600 wide, at x = (width - 600) / 2.
		assertEquals(round.screenHeight * 600f / 800f, width, 0.01f);
		assertEquals((Gdx.graphics.getWidth() - width) / 2, (Float) field(round, "imageX"), 0.01f);

		tap(0, 0);
		assertEquals(5, round.state);
		assertSame(game.assets.get(id + "v.jpg"), ((Object[]) field(round, "cardTextures"))[7]);

		back();
		assertFreshRound(round);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backInARoundClosesTheApp() throws InterruptedException {
		toRound();
		back();
		assertTrue(activity.isFinishing());
	}
}
