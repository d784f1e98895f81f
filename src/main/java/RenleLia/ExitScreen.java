package RenleLia;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Opening and closing screen: an animated sprite while the logo scrolls up. Its SplashTask then
 * starts the main app or stops the MIDlet, as setActive chose.
 */
final class ExitScreen extends Canvas {
    ApplicationMidlet midlet;
    Sprite splashSprite;
    int elapsed, offsetY, scrollSpeed;
    boolean toMainApp;
    private Image logoImage;
    private Timer timer;

    ExitScreen(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            // four 40 x 40 frames side by side
            splashSprite = new Sprite(Image.createImage("/res/exit.png"), 40, 40);
            logoImage = Image.createImage("/res/logo.png");
        } catch (Exception e) {
            System.out.println("EXCEPTION OCUURE IN LODING EXIT SCREEN");
        }
    }

    /**
     * Starts the 30 ticks again; at 100 ms a tick the logo crosses from the bottom edge to above
     * the top.
     */
    final void setActive(boolean toMainApp) {
        this.toMainApp = toMainApp;
        elapsed = 0;
        // The logo starts at the bottom edge.
        offsetY = getHeight();
        scrollSpeed = getHeight() / 2;
        // Cancels any running timer first, so a second call never leaves two timers ticking.
        finish();
        timer = new Timer();
        // The first tick comes after 100 ms, so 30 ticks take about 3 s.
        timer.schedule(new SplashTask(this), 100, 100);
    }

    final void finish() {
        // A repeated call does nothing because timer is set to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Subtracting half the 40 px frame centres the sprite.
        splashSprite.setPosition(getWidth() / 2 - 20, getHeight() / 2 - 20);
        splashSprite.paint(g);
        g.drawImage(logoImage, getWidth() / 2, offsetY, Graphics.TOP | Graphics.HCENTER);
    }
}
