/*
 * Painter that draws the midlet's splash image centred on the canvas; the canvas size is read on
 * each paint, so the image follows any size change.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class SplashPainter implements unnamed.Painter
{
	private SplashTask splashTask;

	SplashPainter(final SplashTask splashTask) {
		this.splashTask = splashTask;
	}

	public final void paint(final Graphics graphics) {
		unnamed.ImageUtil.drawCentered(graphics, BarmanMidlet.getSplashImage(this.splashTask.midlet), BarmanMidlet.getCanvas(this.splashTask.midlet).getWidth(), BarmanMidlet.getCanvas(this.splashTask.midlet).getHeight(), 0);
	}
}
