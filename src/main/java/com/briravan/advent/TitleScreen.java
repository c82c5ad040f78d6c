/*
 * Draws a locale-dependent title image centred on a black screen and, on the first touch, tells
 * the game to move on to the next screen.
 */
package com.briravan.advent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

public final class TitleScreen implements Screen {
	private boolean finished;
	private float textX, textY;
	private Texture titleTexture;
	private AdventGame game;
	private int screenId;

	public TitleScreen(AdventGame game, int screenId) {
		this.game = game;
		this.screenId = screenId;

		if ("de".equals(Locale.getDefault().getLanguage())) {
			titleTexture = game.assets.get("f.png");
		} else {
			titleTexture = game.assets.get("c.png");
		}
	}

	@Override
	public void show() {}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.batch.begin();
		game.batch.draw(titleTexture, textX, textY);
		game.batch.end();
		// finished limits the hand-over to one call.
		if (Gdx.input.justTouched() && !finished) {
			game.onScreenFinished(screenId, 0, null);
			finished = true;
		}
	}

	@Override
	public void resize(int width, int height) {
		// Integer division centres the image: a 400-pixel-wide title on a 720-wide screen starts
		// at x 160. requestRendering draws a frame because the splash screen switched continuous
		// rendering off.
		textX = width / 2 - titleTexture.getWidth() / 2;
		textY = height / 2 - titleTexture.getHeight() / 2;
		Gdx.graphics.requestRendering();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {}
}
