/*
 * Sound settings screen with on and off buttons over the menu background. A thread repaints every
 * 30 ms and draws the pair of images that matches the MIDlet's soundEnabled flag. A press on
 * either button sets that flag and saves the choice; the screen then counts six frames and returns
 * to a freshly built menu.
 */
package unnamed;

import com.landelio.Real_Racing;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SoundCanvas extends GameCanvas implements Runnable {

    Image background;
    private Sprite[] buttonSprites = new Sprite[4];
    private Sprite[] soundIconSprites = new Sprite[1];
    /**
     * show() clears it and returnToMenu sets it, which ends the loop.
     */
    boolean finished = true;
    int frameCounter;
    private boolean touched;
    private Display display;
    public SaveStore settings;
    private Real_Racing game;
    int width = getWidth();
    int height = getHeight();
    int soundWidth = getWidth();
    int soundHeight = getHeight();
    boolean optionOn;
    boolean optionOff;
    boolean soundOn;
    boolean soundOff;
    boolean stopRequested;
    boolean redrawRequested;
    int timeout;
    int maxFrames;

    public SoundCanvas(Display display, Real_Racing game) {
        super(true);
        this.display = display;
        this.game = game;
        timeout = 100;
        maxFrames = 8;
        optionOn = false;
        optionOff = false;
        redrawRequested = false;
        stopRequested = false;
        settings = new SaveStore();
        try {
            background = Image.createImage("/Car_race_menu_screen.jpg");
            // Sprites 0 and 1 are the plain on and off images, and 2 and 3 are the highlighted
            // ones. Once a state is known, paintSound draws one on image and one off image per
            // frame.
            buttonSprites[0] = new Sprite(Image.createImage("/on.png"));
            buttonSprites[0].setPosition(80, 120);
            buttonSprites[0].setVisible(true);
            buttonSprites[1] = new Sprite(Image.createImage("/off.png"));
            buttonSprites[1].setPosition(80, 200);
            buttonSprites[1].setVisible(true);
            buttonSprites[2] = new Sprite(Image.createImage("/on2.png"));
            buttonSprites[2].setPosition(80, 130);
            buttonSprites[3] = new Sprite(Image.createImage("/off2.png"));
            buttonSprites[3].setPosition(80, 200);
        } catch (Exception sle) {
            sle.printStackTrace();
        }
    }

    public void run() {
        Graphics g = getGraphics();
        while (!finished) {
            if (touched) {
                // The counter advances only after a press. checkTimeout returns on the sixth
                // counted frame, which comes roughly five 30 ms sleeps after the tap.
                frameCounter++;
            }
            checkTimeout();
            paintSound(g);
            try {
                Thread.sleep(30);
            } catch (InterruptedException ex) {
            }
        }
    }

    private void checkTimeout() {
        if (frameCounter > 5) {
            returnToMenu();
        }
    }

    public void paintSound(Graphics g) {
        g.setColor(255, 255, 255);

        g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The flags are refreshed from game.soundEnabled only after drawing. The images therefore
        // trail the flag by one frame, and the first frame draws just the background.
        if (soundOn) {
            soundOff = false;
            buttonSprites[2].paint(g);
            buttonSprites[1].paint(g);
        }
        if (soundOff) {
            soundOn = false;
            buttonSprites[0].paint(g);
            buttonSprites[3].paint(g);
        }
        if (game.soundEnabled) {
            soundOn = true;
            soundOff = false;
        }
        if (!game.soundEnabled) {
            soundOff = true;
            soundOn = false;
        }
        flushGraphics();
    }

    public void pointerPressed(int x, int y) {
        System.out.println("x" + x + "y" + y);
        // The hit boxes are fixed pixel ranges inside the sprites placed at x 80: x 86 to 129 with
        // y 126 to 157 for on, and y 211 to 239 for off. The saved "1" and "0" are the values the
        // Real_Racing constructor compares against at startup.
        if (x > 85 && x < 130 && y > 125 && y < 158) {
            game.setSoundEnabled(true);
            settings.updateRecord("sound", "1", 1);
            touched = true;
        }
        if (x > 85 && x < 130 && y > 210 && y < 240) {
            game.setSoundEnabled(false);
            settings.updateRecord("sound", "0", 1);
            touched = true;
        }
    }

    public void returnToMenu() {
        // This runs on the sound canvas thread, and setting finished ends that loop once the call
        // returns. The reset clears soundCanvas and menuCanvas, so showMenu builds a new menu and
        // starts its thread.
        frameCounter = 0;
        finished = true;
        game.resetScreens();
        game.showMenu();
    }

    public void show() {
        display.setCurrent(this);
        finished = false;
        new Thread(this).start();
    }
}
