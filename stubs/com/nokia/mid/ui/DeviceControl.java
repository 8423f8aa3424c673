/*
 * Stand-in for the phone maker's backlight API, which no served package has: it only lets the
 * game's BacklightTask run off the phone, and lights nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
	public static void setLights(int num, int level) {
	}
}
