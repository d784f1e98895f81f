/*
 * Draws the in-game score overlay and runs the end-of-round sequence through static fields shared
 * with GameCanvas. Each render call counts as one frame: it draws the score and time labels,
 * counts frames through finishing or gameOverShown before switching GameCanvas to the menu or
 * setting the next flag, reloads and saves the high score through Storage, and finally draws the
 * game-over or result image. Because all state is static, every instance shares it.
 */
package RenleLia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen {

    private static int screenWidth = Config.screenWidth;
    private static int screenHeight = Config.screenHeight;
    private static Font resultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private static Font hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static boolean gameOver = false;
    private static int highScore = 0;
    public static int score = 0;
    private static int delayCounter = 0;
    public static boolean gameOverShown = false;    
    public static boolean finishing = false;

    /**
     * Clears the shared static state, so creating a new instance also resets any other instance.
     */
    public ScoreScreen() {
        reset();
    }

    /**
     * Clears every counter and flag except finishing, which keeps its value across a reset.
     */
    public static void reset() {
        gameOver = false;
        highScore = 0;
        score = 0;
        delayCounter = 0;
        gameOverShown = false;

    }

    public final void render(Graphics g) {
        // Labels are hidden while GameCanvas shows its ready prompt or is paused; only the "Time:"
        // caption is drawn here.
        if (!GameCanvas.showingReady && !GameCanvas.paused) {
            g.setFont(hudFont);
            g.setColor(0, 128, 0);

            g.drawString("Score:" + score + " ", 0, 50 - MenuCanvas.adOffsetY, Graphics.TOP | Graphics.LEFT);
            g.drawString("Time:", 0, 50 + 30 - GameCanvas.barOffset, Graphics.TOP | Graphics.LEFT);



        }

        // Waits 20 frames before leaving; with no ApplicationMidlet timer it asks for the next level
        // instead of the menu.
        if (finishing) {
            if (delayCounter < 20) {
                delayCounter++;
            } else {
                if (ApplicationMidlet.timer != null) {
                    GameCanvas.state = GameCanvas.stateMenu;
                    finishing = false;
                    delayCounter = 0;
                }else{
                    finishing = false;
                    delayCounter = 0;
                     GameCanvas.showNextLevelScreen=true;
                }
            }
        } else if (gameOverShown) {
            if (delayCounter < 20) {
                delayCounter++;
            } else {
                if (ApplicationMidlet.timer != null) {
                    GameCanvas.state = GameCanvas.stateMenu;
                }else{
                    gameOver = true;
                }
            }
        }

        // Read on every call: an empty value means no record and gives 0, while an unparsable
        // value keeps the previous highScore.
        String max = Storage.load("HighScore");
        if (max.length() == 0) {
            highScore = 0;
        } else {
            try {
                highScore = Integer.parseInt(max);
            } catch (NumberFormatException ex) {
            }
        }


        // Saves whenever the score reaches or passes the record: stored 10 and score 12 saves 12.
        // A record of 0 is always overwritten, even with a score of 0.
        if ((highScore <= score)||(highScore == 0) ) {
            highScore = score;
            Storage.save("HighScore", "" + highScore);
        }

        // Time up shows the game-over image and sets gameOverShown, which after 20 more frames sets
        // gameOver or returns to the menu.
        if (GameCanvas.timeOver && delayCounter < 40) {
            // Drawn only while delayCounter is below 40; since the counter stops at 20, this holds
            // in every frame once time is over.
            g.drawImage(GameCanvas.gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            gameOverShown = true;
        }
        if (gameOver) {
            // Stops the game loop flag and resets GameCanvas's selection each frame this result
            // screen is drawn.
            GameCanvas.running = false;
            if (score > highScore) {
                highScore = score;
                Storage.save("HighScore", "" + highScore);
            }
            GameCanvas.selection = 0;
            g.setFont(resultFont);
            g.setColor(89, 45, 0);

            g.drawImage(GameCanvas.scoreImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

            // The high score is drawn a quarter of the image height below centre and the current
            // score a ninth above it, over the score image.
            g.drawString("" + highScore, screenWidth / 2, screenHeight / 2 + (GameCanvas.scoreImage.getHeight() / 4), Graphics.TOP | Graphics.HCENTER);
            g.drawString("" + score, screenWidth / 2, screenHeight / 2 - (GameCanvas.scoreImage.getHeight() / 9), Graphics.TOP | Graphics.HCENTER);


        }
    }
}
