/*
 * Splash screen. A thread repaints the splash image every 30 ms while finished is false, and
 * showNotify schedules a DelayTask for 6 seconds later. When the task fires, onDelayElapsed leads
 * to finishSplash, which stops the loop and the timer and opens the menu.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas extends GameCanvas
        implements Runnable {

    /**
     * Each showNotify adds one task to this single timer, and after cancelTimer the timer accepts
     * no new ones.
     */
    private Timer timer = new Timer();
    private Sprite[] sprites = new Sprite[2];
    private int[] xPositions = new int[2];
    private int[] yPositions = new int[2];
    private Display display;
    private Real_Racing game;
    boolean finished;

    public SplashCanvas(Display display, Real_Racing game) {

        super(true);
        this.display = display;
        this.game = game;
        this.setFullScreenMode(true);

        try {
            sprites[0] = new Sprite(Image.createImage("/Car_race_splashscreen.jpg"));
        } catch (IOException ex) {
            System.err.println("our of memory to load Menu Backgroud");
        }
    }

    protected void paintSplash(Graphics g) {
        sprites[0].paint(g);
        flushGraphics();
    }

    private void finishSplash() {
        // The loop is stopped before showMenu so that this canvas's thread stops flushing frames
        // once the menu takes the display.
        cancelTimer();
        // Proceed to the menu
        game.showMenu();
    }

    protected void showNotify() {
        // Delayed transition through the use of a timer
        timer.schedule(new DelayTask(this), 6000);
    }

    public void show() {
        display.setCurrent(this);

        finished = false;
        new Thread(this).start();
    }

    public void cancelTimer() {
        finished = true;
        timer.cancel();
    }

    public void run() {
        Graphics g = getGraphics();
        while (!finished) {

            paintSplash(g);
            try {
                Thread.sleep(30);
            } catch (InterruptedException ex) {
            }
        }
    }

    // Called by the delay task once the splash time has passed
    static void onDelayElapsed(SplashCanvas splash) {
        splash.finishSplash();
    }
}
