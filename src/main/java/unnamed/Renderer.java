/*
 * The Canvas everything is drawn on. Painters are added and cleared from other threads, and the
 * three methods that touch the list share its monitor, so a paint never sees the list change
 * midway. Keys become game actions for the one InputListener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Clears the screen, then paints the painters in the order added.
 */
public final class Renderer extends Canvas
{
	private final Vector painters = new Vector();
	private final InputListener listener;

	public Renderer(final InputListener listener) {
		this.listener = listener;
	}

	public final synchronized void addPainter(final Painter painter) {
		this.painters.addElement(painter);
	}

	public final synchronized void clearPainters() {
		this.painters.removeAllElements();
	}

	protected final synchronized void paint(final Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
		for (int i = 0; i < this.painters.size(); ++i) {
			((Painter)this.painters.elementAt(i)).paint(graphics);
		}
	}

	protected final void keyPressed(final int keyCode) {
		// Keys with no game action arrive as 0.
		this.listener.keyPressed(this.getGameAction(keyCode));
	}
}
