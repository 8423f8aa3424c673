/*
 * Timer task that, while holding the game's lock, puts the game back to state 0 with an empty
 * overlay, no transition image, idle set and no pending task, then starts the level again.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class ResetTask extends TimerTask
{
	private GameScreen game;

	ResetTask(final GameScreen game) {
		this.game = game;
	}

	@Override
	public final void run() {
		synchronized (GameScreen.getLock(this.game)) {
			GameScreen.setState(this.game, 0);
			GameScreen.getOverlay(this.game).clear();
			GameScreen.setTransitionImage(this.game, null);
			GameScreen.setIdle(this.game, true);
			GameScreen.setPendingTask(this.game, null);
			System.gc();
			this.game.startLevel();
		}
	}
}
