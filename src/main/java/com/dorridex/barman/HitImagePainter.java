/*
 * Painter that draws the hit image centred within the game's width and height.
 */
package com.dorridex.barman;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class HitImagePainter implements unnamed.Painter
{
	private Image hitImage;
	private GameScreen game;

	HitImagePainter(final GameScreen game) {
		this.game = game;
		this.hitImage = null;
	}

	public final void paint(final Graphics graphics) {
		// The image is loaded on the first paint; if loading fails, hitImage stays null and the
		// next paint tries again.
		if (this.hitImage == null) {
			try {
				this.hitImage = Image.createImage(unnamed.Resources.get("hit.png"));
			}
			catch (IOException ex) {}
		}
		unnamed.ImageUtil.drawCentered(graphics, this.hitImage, this.game.width, this.game.height, 0xFF000000);
	}
}
