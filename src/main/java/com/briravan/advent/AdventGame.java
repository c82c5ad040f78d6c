/*
 * Owns the sprite batch and asset manager that all screens share, and drives the screen sequence:
 * the splash screen (id 1) hands over to the title screen (id 2), which hands over to the memory
 * game (id 3). Textures are looked up through ScreenSizeFileResolver, so each texture name is read
 * from a folder chosen by screen size.
 */
package com.briravan.advent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class AdventGame extends Game {
	SpriteBatch batch;
	AssetManager assets;
	MainActivity activity;

	public AdventGame(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		ScreenSizeFileResolver resolver = new ScreenSizeFileResolver(new InternalFileHandleResolver());
		assets = new AssetManager();
		assets.setLoader(Texture.class, new TextureLoader(resolver));
		setScreen(new SplashScreen(this, 1));
	}

	/**
	 * A following id of -1 stops the chain, and ids other than 1 and 2 change nothing, so the game
	 * screen stays last; params is never read.
	 */
	public void onScreenFinished(int currentScreenId, int followingScreenId, Object params) {
		if (followingScreenId != -1) {
			switch (currentScreenId) {
				case 1:
					setScreen(new TitleScreen(this, 2));
					break;
				case 2:
					setScreen(new MemoryGameScreen(this, 3));
					break;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		screen.dispose();
		batch.dispose();
		assets.dispose();
	}
}
