package RenleLia;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It opens with the ExitScreen, whose SplashTask then calls startMainApp for the
 * splash; the splash, menu and game call back to show the next screen.
 */
public final class ApplicationMidlet extends MIDlet {

    /**
     * Read by ScoreScreen at the end of a round; nothing sets it, so a round goes on to the next
     * level rather than to the menu.
     */
    static Timer timer;
    private ExitScreen exitScreen;
    private MenuCanvas menuCanvas;
    private GameCanvas gameCanvas;

    protected final void startApp() {
        // A resumed MIDlet keeps the screen it had.
        if (exitScreen == null) {
            // true: when the opening animation ends, the splash follows rather than an exit.
            exitScreen = new ExitScreen(this);
            exitScreen.setActive(true);
            Display.getDisplay(this).setCurrent(exitScreen);
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    public final void startMainApp() {
        // A new splash each call; ImageUtil is itself the screen.
        Display.getDisplay(this).setCurrent(new ImageUtil(this));
    }

    public final void StartMenuScreen() {
        // The menu and its RefreshTask thread are made only once; later calls only show it again.
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
            new Thread(new RefreshTask(this)).start();
        }
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public final void StartGameScreen() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
        } else {
            // The same canvas is kept and reset, so a second start begins with score 0.
            gameCanvas.reset();
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    public final void refreshAds() {
        // Needs the menu that StartMenuScreen makes; before that menuCanvas is null.
        menuCanvas.refreshAds();
    }
}
