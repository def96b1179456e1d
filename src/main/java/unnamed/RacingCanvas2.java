/*
 * Runs one level of a touch-screen racing game on a GameCanvas. A thread started from showNotify
 * loops, sleeping 33 ms between frames; each pass calls updateGame to move the player car, the
 * traffic, the effects and the overlay strips, then calls paintGame to draw the frame and flush
 * it. Before the race, paintGame counts introTimer through a four-image countdown. Once introTimer
 * passes 100, run steps the background through a chain of flags (bgOneDone, bgTwoStarting,
 * midScrolling, bgFourScrolling, finalScrolling), driven by wrapping y offsets and the stage
 * counter. The pointer callbacks only set the accelerating, braking and steering flags from fixed
 * screen zones, and the loop reads them on its next pass. The race ends when progress reaches 150
 * or crashCount reaches 5; either one sets finished, draws a result overlay and schedules a
 * MenuTimerTask.
 */
package unnamed;

import com.landelio.Real_Racing;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The same object is the Runnable body of gameThread, so all game state sits in instance fields
 * that the loop thread and the pointer callbacks share; no method here is synchronized.
 */
public class RacingCanvas2 extends GameCanvas implements Runnable {
    /**
     * Both icons come from the same image file. lifeIcon is drawn once per remaining life, and
     * progressIcon rides along the top progress bar at progressX.
     */
    private Image lifeIcon, progressIcon;
    /**
     * One slot only: the back button sprite, drawn at (-5, 0). pointerReleased treats a press
     * inside the 40 × 40 square at the top-left as a tap on it.
     */
    private Sprite[] backButtons = new Sprite[1];
    /**
     * Starts at 5 and drops by one on every crash, in step with crashCount. paintGame draws one
     * icon per life, so a value of 0 or below draws none.
     */
    private int lives;
    private Image congratulationImage;
    /**
     * Set by updateGame once progress reaches 150; while true, paintGame covers the screen with
     * the congratulation overlay.
     */
    private boolean won = false;
    /**
     * Rises by 10 whenever a traffic car's y is exactly 300 after one of the downward moves made
     * while accelerating. Both end overlays show it.
     */
    int score = 0;

    private Image gameOverImage;
    /**
     * One Timer serves the whole canvas. Each painted win or loss overlay schedules a
     * MenuTimerTask on it for 5000 ms later.
     */
    private Timer timer = new Timer();

    /**
     * Set by updateGame once crashCount reaches 5; while true, paintGame draws the game-over
     * overlay.
     */
    private boolean lost = false;

    private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Used for the win and lose text.
     */
    private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

    /**
     * True once the first background is no longer scrolled or painted. It is set when the second
     * background reaches y 0, and set again by the stage 4 and final-section steps.
     */
    private boolean bgOneDone = false;

    /**
     * Raised by scrollBgOne after the first background has wrapped twice. While it is true, the
     * second background and its image slide down from above the screen.
     */
    private boolean bgTwoStarting = false;

    private boolean unusedFlag = false;

    /**
     * The looping middle section: bgThreeY wraps every 1300 px, and each wrap adds one to stage.
     */
    private boolean midScrolling = false;

    /**
     * Raised on every frame while stage is 4. It slides the third background layer in from y -1365
     * and is cleared once bgFourY reaches 0.
     */
    private boolean bgFourScrolling = false;

    /**
     * The last section. It loops bgLayers3 every 1300 px and turns on the foliage strip.
     */
    private boolean finalScrolling = false;

    /**
     * Each of the LayerManagers holds exactly one TiledLayer, so paint(g, x, y) can draw that
     * layer at any offset; drawing it twice at different y values gives the seamless wrap.
     */
    private LayerManager bgLayers1;

    private LayerManager bgLayers2;

    private LayerManager bgLayers3;

    /**
     * Each bg tile is a 240 × 1300 px column made of one 240 × 65 tile repeated 20 times; the 1300
     * in every wrap check is this height.
     */
    private TiledLayer bgTile1;

    private TiledLayer bgTile2;

    private TiledLayer bgTile3;

    /**
     * Nothing in this class changes the X offsets, so every background is drawn at x 0.
     */
    int bgOneX = 0;
    int bgTwoImageX;
    int bgTwoX;
    int bgThreeX = 0;
    int bgFourImageX;
    int bgFourX;
    /**
     * Y offsets grow by scrollStep each frame, so larger values move a layer down the screen. The
     * bgTwo and bgFour pairs start above the screen: a 65 px image at -65 and its 1300 px layer
     * directly above it at -1365.
     */
    int bgOneY = 0;
    int bgTwoImageY = -65;
    int bgTwoY = -1365;
    int bgThreeY = 0;
    int bgFourImageY = -65;
    int bgFourY = -1365;

    /**
     * Holds only tyreTile, a 42 × 840 px strip painted over the middle section.
     */
    private LayerManager tyreLayers;

    private TiledLayer tyreTile;

    /**
     * Reset to 0 together with tyreY and otherwise left unchanged.
     */
    int tyreX = 0;

    /**
     * The tyre strip starts 900 px above the top and goes back here on each middle-section loop.
     */
    int tyreY = -900;

    /**
     * While true, updateGame adds scrollStep to tyreY each frame. run sets it once bgThreeY
     * reaches 50, clears it at each middle-section wrap, and forces it on while stage is 2.
     */
    private boolean tyreScrolling = false;

    /**
     * Holds only foliageTile, a 50 × 1200 px strip drawn at x 180 during the final section.
     */
    private LayerManager foliageLayers;

    private TiledLayer foliageTile;

    int foliageX = 180;

    /**
     * Grows by scrollStep while foliageVisible is set. run puts it back to 0 once it reaches 1300,
     * which happens before updateGame adds the next step.
     */
    int foliageY = -1300;

    /**
     * Set on every frame of the final section; nothing in this class clears it again.
     */
    private boolean foliageVisible = false;

    /**
     * Counts wraps of bgOneY. The second wrap starts the second background.
     */
    int bgOneLoops = 0;

    /**
     * Incremented once for each collision between the player and a traffic car; reaching 5 loses
     * the race.
     */
    private int crashCount = 0;

    /**
     * Number of completed middle-section loops. Stage 2 holds the tyre strip at its start
     * position, and stage 4 starts the fourth background.
     */
    int stage = 0;

    /**
     * Counts wraps of bgFourY in the final section; in this class it is only printed to the
     * console.
     */
    int finalLoops = 0;

    /**
     * bgImages[0] is drawn just below the second background, and bgImages[1] just below the
     * fourth; the order follows bgImagePaths.
     */
    private Image[] bgImages = new Image[2];

    String[] bgImagePaths = new String[] { "/bg2.png", "/bg4.png" };

    /**
     * The accelerating and braking flags never hold true at the same time, because a press in the
     * accelerator zone clears braking and releasing it clears accelerating. Both start false, so
     * before the first press neither flag changes speed or scrollStep.
     */
    private boolean accelerating = false;

