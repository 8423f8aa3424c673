package com.dorridex.barman;

import java.util.Timer;

/**
 * Plays on four bands with the round clock shown, on a timer of its own, until a hit.
 */
final class FreeGame extends GameScreen
{
	FreeGame() {
		this.mode = 1;
		this.setTimer(new Timer());
	}

	final void init() {
		super.init();
		this.start();
	}

	final void startLevel() {
		new RoundEndTask(this).run();
	}

	final void end() {
		super.end();
		this.timer.cancel();
	}
}
