/*
 * Game timer tick. It first counts out the ready banner, then animates every bottle and checks the
 * score thresholds, and it repaints at the end of every tick. State is shared through static flags
 * on GameCanvas and ScoreScreen.
 */
package RenleLia;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
    private GameCanvas owner;
    private int counter = 0;

    public GameTickTask(GameCanvas o) {
        owner  = o;
    }

    public final void run() {
    	// The ready banner stays for 50 ticks, after which the bottles start updating.
    	if (GameCanvas.showingReady) {
                counter++;
                if (counter == 50) {
                    GameCanvas.showingReady = false;
                    counter = 0;
                }
                
            } else if(!GameCanvas.timeOver){
                        for (int i=0;i<owner.bottleCount;i++) {
                            owner.checkHit(i);

                            // A knocked bottle advances one frame every 5 ticks until it reaches
                            // frame 2, then vanishes 10 ticks later. Starting from frame 1, that
                            // takes 15 ticks in all.
                            if (owner.bottles[i].frame > 0) {
                                owner.bottles[i].fallTimer++;

                                if (owner.bottles[i].fallTimer == 5) {

                                    if (owner.bottles[i].frame < 2) {
                                        owner.bottles[i].frame++;
                                        owner.bottles[i].fallTimer = 0;
                                    }
                                }
                                if (owner.bottles[i].frame == 2) {
                                    if (owner.bottles[i].fallTimer == 10) {
                                        owner.bottles[i].frame = 0;
                                        owner.bottles[i].visible = false;
                                        owner.bottles[i].fallTimer = 0;
                                    }
                                }
                            }

                            // A hidden bottle stands up again after 30 ticks.
                            if (!owner.bottles[i].visible) {
                                owner.bottles[i].standTimer++;

                                if (owner.bottles[i].standTimer == 30) {
                                    owner.bottles[i].visible = true;
                                    owner.bottles[i].standTimer = 0;
                                }
                            }
                        }

                        // At most one threshold branch fires per tick. Reaching 1000 points marks
                        // the first finish, 2000 while moving right ends that phase, and 3000
                        // while moving left wins the game.
                        if (ScoreScreen.score >= 1000 && GameCanvas.bottlesMovingRight == false && GameCanvas.finished == false) {
                            GameCanvas.finished = true;
                            ScoreScreen.finishing = true;
                        } else {
                            if (GameCanvas.bottlesMovingRight == true && ScoreScreen.score >= 2000 && GameCanvas.finished == true) {
                                ScoreScreen.finishing = true;
                                GameCanvas.bottlesMovingRight = false;
                                GameCanvas.finished = true;
                            } else {
                                if (GameCanvas.bottlesMovingLeft == true && ScoreScreen.score >= 3000) {
                                     GameCanvas.bottlesMovingLeft = false;
                                     GameCanvas.gameWon = true;
                                }
                            }
                        }
		}
                
		// The repaint runs on every tick, including while the banner shows or when time is over.
		owner.repaint();
	}
}
