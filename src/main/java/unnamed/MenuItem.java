package unnamed;

public final class MenuItem
{
	String text;

	public MenuItem(final String text) {
		this.text = text;
	}

	public final void setText(final String text) {
		this.text = text;
	}
}
