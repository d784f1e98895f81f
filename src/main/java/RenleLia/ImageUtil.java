/*
 * Runs the start-up screen and shares scaled images with the other screens. The constructor
 * switches to full-screen mode and writes the resulting size into Config. It then loads the splash
 * images, scales them to fractions of that size, and starts a RepaintTask timer that drives paint.
 * backImage is static and is read by the help and disclaimer screens. scaleImage is a standalone
 * bilinear resampler that keeps transparency, and sizeChanged makes paint show a message whenever
 * the size differs from Config.
 */
package RenleLia;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash canvas. A timer repaints it every 500 ms. Each paint advances frameCounter until it
 * reaches 11, so the bar fills first, then the main image shows, then the press image. From 11
 * onward only a -5 key or a tap moves the counter, and from 12 the menu starts.
 */
public final class ImageUtil extends Canvas {
	private TextRenderer textRenderer;
	private Timer frameTimer;
	private Image logoImage;
	private static Image mainImage;
	private int screenHeight = Config.screenHeight, screenWidth = Config.screenWidth, barOffset = 50,
			barLength = 0, frameCounter = 0, barBottomOffset = 80, barStep = 4, textOffset = 70;
	private ApplicationMidlet midlet;
	public static Image backImage;
	private boolean orientationOk = true;
	private Image pressImage;

	protected final void sizeChanged(int w, int h) {
		if ((w == Config.screenWidth) && (h == Config.screenHeight)) {
			orientationOk = true;
		} else {
			orientationOk = false;
		}
	}

	public ImageUtil(ApplicationMidlet mid) {
		// Full-screen mode is set before the size is read, so Config receives the full canvas
		// size.
		this.setFullScreenMode(true);
		screenHeight = this.getHeight();
		screenWidth = this.getWidth();
		Config.screenWidth = screenWidth;
		Config.screenHeight = screenHeight;
		textRenderer = new TextRenderer();

		this.midlet = mid;

		// load and scale the splash images
		try {
			System.out.println("before loading");
			// Image sizes are fractions of the screen: on a 360x640 screen the logo becomes
			// 200x46, the back image 100x50 and the press image 360x60.
			logoImage = scaleImage(Image.createImage("/res/logo.png"),
					(int) (screenWidth * 0.5555555555555556), (int) (screenHeight * 0.071875));
			System.out.println("before loading2");
			mainImage = Image.createImage("/res/main.png");
			backImage = scaleImage(Image.createImage("/res/back.png"),
					(int) (screenWidth * 0.2777777777777778), (int) (screenHeight * 0.078125));
			pressImage = scaleImage(Image.createImage("/res/press.png"),
					screenWidth, (int) (screenHeight * 0.09375));
		} catch (Exception e) {

		}

		if (frameTimer == null) {
			frameTimer = new Timer();
			// The first repaint comes after 10 ms, then one every 500 ms until paint cancels the
			// timer.
			frameTimer.schedule(new RepaintTask(this), 10, 500);
		}
	}

