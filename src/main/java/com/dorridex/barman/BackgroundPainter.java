/*
 * Paints the background image that GameScreen holds for this game, anchored at the top-left corner
 * (0, 0).
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class BackgroundPainter implements unnamed.Painter
{
	private GameScreen game;

	BackgroundPainter(GameScreen game) {
		this.game = game;
	}

	public final void paint(final Graphics graphics) {
		graphics.drawImage(GameScreen.getBackgroundImage(this.game), 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
