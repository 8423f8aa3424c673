/*
 * Holds a menu line's text, which can change later, as with Sound and Vibration's On labels.
 */
package unnamed;

public final class MenuItem
{
	private String text;

	public MenuItem(final String text) {
		this.text = text;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(final String text) {
		this.text = text;
	}
}
