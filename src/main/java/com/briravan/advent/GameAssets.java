/*
 * Queues the textures the screens need without loading them: two shared ones plus three that
 * depend on the locale, f, g and h for German and c, d and e otherwise. The caller must then drive
 * the manager until loading finishes.
 */
package com.briravan.advent;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

final class GameAssets {
	void loadAssets(AssetManager manager) {
		String language = Locale.getDefault().getLanguage();

		manager.load("a.png", Texture.class);
		manager.load("b.png", Texture.class);
		if ("de".equalsIgnoreCase(language)) {
			manager.load("f.png", Texture.class);
			manager.load("g.png", Texture.class);
			manager.load("h.png", Texture.class);
		} else {
			manager.load("c.png", Texture.class);
			manager.load("d.png", Texture.class);
			manager.load("e.png", Texture.class);
		}
	}
}
