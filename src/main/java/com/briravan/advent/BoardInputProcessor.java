/*
 * Turns touches and the back key into moves on a MemoryGameScreen, choosing the action by the
 * screen's state code. While the numbered cards show, a tap checks the next card; a tap leaves the
 * fail or win picture; on the revealed board a tap opens a card's full image, and a tap on that
 * image returns to the board.
 */
package com.briravan.advent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

class BoardInputProcessor implements InputProcessor {
	final MemoryGameScreen screen;

	BoardInputProcessor(MemoryGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean keyTyped(char c) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean handled = true;

		switch (keycode) {
			// Back, which resize catches: on the revealed board it starts a new round; in any other
			// state it quits.
			case Input.Keys.BACK:
				switch (screen.state) {
					case 5:
						screen.resetGame();
						break;
					default:
						Gdx.app.exit();
						break;
				}
				break;

			default:
				handled = false;
		}
		return handled;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean handled = true;

		switch (screen.state) {
			case 7:
				screen.showBoard();
				break;

			case 5:
				// Touch y counts down from the top while the grid counts up from the bottom, so y
				// is flipped: on a 1280-pixel screen a touch at 100 becomes 1180. The bound check
				// drops -1 and also the indices 24 to 29 that a touch on the grid's top edge
				// produces.
				int idx = screen.cardIndexAt(screenX, screen.screenHeight - screenY);
				if (idx > -1 && idx < 24) {
					screen.revealCard(idx);
				}
				break;

			case 4:
				screen.state = 5;
				break;

			case 3:
				screen.resetGame();
				break;

			case 2:
				idx = screen.cardIndexAt(screenX, screen.screenHeight - screenY);
				if (idx > -1 && idx < 24) {
					screen.checkMatch(idx);
				}
				break;

			default:
				handled = false;
		}
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
