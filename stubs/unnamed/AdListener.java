/*
 * Stand-in for the ad network's listener interface, which can't be had here: the two calls
 * MenuCanvas receives.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {

    /**
     * v holds the banner Image at 0 and its link at 1.
     */
    void adsReceived(Vector v);

    void adsReceivedError(int code);
}
