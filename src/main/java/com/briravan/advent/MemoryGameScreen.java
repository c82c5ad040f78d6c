/*
 * Runs a memory round on a 6 by 4 grid: the numbered cards 1 to 24 are shown shuffled, and the
 * player must tap them in ascending order before the timer runs out. A wrong tap or the timer
 * ending shows the fail picture, and a tap there starts a new round. Finishing shows the win
 * picture and then a board where each tap loads a full-size image and its vignette through the
 * shared asset manager. resize lays out the grid, installs the input handler and starts a round,
 * so the screen is unusable until it has been called.
 */
package com.briravan.advent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Locale;
import java.util.Random;

public final class MemoryGameScreen implements Screen {
	private AdventGame game;
	private SpriteBatch batch;
	private int screenId;

	private TextureRegion cardRegions[];
	private int nextCard = 1;
	private Texture barTexture;
	int screenHeight;
	private int screenWidth;
	private float barX;
	private float barHeight;
	private int cardSize;
	/**
	 * Round length in seconds, since render subtracts each frame's delta from revealTimer.
	 */
	private float revealDuration = 60;
	private float revealTimer;
	/**
	 * 2 numbered cards with timer, 3 fail picture, 4 win picture, 5 revealed board, 6 loading an
	 * image, 7 full image shown.
	 */
	int state;
	private Rectangle gridBounds;
	/**
	 * Image id per grid cell, from 1 to 36 and possibly repeated; it names the files "<id>.jpg"
	 * and "<id>v.jpg".
	 */
	private int cardIds[];
	private float barWidth;
	private float barY;
	private Texture fullImage;
	private Texture failTexture;
	private Texture winTexture;
	private Texture introTexture;
	private float introX;
	private float introY;
	private float introWidth;
	private float introHeight;
	private Texture[] cardTextures;
	private Texture spriteSheet;
	/**
	 * Card number per grid cell, 1 to 24 after a shuffle; a matched cell becomes 0 and so shows
	 * region 0.
	 */
	private int[] cardOrder;
	private String currentImage;
	private float imageX;
	private float imageY;
	private float imageWidth;
	private float imageHeight;
	private float viewWidth;
	private float viewHeight;

	public MemoryGameScreen(AdventGame game, int screenId) {
		this.game = game;
		this.screenId = screenId;
		batch = game.batch;

		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.ORANGE);
		pixmap.fill();
		barTexture = new Texture(pixmap);
		pixmap.dispose();

		introTexture = game.assets.get("a.png");
		spriteSheet = game.assets.get("b.png");
		if ("de".equals(Locale.getDefault().getLanguage())) {
			failTexture = game.assets.get("g.png");
			winTexture = game.assets.get("h.png");
		} else {
			failTexture = game.assets.get("d.png");
			winTexture = game.assets.get("e.png");
		}

