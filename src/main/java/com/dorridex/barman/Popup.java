/*
 * Holds one served glass for Round to paint. The constructor starts its DropTask on the game's
 * timer at once, every 50 ms from 50 ms on. startY keeps the first y while y changes through setY,
 * and once riseTask is set to null, paint draws nothing.
 */
package com.dorridex.barman;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A served glass with "+10" under it, rising from where it was served until its DropTask ends.
 */
final class Popup implements unnamed.Painter
{
	final Image image;
	final GameScreen game;
	private final int x;
	private int y;
	private final int startY;
	private TimerTask riseTask;

	Popup(final GameScreen game, final Image image, final int x, final int y) {
		this.game = game;
		this.image = image;
		this.x = x;
		this.y = y;
		this.startY = y;
		this.riseTask = new DropTask(this);
		game.timer.schedule(this.riseTask, 50L, 50L);
	}

	public final void paint(final Graphics graphics) {
		if (this.riseTask != null) {
			graphics.drawImage(this.image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
			// The label sits just below the glass, in white with a black shadow.
			GameScreen.getSmallFont(this.game).drawString(graphics, "+10", this.x, this.y + this.image.getHeight(), 0xFFFFFFFF, 0xFF000000, 0);
		}
	}

	static int getY(final Popup popup) {
		return popup.y;
	}

	static void setY(final Popup popup, final int y) {
		popup.y = y;
	}

	static int getStartY(final Popup popup) {
		return popup.startY;
	}

	static void setRiseTask(final Popup popup, final TimerTask riseTask) {
		popup.riseTask = riseTask;
	}
}
