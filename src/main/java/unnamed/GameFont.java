package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Colours are ARGB; anchor 0 is top-left.
 */
public final class GameFont
{
	private final Font font;

	public GameFont(final Font font) {
		this.font = font;
	}

	public final int stringWidth(final String text) {
		return this.font.stringWidth(text);
	}

	public final int getHeight() {
		return this.font.getHeight();
	}

	/**
	 * The shadow goes one pixel down-right, then the text on top.
	 */
	public final void drawString(final Graphics graphics, final String text, final int x, final int y, final int colour, final int shadowColour, final int anchor) {
		this.draw(graphics, text, x + 1, y + 1, shadowColour, anchor);
		this.draw(graphics, text, x, y, colour, anchor);
	}

	/**
	 * The outline goes at the four one-pixel offsets, then the text on top.
	 */
	public final void drawOutlinedString(final Graphics graphics, final String text, final int x, final int y, final int colour, final int outlineColour, final int anchor) {
		this.draw(graphics, text, x - 1, y, outlineColour, anchor);
		this.draw(graphics, text, x + 1, y, outlineColour, anchor);
		this.draw(graphics, text, x, y - 1, outlineColour, anchor);
		this.draw(graphics, text, x, y + 1, outlineColour, anchor);
		this.draw(graphics, text, x, y, colour, anchor);
	}

	private void draw(final Graphics graphics, final String text, final int x, final int y, final int colour, final int anchor) {
		graphics.setFont(this.font);
		graphics.setColor(colour);
		graphics.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
