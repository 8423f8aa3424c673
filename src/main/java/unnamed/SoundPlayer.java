package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	private Player player;

	/**
	 * Stops what plays, then plays the resource; a host that cannot play it stays silent.
	 */
	public final synchronized void play(final String resourcePath) {
		this.stop();
		try {
			this.player = Manager.createPlayer(this.getClass().getResourceAsStream(resourcePath), "audio/mpeg");
			this.player.start();
		}
		catch (Exception ex) {}
	}

	public final synchronized void stop() {
		if (this.player != null) {
			this.player.close();
			this.player = null;
		}
	}
}
