/*
 * Same as CountdownTask but for the bonus timer: each run takes one from it, and onBonusTimeOut is
 * called once the count goes below zero.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class SecondCountdownTask extends TimerTask
{
    private GameScreen game;
    
    SecondCountdownTask(final GameScreen game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        GameScreen.setBonusTimeLeft(this.game, GameScreen.getBonusTimeLeft(this.game) - 1);
        if (GameScreen.getBonusTimeLeft(this.game) < 0) {
            GameScreen.onBonusTimeOut(this.game);
        }
    }
}
