/*
 * Shows the help paragraph, word-wrapped to the current canvas width and drawn between the ad
 * bands, with a back image and yellow separator lines. The screen size is re-read from the owner
 * on every paint, so the wrapping follows size changes. On screens shorter than 240 pixels the
 * text scrolls upward inside a clip region, with scrollOffset carried from one paint to the next;
 * taller screens draw it without moving. Keys and taps work as on the disclaimer screen, except
 * that the ad band height is taken from the top ad image.
 */
package RenleLia;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

	private MenuCanvas owner;
	int screenHeight;
	private int screenWidth;
	private int lineIndex;
	private int textY;
	private int scrollOffset = 0;
	/**
	 * A "!" at the start of a word marks a line break: the word before it ends the line and the
	 * "!" itself is dropped. For example, "application : !1.Select" gives a line ending in ":" and
	 * a next line starting at "1.Select".
	 */
	private String helpText = "How to use application : !1.Select start game to "
			+ " begin. !2.Press OK or tap on cannon to throw the "
			+ " stone. !3.Press 4 or 6 keys and right or left area from cannon to change the  angles. ! 4.Try to hit maximum bottles to move on next level.";
	private String[] textLines;
	private Font textFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public HelpScreen(MenuCanvas o) {
		owner = o;
		screenHeight = owner.getHeight();
		screenWidth = owner.getWidth();
	}

	final void drawScreen(Graphics g) {
		screenHeight = owner.getHeight();
		screenWidth = owner.getWidth();
		g.setColor(0, 0, 0);

		String text = helpText;
		Font font = textFont;
		int lineMaxWidth = screenWidth;
		String sLineBreak = "!", initialChar = "", word = "";
		int initialCharIndex = 0, endindex = 0;

		Vector lines = new Vector();

		StringBuffer strBuf = new StringBuffer();

		if ((endindex = text.indexOf(' ')) == -1) {
			endindex = text.length();
		}
		int currentWidth = 0, spaceWidth = font.stringWidth(" ");

		while (endindex != -1) {
			word = text.substring(initialCharIndex, endindex);

			if (endindex < text.length() - 3) {

			initialChar = text.substring(endindex + 1, endindex + 2);
			}
			// Looks for a linebreak character in the beginning of the string
			initialChar.trim();

			// get the width of the word
			int wwidth = font.stringWidth(word);

			// Widths add up word by word, with one space width per gap. Passing the canvas width
			// flushes the line, and the word starts the next one.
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
		
		// small screens scroll the text inside a clip area
		if(screenHeight<240) {
			
			// Drawing starts 5 pixels under the top ad, moved up by scrollOffset. The clip keeps
			// the text between the two ad bands, inset 5 pixels on each side.
			textY = MenuCanvas.topAdImage.getHeight()+5-scrollOffset;
		lineIndex = 0;
		g.setFont(textFont);
		g.setClip(0, MenuCanvas.topAdImage.getHeight()+5, screenWidth, screenHeight-2*MenuCanvas.topAdImage.getHeight()-10);
		while (lineIndex < textLines.length) {
			g.drawString(textLines[lineIndex], 2, textY+(screenHeight/16), 0);
			textY += textFont.getHeight();
			lineIndex++;
		}
		// After the loop, textY lies just below the last line. While that point is still past the
		// bottom ad, the text keeps moving up 5 pixels per paint.
		if (textY + textFont.getHeight() > screenHeight
				- MenuCanvas.topAdImage.getHeight()) {
			scrollOffset = scrollOffset + 5;
		}
		if (textY + textFont.getHeight() < screenHeight
				- MenuCanvas.topAdImage.getHeight()) {
			// Once the last line has cleared, scrollOffset turns negative so the next paint starts
			// the text at the bottom of the clip area. With screenHeight 220 and a 50-pixel ad,
			// scrollOffset becomes -110 and textY starts at 165, which is 220 - 50 - 5.
			scrollOffset = -screenHeight + 2*(MenuCanvas.topAdImage.getHeight()+5);
		}
		// The full-screen clip is restored so the back image and the separator lines can draw
		// outside the text area.
		g.setClip(0, 0, screenWidth, screenHeight);

		}else{
			textY = MenuCanvas.topAdImage.getHeight()+5;
		lineIndex = 0;
		g.setFont(textFont);
		while (lineIndex < textLines.length) {
			g.drawString(textLines[lineIndex], 2, textY+(screenHeight/16), 0);
			textY += textFont.getHeight();
			lineIndex++;
		}
		}

		g.drawImage(ImageUtil.backImage, this.screenWidth
				- ImageUtil.backImage.getWidth(), screenHeight
				- ImageUtil.backImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);

		try {
			if (MenuCanvas.topAdImage != null) {
				// draw line across the screen below the top ad
				g.setColor(246, 234, 46);
				g.fillRect(0, 50 - MenuCanvas.adOffsetY, screenWidth, 2);
			}

			if (MenuCanvas.bottomAdImage != null) {
				// draw line across the screen above the bottom ad
				g.setColor(246, 234, 46);
				g.fillRect(0, (screenHeight - 50) - 2 + MenuCanvas.adOffsetY,
						screenWidth, 2);
			}
		} catch (Exception ex) {

		}
	}

	protected final void handleKey(int key) {
		switch (key) {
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
		// Both the top and the bottom bands are sized by the top ad image's height. Taps there,
		// outside the back image, act like the select key.
		if ((x > 0 && x < screenWidth)
				&& (y > (screenHeight - MenuCanvas.topAdImage.getHeight()) && y < (screenHeight - ImageUtil.backImage
						.getHeight()))
				|| (x > 0
						&& x < (screenWidth - ImageUtil.backImage.getWidth()) && (y > (screenHeight - MenuCanvas.topAdImage
						.getHeight()) && y < screenHeight))) {
			// process the fake cursor key press
			handleKey(-5);
		} else if ((x > 0 && x < screenWidth)
				&& (y > 0 && y < MenuCanvas.topAdImage.getHeight())) {
			// process the fake cursor key press
			handleKey(-5);
		} else if (x > (screenWidth - ImageUtil.backImage.getWidth())
				&& y > (screenHeight - ImageUtil.backImage.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
		}
	}
}
