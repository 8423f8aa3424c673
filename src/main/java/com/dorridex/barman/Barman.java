package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws frame state of its image, six frames side by side, at the right of its band.
 */
final class Barman implements unnamed.Painter
{
	private final GameScreen game;
	private final Image image;
	int row;
	private int state;
	private boolean pouring;

	Barman(final GameScreen game, final Image image) {
		this.game = game;
		this.image = image;
	}

	final void start() {
		this.pouring = true;
	}

	final void stop() {
		this.pouring = false;
	}

	final void setState(final int state) {
		this.state = state;
	}

	/**
	 * While pouring, cycles frames 1 to 4.
	 */
	final void update() {
		if (this.pouring) {
			this.state = this.state % 4 + 1;
		}
	}

	final int getX() {
		return this.game.width - this.image.getWidth() / 6;
	}

	public final void paint(final Graphics graphics) {
		final int frameWidth = this.image.getWidth() / 6;
		graphics.drawRegion(this.image, this.state * frameWidth, 0, frameWidth, this.image.getHeight(), 0, this.getX(), this.game.bandTop(this.row), Graphics.TOP | Graphics.LEFT);
	}
}
