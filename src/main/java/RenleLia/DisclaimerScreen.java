/*
 * Draws a fixed disclaimer paragraph, word-wrapped to the screen width, between two 50-pixel ad
 * bands, with a back image in the bottom-right corner. It also handles keys and taps for the
 * owning MenuCanvas. drawScreen rebuilds the wrapped lines on every paint, then draws the text,
 * the separator lines and the back image in that order. Leaving the screen works by writing
 * MenuCanvas.currentState. The select key and taps on either ad band open bottomAdUrl through the
 * owner's MIDlet.
 */
package RenleLia;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {

	private MenuCanvas owner;
	int screenHeight = Config.screenHeight;
	private int lineIndex, textY, screenWidth = Config.screenWidth;
	private String disclaimerText = "The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	private String[] textLines;
	private Font textFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public DisclaimerScreen(MenuCanvas o) {
		owner = o;
	}

	final void drawScreen(Graphics g) {
		g.setColor(0, 0, 0);

		String text = disclaimerText;
		Font font = textFont;
		int lineMaxWidth = screenWidth;
		String sLineBreak = "!", initialChar = "", word = "";
		int initialCharIndex = 0, endindex = 0;

		Vector lines = new Vector();

		StringBuffer strBuf = new StringBuffer();

		// A text with no spaces becomes one word spanning the whole string, so the loop runs once
		// and stops at the length check.
		if ((endindex = text.indexOf(' ')) == -1) {
			endindex = text.length();
		}
		int currentWidth = 0, spaceWidth = font.stringWidth(" ");

		while (endindex != -1) {
			// Each pass takes the word up to the next space and peeks at the first character after
			// that space; a "!" there makes this word end its line.
			word = text.substring(initialCharIndex, endindex);

			if (endindex < text.length() - 3) {

				initialChar = text.substring(endindex + 1, endindex + 2);
			}
			// Looks for a linebreak character in the beginning of the string
			initialChar.trim();

			// get the width of the word
			int wwidth = font.stringWidth(word);

			// currentWidth counts the words already on the line plus one space width per gap. Once
			// a word would push it past the screen width, the line is flushed, the word opens the
			// next line, and the width restarts at that word's width. A single word wider than the
			// screen still gets a line of its own, unbroken.
			currentWidth += wwidth;

			if (strBuf.length() > 0) {
				currentWidth += spaceWidth;
			}
			// Checks to see if there is a linebreak trigger to break the line.
			if (!(strBuf.length() <= 0 || currentWidth <= lineMaxWidth)
					|| sLineBreak.equalsIgnoreCase(initialChar)) {
				// On a linebreak trigger the word ends the current line
				if (sLineBreak.equalsIgnoreCase(initialChar)) {
					strBuf.append(word);
				}

				lines.addElement(strBuf.toString());
				strBuf.setLength(0);

				// otherwise the word starts the new line
				if (!sLineBreak.equalsIgnoreCase(initialChar)) {
					strBuf.append(word);
				}

				currentWidth = wwidth;
			} else {
				if (strBuf.length() > 0) {
					strBuf.append(' ');
				}

				strBuf.append(word);
			}

			if (endindex == text.length()) {
				break;
			}

			// skip the linebreak character
			if (sLineBreak.equalsIgnoreCase(initialChar)) {
				// Skipping two characters steps over both the space and the "!", so the next word
				// starts right after the marker.
				initialCharIndex = endindex + 2;
			} else {
				initialCharIndex = endindex + 1;
			}

			if ((endindex = text.indexOf(' ', initialCharIndex)) == -1) {
				endindex = text.length();
			}
		}

		if (strBuf.length() > 0) {
			lines.addElement(strBuf.toString());
		}

		textLines = new String[lines.size()];
		lines.copyInto(textLines);
		// The text starts 5 pixels below the top band, which ends at 50 minus adOffsetY.
		textY = 55 - MenuCanvas.adOffsetY;
		lineIndex = 0;
		g.setFont(textFont);
		while (lineIndex < textLines.length) {
			g.drawString(textLines[lineIndex], 2, textY, 0);
			textY += textFont.getHeight();
			lineIndex++;
		}
		try {
			if (MenuCanvas.topAdImage != null) {
				// draw line across the screen below the top ad
				g.setColor(246, 234, 46);
				g.fillRect(0, 50 - MenuCanvas.adOffsetY, screenWidth, 2);
			}

			if (MenuCanvas.bottomAdImage != null) {
				// draw line across the screen above the bottom ad
				g.setColor(246, 234, 46);
				// The bottom separator sits just above the last 50 pixels, shifted down by
				// adOffsetY.
				g.fillRect(0, (screenHeight - 50) - 2 + MenuCanvas.adOffsetY,
						screenWidth, 2);
			}
		} catch (Exception ex) {

		}
		g.drawImage(ImageUtil.backImage, screenWidth
				- ImageUtil.backImage.getWidth(), screenHeight
				- ImageUtil.backImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	}

	protected final void handleKey(int key) {
		switch (key) {
		// -7 returns to the menu, -5 opens the bottom ad link, and the other listed codes do
		// nothing here.
		case -7:
			MenuCanvas.currentState = MenuCanvas.menuState;
			break;
		case -6:

			break;
		case -5:
			try {
				owner.midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception ex) {
				System.out.println("Add");
			}
			break;

		case -2:

			break;

		case -1:

			break;

		}
	}

	protected final void handlePointer(int x, int y) {
		// Taps in the bottom 50 pixels outside the back image, or in the top 50 pixels, act like
		// the select key, and a tap on the back image returns to the menu. On a 240x320 screen the
		// back image is 66x25, so a tap at (200, 300) misses both bands and lands on the back
		// corner.
		if ((x > 0 && x < screenWidth)
				&& (y > (screenHeight - 50) && y < (screenHeight - ImageUtil.backImage
						.getHeight()))
				|| (x > 0
						&& x < (screenWidth - ImageUtil.backImage.getWidth()) && (y > (screenHeight - 50) && y < screenHeight))) {
			// process the fake cursor key press
			handleKey(-5);
		} else if ((x > 0 && x < screenWidth) && (y > 0 && y < 50)) {
			// process the fake cursor key press
			handleKey(-5);
		} else if (x > (screenWidth - ImageUtil.backImage.getWidth())
				&& y > (screenHeight - ImageUtil.backImage.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
		}
	}
}
