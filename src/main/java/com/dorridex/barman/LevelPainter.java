/*
 * Painter that shows LEVEL with the game's current level number beneath it, both in the large
 * outlined font and centred the same way as the level-completed banner.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class LevelPainter implements unnamed.Painter
{
	private GameScreen game;

	LevelPainter(GameScreen game) {
		this.game = game;
	}

	public final void paint(final Graphics graphics) {
		final String top = "LEVEL";
		final int topWidth = GameScreen.getLargeFont(this.game).stringWidth(top);
		// The level is drawn as its decimal text, so level 12 is measured and centred as the
		// two-character string "12".
		final String bottom = String.valueOf(GameScreen.getLevel(this.game));
		final int bottomWidth = GameScreen.getLargeFont(this.game).stringWidth(bottom);
		GameScreen.getLargeFont(this.game).drawOutlinedString(graphics, top, this.game.width / 2 - topWidth / 2, this.game.height / 2 - GameScreen.getLargeFont(this.game).getHeight() / 2, 0xFFFFFFFF, 0xFFFF0000, 0);
		GameScreen.getLargeFont(this.game).drawOutlinedString(graphics, bottom, this.game.width / 2 - bottomWidth / 2, this.game.height / 2 + GameScreen.getLargeFont(this.game).getHeight() / 2, 0xFFFFFFFF, 0xFFFF0000, 0);
	}
}
