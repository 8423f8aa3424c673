/*
 * Timer task that ends the splash: it marks the midlet ready, which lets GameStateThread act,
 * removes the painters, drops the splash image, requests garbage collection and shows the menu.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class SplashDismissTask extends TimerTask
{
	private SplashTask splash;

	SplashDismissTask(final SplashTask splash) {
		this.splash = splash;
	}

	@Override
	public final void run() {
		BarmanMidlet.setReady(this.splash.midlet, true);
		BarmanMidlet.getRenderer(this.splash.midlet).clearPainters();
		BarmanMidlet.setSplashImage(this.splash.midlet, null);
		System.gc();
		this.splash.midlet.showMenu();
	}
}
