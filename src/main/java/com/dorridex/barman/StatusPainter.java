/*
 * Painter for the status line: points always appear at the left, and in modes 0 and 1 the main or
 * bonus remaining time appears further across; other modes show only the points.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class StatusPainter implements unnamed.Painter
{
    private GameScreen game;
    
    StatusPainter(final GameScreen game) {
        this.game = game;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        GameScreen.getSmallFont(this.game).drawString(graphics, "Points: " + GameScreen.getPoints(this.game), 5, 2, 0xFFC0C0C0, 0xFFFFFFFF, 0);
        switch (GameScreen.getMode(this.game)) {
            case 0: {
                // x is 15 plus a third of the width, for example 95 on a game 240 wide; both
                // timers are drawn at this spot.
                GameScreen.getSmallFont(this.game).drawString(graphics, "Time Left: " + GameScreen.formatTime(this.game, GameScreen.getTimeLeft(this.game)), 15 + this.game.width / 3, 2, 0xFFC0C0C0, 0xFFFFFFFF, 0);
                break;
            }
            case 1: {
                GameScreen.getSmallFont(this.game).drawString(graphics, "Time Left: " + GameScreen.formatTime(this.game, GameScreen.getBonusTimeLeft(this.game)), 15 + this.game.width / 3, 2, 0xFFC0C0C0, 0xFFFFFFFF, 0);
                break;
            }
        }
    }
}
