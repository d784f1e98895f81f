/*
 * Stand-in for the ad network's client, which can't be had here: refresh() hands the listener
 * one blank banner whose link points at this machine.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdManager {
    private String siteId;
    private int width;
    private AdListener listener;

    public AdManager(MIDlet midlet, String siteId, int width, int height, AdListener listener,
            String key, String flag) {
        this.siteId = siteId;
        this.width = width;
        this.listener = listener;
    }

    public final void refresh() {
        Vector ad = new Vector();
        ad.addElement(Image.createImage(width, 50));
        ad.addElement("http://localhost/ad?site=" + siteId);
        listener.adsReceived(ad);
    }
}
