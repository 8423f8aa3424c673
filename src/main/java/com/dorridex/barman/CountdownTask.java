/*
 * Timer task that takes one from the game's remaining time on each run and calls onTimeOut once
 * the count drops below zero.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
    private GameScreen game;
    
    CountdownTask(final GameScreen game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        GameScreen.setTimeLeft(this.game, GameScreen.getTimeLeft(this.game) - 1);
        if (GameScreen.getTimeLeft(this.game) < 0) {
            GameScreen.onTimeOut(this.game);
        }
    }
}