    private boolean braking = false;

    /**
     * scrollStep, in px per frame, stays between these two bounds. Accelerating raises it one at a
     * time, and braking drops it to the minimum at once.
     */
    private int minScrollStep = 15;

    private int maxScrollStep = 30;

    private int scrollStep = 15;

    /**
     * False during the countdown. run sets it once introTimer passes 100, and from then on
     * updateGame and the race steps in run take effect.
     */
    private boolean raceStarted = false;

    /**
     * Incremented by paintGame once per intro frame; run does not change it.
     */
    private int introTimer = 0;

    /**
     * The four countdown sprites, all placed at (100, 100) and shown one at a time in 30-frame
     * windows.
     */
    private Sprite[] countdownSprites = new Sprite[4];

    String[] countdownImagePaths = new String[] { "/s1.png", "/s2.png", "/s3.png", "/s4.png" };

    int[] countdownX = new int[] { 100, 100, 100, 100 };

    int[] countdownY = new int[] { 100, 100, 100, 100 };

    /**
     * Drawn only during the intro, at (50, 230).
     */
    private Image distanceImage;

    /**
     * The player sprite, with 37 × 60 frames, starts at (100, 260). updateGame moves it up 2 px a
     * frame until y 180 and keeps x between 40 and 170.
     */
    private Sprite playerCar;

    /**
     * trafficCars[0] only ever moves up 15 px a frame from its start position. Indexes 1 to 3 are
     * moved, respawned, checked against each other and checked against the player.
     */
    private Sprite[] trafficCars = new Sprite[4];

    /**
     * Scratch positions for the accelerating branch of updateGame. Each value is set from random
     * and then passed straight to setPosition.
     */
    int spawnX1, spawnY1, spawnX2, spawnY2, spawnX3, spawnY3;

    /**
     * Scratch positions for the non-accelerating branch of updateGame, used the same way as the
     * spawn fields.
     */
    int trafficX1, trafficY1, trafficX2, trafficY2, trafficX3, trafficY3;

    /**
     * Source of every random traffic position.
     */
    Random random;

    /**
     * A pool of seven 55 × 50 crash animations. showCrashEffect starts the first hidden one, and
     * updateGame steps and hides them.
     */
    private Sprite[] crashEffects = new Sprite[7];

    private Sprite[] scoreEffects = new Sprite[7];

    /**
     * Counts race frames only; it is not advanced during the countdown.
     */
    int frameCounter = 0;

    /**
     * frameCounter % tickInterval. It is 0 on frames 12, 24, 36 and so on, and those are the
     * frames that advance progress.
     */
    int frameTick;

    int tickInterval = 12;

    /**
     * Advanced once per 12 race frames, so it reaches the winning 150 after 1800 frames, which is
     * at least about 59 s given the 33 ms sleeps.
     */
    int progress = 0;

    /**
     * Starts at 45, the left edge of the progress bar, and grows with progress, so it always
     * equals 45 + progress and keeps the icon at the end of the green fill.
     */
    int progressX = 45;

    /**
     * The displayed speed, held between 40 and 125 by run, which moves it by 1 per frame. It only
     * drives the speedometer and does not feed scrollStep.
     */
    private int speedKmh = 40;

    /**
     * False until the first pointer press or release. While it is false, paintGame draws the
     * speedometer with no lit segments, in the large font.
     */
    private boolean touched = false;

    /**
     * The colors are 0xRRGGBB ints passed to Graphics.setColor(int). overlayColor 0 gives the
     * black fill behind the end images.
     */
    public int overlayColor = 0;

    public int segmentColor = 0xFFFFFF;

    public int segmentHighlightColor = 0xFD0505;

    public int barColor = 0x99;

    public int greenColor = 0xCC66;

    public int navyColor = 0x66;

    public int purpleColor = 0xCC00FF;

    /**
     * Set on g only in the untouched branch of paintGame. run reuses one Graphics object, so the
     * font stays in effect for later speed labels until an end overlay switches to italicFont.
     */
    Font speedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * The steering flags are held true while a press that began in their zone is down; each frame,
     * updateGame moves the car 10 px in that direction within its bounds.
     */
    private boolean steerLeft = false;

    private boolean steerRight = false;

    /**
     * pointerReleased tests pressX and pressY, not the release coordinates, so the zone that ends
     * an action is always the one where the press began.
     */
    int pressX,pressY, releaseX, releaseY;

    /**
     * Drawn at y 337 as the last item of paintCars, so it covers cars and effects below that line.
     * The touch zones at y 310 to 400 overlap it.
     */
    private Image dashboardImage;

    /**
     * Used for the sound calls, for resetScreens and for showMenu.
     */
    private Real_Racing midlet;

    private Display display;

    /**
     * Ends the run loop. It is set on a win, a loss, a tap on the back button, endGame and
     * hideNotify; showNotify clears it.
     */
    private boolean finished;

    /**
     * The sleep between frames in ms. Each frame also takes the time of updateGame and paintGame,
     * so the real rate is below 1000 / 33.
     */
    private long frameDelay;

    private int elapsed;

    /**
     * Replaced by a new thread on every showNotify call.
     */
    Thread gameThread;

    private boolean wasHidden = false;

    /**
     * Set by hideNotify and cleared only by pointerPressed. While it is true, any run loop exits
     * at its next check.
     */
    private boolean paused;



