package unnamed;

import java.util.TimerTask;

import RenleLia.GameCanvas;

final class CannonTask extends TimerTask {
     private Cup cannon;
      

    /**
     * Creates a new instance of CannonTask
     * @param c
     */
    public CannonTask(Cup c) {
        this.cannon = c;
    }
    /**
     * Advances the stone one step along its trajectory, resetting the cup when the shot ends
     */
    public final void run() {   
        // The stone moves only while a shot is in flight and the game is running, unpaused and
        // past the ready screen.
        if(!GameCanvas.running || GameCanvas.paused || GameCanvas.showingReady ||
                !GameCanvas.shotFired )
		return;

        if(GameCanvas.timeOver) { return; }
		Cup c = cannon;
		// The shot ends after maxSteps ticks or once the stone leaves the screen to the left, the
		// top or the right.
		if(c.stepCount < c.maxSteps && c.shotX > -c.stoneSprite.getWidth() && c.shotY > -c.stoneSprite.getHeight() && c.shotX < c.width) {
		// The distance is v·cos·t, and the height comes from the trajectory equation in terms of
		// that distance.
		c.shotDistance = (int) (c.velocity*Math.cos(Math.toRadians(c.angle))*c.timeStep*c.stepCount);
		c.shotHeight = (int) (c.shotDistance*Math.tan(Math.toRadians(c.angle))-c.gravity*c.shotDistance*c.shotDistance/(2*c.velocity*c.velocity*Math.cos(Math.toRadians(c.angle))*Math.cos(Math.toRadians(c.angle))));
		c.stepCount++;
                System.out.println("shotHeight ="+c.shotHeight+" shotDistance= "+c.shotDistance);
		} 
        else {
		// Clearing shotFired stops further ticks until the next shot is fired.
		GameCanvas.shotFired=false;
        c.reset();
        c.stepCount =1;
		}
       
     }
}
