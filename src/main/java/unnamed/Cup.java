/*
 * Builds the cannon and stone sprites scaled to the canvas and holds the projectile state that
 * CannonTask advances. The constructor records the canvas size, and loadImages must then create
 * both sprites, because start and reset read their sizes. start and reset set velocity, angle,
 * gravity and a time step that splits the flight into maxSteps steps. startTimer schedules a
 * CannonTask that, every 30 ms while a shot is fired, computes shotDistance and shotHeight from
 * these values and calls reset when the shot ends.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import RenleLia.GameCanvas;
import RenleLia.ImageUtil;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Cup {
    
    public int width;
    private int height;
    private int maxSide;
    
    private Image canonImage;
    private Image stoneImage;
    
    public Sprite canonSprite;
    public Sprite stoneSprite;
    /**
     * Holds the flight time 2·v·sin(angle)/g rather than a distance; timeStep is this divided by
     * maxSteps.
     */
    private double range;
    public double velocity;
    public double angle;
    public double gravity;
    public double timeStep;
    public int canonX;
    public int canonY;
    private Timer timer;
    private int canonColumns = 5;
    private int canonRows = 2;
    public int angleIndex = 4;
    private int[] angleTable = {55,60,70,75,80,85,80,75,70,60,55};
    public int shotHeight;
    public int shotDistance;
    public double maxSteps;
    public int stepCount;
    public int stoneX;
    public int stoneY;
    public int shotX;
    public int shotY;
    /**
     * Creates a new instance of Cup sized to the given canvas
     *
     * @param gameCanvas canvas whose dimensions are used
     */
    public Cup(GameCanvas gameCanvas) {

        height = gameCanvas.getHeight();
        width = gameCanvas.getWidth();
        if (height >width) {
            maxSide = height;
        } else {
            maxSide = width;
        }
      
    }
   
    public final void start() {
        canonSprite.setVisible(true);
        stoneSprite.setVisible(true);
        angleIndex = 4;
        // Centres the cannon horizontally; its vertical position shifts with GameCanvas.barOffset.
        canonX = width / 2 - (canonSprite.getWidth()) / 2;
        canonY = (height-50+GameCanvas.barOffset) - (canonSprite.getHeight());
        stoneY = (height - stoneSprite.getHeight());
        stoneX = (width / 2 - stoneSprite.getWidth() / 2);
        shotHeight = 0;
        shotDistance = 0;
        velocity = computeVelocity();
        angle = angleFor(angleIndex);
        gravity = 10;         // Acceleration due to gravity
        stepCount = 1; 
        maxSteps = 60;
        // Example: a 240-pixel-wide canvas gives velocity 84, so at 80 degrees this is
        // 2·84·0.985/10 ≈ 16.5, and each of the 60 steps covers about 0.28 time units.
        range = (2 * velocity * Math.sin(Math.toRadians(angle)) / gravity);
        timeStep = range / maxSteps;
    }

    /**
     * Recomputes the same shot parameters as start but keeps angleIndex and the cannon position,
     * so the current angleIndex carries into the next shot.
     */
    public final void reset(){
        stoneY = (height - stoneSprite.getHeight());
        stoneX = (width / 2 - stoneSprite.getWidth() / 2);
        shotHeight = 0;
        shotDistance = 0;
        velocity = computeVelocity();
        angle = angleFor(angleIndex);
        
        gravity = 10;         // Acceleration due to gravity
        stepCount = 1; 
        maxSteps = 60;       // Number of segments
        range = (2 * velocity * Math.sin(Math.toRadians(angle)) / gravity);
        timeStep = range / maxSteps;
    }
   
    /**
     * Returns the table entry for the index, so index 4 gives 80 degrees; an index without a case,
     * such as a negative one, leaves the result at 0.
     */
    private double angleFor(int angleIndex) {
        double angleValue = 0;
        switch (angleIndex){
            case 0:
                angleValue = angleTable[0];
                break;
            case 1:
                angleValue = angleTable[1];
                break;

            case 2:
                angleValue = angleTable[2];
                break;

            case 3:
                angleValue = angleTable[3];
                break;

            case 4:
                angleValue = angleTable[4];
                break;
            case 5:
                angleValue = angleTable[5];
                break;
            case 6:
                angleValue = angleTable[6];
                break;
            case 7:
                angleValue = angleTable[7];
                break;
            case 8:
                angleValue = angleTable[8];
                break;
            case 9:
                angleValue = angleTable[9];
                break;
            case 10:
                angleValue = angleTable[10];
                break;
            case 11:
                angleValue = angleTable[11];
                break;
        }
        return angleValue;
    }

    /**
     * Launch speed is 35 percent of the canvas width, truncated: 240 pixels give 84.
     */
    private int computeVelocity() {
        return (int) (width*0.35);
    }
   
    /**
     * Load all the images
     */
    public final void loadImages(){

        try {
            // Example with a 320-pixel longest side: a = 40 is a multiple of 5, so x = 40; b = 53
            // is odd, so y stays 53; after the multiplications the sheet is 200 by 106, giving ten
            // 40 by 53 frames in five columns and two rows.
            int a = (int) (maxSide*0.125);
            int b = (int) (maxSide*0.16666666666666663);
            int x ;
            int y = 0;

            if (a%canonColumns!=0){
                x = a-(a%3);
            }else{
                x = a;
            }
            if (b%canonRows != 0){
                y = b - (b%1);
            }else{
                y = b;
            }
            x = x*canonColumns;
            y = y*canonRows;
            canonImage = ImageUtil.scaleImage(Image.createImage("/res/item/gameobject/canon.png"), x, y);
        } catch (Exception e) {
            System.out.println("EXCEPTION OCUURE IN LODING Canon");
        }
        canonSprite = new Sprite(canonImage, canonImage.getWidth() / canonColumns, canonImage.getHeight() / canonRows);
       
        // The stone sheet has four frames in a row: with maxSide 320, c = 30 is trimmed to 28 and
        // shifted left by two to 112, giving four 28 by 30 frames.
        int c = (int) (maxSide*0.09375);
        int d = (int)(maxSide*0.09375);
        int z;
        int k = 0;
        if (c%4 != 0){
            z = c-(c%4);
        }else{
            z = c;
        }
        if (d%1 != 0){
            k = d-(d%1);
        }else{
            k = d;
        }
      
        z = z<<2;
        try {
           stoneImage = ImageUtil.scaleImage(Image.createImage("/res/item/gameobject/stone.png"),z,k);
        }catch (IOException exception){
            System.out.println("EXCEPTION OCUURE IN LODING Stone" + exception);
        }
        stoneSprite = new Sprite(stoneImage,z/4,k);
    
    }
    
    public final void startTimer(){
        // The null check keeps repeated calls to a single timer and task; the first run comes
        // after 30 ms and then every 30 ms.
        if(timer == null){
            timer = new Timer();
            timer.schedule(new CannonTask(this), 30, 30);
        }
    }

   
}
