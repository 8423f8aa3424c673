/*
 * Painter that writes LEVEL above COMPLETED in the large outlined font, with each word centred
 * across the game width around the vertical middle.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class LevelCompletedPainter implements unnamed.Painter
{
	private GameScreen game;

	LevelCompletedPainter(GameScreen game) {
		this.game = game;
	}

	public final void paint(final Graphics graphics) {
		final String top = "LEVEL";
		final int topWidth = GameScreen.getLargeFont(this.game).stringWidth(top);
		final String bottom = "COMPLETED";
		final int bottomWidth = GameScreen.getLargeFont(this.game).stringWidth(bottom);
		// Each x is width/2 minus half the text width; the two y values sit half a font height
		// above and below height/2, so a height of 200 with font height 20 gives 90 and 110.
		GameScreen.getLargeFont(this.game).drawOutlinedString(graphics, top, this.game.width / 2 - topWidth / 2, this.game.height / 2 - GameScreen.getLargeFont(this.game).getHeight() / 2, 0xFFFFFFFF, 0xFFFF0000, 0);
		GameScreen.getLargeFont(this.game).drawOutlinedString(graphics, bottom, this.game.width / 2 - bottomWidth / 2, this.game.height / 2 + GameScreen.getLargeFont(this.game).getHeight() / 2, 0xFFFFFFFF, 0xFFFF0000, 0);
	}
}
