/*
 * Timer task that repaints the splash canvas and waits for that paint to finish on each tick.
 */
package RenleLia;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private ImageUtil owner;

    public RepaintTask(ImageUtil o) {
        owner  = o;
    }

    public final void run() {
        owner.repaint();
        owner.serviceRepaints();
    }
}