    /**
     * Loads every image and builds all layers and sprites. A single try block surrounds all the
     * loads, so an IOException from any of them skips the rest and leaves the later fields null.
     */
    public RacingCanvas2(Display display, Real_Racing midlet) {
        // Passing true suppresses key events for the game-action keys; input reaches this canvas
        // through the pointer callbacks.
        super(true);
        this.display = display;
        this.midlet = midlet;
        setFullScreenMode(true);
        this.random = new Random();
        // 33 ms of sleep per frame caps the loop at about 30 frames per second.
        this.frameDelay = 33L;
        this.lives = 5;
        this.lost = false;
        this.elapsed = 0;

        try {
            // The tile builders catch their own IOExceptions, so the first exception that reaches
            // the outer catch comes from the back button image.
            this.tyreTile = createTyreTile();
            this.foliageTile = createFoliageTile();
            this.backButtons[0] = new Sprite(Image.createImage("/back_button.png"));
            this.backButtons[0].setPosition(-5, 0);
            this.bgTile1 = createBgTile1();
            this.bgTile2 = createBgTile2();
            this.bgTile3 = createBgTile3();


            int j;



            // Index j here matches the index paintGame uses: bgImages[0] goes under the second
            // background, and bgImages[1] under the fourth.
            for (j = 0; j < 2; j++)
                this.bgImages[j] = Image.createImage(this.bgImagePaths[j]);
            this.congratulationImage = Image.createImage("/Congratulation.png");

            this.gameOverImage = Image.createImage("/Game over.png");


            // Each manager wraps one layer. bgLayers2 is used both for the second background and
            // for the middle section; bgLayers3 is used for the fourth and final sections.
            this.bgLayers1 = new LayerManager();
            this.bgLayers1.append(this.bgTile1);

            this.bgLayers2 = new LayerManager();
            this.bgLayers2.append(this.bgTile2);
            this.bgLayers3 = new LayerManager();

            this.bgLayers3.append(this.bgTile3);

            this.tyreLayers = new LayerManager();
            this.tyreLayers.append(this.tyreTile);

            this.foliageLayers = new LayerManager();
            this.foliageLayers.append(this.foliageTile);

            this.lifeIcon = Image.createImage("/life_car.png");
            // A second Image from the same file, drawn on the progress bar rather than in the
            // lives column.
            this.progressIcon = Image.createImage("/life_car.png");

            int k;

            // Each countdown sprite gets its position from the matching index of countdownX and
            // countdownY.
            for (k = 0; k < 4; k++) {
                this.countdownSprites[k] = new Sprite(Image.createImage(this.countdownImagePaths[k]));
                this.countdownSprites[k].setPosition(this.countdownX[k], this.countdownY[k]);
            }
            this.dashboardImage = Image.createImage("/desh.png");
            this.distanceImage = Image.createImage("/Distance-rip.png");
            // A Sprite cut into 37 × 60 frames. Nothing in this class changes its frame, so frame
            // 0 is always shown.
            this.playerCar = new Sprite(Image.createImage("/rcar1.png"), 37, 60);
            this.playerCar.setPosition(100, 260);
            // The traffic starts in two lanes at x 50 and x 155, in rows at y 210 and y 280,
            // around the player at (100, 260).
            this.trafficCars[0] = new Sprite(Image.createImage("/rcar6.png"));
            this.trafficCars[0].setPosition(50, 210);
            this.trafficCars[1] = new Sprite(Image.createImage("/rcar2.png"));
            this.trafficCars[1].setPosition(155, 210);
            this.trafficCars[2] = new Sprite(Image.createImage("/rcar3.png"));
            this.trafficCars[2].setPosition(50, 280);
            this.trafficCars[3] = new Sprite(Image.createImage("/rcar4.png"));
            this.trafficCars[3].setPosition(155, 280);
            // All seven crash sprites start hidden. paintCars paints all of them each frame, and a
            // hidden sprite draws nothing.
            for (k = 0; k < 7; k++) {
                this.crashEffects[k] = new Sprite(Image.createImage("/13.png"), 55, 50);
                this.crashEffects[k].setVisible(false);
            }
            // Only slot 0 of scoreEffects is created. Every loop over that array stops at 1,
            // and must keep doing so while slots 1 to 6 are null.
            for (k = 0; k < 1; k++) {
                this.scoreEffects[k] = new Sprite(Image.createImage("/10_copy.png"), 45, 35);
                this.scoreEffects[k].setVisible(false);
            }
        } catch (IOException e) {
            // The error is printed and construction ends normally, with whatever was not yet
            // loaded left null.
            e.printStackTrace();
        }
    }

    /**
     * The platform calls this when the canvas becomes visible, and pointerPressed calls it after a
     * pause. Each call starts a new game thread and plays sound 1. It clears finished but not
     * paused, so a thread started while paused is still true leaves run at once.
     */
    protected void showNotify() {
        System.out.println("shownotify mai");
        this.finished = false;
        this.gameThread = new Thread(this);
        this.gameThread.start();
        this.midlet.playSound(1);
    }

