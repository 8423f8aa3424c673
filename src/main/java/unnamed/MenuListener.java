/*
 * ListMenu calls it on FIRE; the listener then reads the menu's selected index.
 */
package unnamed;

public interface MenuListener
{
	void menuSelected(ListMenu menu);
}
