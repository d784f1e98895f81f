/*
 * Runnable that calls the midlet's refreshAds every ten seconds forever; any exception is ignored
 * and the loop continues.
 */
package RenleLia;

final class RefreshTask implements Runnable {

    private final ApplicationMidlet midlet;

    RefreshTask(ApplicationMidlet m) {
        midlet = m;
    }

    public final void run() {
        while (true) {
            try {
                midlet.refreshAds();
                Thread.sleep(10000L);
            } catch (Exception e) {
            }
        }
    }
}
