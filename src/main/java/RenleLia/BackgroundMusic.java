package RenleLia;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Loads bg.wav and takes the player through realize and then prefetch. That order follows the
 * JSR-135 player states. Nothing here starts playback.
 */
public final class BackgroundMusic {
	Player player;

	public BackgroundMusic() {
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(
					"/sound/bg.wav"), "audio/x-wav");
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

		// Play the sample once
		player.setLoopCount(1);

		try {
			player.realize();
		} catch (MediaException mex) {
			mex.printStackTrace();
		}

		// Prefetch so that there is no delay in playback when
		// start method is called
		try {
			player.prefetch();
		} catch (MediaException mex) {
			mex.printStackTrace();
		}
	}

	/**
	 * Stopping keeps the player prefetched, so a later start begins without reloading.
	 */
	public final void stop() {
		try {
			player.stop();
		} catch (MediaException mex) {
			mex.printStackTrace();
		}
	}
}
