/*
 * Loads one bottle image, scales it so its width splits into three equal frames, and wraps it in a
 * sprite. place positions the bottle and makes it visible, and the move methods shift it one
 * pixel. paint pushes the public fields visible, frame, bottleX and bottleY into the sprite before
 * drawing, so those fields, not the sprite, hold the state.
 */
package unnamed;

import RenleLia.Config;
import RenleLia.GameCanvas;
import RenleLia.ImageUtil;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bottle target drawn as a three-frame sprite
 */
public final class Bottle {
 
   
    private static int screenWidth = Config.screenWidth;
    private static int screenHeight = Config.screenHeight;
  
    private Image bottleImage;
    public  Sprite  bottleSprite;
    
    public int fallTimer = 0;
    public int standTimer = 0;
    public int bottleX;
    public int bottleY;
    public int frame;
    public boolean visible=false;
    
    

    /**
     * Creates a new instance of Bottle
     *
     * @param gameCanvas
     */
    public Bottle(GameCanvas gameCanvas) {

        try {
            // Example: a 240 by 320 screen gives a = 36 and b = 72; 36 is a multiple of 3, so x =
            // 108 and each frame is 36 wide.
            int a = (int) (screenWidth*0.15);
            int b = (int) (screenHeight*0.225);
            int x ;
            int y ;

            if (a%3!=0){
                x = (a-(a%3))*3;
            }else{
                x = a*3;
            }
            if (b%1 != 0){
                y = b - (b%1);
            }else{
                y = b;
            }

            bottleImage = ImageUtil.scaleImage(
               Image.createImage("/res/item/gameobject/HardDrink.png"), x, y);
        } catch (Exception e) {
            System.out.println("EXCEPTION OCUURE IN LODING BOTTLE");
        }
     bottleSprite = new Sprite(bottleImage, bottleImage.getWidth() / 3, bottleImage.getHeight());
    }
    
    public final void place(int marginCount) {
        frame = 0;
        bottleY = screenHeight / 3;
        // marginCount counts whole bottle widths from the left edge: with 36-pixel frames, a count
        // of 2 puts the bottle at x = 72.
        bottleX = marginCount * bottleSprite.getWidth();
        bottleSprite.setVisible(true);
        visible = true;
    }
    
    public final void moveLeft() {    
        bottleX--;
    }

    
    public final void moveRight() {    
        bottleX++;
    }
    /**
     * Paints the bottle at its current position and frame
     *
     * @param graphics
     */
    public final void paint(Graphics graphics) {  
        bottleSprite.setVisible(visible);
        bottleSprite.setFrame(frame);
        bottleSprite.setPosition(bottleX,bottleY);
        bottleSprite.paint(graphics);
    }
}
