/*
 * Full-screen result shown after the first race. It paints a black fill, the level-complete image
 * at the top-left corner and a one-line prompt, then waits for a touch to start the next level.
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
 * Static level-complete screen. Releasing inside the band around the text clears all screens and
 * opens the second level through showLevel2.
 */
public class LevelCompleteCanvas extends Canvas {

    Display display;
    Real_Racing game;
    public int backgroundColor = 0;
    public int whiteColor = 0xFFFFFF;
    public int textColor = 0xFD0505;
    private Image image;
    private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

    public LevelCompleteCanvas(Display display, Real_Racing game) {
        this.display = display;
        this.game = game;
        try {
            image = Image.createImage("/Level_complete.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
        // The strict bounds make the band x 1 to 239 and y 31 to 59, which covers the prompt drawn
        // with its baseline at y 50. Resetting first clears level2Canvas, which must be null for
        // showLevel2 to build the level.
        if (x > 0 && x < 240 && y > 30 && y < 60) {
            game.resetScreens();
            game.showLevel2();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(smallFont);
        g.setColor(0xFFFF81);
        g.drawString("Press Here To Play Second Level...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
    }
}
