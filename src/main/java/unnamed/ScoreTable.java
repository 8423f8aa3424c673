/*
 * Keeps and shows the high scores. save reads the stored list through load, inserts the points and
 * writes the record back, while show and paint draw whatever array they are given. Errors from the
 * record store are caught and ignored.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The best scores, best first, in record 1 of the record store "scores".
 */
public final class ScoreTable implements Painter
{
	public static final int SIZE = 5;
	/**
	 * Empty until show is called, so paint draws nothing before then.
	 */
	private int[] scores = new int[0];
	private int first;

	/**
	 * Reads the stored scores into the array, best first; zeros where none are stored.
	 */
	public final void load(final int[] scores) {
		for (int i = 0; i < scores.length; ++i) {
			scores[i] = 0;
		}
		try {
			final RecordStore store = RecordStore.openRecordStore("scores", true);
			try {
				if (store.getNumRecords() > 0) {
					final DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
					// Stops at the end of the array or of the record, so a shorter record leaves
					// the rest at 0.
					for (int i = 0; i < scores.length && in.available() > 0; ++i) {
						scores[i] = in.readInt();
					}
				}
			}
			finally {
				store.closeRecordStore();
			}
		}
		catch (Exception ex) {}
	}

	/**
	 * Puts the points in their place among the stored scores and keeps the best SIZE.
	 */
	public final void save(int points) {
		final int[] best = new int[SIZE];
		this.load(best);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (int i = 0; i < SIZE; ++i) {
				// Each higher score pushes the lower one down a place: best {50, 30, 20, 0, 0}
				// with 25 becomes {50, 30, 25, 20, 0}. A tie goes below the stored score, because
				// the test is strict.
				if (points > best[i]) {
					final int lower = best[i];
					best[i] = points;
					points = lower;
				}
				out.writeInt(best[i]);
			}
			final byte[] data = bytes.toByteArray();
			final RecordStore store = RecordStore.openRecordStore("scores", true);
			try {
				// The table is always record 1, overwritten when present and added on the first
				// save.
				if (store.getNumRecords() > 0) {
					store.setRecord(1, data, 0, data.length);
				}
				else {
					store.addRecord(data, 0, data.length);
				}
			}
			finally {
				store.closeRecordStore();
			}
		}
		catch (Exception ex) {}
	}

	public final void show(final int[] scores, final int first) {
		this.scores = scores;
		this.first = first;
	}

	public final void paint(final Graphics graphics) {
		final Font font = Font.getDefaultFont();
		graphics.setFont(font);
		graphics.setColor(0xFFFFFF);
		for (int i = this.first; i < this.scores.length; ++i) {
			graphics.drawString((i + 1) + ". " + this.scores[i], 20, 10 + (i - this.first) * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
