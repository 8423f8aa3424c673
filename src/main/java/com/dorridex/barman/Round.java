package com.dorridex.barman;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The customers of a round, in the game's overlay, and the popups of those served.
 */
final class Round implements unnamed.Painter
{
	private final GameScreen game;
	private final Random random = new Random();
	final Vector popups = new Vector();

	Round(final GameScreen game) {
		this.game = game;
	}

	final void reset() {
		GameScreen.getOverlay(this.game).clear();
		this.popups.removeAllElements();
	}

	/**
	 * Seats a customer in each band by chance, and in one at least.
	 */
	final void start() {
		for (int row = 0; row < GameScreen.getRowCount(this.game); ++row) {
			if (this.random.nextInt(2) == 0) {
				this.seat(row);
			}
		}
		if (GameScreen.getOverlay(this.game).getSpriteCount() == 0) {
			this.seat(this.random.nextInt(GameScreen.getRowCount(this.game)));
		}
	}

	private void seat(final int row) {
		GameScreen.getOverlay(this.game).addSprite(new Sprite(this.random.nextInt(this.game.width / 2), this.game.bandTop(row)));
	}

	public final void paint(final Graphics graphics) {
		synchronized (this.popups) {
			for (int i = 0; i < this.popups.size(); ++i) {
				((Popup)this.popups.elementAt(i)).paint(graphics);
			}
		}
	}
}