    // Builds a tiled layer one column wide, filling the cells row by row from the map array.
    private TiledLayer createFoliageTile() {
        Image image = null;
        try {
            image = Image.createImage("/foliage1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 1 column by 24 rows of 50 × 50 tiles, giving a strip 1200 px tall.
        TiledLayer tiledLayer = new TiledLayer(1, 24, image, 50, 50);
        int[] map = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1 };
        for (int i = 0; i < map.length; i++) {
            // i % 1 is always 0 and i / 1 is i, so map entry i becomes row i of the single column.
            tiledLayer.setCell(i % 1, i / 1, map[i]);
        }
        return tiledLayer;
    }

    /**
     * Builds the 42 × 840 px tyre strip from a 2-column map that uses tiles 1 and 2 of the tyre
     * image.
     */
    private TiledLayer createTyreTile() {
        Image image = null;
        try {
            image = Image.createImage("/reepit tyre.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 2 columns by 40 rows of 21 × 21 tiles, which the 80-entry map fills exactly.
        TiledLayer tiledLayer = new TiledLayer(2, 40, image, 21, 21);
        int[] map = {
                1, 1, 2, 1, 1, 2, 2, 2, 2, 1,
                2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
                1, 1, 2, 1, 1, 2, 2, 2, 2, 1,
                2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
                2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
                1, 1, 2, 1, 2, 2, 1, 2, 1, 1,
                2, 2, 2, 2, 1, 1, 2, 2, 2, 2,
                1, 2, 2, 2, 1, 2, 2, 2, 2, 1 };
        // Entries fill left to right, then down. For example, index 5 gives column 5 % 2 = 1 and
        // row 5 / 2 = 2.
        for (int i = 0; i < map.length; i++) {
            tiledLayer.setCell(i % 2, i / 2, map[i]);
        }
        return tiledLayer;
    }

    /**
     * Builds the 240 × 1300 layer from bg5.png used by the fourth and final sections, with tile 1
     * in each of its 20 rows.
     */
    private TiledLayer createBgTile3() {
        Image image = null;
        try {
            image = Image.createImage("/bg5.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        TiledLayer tiledLayer = new TiledLayer(1, 20, image, 240, 65);
        int[] map = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        for (int i = 0; i < map.length; i++) {
            tiledLayer.setCell(i % 1, i / 1, map[i]);
        }
        return tiledLayer;
    }

    /**
     * Builds the 240 × 1300 layer from bg3.png, used for both the second background and the middle
     * section.
     */
    private TiledLayer createBgTile2() {
        Image image = null;
        try {
            image = Image.createImage("/bg3.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        TiledLayer tiledLayer = new TiledLayer(1, 20, image, 240, 65);
        int[] map = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        for (int i = 0; i < map.length; i++) {
            tiledLayer.setCell(i % 1, i / 1, map[i]);
        }
        return tiledLayer;
    }

    /**
     * Builds the 240 × 1300 layer from bg1.png that opens the race and also shows behind the
     * countdown.
     */
    private TiledLayer createBgTile1() {
        Image image = null;

        try {



            image = Image.createImage("/bg1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        TiledLayer tiledLayer = new TiledLayer(1, 20, image, 240, 65);
        int[] map = {
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        for (int i = 0; i < map.length; i++) {
            tiledLayer.setCell(i % 1, i / 1, map[i]);
        }
        return tiledLayer;
    }

    /**
     * The platform calls this when the canvas is hidden. Setting paused and finished stops run at
     * its next loop check, and only a later pointer press clears paused.
     */
    protected void hideNotify() {
        this.wasHidden = true;
        this.paused = true;
        // paused was set just above, so this test is always true and finished is always set as
        // well.
        if (this.paused)
            this.finished = true;
    }

    /**
     * Makes this canvas the current displayable; once it is shown, the platform's showNotify call
     * starts the game thread.
     */
    public void show() {
        this.display.setCurrent(this);
    }


    /**
     * Scrolls the first background down by scrollStep pixels a frame. The layer is 1300 px tall,
     * so bgOneY wraps to 0 there and counts one loop. At the minimum step of 15 a loop takes about
     * 87 frames (1300 / 15).
     */
    public void scrollBgOne() {
        bgOneY += scrollStep;
        if (bgOneY >= 1300) {
            bgOneY = 0;
            bgOneLoops++;
        }
        // From the second wrap on this keeps bgTwoStarting raised. run stops calling scrollBgOne
        // once bgOneDone is set, so the flag is not raised again after the second background has
        // reached y 0.
        if (bgOneLoops == 2)
            bgTwoStarting = true;
    }

    /**
     * Stops the loop and all three sounds and asks the midlet to reset its screens. Unlike a tap
     * on the back button, it does not call showMenu, and it sets neither won nor lost.
     */
    public void endGame() {
        finished = true;
        midlet.stopSound(1);
        midlet.stopSound(2);
        midlet.stopSound(3);
        midlet.resetScreens();
    }


    /**
     * The body of gameThread. Each pass advances the race state when the race has started, checks
     * whether the countdown has ended, then calls updateGame, paintGame and sleep, in that order.
     * The background offsets change here before updateGame moves the tyres and foliage, so
     * paintGame sees both updates in the same frame.
     */
    public void run() {
        // The Graphics object is fetched once and reused for every frame; flushGraphics in
        // paintGame shows its contents each time.
        Graphics g = getGraphics();
        // Either flag ends the loop. Because it is only checked here, the pass that sets finished
        // still paints its frame, which is how the end overlays reach the screen.
        while (!finished && !paused) {
            if (raceStarted) {
                frameCounter++;
                // With tickInterval 12, frameCounter 24 gives 0 and advances the bar, while
                // frameCounter 25 gives 1 and does nothing.
                frameTick = frameCounter % tickInterval;
                if (frameTick == 0) {
                    progress++;
                    progressX++;
                }
                // The first background scrolls only until the second one has fully arrived.
                if (!bgOneDone)
                    scrollBgOne();
                // The second background starts 1365 px up: the 1300 px layer plus 65 for the image
                // below it. At scrollStep 15 it reaches y 0 after 91 frames (1365 / 15), or
                // after 46 frames at 30. Then the middle section takes over.
                if (bgTwoStarting) {
                    bgTwoImageY += scrollStep;
                    bgTwoY += scrollStep;
                    if (bgTwoY >= 0) {
                        bgOneDone = true;
                        bgTwoStarting = false;
                        midScrolling = true;
                    }
                }
                // In the middle section the tyre strip appears once bgThreeY passes 50. Each 1300
                // px loop puts the tyres back at (0, -900) and adds one to stage.
                if (midScrolling) {
                    bgThreeY += scrollStep;
                    // Starting from 0 at step 15, bgThreeY reads 15, 30, 45 and then 60, so the
                    // tyre strip starts moving on the fourth frame of each loop.
                    if (bgThreeY >= 50)
                        tyreScrolling = true;
                    // At step 15 a middle loop lasts about 87 frames (1300 / 15), and at step 30
                    // about 44.
                    if (bgThreeY >= 1300) {
                        bgThreeY = 0;
                        tyreScrolling = false;
                        tyreY = -900;
                        tyreX = 0;
                        // Counts finished middle loops; the checks below act on stage 2 and stage
                        // 4.
                        stage++;
                        // Console trace of the loop count.
                        System.out.println("kitnibarmovethirdbgkivalue =" + stage);
                    }
                }
                // This runs on every frame while stage is 2, before updateGame adds scrollStep
                // to tyreY.
                if (stage == 2) {
                    tyreScrolling = true;
                    tyreY = -900;
                    tyreX = 0;
                }
                // This stays true on every frame while stage is 4, so bgFourScrolling is raised
                // again on each of those frames. midScrolling keeps running underneath until
                // bgFourY reaches 0.
                if (stage == 4) {
                    bgOneDone = true;
                    bgTwoStarting = false;
                    bgFourScrolling = true;
                }
                if (bgFourScrolling) {
                    // Like the second background, bgFourY starts at -1365 and needs about 91
                    // frames at step 15 (1365 / 15) to reach 0.
                    bgFourImageY += scrollStep;
                    bgFourY += scrollStep;
                    // Once the fourth layer reaches 0, every earlier section is switched off and
                    // only the final loop remains.
                    if (bgFourY >= 0) {
                        bgOneDone = true;
                        bgTwoStarting = false;
                        midScrolling = false;
                        bgFourScrolling = false;
                        finalScrolling = true;
                    }
                }
                // In the final section bgFourY wraps every 1300 px and counts finalLoops. The
                // foliage strip is switched on here and moved by updateGame.
                if (finalScrolling) {
                    foliageVisible = true;
                    bgFourY += scrollStep;
                    if (foliageY >= 1300)
                        foliageY = 0;
                    if (bgFourY >= 1300) {
                        bgFourY = 0;
                        finalLoops++;
                        System.out.println("kitnibarmovesixbgkivalue =" + finalLoops);
                    }
                }
                // speedKmh moves by 1 per frame: from 40 it takes 85 frames of accelerating to
                // reach 125, and the same number of frames of braking to come back down.
                if (braking && speedKmh > 40)
                    speedKmh--;
                if (accelerating && speedKmh < 125)
                    speedKmh++;
            }
            // paintGame raises introTimer to 101 on the last intro frame, so the race starts on
            // the next pass, after 101 intro frames.
            if (introTimer > 100) {
                raceStarted = true;
            }
            // These run on every pass, including during the countdown; updateGame does nothing
            // until raceStarted is set.
            updateGame();
            paintGame(g);
            try {
                // Any interruption of the sleep is ignored, and the loop simply goes on to its
                // next check.
                Thread.sleep(frameDelay);
            } catch (InterruptedException interruptedException) {}
        }
    }



    /**
     * Applies one frame of race logic: it moves the tyre and foliage strips, checks the end
     * conditions, steps the effects, applies speed and steering, and then runs either the
     * traffic-ahead or the traffic-behind branch, depending on accelerating. The branches differ
     * in the direction traffic moves, where it respawns, and whether passing cars score.
     */
    private void updateGame() {
        if (raceStarted) {

            // This runs after run has changed the background offsets for the same frame, so both
            // strips move with the background at scrollStep px per frame.
            if (tyreScrolling)
                tyreY += scrollStep;
            if (foliageVisible)
                foliageY += scrollStep;
            // The win path stops all three sounds but does not call resetScreens, unlike the loss
            // path below.
            if (progress >= 150) {
                finished = true;
                midlet.stopSound(1);

                midlet.stopSound(2);
                midlet.stopSound(3);


                won = true;
            }


            // The loss path also calls resetScreens. In both paths the current pass still paints,
            // and the loop ends after it.
            if (crashCount >= 5) {
                finished = true;
                midlet.stopSound(1);

                midlet.stopSound(2);
                midlet.stopSound(3);

                midlet.resetScreens();

                lost = true;
            }


            int j;
            // A visible crash sprite advances one frame per update until getFrame reports 7, and
            // is then hidden so showCrashEffect can use it again.
            for (j = 0; j < 7; j++) {

                if (this.crashEffects[j].isVisible())
                    if (this.crashEffects[j].getFrame() < 7) {

                        this.crashEffects[j].nextFrame();
                    } else {
                        this.crashEffects[j].setVisible(false);
                    }
            }
            for (j = 0; j < 1; j++) {

                // Nothing ever changes a score effect's frame, so getFrame is 0 here and a shown
                // effect is hidden on the next update. showScoreEffect runs later in this method,
                // so each effect is painted for exactly one frame.
                if (this.scoreEffects[j].isVisible())
                    if (this.scoreEffects[j].getFrame() < 1) {

                        this.scoreEffects[j].setVisible(false);
                    }
            }
            // scrollStep is in px per frame. While accelerating it rises by one
            // a frame up to 30, which takes 15 frames from 15. Braking drops it straight back to
            // 15.
            if (this.accelerating && this.scrollStep < this.maxScrollStep)
                this.scrollStep++;
            if (this.braking)
                this.scrollStep = this.minScrollStep;
            // The bounds are checked before moving, so the car stops at x 40 on the left (50 − 10)
            // and at x 170 on the right (160 + 10).
            if (this.steerLeft && this.playerCar.getX() >= 50)
                this.playerCar.move(-10, 0);
            if (this.steerRight && this.playerCar.getX() <= 160)
                this.playerCar.move(10, 0);

            // After the start the car climbs 2 px a frame from y 260 and stops at y 180 after 40
            // frames, since 180 is not above 180.
            if (this.playerCar.getY() > 180) {
                this.playerCar.move(0, -2);
            }


            // This runs every frame in both branches, and nothing in this class repositions car 0;
            // from y 210 its y turns negative on the 15th race frame.
            this.trafficCars[0].move(0, -15);
            // Not accelerating: cars 1 to 3 move up 12 px a frame, pulling away from the player,
            // and respawn below the screen.
            if (!this.accelerating) {
                // Traffic cars move up once per loop pass, three passes per frame.
                for (j = 1; j < 4; j++) {
                    this.trafficCars[1].move(0, -4);
                    this.trafficCars[2].move(0, -4);
                    this.trafficCars[3].move(0, -4);
                }
                // All three must be above y -100 before any respawns. They then reappear at x 50
                // to 149 and y 500 to 699. After the first pass moves them down, the test fails on
                // later passes, so setVisible is only reached with j 0.
                for (j = 0; j < 4; j++) {
                    if (this.trafficCars[1].getY() < -100 &&
                            this.trafficCars[2].getY() < -100 &&
                            this.trafficCars[3].getY() < -100) {
                        this.trafficX1 = this.random.nextInt(100) + 50;
                        this.trafficY1 = this.random.nextInt(100) + 600;
                        this.trafficX2 = this.random.nextInt(100) + 50;
                        this.trafficY2 = this.random.nextInt(100) + 500;
                        this.trafficX3 = this.random.nextInt(100) + 50;
                        this.trafficY3 = this.random.nextInt(100) + 600;
                        this.trafficCars[1].setPosition(this.trafficX1, this.trafficY1);
                        this.trafficCars[2].setPosition(this.trafficX2, this.trafficY2);
                        this.trafficCars[3].setPosition(this.trafficX3, this.trafficY3);
                        this.trafficCars[j].setVisible(true);
                    }
                }
                // collidesWith with true tests pixel overlap. An overlapping pair is split by
                // moving the two cars above the screen, to y -200 to -101 and -300 to -201; three
                // passes give a move that creates a new overlap a chance to be split too.
                for (j = 1; j < 4; j++) {
                    if (this.trafficCars[1].collidesWith(this.trafficCars[2], true)) {
                        this.trafficX1 = this.random.nextInt(100) + 50;
                        this.trafficY1 = this.random.nextInt(100) - 200;
                        this.trafficX2 = this.random.nextInt(100) + 50;
                        this.trafficY2 = this.random.nextInt(100) - 300;
                        this.trafficCars[1].setPosition(this.trafficX1, this.trafficY1);
                        this.trafficCars[2].setPosition(this.trafficX2, this.trafficY2);
                        this.trafficCars[j].setVisible(true);
                    }
                    if (this.trafficCars[1].collidesWith(this.trafficCars[3], true)) {
                        this.trafficX1 = this.random.nextInt(100) + 50;
                        this.trafficY1 = this.random.nextInt(100) - 200;
                        this.trafficX3 = this.random.nextInt(100) + 50;
                        this.trafficY3 = this.random.nextInt(100) - 300;
                        this.trafficCars[1].setPosition(this.trafficX1, this.trafficY1);


                        this.trafficCars[3].setPosition(this.trafficX3, this.trafficY3);
                        this.trafficCars[j].setVisible(true);
                    }
                    if (this.trafficCars[2].collidesWith(this.trafficCars[3], true)) {
                        this.trafficX2 = this.random.nextInt(100) + 50;
                        this.trafficY2 = this.random.nextInt(100) - 200;
                        this.trafficX3 = this.random.nextInt(100) + 50;
                        this.trafficY3 = this.random.nextInt(100) - 300;
                        this.trafficCars[2].setPosition(this.trafficX2, this.trafficY2);
                        this.trafficCars[3].setPosition(this.trafficX3, this.trafficY3);
                        this.trafficCars[j].setVisible(true);
                    }


                }


                // Each traffic car that overlaps the player counts one crash, costs one life,
                // restarts sound 2 by stopping it before playing, and is moved above the screen
                // before the next pass tests it again.
                for (j = 1; j < 4; j++) {
                    if (this.playerCar.collidesWith(this.trafficCars[1], true)) {
                        this.trafficX1 = this.random.nextInt(100) + 50;
                        this.trafficY1 = this.random.nextInt(100) - 300;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;
                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[1].setPosition(this.trafficX1, this.trafficY1);
                        this.trafficCars[1].setVisible(true);
                    }
                    if (this.playerCar.collidesWith(this.trafficCars[2], true)) {
                        this.trafficX2 = this.random.nextInt(100) + 50;
                        this.trafficY2 = this.random.nextInt(100) - 200;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;

                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[2].setPosition(this.trafficX2, this.trafficY2);
                        this.trafficCars[2].setVisible(true);
                    }
                    if (this.playerCar.collidesWith(this.trafficCars[3], true)) {
                        this.trafficX3 = this.random.nextInt(100) + 50;
                        this.trafficY3 = this.random.nextInt(100) - 300;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;
                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[3].setPosition(this.trafficX3, this.trafficY3);
                        this.trafficCars[3].setVisible(true);
                    }
                }
            }
            // Accelerating: cars 1 to 3 move down 12 px a frame, falling behind the player, and
            // respawn above the screen.
            if (this.accelerating) {
                // Traffic falls behind while accelerating; each car passing y == 300 scores.
                for (j = 1; j < 4; j++) {
                    this.trafficCars[1].move(0, 4);
                    this.trafficCars[2].move(0, 4);
                    this.trafficCars[3].move(0, 4);


                    if (this.trafficCars[0].getY() == 300) {

                        showScoreEffect(this.playerCar);
                        this.score += 10;
                    }
                    // Scoring needs y to equal 300 exactly after a 4 px step. For example, a car
                    // at 288 moves to 292, 296 and then 300 over the three passes and scores 10 on
                    // the third; a car at 289 moves past 300 without scoring.
                    if (this.trafficCars[1].getY() == 300) {

                        showScoreEffect(this.playerCar);
                        this.score += 10;
                    }
                    if (this.trafficCars[2].getY() == 300) {

                        showScoreEffect(this.playerCar);
                        this.score += 10;
                    }
                    if (this.trafficCars[3].getY() == 300) {

                        showScoreEffect(this.playerCar);
                        this.score += 10;
                    }
                }



                // All three must be below y 500 before any respawns. They then reappear at x 50 to
                // 149 and y -300 to -101, above the screen.
                for (j = 1; j < 4; j++) {
                    if (this.trafficCars[1].getY() > 500 && this.trafficCars[2].getY() > 500 && this.trafficCars[3].getY() > 500) {
                        this.spawnX1 = this.random.nextInt(100) + 50;
                        this.spawnY1 = this.random.nextInt(100) - 300;
                        this.spawnX2 = this.random.nextInt(100) + 50;
                        this.spawnY2 = this.random.nextInt(100) - 200;
                        this.spawnX3 = this.random.nextInt(100) + 50;
                        this.spawnY3 = this.random.nextInt(100) - 300;
                        this.trafficCars[1].setPosition(this.spawnX1, this.spawnY1);
                        this.trafficCars[2].setPosition(this.spawnX2, this.spawnY2);
                        this.trafficCars[3].setPosition(this.spawnX3, this.spawnY3);
                        this.trafficCars[j].setVisible(true);
                    }
                }
                // The same pairwise split as in the other branch, storing the new positions in the
                // spawn fields.
                for (j = 1; j < 4; j++) {
                    if (this.trafficCars[1].collidesWith(this.trafficCars[2], true)) {
                        this.spawnX1 = this.random.nextInt(100) + 50;
                        this.spawnY1 = this.random.nextInt(100) - 200;
                        this.spawnX2 = this.random.nextInt(100) + 50;
                        this.spawnY2 = this.random.nextInt(100) - 300;
                        this.trafficCars[1].setPosition(this.spawnX1, this.spawnY1);
                        this.trafficCars[2].setPosition(this.spawnX2, this.spawnY2);
                        this.trafficCars[j].setVisible(true);
                    }
                    if (this.trafficCars[1].collidesWith(this.trafficCars[3], true)) {
                        this.spawnX1 = this.random.nextInt(100) + 50;
                        this.spawnY1 = this.random.nextInt(100) - 200;
                        this.spawnX3 = this.random.nextInt(100) + 50;
                        this.spawnY3 = this.random.nextInt(100) - 300;
                        this.trafficCars[1].setPosition(this.spawnX1, this.spawnY1);


                        this.trafficCars[3].setPosition(this.spawnX3, this.spawnY3);
                        this.trafficCars[j].setVisible(true);
                    }
                    if (this.trafficCars[2].collidesWith(this.trafficCars[3], true)) {
                        this.spawnX2 = this.random.nextInt(100) + 50;
                        this.spawnY2 = this.random.nextInt(100) - 200;
                        this.spawnX3 = this.random.nextInt(100) + 50;
                        this.spawnY3 = this.random.nextInt(100) - 300;
                        this.trafficCars[2].setPosition(this.spawnX2, this.spawnY2);
                        this.trafficCars[3].setPosition(this.spawnX3, this.spawnY3);
                        this.trafficCars[j].setVisible(true);
                    }

                }
                // Unlike the other branch, the hit car is moved, but setVisible is applied to
                // trafficCars[j] for the current pass index.
                for (j = 1; j < 4; j++) {
                    if (this.playerCar.collidesWith(this.trafficCars[1], true)) {
                        this.spawnX1 = this.random.nextInt(100) + 50;
                        this.spawnY1 = this.random.nextInt(100) - 300;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;

                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[1].setPosition(this.spawnX1, this.spawnY1);

                        this.trafficCars[j].setVisible(true);
                    }
                    if (this.playerCar.collidesWith(this.trafficCars[2], true)) {
                        this.spawnX2 = this.random.nextInt(100) + 50;
                        this.spawnY2 = this.random.nextInt(100) - 300;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;

                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[2].setPosition(this.spawnX2, this.spawnY2);


                        this.trafficCars[j].setVisible(true);
                    }

                    if (this.playerCar.collidesWith(this.trafficCars[3], true)) {
                        this.spawnX3 = this.random.nextInt(100) + 50;
                        this.spawnY3 = this.random.nextInt(100) - 300;
                        showCrashEffect(this.playerCar);
                        this.crashCount++;
                        this.lives--;

                        this.midlet.stopSound(2);
                        this.midlet.playSound(2);
                        this.trafficCars[3].setPosition(this.spawnX3, this.spawnY3);


                        this.trafficCars[j].setVisible(true);
                    }

                }
            }
        }
    }

    /**
     * Places the single score effect 50 px above the given sprite. If it is already visible, the
     * call does nothing.
     */
    private void showScoreEffect(Sprite sprite) {
        for (int j = 0; j < 1; j++) {
            if (!this.scoreEffects[j].isVisible()) {
                this.scoreEffects[j].setPosition(sprite.getX(), sprite.getY() - 50);
                this.scoreEffects[j].setVisible(true);
                break;
            }
        }
    }



    /**
     * Starts the first hidden crash animation from frame 0 at the player car's position; every
     * caller passes playerCar. If all seven are already playing, the call does nothing.
     */
    private void showCrashEffect(Sprite sprite) {
        for (int j = 0; j < 7; j++) {
            if (!this.crashEffects[j].isVisible()) {
                this.crashEffects[j].setFrame(0);
                this.crashEffects[j].setPosition(this.playerCar.getX(), this.playerCar.getY());
                this.crashEffects[j].setVisible(true);
                break;
            }
        }
    }

    /**
     * Draws one frame into g, back to front: the background sections, then cars, foliage, effects
     * and dashboard, then the HUD, the back button and any end overlay, and finally flushGraphics.
     * What covers what follows this order.
     */
    private void paintGame(Graphics g) {
        // The intro frame shows the first background at its start offset, the distance image, the
        // starting grid, the level label and the current countdown image.
        if (!raceStarted) {
            bgLayers1.paint(g, bgOneX, bgOneY);
            g.drawImage(distanceImage, 50, 230, 0);
            paintCars(g);
            g.drawString("level 3", 100, 50, Graphics.TOP | Graphics.LEFT);
            // introTimer is counted here, not in run. The windows are 0 to 30 for sprite 0, 31 to
            // 59 for sprite 1, 61 to 89 for sprite 2 and 91 to 99 for sprite 3; frames 60, 90 and
            // 100 show none of them.
            introTimer++;
            if (introTimer >= 0 && introTimer <= 30)
                countdownSprites[0].paint(g);
            if (introTimer > 30 && introTimer < 60)
                countdownSprites[1].paint(g);
            if (introTimer > 60 && introTimer < 90)
                countdownSprites[2].paint(g);
            if (introTimer > 90 && introTimer < 100)
                countdownSprites[3].paint(g);
        }



        if (raceStarted) {
            // Two copies 1300 px apart hide the wrap. At bgOneY 400, one copy covers y 400 to 1700
            // and the other covers y -900 to 400.
            if (!bgOneDone) {
                bgLayers1.paint(g, bgOneX, bgOneY);
                bgLayers1.paint(g, bgOneX, bgOneY - 1300);
            }
            // The second background and its image are drawn while they slide in, on top of the
            // first background.
            if (bgTwoStarting) {
                g.drawImage(bgImages[0], bgTwoImageX, bgTwoImageY, Graphics.TOP | Graphics.LEFT);
                bgLayers2.paint(g, bgTwoX, bgTwoY);
                bgLayers2.paint(g, bgTwoX, bgTwoY - 2665);
            }
            if (midScrolling) {


                // The middle section repaints bgLayers2 at the bgThree offsets, with the tyre
                // strip drawn over it.
                bgLayers2.paint(g, bgThreeX, bgThreeY);
                bgLayers2.paint(g, bgThreeX, bgThreeY - 1300);

                tyreLayers.paint(g, tyreX, tyreY);
            }


            // The incoming fourth background and its image, drawn over the middle section while
            // both are active.
            if (bgFourScrolling) {
                g.drawImage(bgImages[1], bgFourImageX, bgFourImageY, Graphics.TOP | Graphics.LEFT);
                bgLayers3.paint(g, bgFourX, bgFourY);
                bgLayers3.paint(g, bgFourX, bgFourY - 2665);
            }
            // Two copies 1300 px apart, like the first background, so the wrap in run does not
            // show.
            if (finalScrolling) {
                bgLayers3.paint(g, bgFourX, bgFourY);
                bgLayers3.paint(g, bgFourX, bgFourY - 1300);
            }


            // Cars and effects go over every background.
            paintCars(g);

            int i;
            // Life icons stack 20 px apart down the column at x 200, starting at y 0.
            for (i = 0; i < lives; i++)
                g.drawImage(lifeIcon, 200, i * 20, Graphics.TOP | Graphics.LEFT);



            // The bar is 150 px wide and the win comes at progress 150, so the green fill grows 1
            // px per tick; progress 75 fills half of it.
            g.setColor(barColor);
            g.fillRect(45, 0, 150, 10);
            g.setColor(greenColor);
            g.fillRect(45, 0, progress, 10);
            g.drawImage(progressIcon, progressX, 0, Graphics.TOP | Graphics.LEFT);
            // Speedometer: 17 segments, lit in highlight color according to the current speed.
            if (accelerating) {
                // All 17 segments are first painted plain. The band below then repaints the first
                // n in the highlight color, where n is the 5 km/h step the speed falls in.
                g.setColor(segmentColor);
                g.fillRect(47, 15, 3, 12);
                g.fillRect(51, 15, 3, 12);
                g.fillRect(55, 15, 3, 12);
                g.fillRect(59, 15, 3, 12);
                g.fillRect(63, 15, 3, 12);
                g.fillRect(67, 15, 3, 12);
                g.fillRect(71, 15, 3, 12);
                g.fillRect(75, 15, 3, 12);
                g.fillRect(79, 15, 3, 12);
                g.fillRect(83, 15, 3, 12);
                g.fillRect(87, 15, 3, 12);
                g.fillRect(91, 15, 3, 12);
                g.fillRect(95, 15, 3, 12);
                g.fillRect(99, 15, 3, 12);
                g.fillRect(103, 15, 3, 12);
                g.fillRect(107, 15, 3, 12);
                g.fillRect(111, 15, 3, 12);
                // Each range excludes both ends. For example, 73 km/h matches 70 to 75 and lights
                // 7 segments, from x 47 to x 71. At exactly 45, 50 and so on up to 120, no branch
                // matches, and all segments stay plain for that frame.
                if (speedKmh > 40 && speedKmh < 45) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 45 && speedKmh < 50) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 50 && speedKmh < 55) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 55 && speedKmh < 60) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 60 && speedKmh < 65) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 65 && speedKmh < 70) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 70 && speedKmh < 75) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 75 && speedKmh < 80) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 80 && speedKmh < 85) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 85 && speedKmh < 90) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 90 && speedKmh < 95) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 95 && speedKmh < 100) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 100 && speedKmh < 105) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 105 && speedKmh < 110) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 110 && speedKmh < 115) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 115 && speedKmh < 120) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 120 && speedKmh <= 125) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                }
                // The speed label is drawn at (115, 12), just above and to the right of the
                // segments.
                g.setColor(segmentHighlightColor);
                g.drawString(speedKmh + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }

            // The same meter while not accelerating. From 85 upward the upper bound is inclusive
            // here, so 90 km/h lights 10 segments; exactly 45, 50, 55 and so on up to 85 match no
            // branch, and 40 draws all segments plain.
            if (!accelerating) {
                if (speedKmh == 40) {
                    g.setColor(segmentColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                }
                if (speedKmh > 40 && speedKmh < 45) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 45 && speedKmh < 50) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 50 && speedKmh < 55) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 55 && speedKmh < 60) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 60 && speedKmh < 65) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 65 && speedKmh < 70) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 70 && speedKmh < 75) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 75 && speedKmh < 80) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 80 && speedKmh < 85) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 85 && speedKmh <= 90) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 90 && speedKmh <= 95) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 95 && speedKmh <= 100) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 100 && speedKmh <= 105) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 105 && speedKmh <= 110) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 110 && speedKmh <= 115) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 115 && speedKmh <= 120) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.setColor(segmentColor);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 120 && speedKmh <= 125) {
                    g.setColor(segmentHighlightColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                }
                g.setColor(segmentHighlightColor);
                g.drawString(speedKmh + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }

            // Before the first touch this repaints the meter with no segments lit, over whatever
            // the two branches above drew, and switches the label to speedFont.
            if (!this.touched) {
                g.setColor(segmentColor);
                g.fillRect(47, 15, 3, 12);
                g.fillRect(51, 15, 3, 12);
                g.fillRect(55, 15, 3, 12);
                g.fillRect(59, 15, 3, 12);
                g.fillRect(63, 15, 3, 12);
                g.fillRect(67, 15, 3, 12);
                g.fillRect(71, 15, 3, 12);
                g.fillRect(75, 15, 3, 12);
                g.fillRect(79, 15, 3, 12);
                g.fillRect(83, 15, 3, 12);
                g.fillRect(87, 15, 3, 12);
                g.fillRect(91, 15, 3, 12);
                g.fillRect(95, 15, 3, 12);
                g.fillRect(99, 15, 3, 12);
                g.fillRect(103, 15, 3, 12);
                g.fillRect(107, 15, 3, 12);
                g.fillRect(111, 15, 3, 12);
                g.setFont(speedFont);
                g.setColor(segmentHighlightColor);
                g.drawString(speedKmh + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The back button is drawn after the HUD so it stays on top of it.
        for (int j = 0; j < 1; j++) {
            this.backButtons[j].paint(g);
        }

        // The overlay blacks out the frame and draws the result image and text. updateGame set
        // finished in the same pass, so the loop ends after this paint and the task is scheduled
        // once for that run.
        if (this.won) {

            g.setColor(this.overlayColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(this.congratulationImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(this.italicFont);
            g.setColor(255, 255, 129);
            g.drawString("Press Here To Go Main Menu...", 20, 50, Graphics.BASELINE | Graphics.LEFT);

            g.drawString("SCORE:" + this.score, 100, 70, Graphics.BASELINE | Graphics.LEFT);
            this.timer.schedule(new MenuTimerTask(this), 5000L);
        }

        // The same overlay for a loss, with the game-over image and its own prompt.
        if (this.lost) {

            g.setColor(this.overlayColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(this.gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(this.italicFont);
            g.setColor(255, 255, 129);
            g.drawString("Press Here To Continue Play Again...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
            g.drawString("SCORE:" + this.score, 100, 70, Graphics.BASELINE | Graphics.LEFT);
            this.timer.schedule(new MenuTimerTask(this), 5000L);
        }
        // Copies the off-screen buffer to the display; nothing drawn in this frame appears until
        // this call.
        flushGraphics();
    }

    /**
     * Draws, in order, traffic, the player, the foliage strip, the crash and score effects and the
     * dashboard, so foliage and effects cover the cars. Both the intro frames and race frames use
     * it.
     */
    private void paintCars(Graphics g) {

        for (int i1 = 0; i1 < 4; i1++)
            trafficCars[i1].paint(g);
        playerCar.paint(g);
        if (foliageVisible) {
            foliageLayers.paint(g, foliageX, foliageY);
            // Two copies 1300 px apart. The strip itself is 24 × 50 = 1200 px tall. Foliage is
            // drawn after the cars, so it covers them.
            foliageLayers.paint(g, foliageX, foliageY - 1300);
        }

        for (int i = 0; i < 7; i++)
            crashEffects[i].paint(g);
        for (int j = 0; j < 1; j++)
            scoreEffects[j].paint(g);

        // The dashboard is drawn last, so it covers anything below y 337.
        g.drawImage(dashboardImage, 0, 337, 0);
    }

    /**
     * Records the press point, resumes after a pause, and turns on whichever control zone the
     * press falls in. The three zones share y 310 to 400, and their x ranges (0 to 70, 90 to 150,
     * 170 to 240) do not overlap, so a press turns on at most one.
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        this.pressX = x;
        this.pressY = y;
        // A thread stopped by hideNotify is only restarted here. showNotify also plays sound 1
        // again.
        if (this.paused) {
            this.paused = false;
            showNotify();
        }
        this.touched = true;
        // The accelerator zone. It also clears braking, so the speed meter starts climbing on the
        // next frame.
        if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
            this.braking = false;
            this.accelerating = true;
        }
        // Left steering zone.
        if (this.pressX <= 70 && this.pressY <= 400 && this.pressY >= 310 && this.pressX >= 0)
            this.steerLeft = true;
        // Right steering zone.
        if (this.pressX <= 240 && this.pressY <= 400 && this.pressY >= 310 && this.pressX >= 170)
            this.steerRight = true;
    }

    /**
     * Ends the action that the matching press started. pressX and pressY decide which action ends,
     * so sliding a finger out of a zone before lifting it still turns off that zone's action.
     */
    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        this.releaseX = x;
        this.releaseY = y;
        // Any release also counts as the first touch, so the meter leaves its untouched state.
        this.touched = true;
        // Letting go of a press begun in the accelerator zone switches to braking until the next
        // press there. scrollStep drops to 15 at once, and speedKmh falls one per frame to 40.
        if (this.pressX <= 150 && this.pressY <= 400 && this.pressY >= 310 && this.pressX >= 90) {
            this.accelerating = false;
            this.braking = true;
        }
        // The steering zones clear their flags here, using the same bounds as pointerPressed.
        if (this.pressX <= 70 && this.pressY <= 400 && this.pressY >= 310 && this.pressX >= 0)
            this.steerLeft = false;
        if (this.pressX <= 240 && this.pressY <= 400 && this.pressY >= 310 && this.pressX >= 170)
            this.steerRight = false;

        // Back button in the top-left corner.
        if (this.pressX >= 0 && this.pressY >= 0 && this.pressY <= 40 && this.pressX <= 40) {
            this.finished = true;
            this.midlet.stopSound(1);


            this.midlet.stopSound(2);
            this.midlet.stopSound(3);
            this.midlet.resetScreens();


            this.midlet.showMenu();
        }
    }


    /**
     * Static accessors that give code elsewhere in the package read access to the private lost,
     * won and midlet fields of a given canvas.
     */
    static boolean isLost(RacingCanvas2 canvas) {
        return canvas.lost;
    }

    static boolean isWon(RacingCanvas2 canvas) {
        return canvas.won;
    }

    static Real_Racing getMidlet(RacingCanvas2 canvas) {
        return canvas.midlet;
    }

}
