/*
 * Timer task that calls GameScreen.tick once for its game on each run.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class TickTask extends TimerTask
{
    private GameScreen game;
    
    TickTask(final GameScreen game) {
        this.game = game;
    }
    
    @Override
    public final void run() {
        GameScreen.tick(this.game);
    }
}