		splitSpriteSheet();
	}

	void checkMatch(int idx) {
		// Example: with nextCard 5, tapping the cell holding 5 clears it and expects 6 next;
		// tapping any other cell, including a cleared one holding 0, fails the round. The 24th
		// correct tap wins.
		if (cardOrder[idx] == nextCard) {
			cardOrder[idx] = 0;
			if (nextCard == 24) {
				state = 4;
			} else {
				++nextCard;
			}
		} else {
			state = 3;
		}
	}

	@Override
	public void show() {}

	@Override
	public void render(float delta) {
		// Clear the screen.
		//
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Update the reveal timer.
		//
		if (state == 2) {
			revealTimer -= delta;
			if (revealTimer <= 0) {
				state = 3;
			}
		}

		// Draw the rows.
		//
		batch.begin();
		switch (state) {
			case 2:
				batch.draw(introTexture, introX, introY, introWidth, introHeight);
				drawTimerBar();
				drawBackCards();
				break;

			case 3:
				batch.draw(failTexture, viewWidth / 2 - failTexture.getWidth() / 2, viewHeight / 2
					- failTexture.getHeight() / 2);
				break;

			case 4:
				batch.draw(winTexture, viewWidth / 2 - winTexture.getWidth() / 2, viewHeight / 2
					- winTexture.getHeight() / 2);
				break;

			case 5:
				drawCards();
				break;

			case 7:
				batch.draw(fullImage, imageX, imageY, imageWidth, imageHeight);
				break;
		}
		batch.end();
	}

	private float[] fitImage(Texture texture) {
		float originX;
		float originY = 0;
		float renderWidth = texture.getWidth();
		float renderHeight = texture.getHeight();
		float ratio = renderWidth / renderHeight;

		// Only scales down, never up, by the side that overflows more. A 1000×2000 texture on a
		// 720×1280 screen becomes 640×1280 at x 40.
		if (renderHeight > screenHeight && renderHeight / screenHeight >= renderWidth / screenWidth) {
			renderHeight = screenHeight;
			renderWidth = renderHeight * ratio;
			originX = (screenWidth - renderWidth) / 2;

		} else if (renderWidth > screenWidth) {
			renderWidth = screenWidth;
			renderHeight = renderWidth / ratio;
			originX = 0;
			originY = (screenHeight - renderHeight) / 2;

		} else {
			originX = (screenWidth - renderWidth) / 2;
			originY = (screenHeight - renderHeight) / 2;
		}

		return new float[]{originX, originY, renderWidth, renderHeight};
	}

	final int cardIndexAt(int x, int y) {
		// Check that the touch point is in the
		// grid.
		//
		if (gridBounds.contains(x, y) && x < gridBounds.x + gridBounds.width) {
			// Determine the card indices.
			//
			int cardX = (x - (int) gridBounds.x) / cardSize;
			int cardY = (y - (int) gridBounds.y) / cardSize;
			return cardX + cardY * 6;
		}

		return -1;
	}

	final void revealCard(int idx) {
		// Load and display the large image.
		//
		String full, vignette;
		state = 6;

		full = cardIds[idx] + ".jpg";
		vignette = cardIds[idx] + "v.jpg";

		// Only one full image is kept loaded: a different id unloads the previous one first, while
		// the same id (ids can repeat) reuses it together with its vignette.
		if (currentImage == null || !currentImage.equals(full)) {
			if (currentImage != null) {
				game.assets.unload(currentImage);
			}
			game.assets.load(full, Texture.class);
			game.assets.load(vignette, Texture.class);

			// Blocks until both files are loaded, so the get calls below succeed.
			game.assets.finishLoading();
			fullImage = game.assets.get(full);
			float r[] = fitImage(fullImage);
			imageX = r[0];
			imageY = r[1];
			imageWidth = r[2];
			imageHeight = r[3];

			currentImage = full;
		}

		// Also load the vignette.
		//
		cardTextures[idx] = game.assets.get(vignette, Texture.class);

		// Display it.
		//
		state = 7;
	}

	@Override
	public void resize(int width, int height) {
		float density = Gdx.graphics.getDensity();
		int adHeight = game.activity.getAdHeight();
		int cdx, cdy;
		cdx = width / 6;
		// The card side is the smaller of a sixth of the width and a quarter of the height left
		// after the ad and 16 dp of margin. Example: 720×1280, density 2, ad 100 gives 120 against
		// 287, so cards are 120 and the grid is 720×480 at x 0, y 16.
		cdy = (height - adHeight - (int) (16 * density)) / 4;
		cardSize = (cdx > cdy ? cdy : cdx);

		gridBounds = new Rectangle();
		gridBounds.width = cardSize * 6;
		gridBounds.height = cardSize * 4;
		gridBounds.x = width / 2 - gridBounds.width / 2;
		gridBounds.y = (int) (8 * density);
		screenWidth = width;
		screenHeight = height;

		barX = 16;
		barY = 0;
		barWidth = width - 32;
		barHeight = 8 * density;
		viewWidth = width;
		viewHeight = height;

		float r[] = fitImage(introTexture);
		introX = r[0];
		introY = r[1];
		introWidth = r[2];
		introHeight = r[3];

		// Every resize reinstalls the input handler, catches the back key and restarts the round.
		Gdx.input.setInputProcessor(new BoardInputProcessor(this));
		Gdx.input.setCatchBackKey(true);
		resetGame();
		Gdx.graphics.setContinuousRendering(true);
		Gdx.graphics.requestRendering();
	}

	private void splitSpriteSheet() {
		cardRegions = new TextureRegion[25];

		// Get the card dimensions from the sprite
		// sheet.
		//
		int w = spriteSheet.getWidth() / 5;
		int h = spriteSheet.getHeight() / 5;

		// Extract the regions one by one.
		//
		int i = 0;
		for (int y = 0; y < 5; ++y) {
			for (int x = 0; x < 5; ++x) {
				// Regions are taken row by row from the top of a 5×5 sheet, so region n is drawn
				// for card number n and region 0 for matched or unrevealed cells; integer division
				// drops leftover pixels.
				cardRegions[i++] = new TextureRegion(spriteSheet, x * w, y * h, w, h);
			}
		}
	}

	final void resetGame() {
		// Create a new array to contain pre-loaded textures.
		//
		cardTextures = new Texture[24];

		// Select 24 random image ids.
		//
		randomizeCardIds();

		// Shuffle the indices 1..24
		//
		shuffleCardOrder();

		// Reset timer and counter.
		//
		revealTimer = revealDuration;
		nextCard = 1;

		// Start the reveal.
		//
		state = 2;
	}

	private void drawTimerBar() {
		// Fraction of the round left: at 30 of 60 seconds the bar is half the width.
		float pcent = revealTimer / revealDuration;
		batch.draw(barTexture, barX, barY, barWidth * pcent, barHeight);
	}

	private void drawBackCards() {
		float originX = gridBounds.x;
		float originY = gridBounds.y;
		int i = 0;

		for (int j = 0; j < 4; ++j) {
			for (int k = 0; k < 6; ++k) {
				// Cell index k + 6j with row 0 at the bottom, the same numbering cardIndexAt
				// returns.
				batch.draw(cardRegions[cardOrder[i++]], k * cardSize + originX, j * cardSize + originY, cardSize, cardSize);
			}
		}
	}

	private void drawCards() {
		float originX = gridBounds.x;
		float originY = gridBounds.y;
		int i = 0;

		for (int j = 0; j < 4; ++j) {
			for (int k = 0; k < 6; ++k) {
				if (cardTextures[i] != null) {
					batch.draw(cardTextures[i], k * cardSize + originX, j * cardSize + originY, cardSize, cardSize);
				} else {
					batch.draw(cardRegions[0], k * cardSize + originX, j * cardSize + originY, cardSize, cardSize);
				}
				++i;
			}
		}
	}

	private void randomizeCardIds() {
		cardIds = new int[24];
		Random rng = new Random();
		for (int i = 0; i < 24; ++i) {
			cardIds[i] = rng.nextInt(36) + 1;
		}
	}

	private void shuffleCardOrder() {
		cardOrder = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
			20, 21, 22, 23, 24};
		Random rng = new Random();

		// Only swaps are made, so each number 1 to 24 stays in the array exactly once.
		for (int i = 0; i < 24; ++i) {
			int j = rng.nextInt(24);
			if (j != i) {
				int t = cardOrder[j];
				cardOrder[j] = cardOrder[i];
				cardOrder[i] = t;
			}
		}
	}

	final void showBoard() {
		state = 5;
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		// Only the bar texture belongs to this screen; the other textures stay with the shared
		// asset manager.
		barTexture.dispose();
	}
}
