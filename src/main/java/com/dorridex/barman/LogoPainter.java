/*
 * Paints the logo centred on the whole canvas; colour 0 has alpha 0, so no fill is drawn over the
 * Renderer's black.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

final class LogoPainter implements unnamed.Painter
{
	private BarmanMidlet midlet;

	LogoPainter(final BarmanMidlet midlet) {
		this.midlet = midlet;
	}

	public final void paint(final Graphics graphics) {
		final Displayable canvas = BarmanMidlet.getCanvas(this.midlet);
		unnamed.ImageUtil.drawCentered(graphics, BarmanMidlet.getLogoImage(this.midlet), canvas.getWidth(), canvas.getHeight(), 0);
	}
}
