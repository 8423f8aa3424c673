/*
 * Draws and drives the menu. showMain and showScores set which items are shown and which is
 * selected; UP and DOWN move the selection within that range, and FIRE hands the menu to its
 * MenuListener, which reads getSelectedIndex. The sound and vibration flags belong to the menu
 * alone and change only through setSoundEnabled and setVibrationEnabled.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main page lists items 1 to 6; the scores page lists item 0 (Back) under the score table.
 * The selected index is the item's index.
 */
public final class ListMenu implements Painter, InputListener, UpdateListener
{
	private final Renderer renderer;
	private final MenuItem[] items;
	private final ScoreTable scoreTable;
	private final SoundPlayer sounds;
	private final Display display;
	private final MenuListener listener;
	/**
	 * first and last bound both the items drawn and the selection, and both bounds are inclusive.
	 */
	private int first;
	private int last;
	private int selected;
	private boolean soundEnabled = true;
	private boolean vibrationEnabled = true;

	public ListMenu(final Renderer renderer, final MenuItem[] items, final ScoreTable scoreTable, final SoundPlayer sounds, final Display display, final MenuListener listener) {
		this.renderer = renderer;
		this.items = items;
		this.scoreTable = scoreTable;
		this.sounds = sounds;
		this.display = display;
		this.listener = listener;
	}

	public final int getSelectedIndex() {
		return this.selected;
	}

	public final void showMain() {
		this.first = 1;
		this.last = this.items.length - 1;
		this.selected = 1;
		// Only adds itself to the Renderer; BarmanMidlet.showMenu clears the painters before
		// calling this.
		this.renderer.addPainter(this);
		if (this.soundEnabled) {
			this.sounds.play("/sounds/menu.mp3");
		}
	}

	public final void showScores() {
		this.first = 0;
		this.last = 0;
		this.selected = 0;
		// The table is added before the menu, so the Back line is drawn after it.
		this.renderer.addPainter(this.scoreTable);
		this.renderer.addPainter(this);
	}

	public final void setSoundEnabled(final boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		if (soundEnabled) {
			this.sounds.play("/sounds/menu.mp3");
		}
		else {
			this.sounds.stop();
		}
	}

	public final void setVibrationEnabled(final boolean vibrationEnabled) {
		this.vibrationEnabled = vibrationEnabled;
	}

	public final void keyPressed(final int action) {
		if (action == Canvas.UP && this.selected > this.first) {
			--this.selected;
		}
		else if (action == Canvas.DOWN && this.selected < this.last) {
			++this.selected;
		}
		else if (action == Canvas.FIRE) {
			if (this.vibrationEnabled) {
				this.display.vibrate(100);
			}
			this.listener.menuSelected(this);
		}
	}

	/**
	 * Has nothing to do each frame, though the loop still calls it while the menu is current.
	 */
	public final void update() {
	}

	/**
	 * Centred lines from the middle of the main page, or from the foot of the scores page; the
	 * selection is yellow.
	 */
	public final void paint(final Graphics graphics) {
		final Font font = Font.getDefaultFont();
		final int width = this.renderer.getWidth();
		// On the main page, six items start three lines above the middle and so sit centred on it;
		// on the scores page, the single Back line sits two lines above the foot.
		final int top = this.first == 0 ? this.renderer.getHeight() - 2 * font.getHeight() : this.renderer.getHeight() / 2 - 3 * font.getHeight();
		graphics.setFont(font);
		for (int i = this.first; i <= this.last; ++i) {
			graphics.setColor(i == this.selected ? 0xFFFF00 : 0xFFFFFF);
			graphics.drawString(this.items[i].getText(), width / 2, top + (i - this.first) * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
	}
}
