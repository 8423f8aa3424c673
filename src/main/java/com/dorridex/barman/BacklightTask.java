/*
 * Timer task that sets display light 0 to level 100 through DeviceControl, ignoring any error the
 * device raises.
 */
package com.dorridex.barman;

import com.nokia.mid.ui.DeviceControl;

import java.util.TimerTask;

final class BacklightTask extends TimerTask
{
	BacklightTask(final BarmanMidlet barmanMidlet) {
	}

	@Override
	public final void run() {
		try {
			DeviceControl.setLights(0, 100);
		}
		catch (Throwable t) {}
	}
}
