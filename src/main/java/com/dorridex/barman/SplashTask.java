/*
 * Timer task that swaps the logo for the splash: it drops the painters and logo image, loads
 * splash.png, paints it through SplashPainter and schedules SplashDismissTask to run 2000 ms
 * later.
 */
package com.dorridex.barman;

import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

final class SplashTask extends TimerTask
{
	final BarmanMidlet midlet;

	SplashTask(final BarmanMidlet midlet) {
		this.midlet = midlet;
	}

	@Override
	public final void run() {
		BarmanMidlet.getRenderer(this.midlet).clearPainters();
		BarmanMidlet.setLogoImage(this.midlet, null);
		System.gc();
		try {
			BarmanMidlet.setSplashImage(this.midlet, Image.createImage(unnamed.Resources.get("splash.png")));
		}
		catch (IOException ex) {}
		BarmanMidlet.getRenderer(this.midlet).addPainter(new SplashPainter(this));
		BarmanMidlet.getTimer(this.midlet).schedule(new SplashDismissTask(this), 2000L);
	}
}
