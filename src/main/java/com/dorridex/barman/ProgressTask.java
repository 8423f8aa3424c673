/*
 * Timer task that adds one to the counter's ticks on each run until the glass image would pass the
 * end of its row band; it then plays the glass sound if enabled, marks the counter finished, sets
 * the barman to state 5 and cancels itself.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class ProgressTask extends TimerTask
{
	private Accumulator counter;
	private GameScreen game;

	ProgressTask(final GameScreen game, final Accumulator counter) {
		this.game = game;
		this.counter = counter;
	}

	public final void run() {
		// The row is taken before the step. For example, with height 200 and 4 rows, ticks 79
		// gives row 1, whose band ends at 100, so a 20-pixel glass stops at ticks 80.
		final int row = GameScreen.getRowCount(this.game) * this.counter.ticks / this.game.height;
		++this.counter.ticks;
		if (this.counter.ticks + GameScreen.getGlassImage(this.game).getHeight() >= row * this.game.height / GameScreen.getRowCount(this.game) + this.game.height / GameScreen.getRowCount(this.game)) {
			if (GameScreen.isSoundEnabled(this.game)) {
				GameScreen.playSound(this.game, "/sounds/glass.mp3");
			}
			this.counter.finished = true;
			GameScreen.getBarman(this.game).stop();
			GameScreen.getBarman(this.game).setState(5);
			this.cancel();
		}
	}
}
