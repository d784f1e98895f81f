/*
 * Runs the in-game screen of a bottle-shooting game on a full-screen MIDP canvas. The constructor
 * scales the images, builds ten bottles, a cup and a score screen, and reset() starts a repeating
 * timer task and restores the round. paint() both draws the frame and moves the round on: it
 * counts down the time bar, places the shot, scrolls the bottles in later levels and plays the
 * next-level and win banners. Key and pointer handlers move focus between the game row and two ad
 * rows, aim and fire the cannon, toggle sound and open ad links. Most round state is kept in
 * public static flags, and checkHit(i) scores a bottle that the stone overlaps.
 */
package RenleLia;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;

import unnamed.Bottle;
import unnamed.Cup;

public final class GameCanvas extends Canvas 
{
	/**
	 * The screen sizes are read once in the constructor. soundEnabled is 1 for on and 0 for off,
	 * and checkHit starts the hit sound only when it is 1.
	 */
	private static int screenWidth, screenHeight, soundEnabled = 1;
	private Timer timer;
	private BackgroundMusic sound;
	private MenuCanvas menu;
	/**
	 * Frame of the sound toggle sprite: 0 goes with soundEnabled 1 and 1 goes with soundEnabled 0;
	 * the key handler and the tap handler keep the two in step.
	 */
	private int spriteFrame=0;
	private ApplicationMidlet midlet;
	
	/**
	 * Set to 15 on screens no taller than 320 pixels and to 0 otherwise; it moves both ad rows
	 * toward the screen edges and raises the time bar.
	 */
	public static int barOffset = 0;
	
	/**
	 * Focus row: 0 is the top ad, gameRow (1) is the game and gameRow + 1 is the bottom ad.
	 */
	public static int selection = 1;
	private static int minSide = 0;
	private static int maxSide = 0;

	private int gameRow = 1;

	private static Image windBackground;
	private static Image readyImage;

	  private Sprite soundSprite;

	private static boolean sizeOk = true;

	/**
	 * paint() draws the game when state is 1 and the menu when it is 3; any other value leaves
	 * only the dark background fill.
	 */
	public static int stateGame = 1, state = stateGame;
	private static int stateOver = 2;
	public static int stateMenu = 3;

	public static boolean running, paused, showingReady, shotFired;
	public static boolean bottlesMovingRight;
	public static boolean showNextLevelScreen;
	public static boolean bottlesMovingLeft;
	public static boolean finished;
	public static boolean timeOver;

	public static Image scoreImage;
	private static Image pauseImage;
	private static Image nextLevelImage;
	public static Image gameOverImage;
	private static Image soundImage;
	private static Image gameWinImage;
  
	Bottle[] bottles;
	/**
	 * Sizes the bottles array in the constructor and bounds every bottle loop, so it must not grow
	 * after construction.
	 */
	public int bottleCount = 10;
	/**
	 * frameCounter counts next-level banner frames, timeLeft is the width of the time bar in
	 * pixels, tickCounter counts paints between decrements and winCounter counts win banner
	 * frames.
	 */
	private int frameCounter, timeLeft, tickCounter, winCounter;

	
	private Cup cup;

	public ScoreScreen gameState;
	/**
	 * Entry 0 lets focus reach the top ad row and entry 1 the bottom ad row; see firstRow and
	 * lastRow.
	 */
	private static boolean adRowEnabled[] = { true, true };
	
	/**
	 * Bounds that selection wraps between when focus moves past either end; set once at the end of
	 * the constructor.
	 */
	private int firstRow,lastRow;
		
