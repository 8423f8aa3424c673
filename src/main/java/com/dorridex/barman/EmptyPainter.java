/*
 * Painter whose paint does nothing; the game argument is ignored.
 */
package com.dorridex.barman;

import javax.microedition.lcdui.Graphics;

final class EmptyPainter implements unnamed.Painter
{
    EmptyPainter(final GameScreen game) {
    }
    
    @Override
    public final void paint(final Graphics graphics) {
    }
}
