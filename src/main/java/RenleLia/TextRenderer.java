/*
 * Draws strings with a bitmap font. Text.png is cut into 6x8 sprite frames, and each character is
 * drawn as the frame at its position in charset.
 */
package RenleLia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextRenderer {
	private Sprite fontSprite;
	private static Image fontImage;
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
	private int drawX, drawY;

	public TextRenderer() {
		try {
			fontImage = Image.createImage("/res/Text.png");
		} catch (Exception e) {
			System.out.println("Image is not loading ");
		}
		this.fontSprite = new Sprite(fontImage, 6, 8);
	}

	public final void drawText(Graphics g, String text, int x, int y,
			int hAnchor, int vAnchor) {
		int length = text.length();
		// alignment is fixed; the anchor arguments are ignored
		int vAlign = 6;
		int hAlign = 5;

		if (vAlign == 1) {
			drawY = y;
		} else if (vAlign == 2) {
			drawY = y + 8;
		} else if (vAlign == 6) {
			drawY = y + 4;
		}

		if (hAlign == 3) {
			drawX = x;
		} else if (hAlign == 4) {
			drawX = x - length * 6;
		} else if (hAlign == 5) {
			// Text is centred on x and drawn 4 pixels below y. "Loading" at x = 180 starts at 180
			// - 7*6/2 = 159, and each following character sits 6 pixels further right.
			drawX = x - length * 6 / 2;
		}

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			int frame = charset.indexOf(ch);
			fontSprite.setRefPixelPosition(drawX + i * 6, drawY);
			fontSprite.setFrame(frame);
			fontSprite.paint(g);
		}
	}
}