	public static boolean gameWon;
	GameCanvas(ApplicationMidlet main) {
		setFullScreenMode(true);
		
		midlet=main;
		screenHeight = getHeight();
		screenWidth = getWidth();
		if (screenHeight <= 320) {
			barOffset = 15;
		} else {
			barOffset = 0;
		}
		// minSide and maxSide are the shorter and longer screen sides, handed to menu.sizeChanged().
		if(screenWidth <screenHeight){
			minSide = screenWidth;
			maxSide = screenHeight;}
		else{
			minSide = screenHeight;
			maxSide = screenWidth;}

		menu = new MenuCanvas(midlet);
		bottles = new Bottle[bottleCount];
		for (int i = 0; i < bottleCount; i++) {
			bottles[i] = new Bottle(this);
		}
		cup = new Cup(this);
		sound = new BackgroundMusic();
		gameState = new ScoreScreen();
		
		try {
			// The score image fills the width and about 82% of the height, while each banner is
			// 5/6 of the width and a quarter of the height; on a 240x320 screen a banner is
			// 200x80.
			scoreImage = ImageUtil.scaleImage(
					Image.createImage("/res/item/background/score.png"),
					screenWidth, (int) (.8166666666666667 * screenHeight));
			windBackground = ImageUtil.scaleImage(
					Image.createImage("/res/item/background/bgwind.png"),
					screenWidth, screenHeight);
			
			readyImage = ImageUtil.scaleImage(
					Image.createImage("/res/item/decorator/ready.png"),
					screenWidth, screenHeight);
			pauseImage = ImageUtil.scaleImage(
					Image.createImage("/res/item/decorator/pause.png"),
					(int) (.8333333333333334 * screenWidth), (int) (.25 * screenHeight));
			
			nextLevelImage = ImageUtil.scaleImage(Image
					.createImage("/res/item/decorator/nextlevel.png"),
					(int) (.8333333333333334 * screenWidth), (int) (.25 * screenHeight));
			gameOverImage = ImageUtil.scaleImage(
					Image.createImage("/res/item/decorator/gameover.png"),
					(int) (.8333333333333334 * screenWidth), (int) (.25 * screenHeight));
			gameWinImage = ImageUtil.scaleImage(
					Image.createImage("/res/item/decorator/gamewin.png"),
					(int) (.8333333333333334 * screenWidth), (int) (.25 * screenHeight));
		} catch (IOException e) {
			// An IOException here skips the loads that follow it in this block.
			e.printStackTrace();
			System.out.println("EXCEPTION OCUURE IN GAMECANVAS IMAGES");
		}
		menu.sizeChanged(minSide,maxSide);
		loadSound();
		cup.loadImages();
		// reset() comes after the bottles, cup and score screen exist, since it uses each of them.
		reset();
		
		// With both ad rows enabled, focus wraps over 0..gameRow + 1, that is 0..2.
		if (adRowEnabled[0]==true) {
			firstRow=0;
		}else{
			firstRow=1;
		}
		if (adRowEnabled[1]==true) {
			lastRow=gameRow+1;
		}else{
			lastRow=gameRow;
		}
		
	}

