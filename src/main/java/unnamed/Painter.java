/*
 * Anything the Renderer draws, in the order it was added.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Painter
{
	void paint(Graphics graphics);
}
