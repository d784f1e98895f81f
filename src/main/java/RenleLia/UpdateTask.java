/*
 * Periodic menu task: each tick asks the menu to redraw and fills any missing ad slot with the
 * blank ad image and the default ad URL.
 */
package RenleLia;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
    private MenuCanvas owner;
    private int tickCount = 1;

    public UpdateTask(MenuCanvas o) {
        owner  = o;
    }

    public final void run() {
        owner.requestRedraw();

        if(MenuCanvas.topAdImage == null){
            MenuCanvas.topAdImage = MenuCanvas.blankAdImage;
            MenuCanvas.topAdUrl = Config.adUrl;
        }
        if(MenuCanvas.bottomAdImage == null){
            MenuCanvas.bottomAdImage = MenuCanvas.blankAdImage;
            MenuCanvas.bottomAdUrl = Config.adUrl;
        }

        // refresh the ads every 25 ticks
        if((tickCount % 25 == 0)){
            owner.refreshAds();
            tickCount = 0;
        }

        tickCount++;
    }
}
