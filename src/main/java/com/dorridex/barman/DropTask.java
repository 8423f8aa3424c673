/*
 * Timer task that raises a popup a little on each run, slowing as it goes, then stops itself and
 * clears the popup's rise task once the popup is high enough.
 */
package com.dorridex.barman;

import java.util.TimerTask;

final class DropTask extends TimerTask
{
    private Popup owner;
    private float speed;
    private int frames;
    
    DropTask(final Popup owner) {
        this.owner = owner;
        this.speed = 5.0f;
        this.frames = 4;
    }
    
    @Override
    public final void run() {
        // once risen far enough, hold for a few ticks and then stop
        if (Popup.getY(this.owner) <= Popup.getStartY(this.owner) - this.owner.image.getHeight() - GameScreen.getSmallFont(this.owner.game).getHeight() - 10) {
            --this.frames;
            if (this.frames == 0) {
                this.cancel();
                Popup.setRiseTask(this.owner, null);
            }
            return;
        }
        Popup.setY(this.owner, (int)(Popup.getY(this.owner) - this.speed));
        // The step shrinks by a factor of 0.8 with a floor of 1: 5, 4, 3.2, 2.56, 2.048, 1.64,
        // 1.31, 1.05, then 1 from there on.
        this.speed = Math.max((float)(this.speed * 0.8), 1.0f);
    }
}