	public static Image scaleImage(final Image src, int width, int height) {
		final int w1, h1, w2, h2;
		final int[] rgb1, rgb2;

		w1 = src.getWidth();
		h1 = src.getHeight();
		rgb1 = new int[h1 * w1];
		src.getRGB(rgb1, 0, w1, 0, 0, w1, h1);
		w2 = width;
		h2 = height;
		rgb2 = new int[w2 * h2];

		// horizontal

		int x, y;

		int[] xp;
		// Positions are fixed point with 4 fractional bits, so w3 is the source width in
		// sixteenths of a pixel.
		final int w3 = w1 << 4;

		xp = new int[w2];
		for (x = 0; x < w2; x++) {
			// Each target pixel centre is mapped back to the source, minus half a pixel, in
			// sixteenths: ((2x+1)*w1*8)/w2 - 8. Scaling a width of 4 to 8, x = 1 gives 96/8 - 8 =
			// 4, which is source column 0 with fraction 4/16, and x = 0 gives -4, clamped to 0.
			// The upper clamp keeps the right-hand neighbour inside the image.
			xp[x] = ((x << 1) + 1) * w1 << 3;
			xp[x] = xp[x] / w2 - 8;
			if (xp[x] < 0)
				xp[x] = 0;
			else if (xp[x] > (w3 - 16))
				xp[x] = w3 - 16;
		}

		// vertical

		int[] yp;
		final int h3 = h1 << 4;

		yp = new int[h2];
		for (y = 0; y < h2; y++) {
			yp[y] = ((y << 1) + 1) * h1 << 3;
			yp[y] = yp[y] / h2 - 8;
			if (yp[y] < 0)
				yp[y] = 0;
			else if (yp[y] > (h3 - 16))
				yp[y] = h3 - 16;
		}

		// resample

		final int[] xc, yc, xa, ya;

		xc = new int[2];
		yc = new int[2];
		xa = new int[2];
		ya = new int[2];

		for (y = 0; y < h2; y++) {
			yc[0] = yp[y] >>> 4;
			ya[1] = yp[y] & 15;
			ya[0] = 16 - ya[1];
			// The two rows get weights 16 - f and f. When f is 0 only the first row counts, so no
			// index past the edge is read.
			yc[1] = (ya[1] == 0) ? yc[0] : (yc[0] + 1);

			for (x = 0; x < w2; x++) {
				xc[0] = xp[x] >>> 4;
				xa[1] = xp[x] & 15;
				xa[0] = 16 - xa[1];
				xc[1] = (xa[1] == 0) ? xc[0] : (xc[0] + 1);

				int weightSum = 0, alphaSum = 0, alpha = 0, r = 0, g = 0, b = 0;

				for (int n = 0; n < 2; n++) {
					for (int m = 0; m < 2; m++) {
						// The four neighbour weights sum to 256. Colour is averaged by weight
						// times alpha, so transparent pixels still count in the alpha divisor but
						// add no colour.
						if (ya[n] != 0 && xa[m] != 0) {
							int weight = xa[m] * ya[n];
							weightSum += weight;
							int t = rgb1[xc[m] + yc[n] * w1];
							int pixelAlpha = t >>> 24;
							// fully transparent pixels add no colour
							if (pixelAlpha != 0) {
								int alphaWeight = pixelAlpha * weight;
								alphaSum += alphaWeight;
								r += alphaWeight * ((t >>> 16) & 255);
								g += alphaWeight * ((t >>> 8) & 255);
								b += alphaWeight * (t & 255);
							}
						}
					}
				}

				// If every neighbour is fully transparent, the result stays 0, a transparent black
				// pixel.
				if (alphaSum > 0) {
					alpha = alphaSum / weightSum;
					r /= alphaSum;
					g /= alphaSum;
					b /= alphaSum;
				}
				rgb2[x + y * w2] = (alpha << 24) | (r << 16) | (g << 8)
						| b;
			}
		}

		return Image.createRGBImage(rgb2, w2, h2, true);
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (orientationOk) {
			// Paint Loading Logo Image
			g.drawImage(logoImage, screenWidth / 2, (screenHeight / 2)
					- (logoImage.getHeight() * 2), Graphics.TOP
					| Graphics.HCENTER);
			// Paint Loading Bar
			g.setColor(255, 0, 0);
			// The outline is 100 pixels wide and centred by barOffset. barLength grows by barStep
			// up to 20, so the fill reaches 20*5 = 100 after five paints.
			g.fillRect((screenWidth / 2) - barOffset, screenHeight
					- barBottomOffset, barLength * 5, 5);
			g.setColor(0, 0, 0);
			g.drawRect((screenWidth / 2) - barOffset, screenHeight
					- barBottomOffset, 100, 5);

			// Paint Loading Text
			g.setColor(0, 0, 0);
			textRenderer.drawText(g, Config.loadingText, screenWidth / 2,
					screenHeight - textOffset, 5, 6);
			// grow the loading bar
			if (frameCounter < 6) {
				if (barLength < 20) {
					barLength = barLength + barStep;
				}
			} else if (frameCounter > 5 && frameCounter <= 10) {
				// Paint main Loading Image
				g.drawImage(scaleImage(mainImage,screenWidth,screenHeight), screenWidth / 2,
						screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
			}
			else if (frameCounter == 11) {
				// The main image is rescaled to full screen on every paint that shows it.
				g.drawImage(scaleImage(mainImage,screenWidth,screenHeight), screenWidth / 2,
						screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(pressImage, 0,
						screenHeight - pressImage.getHeight(), Graphics.TOP | Graphics.LEFT);
				
			}
			else if (frameCounter >= 12) {
				// The timer is cancelled first so that no more repaints arrive once the menu
				// starts.
				if (frameTimer != null) {
					frameTimer.cancel();
					frameTimer = null;
				}
				midlet.StartMenuScreen();
			}
			// increase counter
			if (frameCounter < 11) {
				frameCounter++;
			}
		} else {
			// The size is re-read here because the fields keep the start-up size.
			int screenWidth = this.getWidth();
			int screenHeight = this.getHeight();

			// Handle orientation change not allowed screen.
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", (screenWidth / 2), 55,
					Graphics.TOP | Graphics.HCENTER);
			g.drawString("is not supported", (screenWidth / 2), 75,
					Graphics.TOP | Graphics.HCENTER);
			g.drawString("Please switch back to", (screenWidth / 2), 95,
					Graphics.TOP | Graphics.HCENTER);
			g.drawString("previous screen orientation", (screenWidth / 2), 115,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected final void pointerPressed(int x, int y) {
		// If either stored dimension matches Config, the press counts; otherwise the MIDlet exits.
		// A tap during loading also advances frameCounter, which skips ahead.
		if ((screenWidth == Config.screenWidth)
				|| (screenHeight == Config.screenHeight)) {
			frameCounter++;
		} else {
			midlet.notifyDestroyed();
		}
	}

	protected final void keyPressed(int key) {
		if ((screenWidth == Config.screenWidth)
				|| (screenHeight == Config.screenHeight)) {
			switch (key) {
			case -5:
				frameCounter++;
				break;
			}
		} else {
			midlet.notifyDestroyed();
		}

	}
}
