/*
 * Painter that draws one shared image at each sprite's position; every method is synchronized, so
 * adding, removing, reading and painting do not interleave. Steady sprites are drawn on every
 * paint. Other sprites flip their visible flag on each paint and are drawn only on the paints
 * where the flag goes from false to true.
 */
package com.dorridex.barman;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteLayer implements unnamed.Painter
{
    private Image image;
    private Vector sprites;
    
    public SpriteLayer(final Image image) {
        this.image = image;
        // The initial capacity is 50; the Vector grows past that as needed.
        this.sprites = new Vector(50);
    }
    
    public final synchronized int getSpriteCount() {
        return this.sprites.size();
    }
    
    /**
     * Returns null for an index past the end; a negative index reaches elementAt, which throws.
     */
    public final synchronized Sprite getSprite(final int n) {
        if (n >= this.sprites.size()) {
            return null;
        }
        return (Sprite)this.sprites.elementAt(n);
    }
    
    @Override
    public final synchronized void paint(final Graphics graphics) {
        for (int i = 0, size = this.sprites.size(); i < size; ++i) {
            final Sprite sprite = (Sprite)this.sprites.elementAt(i);
            if (sprite.steady) {
                graphics.drawImage(this.image, sprite.x, sprite.y, Graphics.TOP | Graphics.LEFT);
            }
            // non-steady sprites are drawn every other frame, so they blink
            else if (sprite.visible) {
                sprite.visible = false;
            }
            else {
                graphics.drawImage(this.image, sprite.x, sprite.y, Graphics.TOP | Graphics.LEFT);
                sprite.visible = true;
            }
        }
    }
    
    public final synchronized void addSprite(final Sprite sprite) {
        this.sprites.addElement(sprite);
    }
    
    public final synchronized void removeSprite(final Sprite sprite) {
        this.sprites.removeElement(sprite);
    }
    
    public final synchronized void clear() {
        this.sprites.removeAllElements();
    }
}
