/*
 * Timer task that, under the game's lock, resets the round, clears the pending task and marks the
 * game idle, then begins and starts a new round, in that order.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class RoundEndTask extends TimerTask
{
    private GameScreen game;
    
    RoundEndTask(final GameScreen game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        synchronized (GameScreen.getLock(this.game)) {
            GameScreen.getRound(this.game).reset();
            GameScreen.setPendingTask(this.game, null);
            GameScreen.setIdle(this.game, true);
            GameScreen.beginRound(this.game);
            GameScreen.getRound(this.game).start();
        }
    }
}
