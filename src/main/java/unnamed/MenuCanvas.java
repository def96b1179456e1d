/*
 * Main menu drawn by its own thread. It has five items, each a pair of sprites whose second image
 * is a highlighted version hidden until tapped. A press inside an item shows the highlight, stores
 * the item's number in selected and schedules a task 500 ms later, which returns through
 * runSelection to dispatchSelection. Every choice first stops the paint loop and resets the
 * MIDlet's screens, then asks the MIDlet for the target screen, so the next visit to the menu
 * builds a new canvas.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends GameCanvas
        implements Runnable {

    Sprite[] playSprites = new Sprite[2];
    Sprite[] soundSprites = new Sprite[2];
    Sprite[] infoSprites = new Sprite[2];
    Sprite[] aboutSprites = new Sprite[2];
    Sprite[] exitSprites = new Sprite[2];
    /**
     * Read once when the object is built, before showMenu switches to full screen mode, and used
     * to centre every item.
     */
    int screenWidth = getWidth();
    Sprite background;
    boolean running;
    Graphics g;
    Real_Racing game;
    Display display;
    int selected = 0;
    Timer timer;

    public MenuCanvas(Display display, Real_Racing game) {
        super(true);
        this.game = game;
        this.display = display;
        this.running = true;
        try {
            background = new Sprite(Image.createImage("/Car_race_menu_screen.jpg"));
            playSprites[0] = new Sprite(Image.createImage("/Play.png"));
            soundSprites[0] = new Sprite(Image.createImage("/Sound.png"));
            infoSprites[0] = new Sprite(Image.createImage("/Info.png"));
            aboutSprites[0] = new Sprite(Image.createImage("/About.png"));
            exitSprites[0] = new Sprite(Image.createImage("/Exit.png"));
            playSprites[1] = new Sprite(Image.createImage("/Play2.png"));
            soundSprites[1] = new Sprite(Image.createImage("/Sound2.png"));
            infoSprites[1] = new Sprite(Image.createImage("/Info2.png"));
            aboutSprites[1] = new Sprite(Image.createImage("/About2.png"));
            exitSprites[1] = new Sprite(Image.createImage("/Exit2.png"));
            aboutSprites[1].setVisible(false);
            exitSprites[1].setVisible(false);
            infoSprites[1].setVisible(false);
            playSprites[1].setVisible(false);
            soundSprites[1].setVisible(false);
            // Items sit 60 pixels apart, from y 60 down to y 300.
            layoutSprites(playSprites, 60);
            layoutSprites(soundSprites, 120);
            layoutSprites(infoSprites, 180);
            layoutSprites(aboutSprites, 240);
            layoutSprites(exitSprites, 300);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void run() {
        g = getGraphics();
        while (running) {
            paintMenu(g);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void paintMenu(Graphics g) {
        g.setColor(102, 221, 10);
        g.fillRect(0, 0, getWidth(), getHeight());
        background.paint(g);
        // Sprite.paint draws nothing for an invisible sprite, so each item shows either its normal
        // image or its highlighted one.
        for (int i = 0; i < 2; i++) {
            aboutSprites[i].paint(g);
            exitSprites[i].paint(g);
            infoSprites[i].paint(g);
            playSprites[i].paint(g);
            soundSprites[i].paint(g);
        }
        flushGraphics();
    }

    protected void pointerPressed(int x, int y) {
        // All five tests run on each press, but the selected check inside handleTap lets only the
        // first hit count. selected is never set back to 0 on this canvas, so later presses are
        // ignored until a new menu is built.
        handleTap(playSprites, 1, x, y);
        handleTap(soundSprites, 2, x, y);
        handleTap(infoSprites, 4, x, y);
        handleTap(aboutSprites, 5, x, y);
        handleTap(exitSprites, 6, x, y);
    }

    protected void pointerReleased(int x, int y) {
    }

    public void highlightSprites(Sprite[] sprites) {
        sprites[0].setVisible(false);
        sprites[1].setVisible(true);
    }

    public void layoutSprites(Sprite[] sprites, int y) {
        sprites[0].setPosition(screenWidth / 2 - sprites[0].getWidth() / 2, y);
        // The highlighted image is raised by half the height difference so both images share a
        // vertical centre. For example, with a 40-pixel normal image and a 50-pixel highlighted
        // one at y 60, the highlighted image sits at y 55.
        sprites[1].setPosition(screenWidth / 2 - sprites[1].getWidth() / 2, y - (sprites[1].getHeight()
                - sprites[0].getHeight()) / 2);
    }

    /**
     * The hit test uses the normal sprite's bounds with strict comparisons, so edge pixels miss.
     * The 500 ms delay leaves the highlight on screen before acting, and each hit creates a new
     * Timer, which the selection cancels when it runs.
     */
    public void handleTap(Sprite[] sprites, int commandNo, int x, int y) {
        if ((x > sprites[0].getX()) && (x < (sprites[0].getX() + sprites[0].getWidth())) && (y > sprites[0].getY())
                && (y < (sprites[0].getY() + sprites[0].getHeight())) && (selected == 0)) {
            highlightSprites(sprites);
            selected = commandNo;
            timer = new Timer();
            timer.schedule(new RefreshTask(this), 500);
        }
    }

    private void dispatchSelection() {
        // Cancelling ends the one-shot timer's thread once its task has run.
        timer.cancel();
        // The values 1, 2, 4, 5 and 6 match the numbers passed to handleTap; any other value does
        // nothing.
        switch (selected) {
            case 1:
                openPlay();
                break;
            case 2:
                openSound();
                break;
            case 4:
                openInfo();
                break;
            case 5:
                openAbout();
                break;
            case 6:
                openExit();
                break;
        }
    }

    private void openExit() {
        hideMenu();
        game.exitApp();
    }

    private void hideMenu() {
        // Clearing running ends the paint loop after its current sleep. resetScreens nulls
        // menuCanvas and the target screen's field, and showRace and showAbout need that field
        // null before they build and display anything.
        running = false;
        game.resetScreens();

    }

    private void openAbout() {
        hideMenu();
        game.showAbout();
    }

    private void openInfo() {
        hideMenu();
        game.showPrivacy();
    }

    private void openSound() {
        hideMenu();
        game.showSound();
    }

    private void openPlay() {
        hideMenu();
        game.showRace();
    }

    public void start() {
        new Thread(this).start();
    }

    // Called by the delayed timer task to act on the tapped item
    static void runSelection(MenuCanvas menu) {
        menu.dispatchSelection();
    }
}
