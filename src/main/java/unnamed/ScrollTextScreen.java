/*
 * Shows a full-screen scrolling text page. wrapText splits a message into lines by StripFont
 * widths, and paint draws the title and lines from topLine down, recording in visibleEnd where it
 * stopped. Arrow taps or up/down keys move topLine between 0 and the last line; scrolling down
 * depends on the visibleEnd left by the last paint. A back-area tap returns to the menu. Soft keys
 * forward their commands to the listener given to the constructor. StripFont.loadFont must have
 * run before paint.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScrollTextScreen extends Canvas
{
	String emptyMessage="No Data ";
	String title;
	String[] lines = new String[5];
	int lineCount;
	int topLine;
	int totalLines;
	int visibleEnd;
	int screenWidth;
	int screenHeight;
	int lineHeight;
	int margin = 6;
	int[] headerColor = new int[] {255,255,255};
	int[] textColor = new int[] {255,255,255};
	Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD, Font.SIZE_SMALL);
	Command leftCommand;
	Command rightCommand;
	CommandListener commandListener;
	Image backgroundImage;
	Sprite upArrow;
	Sprite downArrow;
	Image backButtonImage;
	Real_Racing game;

	public ScrollTextScreen(CommandListener parent, String text,Real_Racing game)
	{
		this.game=game;
		title=text;
		screenWidth = 240;
		screenHeight = 400;
		// Row spacing uses the system font's height plus margin even though lines are drawn with
		// StripFont. This value also drives the fit test in paint.
		lineHeight = font.getHeight() + margin;
		commandListener = parent;
		this.setFullScreenMode(true);
		try
		{
			backgroundImage = Image.createImage("/Car_race_menu_screen.jpg");
			backButtonImage = Image.createImage("/back_button.png");
		} catch (Exception e) {
		}
		try {
			upArrow = new Sprite(Image.createImage("/Up_arrow.png"));
			upArrow.setPosition(90, 40);
			// Both arrows use the same image; paint rotates the lower one by 180 degrees.
			downArrow = new Sprite(Image.createImage("/Up_arrow.png"));
			downArrow.setPosition(130, 350);
		} catch (IOException e) {
		}
	}

	public void setCommandListener(CommandListener commandListener)
	{
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void paint(Graphics graphics)
	{
		int y = 0;
		
		graphics.setFont(font);

		if(backgroundImage == null)
		{
			graphics.setColor(headerColor[0], headerColor[1], headerColor[2]);
			graphics.fillRect(0, y, screenWidth, screenHeight);
		}
		else{
			graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT);
			graphics.drawImage(backButtonImage, 200, 360, Graphics.TOP|Graphics.LEFT);
		}
		upArrow.paint(graphics);
		downArrow.setTransform(Sprite.TRANS_ROT180);
		downArrow.paint(graphics);
		graphics.setColor(0xffffff);
			if ( title != null )
			{
				StripFont.drawAligned(graphics, title, (screenWidth  - font.stringWidth(title))/ 2,20, Graphics.TOP|Graphics.LEFT,1);
				y = StripFont.getLineHeight() + margin/2 ;
			}
			
			// With a title, y becomes 14+3+85 = 102; without one it is 85.
			y = y+85;
			if ( lineCount != 0 )
			{
				graphics.setColor(0xffffff);
				int i = topLine;
				// Rows stop once the next row's bottom would reach 325. With a lineHeight of 20
				// starting at 102, rows at y 102 through 302 fit, which is 11 rows.
				while ( i < lineCount && (y + lineHeight < screenHeight-75)  )
				{
					System.out.println("aform" + lines[i]);
				    
					// The == operator compares references, so lines are centred only when title is
					// the same String object as this literal.
					if(title=="HIGH SCORE")
					{
					StripFont.drawAligned(graphics,lines[i], this.getWidth()/2,y-7,Graphics.TOP|Graphics.HCENTER,1);
					}
					else
					{
						StripFont.drawAligned(graphics,lines[i], 20,y-7,Graphics.TOP|Graphics.LEFT,1);
					}
					
					y += lineHeight;
					++i;
				}
				// visibleEnd holds the index of the first line not drawn; scrolling down compares
				// against it.
				visibleEnd = i;
			}
			else {
				graphics.setColor(0xffffff);
				graphics.drawString(emptyMessage, (screenWidth - font.stringWidth(emptyMessage)) / 2 -20, y + margin/2, Graphics.TOP | Graphics.LEFT);
			}
		
	
		graphics.setColor(0x000000);
		int softkeyY =  screenHeight + 1;
		if ( leftCommand != null )
		{
			StripFont.drawAligned(graphics, leftCommand.getLabel(), 0, softkeyY, Graphics.BOTTOM | Graphics.LEFT, 1);
		}
		if ( rightCommand != null )
		{
			StripFont.drawAligned(graphics, rightCommand.getLabel(), screenWidth - StripFont.measureText(rightCommand.getLabel()), softkeyY, Graphics.BOTTOM | Graphics.LEFT, 1);
		}
	}

	public void wrapText(String message)
	{
		topLine = 0;
		lineCount = 0;
		lines[lineCount] = "";
		int lengthW = 0;
		int lengthC = 0;
		int lineWidth = 0;
		
		// The appended space makes the separator branch flush the last word. String.valueOf turns
		// a null message into "null".
		message = new StringBuffer(String.valueOf(message)).append(" ").toString();
		char[] msgCharArray = message.toCharArray();
		
		for ( int i = 0; i < msgCharArray.length; i++)
		{
			if (msgCharArray[i] == ' ' || msgCharArray[i] == '\n')
			{
				String str = String.valueOf(msgCharArray, i-lengthC, lengthC);
				int strWidth = StripFont.measureText(str);
				// A word moves to a new line when fewer than 20 pixels would remain. With
				// lineWidth 180 and a 45-pixel word, 240-180-45 = 15, so the word wraps.
				if ((screenWidth - lineWidth) - strWidth < 20)
				{
					lineWidth = 0;
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}
				lines[lineCount] += str + " ";
				// Each word adds a fixed 10 pixels for its trailing space.
				lineWidth += strWidth + 10;
				if (msgCharArray[i] == '\n')
				{
					lineWidth = 0;
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}
				lengthC = 0;
			}
			else
			{
				lengthC++;
			}
		}
		// A partly filled last line is counted. After a trailing newline lineWidth is 0, so that
		// empty line is not counted.
		if ( lineWidth > 0 ) lineCount++;
		growLines(lineCount);
		totalLines = lineCount;
	}
	
	public void growLines(int t)
	{
		// The array grows by 5 only at exactly the length; callers step lineCount by one, so index
		// lineCount always has a slot.
		if ( t == lines.length )
		{
			String[] temp = new String[lines.length + 5];
			System.arraycopy(lines, 0, temp, 0, lines.length);
			lines = temp;
			System.gc();
		}
	}
	
	public void pointerPressed(int x, int y)
	{
	
		System.out.println("Info X" + x+"Info Y" + y);
	
		if( (x>80 && x<160 )&& (y>25 && y<90))
		{
			if(topLine>0)
			{
				topLine--;
			}
		}
		else if( (x>80 && x<160 )&& (y>310 && y<370))
		{
			// Scrolls down only while lines remain below the last painted row.
			if(totalLines > visibleEnd)
			{
				topLine++;
			}
		}
		 // This is a separate if: the back area never overlaps the arrow areas. repaint then runs
		 // after every tap.
		 if ((x >= 180 && x <= 240) && (y >= 340 && y <= 400))
	    	   {
			 	System.out.println(x+","+y);
			  		game.resetScreens();
			  		game.showMenu();
	    	   }
		this.repaint();
	}

	public void keyPressed(int keyCode)
	{
		if ( getGameAction(keyCode) == DOWN )
		{
			if(totalLines > visibleEnd)
			{
				topLine++;
			}
		}
		else if(getGameAction(keyCode) == UP)
		{
			if(topLine>0)
			{
				topLine--;
			}
		}
		else if ( keyCode == -6 )
		{
			if ( leftCommand != null )
			{
				commandListener.commandAction(leftCommand, this);
			}
		}
		else if ( keyCode == -7 )
		{
			if ( rightCommand != null )
			{
				commandListener.commandAction(rightCommand, this);
			}
		}
		this.repaint();
	}

	public void showNotify()
	{
		this.repaint();
	}

}
