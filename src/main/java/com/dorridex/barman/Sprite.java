package com.dorridex.barman;

/**
 * A customer of a SpriteLayer; one that is not steady blinks.
 */
final class Sprite
{
	int x;
	int y;
	boolean steady = true;
	boolean visible;

	Sprite(final int x, final int y) {
		this.x = x;
		this.y = y;
	}
}
