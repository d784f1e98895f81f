package RenleLia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * About page: a few lines of text and a link image above the bottom ad. The selection moves over
 * the top ad (0), the link (1) and the bottom ad (2).
 */
public final class AboutScreen {

	private MenuCanvas owner;
	int screenHeight = Config.screenHeight;
	private int screenWidth = Config.screenWidth;
	/**
	 * Starts on the link, the middle of the three rows, so the first -5 opens the about link.
	 */
	int selection = 1;
	Image linkImage;
	private String[] aboutLines = { "Throw the stone with the", "cannon and knock the bottles",
			"down before the time runs out.", "", "Version 1.0" };
	private Font textFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public AboutScreen(MenuCanvas o) {
		owner = o;
		try {
			linkImage = ImageUtil.scaleImage(Image.createImage("/res/link.png"),
					screenWidth / 2, 20);
		} catch (Exception e) {
			System.out.println("EXCEPTION OCUURE IN LODING LINK");
		}
	}

	final void drawScreen(Graphics g) {
		// Text begins 55 px down and moves up with the menu's ad shift, as the top-ad bar at 50
		// does.
		int textY = 55 - MenuCanvas.adOffsetY;
		g.setColor(0, 0, 0);
		g.setFont(textFont);
		for (int i = 0; i < aboutLines.length; i++) {
			g.drawString(aboutLines[i], 2, textY, 0);
			textY += textFont.getHeight();
		}
		// The link sits just above a bottom strip as tall as the top ad image.
		int linkY = screenHeight - MenuCanvas.topAdImage.getHeight() - linkImage.getHeight();
		g.drawImage(linkImage, screenWidth / 2, linkY, Graphics.TOP | Graphics.HCENTER);

		// a yellow bar marks the selected row
		g.setColor(246, 234, 46);
		if (selection == 0) {
			g.fillRect(0, 50 - MenuCanvas.adOffsetY, screenWidth, 2);
		} else if (selection == 1) {
			// The link is scaled to screenWidth / 2 and centred, so it starts at a quarter of the
			// width. At 240 wide the frame starts at x 58 and is 123 wide, enclosing 60 to 180.
			g.drawRect(screenWidth / 4 - 2, linkY - 2, linkImage.getWidth() + 3,
					linkImage.getHeight() + 3);
		} else {
			// The bar lies 2 px above screenHeight - 50, shifted down by the same ad offset, e.g.
			// y 268 on a 320-tall screen.
			g.fillRect(0, (screenHeight - 50) - 2 + MenuCanvas.adOffsetY, screenWidth, 2);
		}
		g.drawImage(ImageUtil.backImage, screenWidth
				- ImageUtil.backImage.getWidth(), screenHeight
				- ImageUtil.backImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	}

	/**
	 * -1 and -2 move the selection, -5 opens the selected link, -7 returns to the menu.
	 */
	protected final void handleKey(int key) {
		switch (key) {
		case -7:
			MenuCanvas.currentState = MenuCanvas.menuState;
			break;
		case -5:
			try {
				if (selection == 0) {
					owner.midlet.platformRequest(MenuCanvas.topAdUrl);
				} else if (selection == 1) {
					owner.midlet.platformRequest(Config.aboutUrl);
				} else {
					owner.midlet.platformRequest(MenuCanvas.bottomAdUrl);
				}
			} catch (Exception ex) {
				System.out.println("Add");
			}
			break;
		case -2:
			selection = (selection + 1) % 3;
			break;
		case -1:
			// Adding 2 mod 3 steps back without going negative: 0 goes to 2, 2 to 1.
			selection = (selection + 2) % 3;
			break;
		}
	}

	/**
	 * MenuCanvas has already selected what the tap hit; a tap on the back image returns to the
	 * menu, one on an ad or the link opens it.
	 */
	protected final void handlePointer(int x, int y) {
		if (x > (screenWidth - ImageUtil.backImage.getWidth())
				&& y > (screenHeight - ImageUtil.backImage.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
		} else if (y < MenuCanvas.topAdImage.getHeight()
				|| y >= screenHeight - MenuCanvas.topAdImage.getHeight() - (linkImage.getHeight() + 5)) {
			// Opens whatever row selection holds, which the caller set for this tap.
			handleKey(-5);
		}
	}
}
