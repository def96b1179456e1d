/*
 * Draws an about-and-disclaimer page over the menu background, with one back sprite whose tap area
 * returns to the menu. The constructor loads all three images once. paint draws the background,
 * then the sprite, then two white text blocks. pointerPressed reacts only inside the back area.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AboutScreen extends Canvas
{
	
	Real_Racing game;
	Image logoImage;
	private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	/**
	 * A one-element array so paint can loop over the sprites; the loop bound in paint must match
	 * this length.
	 */
	private Sprite back_sprite[] = new Sprite[1];
	Image backgroundImage;
	
	public AboutScreen(Display display, Real_Racing game) {
		
		this.game = game;
		
		try {
		// All three loads share one try block, so a failed load skips every load after it and
		// leaves those fields null.
		backgroundImage = Image.createImage("/Car_race_menu_screen.jpg");
	
		logoImage = Image.createImage("/New_logo.png");
		back_sprite[0] = new Sprite(Image.createImage("/back_button.png"));
		back_sprite[0].setPosition(200,360);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	

	protected void pointerPressed(int x, int y) {
		  // The hit box spans x 180–240 and y 340–400 around the sprite placed at (200,360). A tap
		  // at (210,370) falls inside, so resetScreens runs and then showMenu.
		  if ((x >= 180 && x <= 240) && (y >= 340 && y <= 400))
	    	   {
			  		game.resetScreens();
			  		game.showMenu();
	    	   }
		
		}
	protected void paint(Graphics g) {
		
		// MIDP treats anchor 0 as TOP|LEFT. The background is drawn first so the sprite and text
		// paint over it.
		g.drawImage(backgroundImage, 0, 0, 0);
		
	for(int i=0; i<1 ; i++)
		{
			back_sprite[i].paint(g);
		}
	
	 g.setFont(titleFont);
	 g.setColor(0xffffff);
	 g.drawString("Real Racing",90,80,0);
	 
	 g.setFont(smallFont);
	 g.drawString("Version 1.0.0  ",20,95,0);
	 g.drawString("Developed by :   ",20,110,0);
	 g.drawString("Example Studio",20,125,0);
	 g.drawString("for more detail please contact ",20,140,0);
	 g.drawString("us at",20,155,0);
	 g.drawString("support@studio.example",20,170,0);
	 
	 g.setFont(titleFont);
	 g.setColor(0xffffff);
	 g.drawString("Disclaimer:",80,200,0);
	  
	 g.setFont(smallFont);
	 g.drawString("This application is purely for fun",20,215,0);
	 g.drawString("& Entertainment. Any resemblanc",20,230,0);
	 g.drawString("-es with our application should be    ",17,245,0);
	 g.drawString("considered  as merely coincident ",20,260,0);
	 g.drawString("and unintentional.",20,275,0);
	 
	 
	 

	}

}
