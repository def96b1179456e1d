/*
 * Shows the level-complete image on black with a prompt, and leads into the third level when a tap
 * is released in the prompt band. The constructor loads the image once. paint clears the canvas
 * and redraws the image and the yellow italic prompt. pointerPressed is empty, so only releases
 * act.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Level-complete image with a tap prompt; a tap in the band resets screens and calls showLevel3.
 */
public class LevelCompleteScreen extends Canvas
{
	public int backgroundColor = 0x000000;
	public int highlightColor  = 0xffffff;
	public int textColor       = 0xfd0505;

	private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	private Image levelCompleteImage; 
	Display display;
	Real_Racing game;
	
	public LevelCompleteScreen(Display display, Real_Racing game) {
		this.display = display;
		this.game = game;
		try {
		 // A load failure only prints the trace, leaving levelCompleteImage null.
		 levelCompleteImage = Image.createImage("/Level_complete.png");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	protected void pointerPressed(int x, int y) {
		
	}
	protected void pointerReleased(int x, int y) {
		// The edges are excluded, so the active band is x 1–239 and y 31–59, around the prompt
		// baseline at y 50. A release at (30,55) calls resetScreens and then showLevel3.
		if((x>0 && x<240) && (y>30 && y<60)){
	   		game.resetScreens();
	   		game.showLevel3();
			}
	}
	protected void paint(Graphics g) {
		
		g.setColor(backgroundColor);
		// The black fill covers the full canvas before the image, so uncovered areas stay black.
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.drawImage(levelCompleteImage, 0, 0 , Graphics.TOP|Graphics.LEFT);
		g.setFont(italicFont);
		g.setColor(0xffff81);
		g.drawString("Press Here To Play Third Level...",20,50,Graphics.BASELINE|Graphics.LEFT);
	}

}
