/*
 * Each tick advances the exit screen's sprite, counts elapsed ticks and scrolls offsetY up by
 * scrollSpeed/12 using integer division, so a speed below 12 does not move it. After 30 ticks it
 * either starts the main app or stops the MIDlet, depending on toMainApp, then calls finish.
 */
package RenleLia;

import java.util.TimerTask;

final class SplashTask extends TimerTask{
    private ExitScreen owner;

    public SplashTask(ExitScreen o) {
        owner  = o;
    }

    public final void run() {
        // handle splash tick
        owner.splashSprite.nextFrame();
        owner.elapsed++;

        // scroller
        owner.offsetY = owner.offsetY - (owner.scrollSpeed / 12);

        if(owner.elapsed >= 30){

            if(owner.toMainApp == true){
                // start main app now
                owner.midlet.startMainApp();
            }else{
                // Destroy the MIDlet
                owner.midlet.midpStop();
            }

            owner.finish();
        }

        owner.repaint();
        owner.serviceRepaints();
    }
}
