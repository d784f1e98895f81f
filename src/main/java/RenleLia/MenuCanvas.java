/*
 * Full-screen main menu for the midlet, showing two ad banners and hosting the help, about and
 * disclaimer screens. The static currentState picks which view paint draws and which handler
 * receives key and pointer input. In the menu view, selectedMenu runs from 0 (top ad) through 1 to
 * 5 (menu rows) to menuItemCount + 1 (bottom ad). Ads arrive through the AdListener callbacks,
 * which replace the static banner images and URLs; the AdManager is refreshed once at construction
 * and again through refreshAds. While the canvas size differs from Config's, painting shows a
 * notice and all input is ignored.
 */
package RenleLia;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

public final class MenuCanvas extends Canvas implements AdListener {

    //state
    static int menuState = 1;
    /**
     * Ids for currentState beside menuState = 1; paint, keyPressed and the pointer handlers each
     * branch on these values.
     */
    private static int helpState = 2;
    private static int aboutState = 3;
    private static int disclaimerState = 4;
    private Timer updateTimer;
    /**
     * Static and package-visible, so one value is shared by every instance and can be set from
     * elsewhere in the package; it starts on the menu.
     */
    static int currentState = menuState;
    private int screenHeight = Config.screenHeight;
    private int screenWidth = Config.screenWidth;
    /**
     * Overwritten in the constructor with the height of the first menu icon, so this 30 only holds
     * until then.
     */
    private int menuItemHeight = 30;
    /**
     * Extra pixels between rows, set in the constructor: 0 on screens up to 240 tall, otherwise 2.
     */
    private int menuItemGap = 0;
    private int menuItemCount = 5;
    private int menuStartY;
    /**
     * 0 selects the top ad, 1 to menuItemCount the rows in menuLabels order, menuItemCount + 1 the
     * bottom ad.
     */
    private int selectedMenu = 1;
    /**
     * Index 0 lets the top ad be selected by keys, index 1 the bottom ad; the constructor turns
     * them into firstMenu and lastMenu.
     */
    private boolean[] menuEnabled = {true, true};
    /**
     * Bounds for key navigation; stepping past either end wraps to the other.
     */
    private int firstMenu;
    private int lastMenu;
    /**
     * loadImages fills every slot with the same normal icon, and selectedMenuIcons with the same
     * highlighted icon.
     */
    private Image[] menuIcons = new Image[menuItemCount];
    private Image[] selectedMenuIcons = new Image[menuItemCount];
    public static Image blankAdImage;
    public static Image topAdImage = null;
    public static Image bottomAdImage = null;
    public static String topAdUrl = "";
    public static String bottomAdUrl = "";
    ApplicationMidlet midlet;
    /**
     * Pixels the banners are pushed off screen: the top one drawn upward, the bottom one downward.
     * Static, so ScoreScreen reads it too.
     */
    static int adOffsetY = 0;
    private AdManager adManager = null;
    private final HelpScreen helpScreen;
    private final AboutScreen aboutScreen;
    private final DisclaimerScreen disclaimerScreen;
    private boolean orientationOk = true;
    private ExitScreen exitScreen;
    private Image backgroundImage;
    /**
     * Replaced in the constructor by a small or medium font depending on screen height.
     */
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * A single row of labels; entry i is drawn on menu row i + 1 and activated when selectedMenu
     * equals i + 1.
     */
    private String[][] menuLabels = {
            {"Start", "Disclaimer", "Help", "About", "Exit"},
        };

    /**
     * Compares the reported size with the size Config fixed at start; any other size sets
     * orientationOk false, which makes paint show a notice and the input handlers do nothing.
     */
    protected final void sizeChanged(int width, int height) {
        if (width == Config.screenWidth && height == Config.screenHeight) {
            orientationOk = true;
        }
        else 
        {
            orientationOk = false;
        }
    }

