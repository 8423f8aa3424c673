/*
 * Gives an image's path from its name: glass.png becomes /images/glass.png.
 */
package unnamed;

public final class Resources
{
	public static String get(final String name) {
		return "/images/" + name;
	}
}
