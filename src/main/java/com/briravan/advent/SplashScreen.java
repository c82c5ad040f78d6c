/*
 * Shows an orange loading bar while the shared asset manager loads the queued textures, one update
 * step per frame. resize queues the assets and sets the bar's size. render draws the bar scaled by
 * load progress, and once loading completes it waits out a one-second timer before handing control
 * to the game and disposing its bar texture.
 */
package com.briravan.advent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public final class SplashScreen implements Screen {
	private float barHeight;
	private float barWidth;
	private float barX, barY;
	private GameAssets assets;
	private Texture barTexture;
	private int screenId;
	private boolean finished;
	private float fadeTimer;
	private float loadProgress;
	private AdventGame game;

	public SplashScreen(AdventGame game, int screenId) {
		barHeight = 32;
		fadeTimer = 1;

		this.game = game;
		this.screenId = screenId;

		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.ORANGE);
		pixmap.fill();
		barTexture = new Texture(pixmap);
		pixmap.dispose();
	}

	@Override
	public void show() {}

	@Override
	public void render(float delta) {
		// Clear the screen.
		// 
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Update loading progress.
		//
		boolean complete = game.assets.update();
		loadProgress = game.assets.getProgress();

		// Draw the loading bar.
		//
		game.batch.begin();
		game.batch.draw(barTexture, barX, barY, barWidth * loadProgress, barHeight);
		game.batch.end();

		// Launch next phase when finished loading.
		//
		if (complete) {
			fadeTimer -= delta;
			// The flag keeps the hand-over to a single call. Continuous rendering is turned off
			// first, so the title screen renders only on request or on input.
			if (!finished && fadeTimer <= 0) {
				Gdx.graphics.setContinuousRendering(false);
				game.onScreenFinished(screenId, 0, assets);
				finished = true;
				dispose();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		assets = new GameAssets();
		assets.loadAssets(game.assets);

		// The bar spans half the width and is centred: on a 720-wide screen it is 360 wide,
		// starting at x 180.
		barWidth = width / 2;
		barX = width / 4;
		barY = height / 2 - barHeight / 2;

		Gdx.graphics.setContinuousRendering(true);
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		barTexture.dispose();
	}
}
