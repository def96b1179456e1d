/*
 * Runs the second race level on a full-screen game canvas. A thread started from showNotify loops
 * with a 33 ms sleep; each pass first advances a chain of background phases in run, then moves
 * traffic, checks collisions and steps effects in updateGame, then draws and flushes in paintGame.
 * The background goes through stages: the first strip loops twice, a second strip slides in and
 * loops with tyre obstacles, a third strip slides in after the second has looped four times, and
 * the third then loops under foliage. Pointer handlers on the event thread only set flags
 * (accelerate, brake, steer, back) that the loop thread reads on its next pass. A progress bar
 * that grows one pixel every 12 race frames wins the level at 150, and five crashes lose it;
 * either outcome stops the loop after one end screen that schedules a RaceTickTask on the shared
 * Timer.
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

// ══════════════════════════════════════════════════════════════
//  Main Game Canvas  (Level 2)
//  Vertical race scrolling with top-down traffic dodging.
// ══════════════════════════════════════════════════════════════
public class Level2Canvas extends GameCanvas implements Runnable {

    // ── Lives / overlays ─────────────────────────────────
    private Image    lifeCarIcon;
    /**
     * Drawn at (progressMarkerX, 0), so it slides right along the progress bar as the race
     * advances. It is loaded from the same file as lifeCarIcon.
     */
    private Image    progressCarIcon;
    /**
     * One-slot array holding the back button sprite, placed at (-5, 0) in the constructor and
     * painted by paintGame on every frame. Its touch zone, the 40 by 40 square at the top left, is
     * tested in pointerReleased.
     */
    private Sprite[] backBtn = new Sprite[1];
    /**
     * Remaining lives, drawn as car icons down the right side. It starts at 5 and drops by one per
     * crash together with crashCount, but the game-over test in updateGame reads crashCount, not
     * this field.
     */
    private int      lives;
    /**
     * Shared timer for the end screens: paintGame adds a task 5000 ms out on the frame that shows
     * level complete or game over.
     */
    private Timer    timer = new Timer();

    // ── Level progression flags ──────────────────────────
    private boolean phaseOneComplete  = false;
    /**
     * Set by advanceBackground once lapCount reaches 2. While true, run slides the second strip
     * down from -1365 and paintGame draws it over the first; run clears it when that slide reaches
     * 0.
     */
    private boolean phaseTwoStart     = false;
    private boolean spareFlag         = false;
    /**
     * True from the end of the second strip's slide-in until the third strip finishes sliding in.
     * While true, run loops the second strip every 1300 px and paintGame draws it with the tyre
     * obstacles.
     */
    private boolean phaseTwoComplete  = false;
    /**
     * Set by run on each race frame while stage2Count equals 4, and cleared when stage3ScrollY
     * reaches 0; while true the third strip slides in with its transition image.
     */
    private boolean phaseThreeRunning = false;
    /**
     * Final background phase. Once set, nothing in this class clears it, so the third strip keeps
     * looping with foliage on top until the race ends.
     */
    private boolean phaseFourRunning  = false;

    // ── Levels / backgrounds ─────────────────────────────
    private LayerManager bgLayer1;
    /**
     * bgLayer1 to bgLayer3 each wrap one 240 by 1300 strip so it can be painted at any screen
     * offset with LayerManager.paint(g, x, y). paintGame draws a strip twice, 1300 px apart, so
     * the copy above fills the gap as the first scrolls down.
     */
    private LayerManager bgLayer2;
    private LayerManager bgLayer3;
    /**
     * Built by buildBgTiles1 to buildBgTiles3 as 1 column by 20 rows of 240 by 65 tiles, which
     * gives the 1300 px height that the wrap tests in advanceBackground and run depend on.
     */
    private TiledLayer   bgTiles1;
    private TiledLayer   bgTiles2;
    private TiledLayer   bgTiles3;

    // Background slice positions
    int scrollBgX = 0;
    /**
     * The horizontal offsets of the strips and transition images keep their initial value of 0;
     * nothing in this class assigns them, so every strip is drawn from the left edge of the
     * screen.
     */
    int stage2BgX;
    int stage2LayerX;
    int trailingOffsetX = 0;
    int stage3BgX;
    int stage3LayerX;
    /**
     * Vertical offset of the first strip. It grows by scrollStep each race frame and, once it
     * reaches 1300, is set back to 0 and a lap is counted. With scrollStep at 15 one lap takes 87
     * frames, because 87 × 15 = 1305 is the first multiple past 1300.
     */
    int bgOffset = 0;
    /**
     * Y of the bgImages[0] transition image. It starts at -65 and moves in step with stage2LayerY,
     * so it sits directly under the sliding strip, which spans -1365 to -65 at the start.
     */
    int stage2BgY = -65;
    /**
     * Top of the second strip during its slide-in. Starting at -1365 and moving 15 px a frame, it
     * reaches 0 after 91 frames (91 × 15 = 1365), and that ends the slide.
     */
    int stage2LayerY = -1365;
    /**
     * Loop offset of the second strip after its slide-in. Once it passes 50 the tyres start
     * scrolling; at 1300 it returns to 0, the tyres go back to (0, -900) and stage2Count rises by
     * one.
     */
    int trailingOffsetY = 0;
    /**
     * Plays the role of stage2BgY for the bgImages[1] image while the third strip slides in; it is
     * only drawn during phase three.
     */
    int stage3BgY = -65;
    /**
     * Top of the third strip. It slides from -1365 to 0 during phase three, then keeps growing
     * during phase four, where run wraps it at 1300 and counts stage4Count.
     */
    int stage3ScrollY = -1365;

    /**
     * Full-screen image for the level complete screen, drawn over a bgColor fill on the last
     * frame.
     */
    private Image   levelCompleteImage;
    /**
     * Set by updateGame when progressBarWidth reaches 150; paintGame then draws the level complete
     * screen on the final pass of the loop.
     */
    private boolean levelComplete = false;
    /**
     * Raised by 10 whenever an accelerating check finds a traffic car at exactly y 300, and shown
     * on both end screens.
     */
    int score = 0;
    /**
     * Full-screen image for the game over screen.
     */
    private Image   gameOverImage;
    /**
     * Set by updateGame once crashCount reaches 5; paintGame then draws the game over screen on
     * the final pass.
     */
    private boolean gameOver = false;
    private final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Font for the text on both end screens.
     */
    private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

    // ── Foliage / tyres scrolling ────────────────────────
    private LayerManager tyreLayer;
    /**
     * 2 columns by 40 rows of 21 by 21 tiles, a 42 by 840 px strip built by buildTyreObstacles.
     */
    private TiledLayer   tyreTiles;
    /**
     * Tyre strip position. It is reset to (0, -900) at each wrap of the second strip, which puts
     * the 840 px strip fully above the screen; updateGame then moves it down by scrollStep per
     * race frame while tyreScrolling is on.
     */
    int tyreX = 0;
    int tyreY = -900;
    /**
     * Turned on once trailingOffsetY passes 50 and off again at each wrap of the second strip;
     * updateGame moves the tyres only while it is true.
     */
    private boolean tyreScrolling = false;
    private LayerManager foliageLayer;
    /**
     * 1 column by 24 rows of 50 by 50 tiles, a 50 by 1200 px strip from buildFoliageTiles.
     */
    private TiledLayer   foliageTiles;
    /**
     * Foliage is drawn at x 180. Its Y starts at -1300; from phase four on it grows by scrollStep
     * in updateGame and run sets it back to 0 once it reaches 1300.
     */
    int foliageX = 180;
    int foliageScrollY = -1300;
    /**
     * Set when phase four starts and not cleared afterwards; it gates both the foliage scroll in
     * updateGame and its painting in paintSprites.
     */
    private boolean foliageVisible = false;

    /**
     * Laps of the first strip, counted by advanceBackground at each wrap; at 2 the second strip
     * starts sliding in.
     */
    int lapCount = 0;
    /**
     * Crashes with traffic cars 1 to 3; when it reaches 5 updateGame ends the race as lost.
     */
    private int crashCount = 0;
    /**
     * Loops of the second strip after its slide-in. At 2, run resets the tyres to y -900 on every
     * frame, so they stay above the screen for that loop; at 4 the third strip starts sliding in.
     */
    int stage2Count = 0;
    /**
     * Loops of the third strip during phase four, counted and printed in run.
     */
    int stage4Count = 0;
    /**
     * Transition images drawn just below the second and third strips while they slide in, loaded
     * from the two entries of bgImagePaths.
     */
    private Image[] bgImages = new Image[2];
    String[] bgImagePaths = {"/bg2.png", "/bg4.png"};

    // ── Speed / input flags ──────────────────────────────
    private boolean accelerating = false;
    /**
     * Set when a press that began on the accelerator is released, and cleared by the next
     * accelerator press. While true, updateGame holds scrollStep at brakeStep and run lowers
     * speedKmh toward 40.
     */
    private boolean braking = false;
    /**
     * Scroll step restored while braking; it equals the starting value of scrollStep.
     */
    private int     brakeStep = 15;
    /**
     * Upper bound for scrollStep. Accelerating adds 1 per update, so starting from 15 it reaches
     * 30 after 15 updates.
     */
    private int     maxScrollStep = 30;
    /**
     * Pixels that every scrolling layer moves per race frame. It is shared by the background
     * phases in run and by the tyre and foliage scroll in updateGame, so all of them keep the same
     * pace.
     */
    private int     scrollStep = 15;
    /**
     * False during the intro countdown. run sets it once introFrames passes 100; from then on run
     * advances the level, updateGame moves sprites and paintGame draws the race instead of the
     * intro.
     */
    private boolean raceStarted = false;
    /**
     * Counted up by paintGame only while the race has not started. The race starts after 101
     * painted intro frames, at least 3.3 s with the 33 ms sleep between passes.
     */
    private int     introFrames = 0;

    // ── Sprites ──────────────────────────────────────────
    private Sprite[] introSprites = new Sprite[4];
    /**
     * Images for the intro countdown, shown one after another and all placed at (100, 100).
     */
    String[] spritePaths = {"/s1.png", "/s2.png", "/s3.png", "/s4.png"};
    int[] spriteStartX = {100, 100, 100, 100};
    int[] spriteStartY = {100, 100, 100, 100};
    /**
     * Drawn at (50, 230) during the intro only.
     */
    private Image    distanceImage;
    /**
     * Player sprite cut into 37 by 60 frames, starting at (100, 260). Steering keeps its x between
     * 40 and 170, and each update lifts it 2 px until its y is 180 or less.
     */
    private Sprite   playerCar;
    /**
     * Four traffic sprites. Car 0 moves up 15 px per update and is never repositioned or tested
     * against the player; cars 1 to 3 take part in respawning, overlap separation and crashes.
     */
    private Sprite[] trafficCars = new Sprite[4];

    // Respawn positions used while accelerating
    int spawnX;
    /**
     * The three spawn pairs in this group hold the random spots for cars 1, 2 and 3 while
     * accelerating. Each X is 50 to 149 from nextInt(100) + 50, and each Y lies above the screen.
     */
    int spawnY;
    int spawnX2;
    int spawnY2;
    int spawnX3;
    int spawnY3;
    // Respawn positions used while not accelerating
    int spawn1X;
    /**
     * The same role while not accelerating. A full respawn places the cars below the screen at y
     * 500 to 699, while overlap and crash moves place them above it.
     */
    int spawn1Y;
    int spawn2X;
    int spawn2Y;
    int spawn3X;
    int spawn3Y;
    /**
     * Single generator behind every respawn position.
     */
    Random random;
    /**
     * Pool of seven crash animations with 55 by 50 frames. showCrashEffect takes the first hidden
     * one, so up to seven can play at once.
     */
    private Sprite[] crashEffects = new Sprite[7];
    /**
     * Spark sprites. The constructor and every loop over this array stop at index 1, so slot 0 is
     * the only spark and at most one is visible at a time.
     */
    private Sprite[] sparkEffects = new Sprite[7];

    // ── Progress bar ─────────────────────────────────────
    int frameCounter = 0;
    /**
     * frameCounter modulo frameInterval, recomputed each race frame; a value of 0 means the
     * progress bar grows by one pixel this frame.
     */
    int frameRemainder;
    /**
     * Race frames per pixel of progress. The 150 px bar fills after 150 × 12 = 1800 race frames,
     * about a minute with the 33 ms sleep.
     */
    int frameInterval = 12;
    /**
     * Filled width of the progress bar, from 0 up to 150; reaching 150 ends the level as won.
     */
    int progressBarWidth = 0;
    /**
     * X of the progress car icon. It starts at the bar's left edge, 45, and moves one pixel
     * together with progressBarWidth.
     */
    int progressMarkerX = 45;
    private int     speedKmh = 40;
    /**
     * False until the first press or release. Until then paintGame draws the speed bar fully lit,
     * with the speed text in speedFont, over whatever the speed branches drew.
     */
    private boolean touched = false;

    // ── Colours ──────────────────────────────────────────
    public int bgColor = 0;
    /**
     * litColor and barEmptyColor paint the speed bar segments: the segments below the current
     * speed band get barEmptyColor and the rest get litColor. barEmptyColor also colours the KM/H
     * text.
     */
    public int litColor = 0xFFFFFF;
    public int barEmptyColor = 0xFD0505;
    /**
     * progressBarColor fills the whole 150 px progress track, and greenColor fills its first
     * progressBarWidth pixels on top.
     */
    public int progressBarColor = 0x99;
    public int greenColor = 0xCC66;
    public int navyColor = 0x66;
    public int purpleColor = 0xCC00FF;
    /**
     * Set on the Graphics only in the untouched branch of paintGame. Because run keeps one
     * Graphics for the whole loop, the font stays set on later frames until the end screens switch
     * to italicFont.
     */
    Font speedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * Steering flags. pointerPressed sets one for the left zone (x 0 to 70) or the right zone (x
     * 170 to 240), both at y 310 to 400, and the matching release clears it; updateGame moves the
     * car 10 px per update while it is set.
     */
    private boolean moveLeftRequested = false;
    private boolean moveRightRequested = false;
    /**
     * Coordinates of the last press. pointerReleased tests these rather than the release point, so
     * a release ends the action that the press began, wherever the finger lifts.
     */
    int pressX;
    int pressY;
    int releaseX;
    int releaseY;
    /**
     * Strip drawn at y 337 by paintSprites, over the sprites and under the HUD.
     */
    private Image groundImage;
    /**
     * Owner object used for sounds, screen resets and returning to the menu.
     */
    private Real_Racing game;
    private Display display;
    /**
     * Exit flag for run's loop. hideNotify, stopGame, the back button and both race endings set
     * it; showNotify clears it before it starts a new thread.
     */
    private boolean stopRequested;
    /**
     * Sleep between loop passes, in milliseconds.
     */
    private long    frameDelay;
    private int     sessionCount;
    /**
     * Thread that runs run(); showNotify starts a new one on each call.
     */
    Thread gameThread;
    private boolean hidden = false;
    /**
     * Set by hideNotify and not cleared by showNotify. While it is true run exits at once, so
     * after the canvas has been hidden, play resumes only when pointerPressed clears it and calls
     * showNotify.
     */
    private boolean paused;

    /**
     * Builds every asset before any thread starts: the tiled strips first, then the LayerManagers
     * that wrap them, then images, the intro and race sprites and the effect pools. An IOException
     * from any image load skips the remaining steps and prints the stack trace, leaving later
     * fields null. Lives start at 5 and the frame delay at 33 ms.
     */
    public Level2Canvas(Display disp, Real_Racing main_game) {
        // Passing true suppresses the regular key event calls for game keys; input on this canvas
        // comes through the pointer methods.
        super(true);
        this.display = disp;
        this.game = main_game;
        // Full-screen mode gives the canvas the whole display, which the fixed touch zones and HUD
        // coordinates assume.
        setFullScreenMode(true);
        random = new Random();
        frameDelay = 33L;
        lives = 5;
        gameOver = false;
        sessionCount = 0;
        try {
            // The tiled layers must exist before the LayerManagers below append them.
            tyreTiles = buildTyreObstacles();
            foliageTiles = buildFoliageTiles();
            this.backBtn[0] = new Sprite(Image.createImage("/back_button.png"));
            this.backBtn[0].setPosition(-5, 0);
            bgTiles1 = buildBgTiles1();
            bgTiles2 = buildBgTiles2();
            bgTiles3 = buildBgTiles3();
            // Loads bgImages[0] and bgImages[1] from the two entries of bgImagePaths, one
            // transition image per slide-in phase.
            for (int i = 0; i < 2; i++) {
                bgImages[i] = Image.createImage(this.bgImagePaths[i]);
            }
            levelCompleteImage = Image.createImage("/Level_complete.png");
            gameOverImage = Image.createImage("/Game over.png");
            // One LayerManager per strip, tyre layer and foliage layer, each holding a single
            // TiledLayer so paintGame can place it with a screen offset.
            bgLayer1 = new LayerManager();
            this.bgLayer1.append(this.bgTiles1);
            this.bgLayer2 = new LayerManager();
            this.bgLayer2.append(this.bgTiles2);
            this.bgLayer3 = new LayerManager();
            this.bgLayer3.append(this.bgTiles3);
            this.tyreLayer = new LayerManager();
            this.tyreLayer.append(this.tyreTiles);
            this.foliageLayer = new LayerManager();
            this.foliageLayer.append(this.foliageTiles);
            lifeCarIcon = Image.createImage("/life_car.png");
            progressCarIcon = Image.createImage("/life_car.png");
            // Intro sprites 0 to 3 come from spritePaths, each placed at its matching spriteStartX
            // and spriteStartY entry.
            for (int i = 0; i < 4; i++) {
                this.introSprites[i] = new Sprite(Image.createImage(this.spritePaths[i]));
                this.introSprites[i].setPosition(this.spriteStartX[i], this.spriteStartY[i]);
            }
            groundImage = Image.createImage("/desh.png");
            distanceImage = Image.createImage("/Distance-rip.png");
            // The player image is cut into 37 by 60 frames; this class never changes the player's
            // frame, so frame 0 is the one drawn.
            playerCar = new Sprite(Image.createImage("/rcar1.png"), 37, 60);
            playerCar.setPosition(100, 260);
            // Cars 0 and 2 start in the left lane at x 50 and cars 1 and 3 at x 155, in rows at y
            // 210 and y 280.
            trafficCars[0] = new Sprite(Image.createImage("/rcar6.png"));
            this.trafficCars[0].setPosition(50, 210);
            this.trafficCars[1] = new Sprite(Image.createImage("/rcar2.png"));
            this.trafficCars[1].setPosition(155, 210);
            this.trafficCars[2] = new Sprite(Image.createImage("/rcar3.png"));
            this.trafficCars[2].setPosition(50, 280);
            this.trafficCars[3] = new Sprite(Image.createImage("/rcar4.png"));
            this.trafficCars[3].setPosition(155, 280);
            // Crash effects start hidden; showCrashEffect shows them and updateGame steps and
            // hides them again.
            for (int i = 0; i < 7; i++) {
                this.crashEffects[i] = new Sprite(Image.createImage("/13.png"), 55, 50);
                this.crashEffects[i].setVisible(false);
            }
            // Only slot 0 of sparkEffects is created, matching the loops elsewhere that stop at
            // index 1.
            for (int i = 0; i < 1; i++) {
                this.sparkEffects[i] = new Sprite(Image.createImage("/10_copy.png"), 45, 35);
                this.sparkEffects[i].setVisible(false);
            }
            return;
        } catch (IOException ex) {
            // On failure the fields assigned after the failing load keep their null defaults.
            ex.printStackTrace();
        }
    }

    /**
     * Called by the platform when the canvas becomes visible, and by pointerPressed after a pause.
     * It clears stopRequested, starts a fresh game thread and plays sound 1. It does not clear
     * paused, so a thread started while paused leaves run at once.
     */
    protected void showNotify() {
        System.out.println("shownotify mai");
        this.stopRequested = false;
        this.gameThread = new Thread(this);
        this.gameThread.start();
        game.playSound(1);
    }

    /**
     * Builds the first 240 by 1300 strip from bg1.png as 1 column by 20 rows of 240 by 65 tiles,
     * with every cell set to tile 1 so the same image repeats down the strip.
     */
    private TiledLayer buildBgTiles1() {
        Image ts = null;
        try {
            ts = Image.createImage("/bg1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Class constructor TiledLayer
        TiledLayer layer = new TiledLayer(1, 20, ts, 240, 65);
        // 20 entries, one per row; with a single column the index maps straight to the row.
        int tmap[] = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};
        for (int i = 0; i < tmap.length; i++) {
            // i % 1 is 0 for every i, so col stays 0 and row equals i; for example i = 7 sets cell
            // (0, 7).
            int col = i % 1;
            int row = (i - col) / 1;
            layer.setCell(col, row, tmap[i]);
        }
        return layer;
    }

    /**
     * Same 240×1300 layout as buildBgTiles1, from a different image.
     */
    private TiledLayer buildBgTiles2() {
        // The strip from bg3.png becomes bgLayer2, the background that slides in and then loops
        // during phase two.
        Image ts = null;
        try {
            ts = Image.createImage("/bg3.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Class constructor TiledLayer
        TiledLayer layer = new TiledLayer(1, 20, ts, 240, 65);
        int tmap[] = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};
        for (int i = 0; i < tmap.length; i++) {
            int col = i % 1;
            int row = (i - col) / 1;
            layer.setCell(col, row, tmap[i]);
        }
        return layer;
    }

    /**
     * Same 240×1300 layout as buildBgTiles1, from a different image.
     */
    private TiledLayer buildBgTiles3() {
        // The strip from bg5.png becomes bgLayer3, slid in during phase three and looped during
        // phase four.
        Image ts = null;
        try {
            ts = Image.createImage("/bg5.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Class constructor TiledLayer
        TiledLayer layer = new TiledLayer(1, 20, ts, 240, 65);
        int tmap[] = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};
        for (int i = 0; i < tmap.length; i++) {
            int col = i % 1;
            int row = (i - col) / 1;
            layer.setCell(col, row, tmap[i]);
        }
        return layer;
    }

    /**
     * Builds the 42 by 840 tyre strip from 21 by 21 tiles. The map mixes tile 1 and tile 2 cells
     * to lay out the obstacles; run resets it to y -900 and updateGame scrolls it down while
     * tyreScrolling is true.
     */
    private TiledLayer buildTyreObstacles() {
        Image ts = null;
        try {
            ts = Image.createImage("/reepit tyre.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Class constructor TiledLayer
        TiledLayer tiledLayer = new TiledLayer(2, 40, ts, 21, 21);
        // 80 values read in pairs: index i goes to column i % 2 and row i / 2, so entries 0 and 1
        // fill row 0, entries 2 and 3 fill row 1, and so on down all 40 rows.
        int tmap[] = {
            1, 1, 2, 1, 1, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2, 1, 1, 2, 2, 2, 2, 1, 2, 2, 2,
            2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 2, 2, 2, 2, 1, 1, 2, 2,
            2, 2, 1, 2, 2, 2, 1, 2, 2, 2, 2, 1};
        for (int i = 0; i < tmap.length; i++) {
            int col = i % 2;
            // (i - col) / 2 equals i / 2 for non-negative i; for example i = 5 gives column 1, row
            // 2.
            int row = (i - col) / 2;
            tiledLayer.setCell(col, row, tmap[i]);
        }
        return tiledLayer;
    }

    /**
     * Builds a 50 by 1200 strip of 24 rows of 50 by 50 tiles, each cell tile 1. It is painted at x
     * 180 during phase four, and because the second copy is drawn 1300 px above the first, a 100
     * px gap separates the repeats.
     */
    private TiledLayer buildFoliageTiles() {
        Image ts = null;
        try {
            ts = Image.createImage("/foliage1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        TiledLayer t = new TiledLayer(1, 24, ts, 50, 50);
        int tmap[] = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        for (int i = 0; i < tmap.length; i++) {
            int col = i % 1;
            int row = (i - col) / 1;
            t.setCell(col,
                    row,
                    tmap[i]);
        }
        return t;
    }

    /**
     * Called by the platform when the canvas is hidden. It sets paused and stopRequested, so the
     * running loop ends after its current pass, and a later showNotify alone does not restart
     * play.
     */
    protected void hideNotify() {
        this.hidden = true;
        this.paused = true;
        if (this.paused) {
            this.stopRequested = true;
        }
    }

    /**
     * Makes this canvas the current Displayable; the platform then calls showNotify, which starts
     * the game thread.
     */
    public void show() {
        this.display.setCurrent(this);
    }

    /**
     * Scrolls the first strip by scrollStep and counts a lap at each wrap. For example with
     * scrollStep 15, an offset of 1290 becomes 1305, which is at least 1300, so it goes back to 0
     * rather than 5 and lapCount rises by one. When lapCount equals 2 it starts phase two; the
     * flag is only ever set here, and run clears it when the second strip has slid in.
     */
    public void advanceBackground() {
        this.bgOffset += this.scrollStep;
        if (this.bgOffset >= 1300) {
           this.bgOffset = 0;
           this.lapCount++;
        }
        if (this.lapCount == 2) {
            this.phaseTwoStart = true;
        }
    }

    /**
     * Ends the level from outside the loop: it asks the thread to stop, stops sounds 1 to 3 and
     * asks the game to reset its screens. It leaves levelComplete and gameOver unset, so no end
     * screen is drawn.
     */
    public void stopGame() {
        this.stopRequested = true;
        this.game.stopSound(1);
        this.game.stopSound(2);
        this.game.stopSound(3);
        this.game.resetScreens();
    }

    // ══════════════════════════════════════════════════════════
    //  MAIN GAME LOOP  (runs on its own Thread)
    // ══════════════════════════════════════════════════════════

    public void run() {
        // One Graphics object serves the whole thread, so state set on it, such as the font,
        // carries over from one frame to the next.
        final Graphics g = getGraphics();
        // Each pass runs the phase logic, the intro check, updateGame, paintGame and then the
        // sleep. The condition is tested only between passes, so a stop set during a pass still
        // lets that pass paint, which is how the end screens appear.
        while (!stopRequested && !paused) {

            // ── Level progression (only in-race) ─────────────
            if (raceStarted) {
                // Progress timing: every 12th race frame adds one pixel to the bar and moves its
                // car icon. For example frameCounter 24 gives remainder 0 and a step, while 25
                // gives 1 and none.
                frameCounter++;
                frameRemainder = frameCounter % frameInterval;
                if (frameRemainder == 0) {
                    progressBarWidth++;
                    progressMarkerX++;
                }

                // The first strip scrolls only until phase two completes; after that
                // advanceBackground is no longer called and paintGame stops drawing the first
                // strip.
                if (!phaseOneComplete) {
                    advanceBackground();
                }

                // The second strip slides down with its transition image while the first strip
                // keeps scrolling underneath it.
                if (phaseTwoStart) {
                    stage2BgY += scrollStep;
                    stage2LayerY += scrollStep;
                    // Reaching 0 ends phase one and the slide together and hands the screen to the
                    // looping second strip.
                    if (stage2LayerY >= 0) {
                        phaseOneComplete = true;
                        phaseTwoStart = false;
                        phaseTwoComplete = true;
                    }
                }

                if (phaseTwoComplete) {
                    // The second strip now loops on its own offset from 0, separate from the
                    // slide-in position.
                    trailingOffsetY += scrollStep;
                    // Tyres start moving once this loop has scrolled 50 px.
                    if (trailingOffsetY >= 50) {
                        tyreScrolling = true;
                    }
                    // At a full strip height the loop restarts: the tyre strip goes back above the
                    // screen, stops until the offset passes 50 again, and the loop count rises.
                    if (trailingOffsetY >= 1300) {
                        trailingOffsetY = 0;
                        tyreScrolling = false;
                        tyreY = -900;
                        tyreX = 0;
                        stage2Count++;
                        System.out.println("kitnibarmovethirdbgkivalue =" + stage2Count);
                    }
                }

                // While the count is 2 the tyres are put back at y -900 every frame before
                // updateGame adds one step, so the 840 px strip ends above y 0 and stays off
                // screen for that whole loop.
                if (stage2Count == 2) {
                    tyreScrolling = true;
                    tyreY = -900;
                    tyreX = 0;
                }

                // From the fourth loop, phase three is switched on each frame while the count
                // stays 4. phaseTwoComplete stays true, so the second strip and its tyres keep
                // being drawn beneath the sliding third strip.
                if (stage2Count == 4) {
                        phaseOneComplete = true;
                        phaseTwoStart = false;
                        phaseThreeRunning = true;
                }

                if (phaseThreeRunning) {
                    // The third strip slides in with bgImages[1], travelling the same 1365 px as
                    // the second strip's slide.
                    stage3BgY += scrollStep;
                    stage3ScrollY += scrollStep;
                    // At 0 the third strip covers the screen, so phase two's drawing stops and
                    // phase four starts looping this strip.
                    if (stage3ScrollY >= 0) {
                        phaseOneComplete = true;
                        phaseTwoStart = false;
                        phaseTwoComplete = false;
                        phaseThreeRunning = false;
                        phaseFourRunning = true;
                    }
                }

                if (phaseFourRunning) {
                    // Phase four: stage3ScrollY keeps moving by scrollStep here, while the foliage
                    // Y moves in updateGame and is wrapped here.
                    foliageVisible = true;
                    stage3ScrollY += scrollStep;
                    // The wrap is tested before updateGame adds this frame's step, so one painted
                    // frame can show the foliage at up to 1299 plus scrollStep before it returns
                    // to 0.
                    if (foliageScrollY >= 1300) {
                        foliageScrollY = 0;
                    }

                    // Each wrap of the third strip counts one stage4Count loop.
                    if (stage3ScrollY >= 1300) {
                        stage3ScrollY = 0;
                        stage4Count++;
                        System.out.println("kitnibarmovesixbgkivalue =" + stage4Count);
                    }
                }

                // speedKmh only feeds the speed display. It changes by 1 km/h per frame and stays
                // within 40 to 125, so from 40 it reaches 125 after 85 accelerating frames.
                if (braking && speedKmh > 40) {
                    speedKmh--;
                }

                if (accelerating && speedKmh < 125) {
                    speedKmh++;
                }
            }

            // The intro ends once paintGame has counted more than 100 intro frames; nothing sets
            // raceStarted back to false afterwards.
            if (introFrames > 100) {
                raceStarted = true;
            }

            // ── Update (only in-race) ────────────────────────
            updateGame();

            // ── Render ───────────────────────────────────────
            paintGame(g);
            // An interrupt cuts the sleep short and the loop simply carries on with the next pass.
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException ex) {
            }
        }
    }

    // ══════════════════════════════════════════════════════════
    //  UPDATE GAME STATE
    // ══════════════════════════════════════════════════════════
    private void updateGame() {
        // Nothing moves during the intro; paintGame still runs the countdown.
        if (!raceStarted) {
            return;
        }
        // ── Foliage / tyre scrolling ─────────────────────────
        if (tyreScrolling) {
            // Tyres and foliage move by the same scrollStep as the backgrounds so they keep pace
            // with the road.
            this.tyreY += this.scrollStep;
        }
        if (foliageVisible) {
            this.foliageScrollY += this.scrollStep;
        }
        // ── Win / lose ───────────────────────────────────────
        if (progressBarWidth >= 150) {
            // Win: the loop stops after this pass, whose paint draws the level complete screen.
            // Sounds stop here but the game's screens are not reset, unlike the loss path below.
            stopRequested = true;
            game.stopSound(1);
            game.stopSound(2);
            game.stopSound(3);
            this.levelComplete = true;
        }
        if (this.crashCount >= 5) {
            // Loss after five crashes; besides stopping the loop and the sounds, this path also
            // resets the game's screens.
            this.stopRequested = true;
            this.game.stopSound(1);
            this.game.stopSound(2);
            this.game.stopSound(3);
            this.game.resetScreens();
            this.gameOver = true;
        }
        // Each visible crash effect steps one frame per update and is hidden once its frame index
        // reaches 7; showCrashEffect rewinds a slot to frame 0 when it is reused.
        for (int c = 0; c < 7; c++) {
            if (crashEffects[c].isVisible()) {
                if (crashEffects[c].getFrame() < 7) {
                    crashEffects[c].nextFrame();
                } else {
                    crashEffects[c].setVisible(false);
                }
            }
        }
        // Nothing in this class advances the spark's frame, so a spark shown by placeSpark stays
        // at frame 0, is painted once, and is hidden on the next update.
        for (int s = 0; s < 1; s++) {
            if (sparkEffects[s].isVisible() && sparkEffects[s].getFrame() < 1) {
                sparkEffects[s].setVisible(false);
            }
        }
        // Holding the accelerator adds 1 px per update to the scroll step up to maxScrollStep;
        // braking snaps it back to brakeStep at once.
        if (accelerating && scrollStep < maxScrollStep) {
            scrollStep++;
        }
        if (braking) {
            scrollStep = brakeStep;
        }
        // Steering moves the car 10 px per update while held. The bound is tested before the move,
        // so the car stops at x 40 on the left and x 170 on the right.
        if (moveLeftRequested && playerCar.getX() >= 50) {
            playerCar.move(-10, 0);
        }
        if (moveRightRequested && playerCar.getX() <= 160) {
            playerCar.move(10, 0);
        }

        // The player car eases up 2 px per update from its start at y 260 until y 180, which takes
        // 40 updates.
        if (playerCar.getY() > 180) {
            playerCar.move(0, -2);
        }
        // Car 0 moves up 15 px every update in both modes and is never repositioned, so from y 210
        // it passes the top of the screen after 14 race updates and does not come back.
        trafficCars[0].move(0, -15);
        // Coasting mode: cars 1 to 3 drive up the screen, away from the player.
        if (accelerating == false) {
            // The three-pass loop moves each car 4 px per pass, 12 px per update in total.
            for (int i = 1; i < 4; i++) {
                trafficCars[1].move(0, -4);
                trafficCars[2].move(0, -4);
                trafficCars[3].move(0, -4);
            }

            for (int i = 0; i < 4; i++) {
                // When all three cars are higher than y -100 they respawn below the screen at x 50
                // to 149, cars 1 and 3 at y 600 to 699 and car 2 at y 500 to 599. The test runs
                // four times, but after a respawn the cars are below -100, so the later passes do
                // nothing.
                if (trafficCars[1].getY() < -100 && trafficCars[2].getY() < -100 && trafficCars[3].getY() < -100) {
                    spawn1X = random.nextInt(100) + 50;
                    spawn1Y = random.nextInt(100) + 600;
                    spawn2X = random.nextInt(100) + 50;
                    spawn2Y = random.nextInt(100) + 500;
                    spawn3X = random.nextInt(100) + 50;
                    spawn3Y = random.nextInt(100) + 600;
                    trafficCars[1].setPosition(spawn1X, spawn1Y);
                    trafficCars[2].setPosition(spawn2X, spawn2Y);
                    trafficCars[3].setPosition(spawn3X, spawn3Y);
                    trafficCars[i].setVisible(true);
                }
            }

            for (int i = 1; i < 4; i++) {
                // A pixel-level overlap between two of cars 1 to 3 moves both of them above the
                // screen to random lanes, the first car of the pair at y -200 to -101 and the
                // second at y -300 to -201.
                if (trafficCars[1].collidesWith(trafficCars[2], true)) {
                    spawn1X = random.nextInt(100) + 50;
                    spawn1Y = random.nextInt(100) - 200;
                    spawn2X = random.nextInt(100) + 50;
                    spawn2Y = random.nextInt(100) - 300;
                    trafficCars[1].setPosition(spawn1X, spawn1Y);
                    trafficCars[2].setPosition(spawn2X, spawn2Y);
                    trafficCars[i].setVisible(true);
                }

                if (trafficCars[1].collidesWith(trafficCars[3], true)) {
                    spawn1X = random.nextInt(100) + 50;
                    spawn1Y = random.nextInt(100) - 200;
                    spawn3X = random.nextInt(100) + 50;
                    spawn3Y = random.nextInt(100) - 300;
                    trafficCars[1].setPosition(spawn1X, spawn1Y);
                    trafficCars[3].setPosition(spawn3X, spawn3Y);
                    trafficCars[i].setVisible(true);

                }

                if (trafficCars[2].collidesWith(trafficCars[3], true)) {
                    spawn2X = random.nextInt(100) + 50;
                    spawn2Y = random.nextInt(100) - 200;
                    spawn3X = random.nextInt(100) + 50;
                    spawn3Y = random.nextInt(100) - 300;
                    trafficCars[2].setPosition(spawn2X, spawn2Y);
                    trafficCars[3].setPosition(spawn3X, spawn3Y);
                    trafficCars[i].setVisible(true);
                }
            }

            for (int i = 1; i < 4; i++) {
                // Pixel-level crash test against the player. Each hit starts a crash effect, adds
                // a crash, takes a life, restarts sound 2 and moves the car above the screen, out
                // of the player's way.
                if (playerCar.collidesWith(trafficCars[1], true)) {
                    spawn1X = random.nextInt(100) + 50;
                    // In coasting mode car 1 respawns at y -300 to -201, car 2 at -200 to -101 and
                    // car 3 at -300 to -201.
                    spawn1Y = random.nextInt(100) - 300;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[1].setPosition(spawn1X, spawn1Y);
                    trafficCars[1].setVisible(true);
                }
                if (playerCar.collidesWith(trafficCars[2], true)) {
                    spawn2X = random.nextInt(100) + 50;
                    spawn2Y = random.nextInt(100) - 200;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[2].setPosition(spawn2X, spawn2Y);
                    trafficCars[2].setVisible(true);
                }
                if (playerCar.collidesWith(trafficCars[3], true)) {
                    spawn3X = random.nextInt(100) + 50;
                    spawn3Y = random.nextInt(100) - 300;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[3].setPosition(spawn3X, spawn3Y);
                    trafficCars[3].setVisible(true);

                }
            }
        }

        // Accelerating mode: cars 1 to 3 drift down 12 px per update, so the player overtakes
        // them.
        if (accelerating == true) {
            for (int i = 1; i < 4; i++) {
                trafficCars[1].move(0, 4);
                trafficCars[2].move(0, 4);
                trafficCars[3].move(0, 4);

                // Scoring: after each 4 px step a car at exactly y 300 earns 10 points and a spark
                // above the player. A car moving down in 4 px steps lands on 300 only if its y is
                // a multiple of 4; from -248 it hits 300 after 137 steps, while from -250 it never
                // does.
                if (trafficCars[0].getY() == 300) {
                    placeSpark(playerCar);
                    score += 10;
                }

                if (trafficCars[1].getY() == 300) {
                    placeSpark(playerCar);
                    score += 10;
                }

                if (trafficCars[2].getY() == 300) {
                    placeSpark(playerCar);
                    score += 10;
                }

                if (trafficCars[3].getY() == 300) {
                    placeSpark(playerCar);
                    score += 10;
                }

            }

            for (int i = 1; i < 4; i++) {
                // When all three cars are lower than y 500 they come back above the screen at x 50
                // to 149, car 2 at y -200 to -101 and cars 1 and 3 at y -300 to -201.
                if (trafficCars[1].getY() > 500 && trafficCars[2].getY() > 500 && trafficCars[3].getY() > 500) {
                    spawnX = random.nextInt(100) + 50;
                    spawnY = random.nextInt(100) - 300;
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) - 200;
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) - 300;
                    trafficCars[1].setPosition(spawnX, spawnY);
                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[3].setPosition(spawnX3, spawnY3);
                    trafficCars[i].setVisible(true);
                }
            }
            for (int i = 1; i < 4; i++) {
                // Same overlap separation as in coasting mode, storing its positions in the
                // spawnX, spawnX2 and spawnX3 fields instead.
                if (trafficCars[1].collidesWith(trafficCars[2], true)) {
                    spawnX = random.nextInt(100) + 50;
                    spawnY = random.nextInt(100) - 200;
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) - 300;
                    trafficCars[1].setPosition(spawnX, spawnY);
                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[i].setVisible(true);
                }

                if (trafficCars[1].collidesWith(trafficCars[3], true)) {
                    spawnX = random.nextInt(100) + 50;
                    spawnY = random.nextInt(100) - 200;
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) - 300;
                    trafficCars[1].setPosition(spawnX, spawnY);
                    trafficCars[3].setPosition(spawnX3, spawnY3);
                    trafficCars[i].setVisible(true);

                }

                if (trafficCars[2].collidesWith(trafficCars[3], true)) {
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) - 200;
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) - 300;
                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[3].setPosition(spawnX3, spawnY3);
                    trafficCars[i].setVisible(true);
                }
            }
            for (int i = 1; i < 4; i++) {

                // Crash handling as in coasting mode, except that every hit sends the car to y
                // -300 to -201.
                if (playerCar.collidesWith(trafficCars[1], true)) {
                    spawnX = random.nextInt(100) + 50;
                    spawnY = random.nextInt(100) - 300;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[1].setPosition(spawnX, spawnY);
                    trafficCars[i].setVisible(true);
                }
                if (playerCar.collidesWith(trafficCars[2], true)) {
                    spawnX2 = random.nextInt(100) + 50;
                    spawnY2 = random.nextInt(100) - 300;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[2].setPosition(spawnX2, spawnY2);
                    trafficCars[i].setVisible(true);
                }
                if (playerCar.collidesWith(trafficCars[3], true)) {
                    spawnX3 = random.nextInt(100) + 50;
                    spawnY3 = random.nextInt(100) - 300;
                    showCrashEffect(playerCar);
                    crashCount++;
                    lives--;
                    game.stopSound(2);
                    game.playSound(2);
                    trafficCars[3].setPosition(spawnX3, spawnY3);
                    trafficCars[i].setVisible(true);
                }
            }
        }
    }

    /**
     * Shows the spark 50 px above the given sprite's position. If the spark is already visible the
     * call does nothing, so a second score in the same frame adds points without moving it.
     */
    private void placeSpark(Sprite car) {
        for (int i = 0; i < 1; i++) {
            if (!sparkEffects[i].isVisible()) {
                sparkEffects[i].setPosition(car.getX(), car.getY() - 50);
                sparkEffects[i].setVisible(true);
                return;
            }
        }
    }

    // Always places the effect at the player car, whatever sprite is passed.
    private void showCrashEffect(Sprite car) {
        // Takes the first hidden slot of the seven and rewinds it to frame 0; if all seven are
        // still playing, this crash gets no effect.
        for (int i = 0; i < 7; i++) {
            if (!crashEffects[i].isVisible()) {
                crashEffects[i].setFrame(0);
                crashEffects[i].setPosition(playerCar.getX(), playerCar.getY());
                crashEffects[i].setVisible(true);
                return;
            }
        }
    }


    // ══════════════════════════════════════════════════════════
    //  PAINT (render)
    // ══════════════════════════════════════════════════════════
    private void paintGame(Graphics g) {
        // Intro screen: the first strip at its current offset, the distance image, the sprites,
        // the level label and the countdown images.
        if (!raceStarted) {
            bgLayer1.paint(g, scrollBgX, bgOffset);
            g.drawImage(distanceImage, 50, 230, 0);
            paintSprites(g);
            g.drawString("level 2", 100, 50, Graphics.TOP | Graphics.LEFT);

            // Counted here rather than in run, so the countdown length follows painted frames; run
            // reads it to start the race.
            introFrames++;
            // Each countdown image covers roughly 30 frames; frames 60, 90 and 100 onward match no
            // window, so no countdown image is drawn on them.
            if (introFrames >= 0 && introFrames <=30) {
                introSprites[0].paint(g);
            }
            if (introFrames > 30 && introFrames < 60) {
                introSprites[1].paint(g);
            }
            if (introFrames > 60 && introFrames < 90) {
                introSprites[2].paint(g);
            }
            if (introFrames > 90 && introFrames < 100) {
                introSprites[3].paint(g);
            }
        }

        if (raceStarted) {
            // Race backgrounds are drawn in phase order, so where two phases overlap the later
            // strip covers the earlier one: first strip, sliding second strip, looping second
            // strip with tyres, sliding third strip, then looping third strip.
            if (!phaseOneComplete) {
                // Two copies 1300 px apart: with bgOffset 200 the strip covers y 200 to 1500 and
                // the copy y -1100 to 200, so the top of the screen stays filled.
                bgLayer1.paint(g, scrollBgX, bgOffset);
                bgLayer1.paint(g, scrollBgX, bgOffset - 1300);
            }
            if (phaseTwoStart) {
                // 2665 below is 1365 + 1300, the slide-in start plus one strip height.
                g.drawImage(bgImages[0], stage2BgX, stage2BgY, Graphics.TOP | Graphics.LEFT);
                bgLayer2.paint(g, stage2LayerX, this.stage2LayerY);
                bgLayer2.paint(g, stage2LayerX, this.stage2LayerY - 2665);
            }

            if (phaseTwoComplete) {
                // The second strip loops as two copies 1300 px apart, with the tyre strip drawn
                // over it and under the sprites.
                bgLayer2.paint(g, trailingOffsetX, trailingOffsetY);
                bgLayer2.paint(g, trailingOffsetX, trailingOffsetY - 1300);
                tyreLayer.paint(g, tyreX, tyreY);
            }
            if (phaseThreeRunning) {
                g.drawImage(bgImages[1], stage3BgX, stage3BgY, Graphics.TOP | Graphics.LEFT);
                bgLayer3.paint(g, stage3LayerX, stage3ScrollY);
                bgLayer3.paint(g, stage3LayerX, stage3ScrollY - 2665);
            }
            if (phaseFourRunning) {
                bgLayer3.paint(g, stage3LayerX, stage3ScrollY);
                bgLayer3.paint(g, stage3LayerX, stage3ScrollY - 1300);
            }
            // Sprites and effects go over the backgrounds, and the HUD drawn next goes over them.
            paintSprites(g);

            // One life icon per remaining life, stacked 20 px apart at x 200; with 3 lives they
            // sit at y 0, 20 and 40.
            for (int p = 0; p < lives; p++) {
                g.drawImage(lifeCarIcon, 200, p * 20, Graphics.TOP | Graphics.LEFT);
            }
            // The track spans the full 150 px and the filled part is progressBarWidth wide, so the
            // bar reads full on the frame the win test fires.
            g.setColor(progressBarColor);
            g.fillRect(45, 0, 150, 10);
            g.setColor(greenColor);
            g.fillRect(45, 0, progressBarWidth, 10);
            g.drawImage(progressCarIcon, progressMarkerX, 0, Graphics.TOP | Graphics.LEFT);

            // ── speed bar ────────────────────────────────────
            if (accelerating) {
                // Speed bar: 17 segments 3 px wide, every 4 px from x 47 to 111. They are first
                // all drawn in litColor, then the matching speed band repaints segments from the
                // left.
                g.setColor(litColor);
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

                // Each 5 km/h band above 40 turns one more segment from the left to barEmptyColor.
                // For example 63 km/h falls in the 60 to 65 band, so the five segments from x 47
                // to 63 turn barEmptyColor and twelve stay lit.
                if (speedKmh > 40 && speedKmh < 45) {
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.setColor(litColor);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 85 && speedKmh < 90) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 90 && speedKmh < 95) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 95 && speedKmh < 100) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 100 && speedKmh < 105) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 105 && speedKmh < 110) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 110 && speedKmh < 115) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 115 && speedKmh < 120) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 120 && speedKmh <= 125) {
                    g.setColor(barEmptyColor);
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
                // Speed text at (115, 12) in barEmptyColor, using whichever font is currently set
                // on the Graphics.
                g.setColor(barEmptyColor);
                g.drawString(String.valueOf(speedKmh) + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }
            // The same bar when not accelerating, except that 40 km/h draws every segment lit and
            // the bands from 85 up include their top value.
            if (accelerating == false) {
                if (speedKmh == 40) {
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.setColor(litColor);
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
                    g.setColor(barEmptyColor);
                    g.fillRect(47, 15, 3, 12);
                    g.fillRect(51, 15, 3, 12);
                    g.fillRect(55, 15, 3, 12);
                    g.fillRect(59, 15, 3, 12);
                    g.fillRect(63, 15, 3, 12);
                    g.fillRect(67, 15, 3, 12);
                    g.fillRect(71, 15, 3, 12);
                    g.fillRect(75, 15, 3, 12);
                    g.fillRect(79, 15, 3, 12);
                    g.setColor(litColor);
                    g.fillRect(83, 15, 3, 12);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 85 && speedKmh <= 90) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(87, 15, 3, 12);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 90 && speedKmh <= 95) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(91, 15, 3, 12);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 95 && speedKmh <= 100) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(95, 15, 3, 12);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 100 && speedKmh <= 105) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(99, 15, 3, 12);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 105 && speedKmh <= 110) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(103, 15, 3, 12);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 110 && speedKmh <= 115) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(107, 15, 3, 12);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 115 && speedKmh <= 120) {
                    g.setColor(barEmptyColor);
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
                    g.setColor(litColor);
                    g.fillRect(111, 15, 3, 12);
                } else if (speedKmh > 120 && speedKmh <= 125) {
                    g.setColor(barEmptyColor);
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
                g.setColor(barEmptyColor);
                g.drawString(String.valueOf(speedKmh) + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }

            // Before the first touch the bar is redrawn fully lit over whatever the branches above
            // drew, and speedFont is set for the text.
            if (!touched) {
                g.setColor(litColor);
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
                g.setColor(barEmptyColor);
                g.drawString(String.valueOf(speedKmh) + " KM/H", 115, 12, Graphics.TOP | Graphics.LEFT);
            }
        }

        // The back button is drawn on every frame, intro and race alike.
        for (int b = 0; b < 1; b++) {
            this.backBtn[b].paint(g);
        }
        // Drawn on the final frame, after run() has been told to stop.
        // The loop exits after this paint, so the 5 s task is scheduled from this single frame.
        if (levelComplete) {
            g.setColor(bgColor);
            // Clears the whole screen with bgColor before the end image, hiding the race frame
            // beneath.
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(levelCompleteImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(italicFont);
            g.setColor(255, 255, 129);
            g.drawString("Press Here To Play Third Level...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
            g.drawString("SCORE:" + score, 100, 70, Graphics.BASELINE | Graphics.LEFT);
            // A new RaceTickTask built with this canvas runs once, 5000 ms after this frame.
            timer.schedule(new RaceTickTask(this), 5000L);
        }

        // If both outcomes are set on the same pass, this screen is drawn over the level complete
        // one and both tasks are scheduled.
        if (gameOver) {
            g.setColor(bgColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(italicFont);
            g.setColor(255, 255, 129);
            g.drawString("Press Here To Continue Play Again...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
            g.drawString("SCORE:" + score, 100, 70, Graphics.BASELINE | Graphics.LEFT);
            timer.schedule(new RaceTickTask(this), 5000L);
        }
        // Pushes the off-screen buffer to the display; nothing drawn during this pass becomes
        // visible before this call.
        this.flushGraphics();
    }

    /**
     * Draws traffic, then the player, foliage over both, crash and spark effects, and last the
     * ground strip at y 337, which covers anything below that line.
     */
    private void paintSprites(Graphics g) {
        for (int i = 0; i < 4; i++) {
            trafficCars[i].paint(g);
        }
        playerCar.paint(g);
        if (foliageVisible) {
            foliageLayer.paint(g, foliageX, foliageScrollY);
            foliageLayer.paint(g, foliageX, foliageScrollY - 1300);
        }
        for (int c = 0; c < 7; c++) {
            this.crashEffects[c].paint(g);
        }
        for (int s = 0; s < 1; s++) {
            this.sparkEffects[s].paint(g);
        }
        g.drawImage(groundImage, 0, 337, 0);
    }

    // ══════════════════════════════════════════════════════════
    //  POINTER INPUT
    // ══════════════════════════════════════════════════════════
    protected void pointerPressed(int x, int y) {

        // The GameCanvas handler runs first; the zones below are in screen pixels.
        super.pointerPressed(x, y);

        pressX = x;
        pressY = y;

        // A press after the canvas was hidden resumes play by clearing paused and starting a new
        // thread through showNotify.
        if (paused) {
            paused = false;
            showNotify();
        }
        // Marks that the player has interacted, which stops paintGame's untouched redraw of the
        // speed bar.
        touched = true;

        // Accelerator zone, x 90 to 150 and y 310 to 400: switches from braking to accelerating.
        if (x <= 150 && y <= 400 && y >= 310 && x >= 90) {
            braking = false;
            accelerating = true;
        }
        // The three bottom zones cover separate x ranges (0 to 70, 90 to 150, 170 to 240), so one
        // press sets at most one of accelerate, left or right.
        if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
            moveLeftRequested = true;
        }

        if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
            moveRightRequested = true;
        }

    }

    protected void pointerReleased(int x, int y) {

        // Undoes the action of the matching press; the zones are tested against where the press
        // happened, not where the finger was lifted.
        super.pointerReleased(x, y);

        releaseX = x;
        releaseY = y;
        touched = true;

        // Releasing a press that began on the accelerator switches to braking, which stays on
        // until the next accelerator press.
        if (pressX <= 150 && pressY <= 400 && pressY >= 310 && pressX >= 90) {
            accelerating = false;
            braking = true;
        }

        // Steering and back button are checked against the press position.
        if (pressX <= 70 && pressY <= 400 && pressY >= 310 && pressX >= 0) {
            moveLeftRequested = false;
        }

        if (pressX <= 240 && pressY <= 400 && pressY >= 310 && pressX >= 170) {
            moveRightRequested = false;
        }

        // Back button zone, the 40 by 40 square at the top left. A press that began there stops
        // the loop and sounds, resets the game's screens and returns to the menu when released.
        if (pressX >= 0 && pressY >= 0 && pressY <= 40 && pressX <= 40) {
            stopRequested = true;
            game.stopSound(1);
            game.stopSound(2);
            game.stopSound(3);
            game.resetScreens();
            game.showMenu();
        }
    }

    /**
     * Package-level static read of the private gameOver flag of the given canvas.
     */
    static boolean isGameOver(Level2Canvas canvas) {
        return canvas.gameOver;
    }

    /**
     * Package-level static read of the private levelComplete flag of the given canvas.
     */
    static boolean isLevelComplete(Level2Canvas canvas) {
        return canvas.levelComplete;
    }

    /**
     * Returns the game object held by the given canvas.
     */
    static Real_Racing getGame(Level2Canvas canvas) {
        return canvas.game;
    }
}