    public MenuCanvas(ApplicationMidlet midlet) {
       
        setFullScreenMode(true);
        System.out.println("..............COnstructor is called");
        orientationOk=true;
        screenHeight = Config.screenHeight;
        screenWidth = Config.screenWidth;
        orientationOk=true;
        exitScreen = new ExitScreen(midlet);

        // Screens up to 240 pixels tall hide 20 pixels of each banner, drop the row gap and use
        // the small font to fit five rows.
        if (screenHeight <= 240) {
            adOffsetY = 20;
            menuItemGap = 0;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            adOffsetY = 0;
            menuItemGap = 2;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }

        this.midlet = midlet;
        // Registers this canvas as the listener, so results come back through adsReceived or
        // adsReceivedError.
        adManager = new AdManager(this.midlet, Config.adSiteId, getWidth(), getHeight(), this, Config.adKey, "false");
        adManager.refresh();

        helpScreen = new HelpScreen(this);
        aboutScreen = new AboutScreen(this);
        disclaimerScreen = new DisclaimerScreen(this);
        // Must run before the next lines, which read blankAdImage and menuIcons[0]; if loading
        // threw, those stay null and the constructor throws NullPointerException.
        loadImages();

        bottomAdImage = topAdImage = blankAdImage;
        bottomAdUrl = topAdUrl = Config.blankUrl;
        menuItemHeight = menuIcons[0].getHeight();
        // Menu rows start just below the visible part of the top banner: with a 50-pixel banner
        // and adOffsetY 20 they start at y 30; with offset 0, at 50.
        menuStartY = topAdImage.getHeight() - adOffsetY;

        if (updateTimer == null) {
            updateTimer = new Timer();
            // First run after 5 seconds, then every 500 ms; the null check keeps a second timer
            // from being started.
            updateTimer.schedule(new UpdateTask(this), 5000L, 500L);

        }

        // selection range includes the top ad (0) and the bottom ad (menuItemCount + 1) when enabled
        if (menuEnabled[0] == true) {
            firstMenu = 0;
        } else {
            firstMenu = 1;
        }
        if (menuEnabled[1] == true) {
            lastMenu = menuItemCount + 1;
        } else {
            lastMenu = menuItemCount;
        }
    }

    public final void refreshAds() {
        adManager.refresh();
    }

