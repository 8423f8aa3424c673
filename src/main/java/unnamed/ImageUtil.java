package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil
{
	/**
	 * Fills the area with the colour unless its alpha is 0, then draws the image centred; a null
	 * image is skipped.
	 */
	public static void drawCentered(final Graphics graphics, final Image image, final int width, final int height, final int argb) {
		if (argb >>> 24 != 0) {
			graphics.setColor(argb);
			graphics.fillRect(0, 0, width, height);
		}
		if (image != null) {
			graphics.drawImage(image, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
