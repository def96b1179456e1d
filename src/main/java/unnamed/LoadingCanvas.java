/*
 * Startup loading screen. A thread repaints a 40-segment bar every 30 ms and fills one more
 * segment every second tick; once all segments are filled it resets the MIDlet's screens and opens
 * the splash. The loop and the hand-off share the finished flag, which show clears and finish
 * sets.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class LoadingCanvas extends GameCanvas
        implements Runnable {

    int tick = 0;
    int frame;
    int frameCount = 2;
    private int filledBars;
    private int barCount;
    private Image filledBarImage;
    private Image emptyBarImage;
    int dotCount = 0;
    private Display display;
    private Real_Racing game;
    boolean finished;
    private Image backgroundImage = null;
    int textFrame = 0;

    public LoadingCanvas(Display display, Real_Racing game) {
        super(true);
        this.display = display;
        this.game = game;
        this.setFullScreenMode(true);

        this.filledBars = 0;
        this.barCount = 40;
        try {
            backgroundImage = Image.createImage("/Untitled-2.jpg");
            filledBarImage = Image.createImage("/rip2.png");
            emptyBarImage = Image.createImage("/rip1.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paintLoading(Graphics g) {
        g.setColor(0xffffff);

        if (backgroundImage != null) {
            g.setColor(0xffffff);
            g.drawImage(backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        for (int c = 0; c < barCount; c++) {
            // Segments are 5 pixels apart, starting at x 15 on row y 300, so the last of 40 starts
            // at x 210. Filled images are drawn over the empty ones.
            g.drawImage(emptyBarImage, 15 + c * 5, 300, Graphics.TOP | Graphics.LEFT);
        }

        for (int c = 0; c < filledBars; c++) {
            g.drawImage(filledBarImage, 15 + c * 5, 300, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0xFD0505);
        g.drawString("Loading..", 80, 340, Graphics.TOP | Graphics.LEFT);

        // textFrame cycles from 0 to 9, so the three-dot text overlays the two-dot text on 3 ticks
        // out of every 10.
        if (textFrame > 5 && textFrame < 9) {
            g.drawString("Loading...", 80, 340, Graphics.TOP | Graphics.LEFT);
        }
        flushGraphics();
    }

    public void show() {
        display.setCurrent(this);
        finished = false;
        new Thread(this).start();
    }

    /**
     * resetScreens also clears splashCanvas, so the following showSplash builds a new splash.
     */
    public void finish() {
        finished = true;
        game.resetScreens();
    }

    public void run() {
        Graphics g = getGraphics();
        while (!finished) {

            tick++;
            // With frameCount 2, a segment fills on each even tick. Filling 40 segments therefore
            // takes 80 ticks, which is at least 2.4 seconds of sleep.
            frame = tick % frameCount;
            if (frame == 0) {
                filledBars++;
            }
            textFrame++;
            if (textFrame > 9) {
                textFrame = 0;
            }
            paintLoading(g);
            checkProgress();
            try {
                Thread.sleep(30);
            } catch (InterruptedException ex) {
            }
        }
    }

    private void checkProgress() {
        // This runs on the loading thread, so showSplash is called from there. finish sets
        // finished first, and the loop exits after the current sleep.
        if (filledBars >= barCount) {
            finish();
            game.showSplash();
        }
    }
}
