/*
 * Hosts the MIDlet in a headless emulator at 240 x 320 and drives it through its screens by key
 * codes and taps. The tests check the static state of the game classes, pixels painted into an
 * off-screen image, and the links the host reports. Each test reaches its screen through menu() or
 * game(), which call the MIDlet's own start methods and poll the current Displayable with short
 * sleeps. Every message the host shows counts as an opened link whose URL is its last word. Fields
 * the tests need but cannot reach are read and written by reflection.
 */
package RenleLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import unnamed.Bottle;
import unnamed.Cup;

/**
 * The game hosted headless at 240 x 320, driven by keys and taps. The tests run in name order on
 * the one MIDlet: the opening first, the exit last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    /**
     * The one MIDlet the host started; every test shares it, along with the static fields of the
     * game classes, so a test sees whatever earlier tests left behind.
     */
    static ApplicationMidlet midlet;
    /**
     * Last word of every host message, in arrival order; awaitLink waits for this to grow by
     * exactly one.
     */
    static final Vector links = new Vector();
    /**
     * Off-screen image the same size as the display; tests paint screens into it by hand so pixel
     * can read back what was drawn.
     */
    static Image screen;
    static Graphics g;

    /**
     * Runs once before any test; the listener is added before the host starts, so messages shown
     * during start-up are caught too.
     */
    @BeforeClass
    public static void startHost() {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                // Keeps only the text after the last space; with no space, lastIndexOf gives -1
                // and the whole text is kept.
                links.addElement(text.substring(text.lastIndexOf(' ') + 1));
            }
        });
        // The MIDlet is loaded by the system class loader, so the static fields the tests read are
        // the ones the game writes; the display is fixed at 240 x 320, the size all the tap
        // coordinates below assume.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "RenleLia.ApplicationMidlet"});
        // Taken once at start; the last test compares against it to see that the MIDlet has ended.
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        screen = Image.createImage(240, 320);
        g = screen.getGraphics();
    }

    /**
     * Whatever the MIDlet's display shows now; MIDP gives null before the first setCurrent.
     */
    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * One polling step of 20 ms; the loops run it at most 250 or 500 times, so a wait gives up
     * after about 5 or 10 seconds and the assertion after it reports the failure.
     */
    static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Reads a declared field of the owner's own class, private or not; passing a Class reads a
     * static field, because get ignores its argument for statics. A field declared only in a
     * superclass is not found.
     */
    static Object field(Object owner, String name) throws Exception {
        Class c = owner instanceof Class ? (Class) owner : owner.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Takes the owner's own class, so unlike field it can write only instance fields.
     */
    static void set(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /**
     * Gives the pixel as 0xRRGGBB; the mask drops alpha so the value can be compared with plain
     * colour constants.
     */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /**
     * before is links.size() taken just before the action. This waits up to about 5 seconds for
     * the list to grow, then requires exactly one new link, so two links arriving also fail.
     */
    static String awaitLink(int before) {
        for (int i = 0; i < 250 && links.size() == before; i++) {
            pause();
        }
        assertEquals("a link was opened", before + 1, links.size());
        return (String) links.lastElement();
    }

    /** The menu, once a game it replaced has been told it is hidden. */
    static MenuCanvas menu() {
        // Checked before StartMenuScreen switches the display, since afterwards current() would no
        // longer show the game.
        boolean fromGame = current() instanceof GameCanvas;
        midlet.StartMenuScreen();
        // When a game was replaced, also waits for GameCanvas.paused, so the next step doesn't
        // race the game's own reaction to being hidden.
        for (int i = 0; i < 250 && (!(current() instanceof MenuCanvas) || fromGame && !GameCanvas.paused); i++) {
            pause();
        }
        // Forces the main menu state, whatever inner screen (help, about, disclaimer) an earlier
        // test left open.
        MenuCanvas.currentState = MenuCanvas.menuState;
        return (MenuCanvas) current();
    }

    /** A new game, started from the menu, past its ready banner. */
    static GameCanvas game() {
        // (60, 60) falls on the start entry at this size; job02 taps 90, 120 and 150 for the
        // entries below it, and the last test taps 190.
        menu().pointerPressed(60, 60);
        // Allows up to 500 steps of 20 ms both for the display to switch and for the ready banner
        // to clear.
        for (int i = 0; i < 500 && (!(current() instanceof GameCanvas) || GameCanvas.showingReady); i++) {
            pause();
        }
        assertFalse(GameCanvas.showingReady);
        return (GameCanvas) current();
    }

    /** Stops the game's own ticks, so a test runs them by hand; the next game() starts them again. */
    static GameTickTask handTicks(GameCanvas game) throws Exception {
        ((Timer) field(game, "timer")).cancel();
        set(game, "timer", null);
        // one paint puts the stone at rest again
        game.paint(g);
        // A fresh GameTickTask on the same game; each run() stands for one tick, so the run counts
        // in the tests are tick counts.
        return new GameTickTask(game);
    }

    /**
     * Repaints at most 500 times until a static boolean of GameCanvas reaches value; the tests
     * step banners and level changes by painting instead of waiting on a clock.
     */
    static void paintUntil(GameCanvas game, String flag, boolean value) throws Exception {
        for (int i = 0; i < 500 && ((Boolean) field(GameCanvas.class, flag)).booleanValue() != value; i++) {
            game.paint(g);
        }
        assertEquals(flag, Boolean.valueOf(value), field(GameCanvas.class, flag));
    }

    @Test
    public void job01StartShowsTheOpeningScreenThenTheSplashThenTheMenu() {
        // Waits for startApp to set the first screen, which must be the ExitScreen.
        for (int i = 0; i < 250 && current() == null; i++) {
            pause();
        }
        assertTrue(current() instanceof ExitScreen);
        // The ExitScreen's timer hands over to the splash by itself, so no input is sent here.
        for (int i = 0; i < 500 && !(current() instanceof ImageUtil); i++) {
            pause();
        }
        ImageUtil splash = (ImageUtil) current();
        // the press image along the bottom edge comes with frame 11
        for (int i = 0; i < 500 && pixel(5, 315) != 0x2850c8; i++) {
            // Paints by hand, at most 500 times, until that pixel shows the expected colour.
            splash.paint(g);
        }
        assertEquals(0x2850c8, pixel(5, 315));
        // two presses before the next repaint lead on too
        splash.keyPressed(-5);
        splash.keyPressed(-5);
        splash.paint(g);
        // Only now does the display turn to the menu.
        for (int i = 0; i < 250 && !(current() instanceof MenuCanvas); i++) {
            pause();
        }
        assertTrue(current() instanceof MenuCanvas);
    }

    @Test
    public void job02MenuKeysWrapOverTheAdRowsAndOpenEntries() {
        MenuCanvas menu = menu();
        int before = links.size();
        // A tap on the ad strip at the top opens its link at once.
        menu.pointerPressed(100, 10);
        awaitLink(before);
        // -1 and -2 each move the selection onto an ad row here, since -5 then opens a link; each
        // awaitLink expects one link more than the last.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        awaitLink(before + 1);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        awaitLink(before + 2);
        // Two more steps down and -5 land on the disclaimer entry, state 4, which opens no link.
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals("Disclaimer", 4, MenuCanvas.currentState);
    }

    @Test
    public void job02MenuTapOpensTheEntryUnderIt() {
        MenuCanvas menu = menu();
        // Tap rows paired with the state each opens: 90 opens 4 (disclaimer), 120 opens 2 (help)
        // and 150 opens 3 (about).
        int[] y = {90, 120, 150};
        int[] state = {4, 2, 3};
        for (int i = 0; i < y.length; i++) {
            menu.pointerPressed(60, y[i]);
            assertEquals(state[i], MenuCanvas.currentState);
            // -7 is the back key on each of these inner screens.
            menu.keyPressed(-7);
            assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
        }
        // between the last entry and the bottom ad nothing opens
        menu.pointerPressed(60, 250);
        assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
        assertSame(menu, current());
    }

    @Test
    public void job02OnAScreen240TallATapOnStartUnderTheShiftedAdStartsTheGame() throws Exception {
        // Changed only around the constructor, so just this menu is built for a 240-tall screen;
        // the shared value goes back to 320 at once.
        Config.screenHeight = 240;
        MenuCanvas small = new MenuCanvas(midlet);
        Config.screenHeight = 320;
        ((Timer) field(small, "updateTimer")).cancel();
        try {
            // At 240 tall the rows are drawn higher by MenuCanvas.adOffsetY, so the start entry is
            // expected under y 40 rather than 60.
            small.pointerPressed(60, 40);
            for (int i = 0; i < 250 && !(current() instanceof GameCanvas); i++) {
                pause();
            }
            assertTrue(current() instanceof GameCanvas);
        } finally {
            // adOffsetY is static and read by every screen, AboutScreen included, so building the
            // small menu changed it for all; it is reset here even when the assertion fails.
            MenuCanvas.adOffsetY = 0;
        }
    }

    @Test
    public void job03HelpAndDisclaimerShowTheirTextOpenTheAdAndReturn() {
        MenuCanvas menu = menu();
        // Help at y 120, then disclaimer at y 90.
        int[] entry = {120, 90};
        for (int i = 0; i < entry.length; i++) {
            menu.pointerPressed(60, entry[i]);
            // Clears to white first, so any dark pixel found afterwards comes from this paint.
            g.setColor(0xffffff);
            g.fillRect(0, 0, 240, 320);
            menu.paint(g);
            boolean text = false;
            // Looks for text in the upper left: any pixel in x 0 to 119, rows 60 to 139, whose
            // blue part is below 128.
            for (int x = 0; x < 120 && !text; x++) {
                for (int row = 60; row < 140 && !text; row++) {
                    text = (pixel(x, row) & 0xff) < 128;
                }
            }
            assertTrue("text drawn", text);
            int before = links.size();
            // A press and release at y 20, on the top ad strip; the link it opens is compared with
            // bottomAdUrl.
            menu.pointerPressed(100, 20);
            menu.pointerReleased(100, 20);
            assertEquals(MenuCanvas.bottomAdUrl, awaitLink(before));
            // (230, 315) lies in the bottom-right corner, where the back image is drawn, so this
            // returns to the menu.
            menu.pointerPressed(230, 315);
            menu.pointerReleased(230, 315);
            assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
        }
    }

    @Test
    public void job04AboutMovesAmongTheAdsAndTheLinkAndOpensThem() throws Exception {
        MenuCanvas menu = menu();
        // y 150 opens about; its selection starts at 1, the link, so the first -5 opens
        // Config.aboutUrl.
        menu.pointerPressed(60, 150);
        AboutScreen about = (AboutScreen) field(menu, "aboutScreen");
        int before = links.size();
        menu.keyPressed(-5);
        assertEquals(Config.aboutUrl, awaitLink(before));
        // -2 steps by (selection + 1) % 3, taking 1 to 2 and 2 to 0; -1 uses (selection + 2) % 3,
        // so from 0 it gives 2.
        menu.keyPressed(-2);
        assertEquals(2, about.selection);
        menu.keyPressed(-2);
        assertEquals("wraps to the top ad", 0, about.selection);
        menu.keyPressed(-1);
        assertEquals(2, about.selection);
        menu.keyPressed(-5);
        assertEquals(MenuCanvas.bottomAdUrl, awaitLink(before + 1));
        // a tap on the link selects and opens it
        menu.pointerPressed(120, 262);
        menu.pointerReleased(120, 262);
        assertEquals(1, about.selection);
        assertEquals(Config.aboutUrl, awaitLink(before + 2));
        menu.pointerPressed(230, 315);
        menu.pointerReleased(230, 315);
        assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
    }

    @Test
    public void job06AThrowHitsBottlesWhichFallAndStandAgain() {
        GameCanvas game = game();
        // -5 in the game throws the stone.
        game.keyPressed(-5);
        // A new game starts at score 0 (job11 checks this), so any rise here comes from this
        // throw.
        for (int i = 0; i < 250 && ScoreScreen.score == 0; i++) {
            pause();
        }
        assertTrue("scores in fifties", ScoreScreen.score > 0 && ScoreScreen.score % 50 == 0);
        Bottle hit = null;
        // A bottle counts as hit once its frame is past 0 or it is already hidden; the last such
        // bottle is followed.
        for (int i = 0; i < game.bottleCount; i++) {
            if (game.bottles[i].frame > 0 || !game.bottles[i].visible) {
                hit = game.bottles[i];
            }
        }
        // The hit bottle falls out of sight, then shows upright at frame 0 again; job06FallTakes
        // counts these ticks exactly.
        for (int i = 0; i < 250 && hit.visible; i++) {
            pause();
        }
        assertFalse("fallen", hit.visible);
        for (int i = 0; i < 250 && !hit.visible; i++) {
            pause();
        }
        assertTrue("stands again", hit.visible && hit.frame == 0);
    }

    @Test
    public void job06AimStaysWithin0To9ByKeysAndTaps() throws Exception {
        GameCanvas game = game();
        Cup cup = (Cup) field(game, "cup");
        // Twelve presses of key 54 are more than the nine steps up from 0, so the aim is seen to
        // stop at 9; key 102 then steps back one.
        for (int i = 0; i < 12; i++) {
            game.keyPressed(54);
        }
        assertEquals(9, cup.angleIndex);
        game.keyPressed(102);
        assertEquals(8, cup.angleIndex);
        for (int i = 0; i < 12; i++) {
            // Taps at x 20 lower the aim: from 8, eight taps reach 0 and the other four leave it
            // there; one tap at x 200 raises it to 1.
            game.pointerPressed(20, 200);
        }
        assertEquals(0, cup.angleIndex);
        game.pointerPressed(200, 200);
        assertEquals(1, cup.angleIndex);
        game.pointerPressed(120, 240);
        assertTrue("a tap on the cannon throws", GameCanvas.shotFired);
    }

    @Test
    public void job06CannonFitsASquareScreen() throws Exception {
        GameCanvas game = game();
        // Makes the emulator's display 240 square and reports the change, so a Cup built now sees
        // a square screen.
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        Rectangle size = display.getDisplayRectangle();
        display.setDisplayRectangle(new Rectangle(0, 0, 240, 240));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
        try {
            Cup cup = new Cup(game);
            cup.loadImages();
            assertEquals(30, cup.canonSprite.getWidth());
        } finally {
            // The old size comes back even on failure, since later tests assume 240 x 320.
            display.setDisplayRectangle(size);
            MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
        }
    }

    @Test
    public void job06HitScoresOnceAndNeverAfterTimeUpOrGameEnd() throws Exception {
        GameCanvas game = game();
        // With the timer stopped, nothing moves the bottles or the stone between the steps below.
        GameTickTask tick = handTicks(game);
        Cup cup = (Cup) field(game, "cup");
        GameCanvas.running = false;
        Bottle bottle = game.bottles[1];
        // Puts the stone right on bottle 1 and shows it, so checkHit(1) sees a hit without any
        // throw.
        cup.shotX = bottle.bottleX;
        cup.shotY = bottle.bottleY;
        cup.stoneSprite.setPosition(cup.shotX, cup.shotY);
        cup.stoneSprite.setVisible(true);
        int score = ScoreScreen.score;
        game.checkHit(1);
        // After the tick the hit has counted once: the score is exactly 50 higher.
        tick.run();
        assertEquals(score + 50, ScoreScreen.score);
        // Frame 0 makes the bottle hittable again, so any further rise could come only from the
        // time-up or game-over cases.
        bottle.frame = 0;
        GameCanvas.timeOver = true;
        game.checkHit(1);
        GameCanvas.timeOver = false;
        ScoreScreen.gameOver = true;
        game.checkHit(1);
        assertEquals(score + 50, ScoreScreen.score);
    }

    @Test
    public void job06FallTakesFifteenTicksAndStandsAgainThirtyLater() throws Exception {
        GameCanvas game = game();
        GameTickTask tick = handTicks(game);
        Bottle bottle = game.bottles[2];
        // Zeroed timers and frame 1 mimic a bottle just hit, so the tick counts start from here.
        bottle.fallTimer = 0;
        bottle.standTimer = 0;
        bottle.frame = 1;
        // Traced: frame 2 after 5 ticks; still visible after 14, hidden with frame 0 on the 15th;
        // hidden for 28 more ticks and visible again on the 29th.
        for (int i = 0; i < 5; i++) {
            tick.run();
        }
        assertEquals(2, bottle.frame);
        for (int i = 0; i < 9; i++) {
            tick.run();
        }
        assertTrue(bottle.visible);
        tick.run();
        assertFalse(bottle.visible);
        assertEquals(0, bottle.frame);
        for (int i = 0; i < 28; i++) {
            tick.run();
        }
        assertFalse(bottle.visible);
        tick.run();
        assertTrue(bottle.visible);
    }

    @Test
    public void job07TimeBarRunsOutIntoGameOverAndTheScoreCard() throws Exception {
        GameCanvas game = game();
        // timeLeft 1 lets the running timer end the round on its next step; 150 is the least the
        // saved best must then be.
        ScoreScreen.score = 150;
        set(game, "timeLeft", Integer.valueOf(1));
        for (int i = 0; i < 500 && !ScoreScreen.gameOver; i++) {
            pause();
        }
        assertTrue(GameCanvas.timeOver);
        assertTrue(ScoreScreen.gameOver);
        game.paint(g);
        assertFalse(GameCanvas.running);
        assertEquals("score card", 0xc8aa6e, pixel(20, 160));
        // The saved best survives between runs, so only ">= 150" can be required, not equality.
        assertTrue(Integer.parseInt(Storage.load("HighScore")) >= 150);
    }

    @Test
    public void job07TimeBarEndsOnlyAStandingRound() throws Exception {
        GameCanvas game = game();
        handTicks(game);
        // While the bottles move, even timeLeft 0 does not end the round; 30 paints show it, then
        // stopping the motion lets it end.
        GameCanvas.bottlesMovingRight = true;
        set(game, "timeLeft", Integer.valueOf(0));
        for (int i = 0; i < 30; i++) {
            game.paint(g);
        }
        assertFalse(GameCanvas.timeOver);
        GameCanvas.bottlesMovingRight = false;
        paintUntil(game, "timeOver", true);
        assertFalse(GameCanvas.running);
    }

    @Test
    public void job08LevelsAt1000And2000And3000() throws Exception {
        GameCanvas game = game();
        GameTickTask tick = handTicks(game);
        // 950 is below the first level's 1000, so one tick leaves the stage unfinished; 1000
        // finishes it.
        ScoreScreen.score = 950;
        tick.run();
        assertFalse(GameCanvas.finished);
        ScoreScreen.score = 1000;
        tick.run();
        paintUntil(game, "showNextLevelScreen", true);
        // The next-level banner comes first, then the row starts moving right.
        paintUntil(game, "bottlesMovingRight", true);
        int x = game.bottles[0].bottleX;
        game.paint(g);
        assertTrue("moves right", game.bottles[0].bottleX > x);
        // the row wraps round and stays on screen
        for (int i = 0; i < 600; i++) {
            game.paint(g);
        }
        for (int i = 0; i < game.bottleCount; i++) {
            int bx = game.bottles[i].bottleX;
            assertTrue("bottle " + i + " at " + bx, bx > -200 && bx <= 240);
        }
        // the bar has run out during the moving level
        set(game, "timeLeft", Integer.valueOf(0));
        // Reaching 2000 while the bar is empty stops the rightward motion but keeps finished true
        // rather than ending the round.
        ScoreScreen.score = 2000;
        tick.run();
        assertFalse(GameCanvas.bottlesMovingRight);
        assertTrue("the first stage stays finished", GameCanvas.finished);
        tick.run();
        paintUntil(game, "showNextLevelScreen", true);
        paintUntil(game, "bottlesMovingLeft", true);
        assertFalse(GameCanvas.timeOver);
        x = game.bottles[5].bottleX;
        game.paint(g);
        assertTrue("moves left", game.bottles[5].bottleX < x);
        // 3000 wins; under the win banner a tap on the cannon does not throw, and further paints
        // lead to game over.
        ScoreScreen.score = 3000;
        tick.run();
        assertTrue(GameCanvas.gameWon);
        game.pointerPressed(120, 240);
        assertFalse("no throw under the win banner", GameCanvas.shotFired);
        for (int i = 0; i < 100 && !ScoreScreen.gameOver; i++) {
            game.paint(g);
        }
        assertTrue(ScoreScreen.gameOver);
    }

    @Test
    public void job09PauseAndResumeByKeysFocusTapAndLeaving() {
        GameCanvas game = game();
        game.keyPressed(42);
        assertTrue(GameCanvas.paused);
        game.keyPressed(106);
        assertFalse(GameCanvas.paused);
        // -1 from the game both pauses it and selects the top ad, 0; -5 opens that ad's link.
        game.keyPressed(-1);
        assertEquals(0, GameCanvas.selection);
        assertTrue(GameCanvas.paused && !GameCanvas.running);
        int before = links.size();
        game.keyPressed(-5);
        assertEquals(MenuCanvas.topAdUrl, awaitLink(before));
        // -2 moves off the ad and resumes; three -2 steps from 0 come back to 0, so the selection
        // has three rows.
        game.keyPressed(-2);
        assertTrue(!GameCanvas.paused && GameCanvas.running);
        game.keyPressed(-2);
        game.keyPressed(-2);
        assertEquals("wraps to the top ad", 0, GameCanvas.selection);
        // A release in mid-screen also resumes.
        game.pointerReleased(120, 200);
        assertTrue(!GameCanvas.paused && GameCanvas.running);
        // Showing the menu pauses the game.
        menu();
        assertTrue(GameCanvas.paused && !GameCanvas.running);
    }

    @Test
    public void job10SoundTurnsOffAndOnByKeyAndTap() throws Exception {
        GameCanvas game = game();
        // -6 sets soundEnabled to 0 and a tap at (220, 60) sets it back to 1; it is an int, so a
        // boxed Integer is compared.
        game.keyPressed(-6);
        assertEquals(Integer.valueOf(0), field(GameCanvas.class, "soundEnabled"));
        game.pointerPressed(220, 60);
        assertEquals(Integer.valueOf(1), field(GameCanvas.class, "soundEnabled"));
    }

    @Test
    public void job11BackToTheMenuAndStartAgainBeginsANewGame() {
        GameCanvas game = game();
        // A nonzero score before leaving shows that starting again resets it.
        ScoreScreen.score = 500;
        game.keyPressed(-7);
        for (int i = 0; i < 250 && (!(current() instanceof MenuCanvas) || !GameCanvas.paused); i++) {
            pause();
        }
        MenuCanvas menu = (MenuCanvas) current();
        menu.pointerPressed(60, 60);
        // StartGameScreen reuses the existing GameCanvas through reset, so the same object comes
        // back.
        for (int i = 0; i < 250 && current() != game; i++) {
            pause();
        }
        assertSame(game, current());
        assertEquals(0, ScoreScreen.score);
        assertTrue(GameCanvas.showingReady && GameCanvas.running);
    }

    @Test
    public void job12BestScoreIsKeptAndABadStoredValueIgnored() throws Exception {
        // A key never saved reads as the empty string.
        assertEquals("never saved", "", Storage.load("NoSuchKey"));
        GameCanvas game = game();
        // 2500 beats 100, so render leaves it; a stored "x" can't be parsed and highScore keeps
        // 2500 in memory; 2600 beats that and is saved.
        Storage.save("HighScore", "2500");
        ScoreScreen.score = 100;
        game.gameState.render(g);
        assertEquals("2500", Storage.load("HighScore"));
        Storage.save("HighScore", "x");
        game.gameState.render(g);
        assertEquals("keeps the best it had", Integer.valueOf(2500), field(ScoreScreen.class, "highScore"));
        ScoreScreen.score = 2600;
        game.gameState.render(g);
        assertEquals("2600", Storage.load("HighScore"));
    }

    @Test
    public void job13AdsRefreshAndAnErrorRestoresThePlaceholder() {
        MenuCanvas menu = menu();
        // Error code 1 puts back the blank image and the blank URL.
        menu.adsReceivedError(1);
        assertSame(MenuCanvas.blankAdImage, MenuCanvas.topAdImage);
        assertEquals(Config.blankUrl, MenuCanvas.bottomAdUrl);
        UpdateTask update = new UpdateTask(menu);
        for (int i = 0; i < 25; i++) {
            update.run();
        }
        assertNotSame(MenuCanvas.blankAdImage, MenuCanvas.topAdImage);
        assertTrue(MenuCanvas.bottomAdUrl.startsWith("http://localhost/ad"));
        // With no top image, one more run restores the blank one.
        MenuCanvas.topAdImage = null;
        update.run();
        assertSame(MenuCanvas.blankAdImage, MenuCanvas.topAdImage);
    }

    @Test
    public void job14AnotherOrientationBlocksInput() throws Exception {
        MenuCanvas menu = menu();
        // In landscape a tap that would open an entry does nothing, and paint fills the corner
        // with the colour checked below.
        menu.sizeChanged(320, 240);
        menu.pointerPressed(60, 120);
        assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
        menu.paint(g);
        assertEquals(0x191919, pixel(5, 5));
        menu.sizeChanged(240, 320);
        GameCanvas game = game();
        Cup cup = (Cup) field(game, "cup");
        int aim = cup.angleIndex;
        // The game likewise ignores aim keys in landscape and stops running on its next paint.
        game.sizeChanged(320, 240);
        game.keyPressed(54);
        assertEquals(aim, cup.angleIndex);
        game.paint(g);
        assertFalse(GameCanvas.running);
        game.sizeChanged(240, 320);
        // A splash in landscape does not lead to the menu even after 15 presses and paints; the
        // game stays current.
        ImageUtil splash = new ImageUtil(midlet);
        splash.sizeChanged(320, 240);
        for (int i = 0; i < 15; i++) {
            splash.keyPressed(-5);
            splash.paint(g);
        }
        assertEquals(0x191919, pixel(5, 5));
        assertSame(game, current());
    }

    @Test
    public void lastExitShowsTheClosingScreenThenEndsTheMidlet() {
        MenuCanvas menu = menu();
        // y 190 is the exit entry; the ExitScreen comes up with toMainApp false, so its task stops
        // the MIDlet.
        menu.pointerPressed(60, 190);
        for (int i = 0; i < 250 && !(current() instanceof ExitScreen); i++) {
            pause();
        }
        assertFalse(((ExitScreen) current()).toMainApp);
        // Once the MIDlet has ended, the host no longer reports it as current.
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            pause();
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