    private void loadImages() {
        try {
            // Icons take 0.4166… of the width and 0.09375 of the height: on a 240 by 320 screen
            // that is 100 by 30 pixels.
            blankAdImage = ImageUtil.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
            Image normalIcon = ImageUtil.scaleImage(Image.createImage("/res/menu/1.png"), (int) (0.4166666666666667 * screenWidth),
                    (int) (0.09375 * screenHeight));
            Image selectedIcon = ImageUtil.scaleImage(Image.createImage("/res/menu/1s.png"), (int) (0.4166666666666667 * screenWidth),
                    (int) (0.09375 * screenHeight));

            for (int i = 0; i < menuItemCount; i++) {
                System.out.println("Loading " + i);
                menuIcons[i] = normalIcon;
                selectedMenuIcons[i] = selectedIcon;
            }
            backgroundImage = ImageUtil.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

    }

    public final void paint(Graphics g) {
        // Draws the notice directly with fixed y positions and returns, skipping the menu and
        // sub-screens until sizeChanged restores orientationOk.
        if (!orientationOk) {
            final int width = getWidth();
            final int height = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, width, height);
            g.setColor(255, 255, 255);

            g.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }


        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
      
        // Errors while drawing the banners are swallowed so the menu or sub-screen below is still
        // drawn.
        try {
            // A selected banner gets a yellow rectangle behind it; the top one is 2 pixels taller
            // and the bottom one starts 2 pixels higher, so a strip shows past the image.
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -adOffsetY, topAdImage.getWidth(), topAdImage.getHeight() + 2);
            }
            if (selectedMenu == menuItemCount + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - bottomAdImage.getHeight() - 2 + adOffsetY, bottomAdImage.getWidth(), bottomAdImage.getHeight());
            }
            // With a 50-pixel banner on a 320-tall screen and offset 20, the bottom ad is drawn at
            // y 290 and runs 20 pixels past the screen edge.
            g.drawImage(bottomAdImage, 0, screenHeight - bottomAdImage.getHeight() + adOffsetY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(topAdImage, 0, -adOffsetY, Graphics.TOP | Graphics.LEFT);
        } catch (Exception ex) {
        }

        if (currentState == menuState) {
            // draw menu
            int menuY = menuStartY;
            for (int i = 0; i < menuItemCount; i++) {
                if (selectedMenu == (i + 1)) {
                    // Icons are right-anchored at the screen centre, so each row sits in the left
                    // half of the screen.
                    g.drawImage(selectedMenuIcons[i], screenWidth / 2, menuY, Graphics.TOP | Graphics.RIGHT);
                } else {
                    g.drawImage(menuIcons[i], screenWidth / 2, menuY, Graphics.TOP | Graphics.RIGHT);
                }
                g.setFont(menuFont);
                g.setColor(0, 0, 0);
                // The label x is the icon's horizontal centre, and the y offset centres the font's
                // height within the icon's height.
                g.drawString(menuLabels[0][i], screenWidth / 2 - menuIcons[0].getWidth() / 2, menuY + (menuIcons[0].getHeight() / 2 - menuFont.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
                menuY += menuItemGap + menuItemHeight;
            }
        } else if (currentState == helpState) {
            helpScreen.drawScreen(g);
        } else if (currentState == aboutState) {
            aboutScreen.drawScreen(g);
        } else if (currentState == disclaimerState) {
            disclaimerScreen.drawScreen(g);
        }


    }

    /**
     * serviceRepaints blocks until the pending paint has run, so the new state is on screen when
     * this returns.
     */
    public final void requestRedraw() {
        repaint();
        serviceRepaints();
    }

    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            if (currentState == menuState) {
                switch (keyCode) {
                    // Moves the selection one step up, wrapping from firstMenu to lastMenu; -2
                    // below moves it down, wrapping the other way.
                    case -1:
                        System.out.println("selectedMenu =" + selectedMenu);
                        selectedMenu--;
                        if (selectedMenu < firstMenu) {
                            selectedMenu = lastMenu;
                        }
                        break;

                    case -2:
                        System.out.println("selectedMenu =" + selectedMenu);
                        selectedMenu++;
                        if (selectedMenu > lastMenu) {
                            selectedMenu = firstMenu;
                        }
                        break;

                    // Activates the selection: ads open their URL through platformRequest, row 1
                    // starts the game, rows 2 to 4 switch currentState, and row 5 shows the exit
                    // screen.
                    case -5:
                        if (selectedMenu == 0) {
                            try {
                                midlet.platformRequest(topAdUrl);
                            } catch (Exception ex) {
                                System.out.println("Add");
                            }
                        } else if (selectedMenu == 1) {
                            midlet.StartGameScreen();
                        } else if (selectedMenu == 2) {
                            currentState = disclaimerState;
                        } else if (selectedMenu == 3) {
                            currentState = helpState;
                        } else if (selectedMenu == 4) {
                            currentState = aboutState;
                        } else if (selectedMenu == 5) {
                            exitScreen.setActive(false);
                            Display.getDisplay(midlet).setCurrent(exitScreen);
                        } else if (selectedMenu == menuItemCount + 1) {
                            try {
                                midlet.platformRequest(bottomAdUrl);
                            } catch (Exception ex) {
                                System.out.println("Add");
                            }
                        }
                        break;
                }
            } else if (currentState == helpState) {
                helpScreen.handleKey(keyCode);
            } else if (currentState == aboutState) {
                aboutScreen.handleKey(keyCode);
            } else if (currentState == disclaimerState) {
                disclaimerScreen.handleKey(keyCode);
            }
            // Every key accepted in any state triggers a redraw, including codes that changed
            // nothing.
            requestRedraw();
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (orientationOk) {


            System.out.println("menu X = " + x + " y = " + y);



            if (currentState == menuState) {
                // The top and bottom bands use the visible banner height, so their limits match
                // where the banners are drawn.
                if (y < topAdImage.getHeight() - adOffsetY) {
                    System.out.println("Top ADS");
                    selectedMenu = 0;
                } else if (y >= screenHeight - topAdImage.getHeight() + adOffsetY) {
                    System.out.println("Bottum ADS");
                    selectedMenu = menuItemCount + 1;
                } else {
                    // Maps y to a row: with menuStartY 50 and rows 32 apart, y 120 gives 70 / 32 +
                    // 1 = 3, the Help row.
                    selectedMenu = (y - menuStartY) / (menuItemHeight + menuItemGap) + 1;
                    if (selectedMenu > menuItemCount) {
                        // A tap below the last row gets a value that matches no branch of the
                        // select handler, so nothing happens.
                        selectedMenu = menuItemCount + 2;
                    }
                    System.out.println("selectedMenu = " + selectedMenu);
                }
                // A tap both selects and activates in one step; keyPressed also redraws, so this
                // path redraws twice.
                keyPressed(-5);
            } else if (currentState == helpState) {
                // In the help view, taps on the banners are only logged; the screen's own handling
                // comes through pointerReleased.
                if (y < topAdImage.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= helpScreen.screenHeight - topAdImage.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else if (currentState == aboutState) {
                if (y < topAdImage.getHeight()) {
                    System.out.println("Top ADS");
                    aboutScreen.selection = 0;
                } else if (y >= aboutScreen.screenHeight - topAdImage.getHeight()) {
                    System.out.println("Bottum ADS");
                    aboutScreen.selection = 2;
                } else if (y >= aboutScreen.screenHeight - topAdImage.getHeight() - (aboutScreen.linkImage.getHeight() + 5) && y < aboutScreen.screenHeight - topAdImage.getHeight()) {
                    System.out.println("HyperLink");
                    aboutScreen.selection = 1;
                }
            } else if (currentState == disclaimerState) {
                // The disclaimer view uses a fixed 50-pixel band at each edge rather than the
                // banner height.
                if (y < 50) {
                    System.out.println("Top ADS");
                } else if (y >= disclaimerScreen.screenHeight - 50) {
                    System.out.println("Bottum ADS");
                }
            }
            requestRedraw();
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (orientationOk) {


            // Menu taps are fully handled on press, so release only reaches the sub-screens.
            if (currentState == menuState) {
            } else if (currentState == helpState) {
                helpScreen.handlePointer(x, y);
            } else if (currentState == aboutState) {
                aboutScreen.handlePointer(x, y);
            } else if (currentState == disclaimerState) {
                disclaimerScreen.handlePointer(x, y);
            }
            requestRedraw();
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    public final void adsReceived(Vector v) {
        // Element 0 of the vector is taken as the banner image and element 1 as its URL; both
        // slots show the same ad.
        topAdImage = (Image) v.elementAt(0);
        topAdUrl = (String) v.elementAt(1);

        bottomAdImage = (Image) v.elementAt(0);
        bottomAdUrl = (String) v.elementAt(1);
        // A missing image falls back to the blank banner and blank URL, so paint and the pointer
        // bands always have an image to measure.
        if (topAdImage == null) {
            topAdImage = blankAdImage;
            topAdUrl = Config.blankUrl;
        }
        if (bottomAdImage == null) {
            bottomAdImage = blankAdImage;
            bottomAdUrl = Config.blankUrl;
        }
        requestRedraw();
    }

    /**
     * Resets both slots to the blank banner without a redraw; the change appears on the next
     * paint.
     */
    public final void adsReceivedError(int i) {
        try {
            bottomAdImage = topAdImage = blankAdImage;
            bottomAdUrl = topAdUrl = Config.blankUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