	/**
	 * Restores a round: the cup, counters and flags go back to their start values, focus returns
	 * to the game row and every bottle is placed by its index.
	 */
	public final void reset() {
		cup.reset();
		frameCounter=0;
		selection = gameRow;
		bottlesMovingLeft = false;
		timeOver = false;
		spriteFrame = 0;
		// The timer is created on the first call only, so later resets do not add more tick tasks;
		// it fires every 30 ms after a 100 ms delay.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTickTask(this), 100L,30L);
		}
		cup.start();
		tickCounter = 0;
		winCounter = 0;
		running = true;
		finished = false;
		bottlesMovingRight = false;
		state = stateGame;
		paused = false;
		showingReady = true;
		showNextLevelScreen = false;
		shotFired = false;
		gameWon = false;
		// A full bar is half the screen width, which is also the width of the red outline paint()
		// draws; on a 240-pixel screen that is 120 pixels.
		timeLeft = screenWidth / 2;
		ScoreScreen.reset();
		for (int i = 0; i < bottleCount; i++) {
			bottles[i].place(i);
		}
	}
	/**
	 * Any size other than Config.screenWidth x Config.screenHeight blocks paint and input until the size
	 * matches again.
	 */
	protected final void sizeChanged(int w, int h) {
		// Only sizeOk is updated here; running, which paint() clears while the size is wrong, is
		// not set back.
		if (w == Config.screenWidth && h == Config.screenHeight) {
			sizeOk = true;
		} else {
			sizeOk = false;
		}
	}
	
	  private void loadSound() {
	    	try {
	    		// The width is doubled to hold two frames. On 240x320 each frame is 32x16, since
	    		// 2/15 of 240 is 32 and 5% of 320 is 16.
	    		soundImage = ImageUtil.scaleImage( Image.createImage("/res/item/gameobject/sound.png"), (int) (.13333333333333333* screenWidth)<<1, (int) (.05* screenHeight));
	    	} catch (Exception e) {
	    	}
		    // the sound image holds two frames side by side: on and off
		    soundSprite = new Sprite(soundImage,soundImage.getWidth()/2, soundImage.getHeight());
	  }
	
	/**
	 * Stops the round when the canvas is hidden, so the time bar and shots hold still until a key
	 * or tap resumes play.
	 */
	protected final void hideNotify() {
		super.hideNotify();
		paused = true;
		running = false;
	}

	/**
	 * Game logic runs inside painting, so the time bar, banners and bottle scrolling move on once
	 * per paint and their speed follows the repaint rate.
	 */
	protected final void paint(Graphics g) {
		if (sizeOk == false) {
			running = false;
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", getWidth() / 2, 55,Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", getWidth() / 2, 75,Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", getWidth() / 2, 95,Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", getWidth() / 2, 115,Graphics.HCENTER | Graphics.TOP);
			return;
		}
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		if (state == stateGame) {
			// paint BG
			g.drawImage(windBackground, screenWidth / 2, screenHeight / 2,Graphics.HCENTER | Graphics.VCENTER);
			if (running && !showingReady) {
				 
				for (int i = 0; i < bottleCount; i++) {
					bottles[i].paint(g);
				}
				// The bar loses one pixel every ninth paint: tickCounter climbs to 8 and the next
				// paint decrements timeLeft and resets it. A 120-pixel bar therefore lasts about
				// 1080 paints.
				if (tickCounter < 8) {
					tickCounter++;
				} else {
					// Time runs out only while the bottles are standing still in the first level.
					// Once 1000 is reached the bar stays at 0 instead of ending the round.
					if (timeLeft <= 0 && !bottlesMovingRight
							&& !bottlesMovingLeft && !finished) {
						// timeOver also stops checkHit from scoring until reset() clears it.
						running = false;
						timeOver = true;
					} else {
						if (!paused && !gameWon) {
							timeLeft--;
						}
						tickCounter = 0;
					}
				}
				// place the ball on the side the cup is aimed at
				if (cup.angleIndex <= 5) {
					// angleIndex 0..5 puts the stone shotDistance left of stoneX and 6..9 puts it
					// to the right; in both cases it is raised by shotHeight.
					cup.shotX = cup.stoneX - cup.shotDistance;
					cup.shotY = cup.stoneY - cup.shotHeight;
				} else {
					cup.shotX = cup.stoneX + cup.shotDistance;
					cup.shotY = cup.stoneY - cup.shotHeight;
				}
				cup.stoneSprite.setFrame(0);
				cup.stoneSprite.setPosition(cup.shotX, cup.shotY);
				cup.stoneSprite.paint(g);
				cup.canonSprite.setPosition(cup.canonX, cup.canonY);
				cup.canonSprite.setFrame(cup.angleIndex);
				cup.canonSprite.paint(g);
				soundSprite.setFrame(spriteFrame);
				// The tap test in pointerPressed uses the same right-edge position and 53 -
				// adOffsetY top to find this sprite.
				soundSprite.setPosition(screenWidth - soundSprite.getWidth(), 53-MenuCanvas.adOffsetY);
				soundSprite.paint(g);
				// The bar starts at w/2 - w/4 + w/24; for a width of 240 that is 120 - 60 + 10 =
				// 70, with a 120-pixel outline ending at 190 that a full yellow fill matches
				// exactly.
				if (!ScoreScreen.gameOverShown && !showNextLevelScreen) {
					g.setColor(255, 225, 0);
					g.fillRect(screenWidth / 2 - screenWidth / 4
							+ screenWidth / 24, 85 - barOffset, timeLeft,soundSprite.getHeight() / 2);
					g.setColor(255, 0, 0);
					g.drawRect(screenWidth / 2 - screenWidth / 4
							+ screenWidth / 24, 85 - barOffset,
							screenWidth / 2, soundSprite.getHeight() / 2);
				}
			}
			// The pause banner is left out once the game is over.
			if (paused) {
				if (!ScoreScreen.gameOver) {
					g.drawImage(pauseImage, screenWidth / 2,screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
			// show next level screen
			if (showNextLevelScreen) {
				// The banner shows for 40 unpaused frames. After that the score picks the level:
				// 1000..1999 scrolls right and 2000..2999 scrolls left, and each refills the time
				// bar. With a score outside both ranges the flag stays set and nothing more is
				// drawn for it.
				if (frameCounter != 40 && !paused) {
					g.drawImage(nextLevelImage, screenWidth / 2,screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
					frameCounter++;
				}
				else if(ScoreScreen.score >= 1000
						&& ScoreScreen.score < 2000 && !paused ){
					//For Level2(Moving to Right Only)
					showNextLevelScreen = false;
					frameCounter = 0;
					timeLeft = screenWidth / 2;
					bottlesMovingRight = true;
				}
				else if (ScoreScreen.score >= 2000
						&& ScoreScreen.score < 3000 && !paused) {
					//For level3(Moving to left Only) 
					showNextLevelScreen = false;
					frameCounter = 0;
					timeLeft = screenWidth / 2;
					bottlesMovingLeft = true;
				}
					
			}
			//enable move to the left
			if (bottlesMovingLeft) {
				// A bottle moves left until it is fully past the left edge. It is then placed one
				// width to the right of the bottle before it in the array, with bottle 0 following
				// the last one, so the row wraps around as a chain.
				for (int i = 0; i < bottleCount; i++) {
					if (bottles[i].bottleX > -bottles[i].bottleSprite.getWidth()) {
						bottles[i].moveLeft();
					} else {
						if (i == 0) {
							bottles[i].bottleX = bottles[bottleCount - 1].bottleX
							+ bottles[i].bottleSprite.getWidth();
						}
						else if (i > 0){
							bottles[i].bottleX = bottles[i - 1].bottleX	//position of previous bottle before moving 
							+ bottles[i].bottleSprite.getWidth();
						}
					}
				}
			}
			//enable move to the right
		 if (bottlesMovingRight) {
			 
			 // The mirror of the leftward case: a bottle moves right while its x is at most the
			 // screen width. Past that, it goes one of its widths to the left of the next bottle,
			 // with the last bottle going behind bottle 0.
			 for (int i = 0; i < bottleCount; i++) {
				 if (bottles[i].bottleX <= screenWidth) {
					 bottles[i].moveRight();
				 } else {
					 if (i == bottleCount - 1) {
						 bottles[i].bottleX = bottles[0].bottleX
						 - bottles[i].bottleSprite.getWidth();
					 }
					 else {
						 bottles[i].bottleX = bottles[i + 1].bottleX
						 - bottles[i].bottleSprite.getWidth();
					 }
				 }
			 }
		 }
			 
			// show the win screen for a while, then end the game
		if(gameWon){
			cup.stoneSprite.setVisible(false);
			// The win banner stays for 50 frames. After that ScoreScreen.gameOver is set and gameWon
			// cleared, so this runs only once.
			if (winCounter < 50) {
				g.drawImage(gameWinImage, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				winCounter++;
			}
			else{
				ScoreScreen.gameOver = true;
				gameWon = false;
			 }
		}
			// Order sets layering: score screen over the game, then the ready overlay, then the
			// ads and the back button on top of everything.
			gameState.render(g);
			if (showingReady) {
				g.drawImage(readyImage, screenWidth / 2, screenHeight / 2,Graphics.HCENTER | Graphics.VCENTER);
							}
			paintAds(g);
				// The back button sits in the bottom-right corner; pointerPressed tests the same
				// rectangle to return to the menu.
				g.drawImage(ImageUtil.backImage,screenWidth- ImageUtil.backImage.getWidth(), screenHeight-ImageUtil.backImage.getHeight(),Graphics.TOP | Graphics.LEFT);
			
		}
		else if (state == stateMenu) {
			menu.paint(g);
		}
	}

	/**
	 * Draws the focus highlight before the ads. For row 0 it is a 2-pixel green strip just under
	 * the top ad. For the bottom row it is a green block starting 2 pixels above the bottom ad, so
	 * a thin line shows above the image. Any exception, such as a missing ad image, silently ends
	 * the drawing.
	 */
	private void paintAds(Graphics g) {
		try {
			
			if(selection == 0){
				g.setColor(0, 255, 0);
				g.fillRect(0 ,  50 - barOffset, MenuCanvas.topAdImage.getWidth(), 2);
			}
			if(selection == gameRow + 1){
				g.setColor(0, 255, 0);
				g.fillRect(0 ,  screenHeight-50 - 2 +barOffset , MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
			}
			
			g.drawImage(MenuCanvas.topAdImage, 0, 50 - barOffset,Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(MenuCanvas.bottomAdImage, 0, screenHeight-50 + barOffset,Graphics.TOP |Graphics.LEFT);
			
		} catch (Exception e) {
		}
	}
	protected final void keyPressed(int keyCode) {
		if (sizeOk == false) {
			return;
		}
		if (state == stateGame) {
			switch (keyCode) {
			case -1:
				// Up moves focus one row: landing on the game row resumes play unless the game is
				// over, and any other row pauses. From row 0, selection becomes -1, pauses and
				// then wraps to lastRow.
				selection--;
				if(selection == gameRow){
					if(ScoreScreen.gameOver){
						running = false;
					}else{
						running = true;
					}
					paused = false;
				}else{
					running = false;
					paused = true;
				}
				if(selection < firstRow ){
					selection = lastRow;
				}	

				break;
			case -2:
				// Down works the same way in reverse; from lastRow 2, selection becomes 3, pauses
				// and wraps to firstRow.
				selection++;
				if(selection != gameRow){
					running = false;
					paused = true;
				}
				if(selection == gameRow){
					if(ScoreScreen.gameOver){
						running = false;
					}else{
						running = true;
					}
					paused = false;
				}
				if (selection > lastRow ) {
					selection = firstRow;
				}
				
				break;
			case -5:
				// Fire acts on the focused row: an ad row opens its link; on the game row it does
				// nothing after game over, resumes a stopped round, and otherwise fires once.
				// shotFired then blocks further shots until reset() clears it.
				if (selection == 0) {
					running = false;
					paused = true;
					openAdLink(MenuCanvas.topAdUrl);
				} else if (selection == gameRow + 1 ) {
					running = false;
					paused = true;
					openAdLink(MenuCanvas.bottomAdUrl);
				} else if (ScoreScreen.gameOver == true) {
					// nothing to do once the game has ended
				} else if (ScoreScreen.gameOver== false && !running) {
					running = true;
					paused = false;
				} else if (ScoreScreen.gameOver== false && !ScoreScreen.finishing && running
						&& !shotFired && !showingReady && !showNextLevelScreen
						&& !gameWon) {
					cup.startTimer();
					shotFired = true;
				}
				break;
				
			// Key codes 104/54 aim right and 102/52 aim left. The aim stays within 0..9, the
			// cannon sprite's frame range.
			case 104:
			if (cup.angleIndex < 9 && !showingReady && !showNextLevelScreen
			&& !gameWon) {
			cup.angleIndex++;
			}
			break;
			case 102:
			if (cup.angleIndex > 0 && !showingReady && !showNextLevelScreen
			&& !gameWon) {
			cup.angleIndex--;
			}
			break;
			case 54:
				if (cup.angleIndex < 9 && !showingReady && !showNextLevelScreen
						&& !gameWon) {
					cup.angleIndex++;
				}
				break;
			case 52:
				if (cup.angleIndex > 0 && !showingReady && !showNextLevelScreen
						&& !gameWon) {
					cup.angleIndex--;
				}
				break;
			// 42 and 35 are the '*' and '#' key codes; '*' and 117 pause, while '#' and 106
			// resume.
			case 42:
				paused = true;
				break;
			case 106:
				paused = false;
				break;
			case 117:
				paused = true;
				break;
			case 35:
				paused = false;
				break;

			case -6:
					// Turning sound off also stops the music player. Turning it on only sets the
					// flag, so the sound next plays when checkHit scores a hit.
					if(spriteFrame==0){
						spriteFrame=1;
					soundEnabled = 0;
					sound.stop();
				}else if(spriteFrame ==1){
					spriteFrame=0;
					soundEnabled = 1;
					}
				break;
			case -7:
				midlet.StartMenuScreen();
				break;
			default:
				break;
			}
			repaint();
		} else{
			menu.keyPressed(keyCode);
		}
		repaint();
	}
	protected final void keyReleased(int keyCode) {
		if (sizeOk == false) {
			return;
		}
		// -7 is handled here only while running, and it stops the round before opening the menu.
		if (running) {
			switch (keyCode) {
			case -7:
				running = false;
				midlet.StartMenuScreen();
				break;
			}
			repaint();// repaint the canvas for next frame update
			} 
		}
	protected final void pointerPressed(int x, int y) {
		if (sizeOk == false) {
			return;
		}
		//Check menu button pressed
		if (x > screenWidth - ImageUtil.backImage.getWidth() && y > screenHeight - ImageUtil.backImage.getHeight()) {
			midlet.StartMenuScreen();
			sound.stop();
			return;
		} else if ( y < MenuCanvas.topAdImage.getHeight()) {
			System.out.println("Top ADS");
			openAdLink(MenuCanvas.topAdUrl);
			return;
		}else if ( y >= screenHeight - MenuCanvas.topAdImage.getHeight()){
			System.out.println("Bottum ADS");
			paused = true;
			running =false;
			try {
				midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception e) {
				return;
			}
			return;
		}
		if (running) {
			if (!showingReady  	) {
				// sound toggle, then fire on the cup, then aim right or left of it
				if(x > soundSprite.getX() - soundSprite.getHeight() && x < soundSprite.getX() + soundSprite.getWidth() && spriteFrame == 0 && y > 53 - MenuCanvas.adOffsetY && y < 50 - MenuCanvas.adOffsetY + soundSprite.getHeight()){
					spriteFrame=1;
						soundEnabled = 0;
				}else if(x > soundSprite.getX() - soundSprite.getHeight() && x < soundSprite.getX() + soundSprite.getWidth() && spriteFrame == 1 && y > 53 - MenuCanvas.adOffsetY && y < 50 - MenuCanvas.adOffsetY + soundSprite.getHeight()){
					spriteFrame=0;
					soundEnabled = 1;
				} else if (y < screenHeight - 60	&& y > (screenHeight) / 2 && x > cup.canonX	&& x < cup.canonX + cup.canonSprite.getWidth()) {
					if (ScoreScreen.gameOver == false && running && !shotFired&& !showingReady && (!showNextLevelScreen || bottlesMovingRight||  bottlesMovingLeft) &&  !gameWon) {
						cup.startTimer();
						shotFired = true;
					}
				} else if(y < screenHeight - 60
							&& y > (screenHeight ) / 2
							&& x > cup.canonX + cup.canonSprite.getWidth()
							&& x < screenWidth) {
					if (cup.angleIndex < 9 && !showingReady
							&& !showNextLevelScreen && !gameWon) {
						cup.angleIndex++;
					}
				} else if (y < screenHeight - 60
										&& y >(screenHeight) / 2
										&& x > 0
										&& x < cup.canonX) {
					if (cup.angleIndex > 0 && !showingReady
							&& !showNextLevelScreen && !gameWon) {
						cup.angleIndex--;
					}
				}
				// 53 matches no case in keyPressed, so this call only triggers repaints.
				if(x > 0 && x < screenWidth && y < screenHeight - 50+MenuCanvas.adOffsetY && y > 50 -MenuCanvas.adOffsetY + soundSprite.getHeight()){
					keyPressed(53);
				}
				
			}
		}
	}
	protected final void pointerReleased(int x, int y) {
		if (sizeOk == false) {
			return;
		}
		//Check game state
		if (state == stateGame || state == stateOver) {
			// A release between y 50 and screenHeight - 50 resumes a paused round, but running
			// stays false once the game is over. Outside the game states the release is passed to
			// the menu as a press.
			if (x > 0 && x < screenWidth && y > 50 && y < screenHeight - 50) {
				if (paused) {
					paused = false;
					if (ScoreScreen.gameOver == true) {
						running = false;
					} else {
		    			running = true;
					}
				}
			} 
			if (running) {
				return;
			}
		} else {
			menu.pointerPressed(x, y);
		}
	}

	private void openAdLink(String url){
		// The round is paused before the platform request, and a failed request returns quietly,
		// leaving the game paused.
		paused = true;
		running = false;
		try {
			midlet.platformRequest(url);
		} catch (Exception e) {
			return;
		}
	}
	  
	  public final void checkHit(int i) {
	    
		  // The cheap bounding-box overlap of the stone at shotX/shotY and the bottle is tested
		  // before the pixel-level collidesWith check. Only a bottle still on frame 0 can score.
		  if (bottles[i].frame == 0
	        &&  bottles[i].bottleX+bottles[i].bottleSprite.getWidth() >= cup.shotX && bottles[i].bottleX <= cup.shotX+cup.stoneSprite.getWidth() 
             && bottles[i].bottleY+bottles[i].bottleSprite.getHeight() >= cup.shotY && bottles[i].bottleY <= cup.stoneSprite.getHeight()+cup.shotY&& !timeOver
             && cup.stoneSprite.collidesWith(bottles[i].bottleSprite, true))
		  {
	      // Frame 1 blocks any further score from the same bottle.
	      bottles[i].frame = 1;
	      // Each hit adds 50, so the 1000 needed for level 2 takes 20 hits, twice the ten bottles
	      // on screen.
	      if (timeOver == false && ScoreScreen.gameOver == false && !gameWon) {
	        ScoreScreen.score += 50;
	        if(soundEnabled==1){
	        	try {
	        		// A MediaException is printed and the hit keeps its score.
	        		sound.player.start();
	        	} catch (MediaException e) {
	        		e.printStackTrace();
	        	}
	        }
	      }
	     }
	  }
}
