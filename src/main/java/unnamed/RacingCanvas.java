/*
 * Runs a touch-driven vertical racing game on a full-screen MIDP GameCanvas. The constructor loads
 * every image and builds the tiled backgrounds. showNotify starts a thread whose run loop does
 * four things each frame: it advances scroll and stage state, calls updateGame for cars,
 * collisions and end conditions, calls paintGame to draw into the off-screen buffer and flush it,
 * and then sleeps frameDelay. The scenery moves through a chain of boolean stage flags, switched
 * by scroll offsets and lap counts reaching fixed values, while progress climbs one step every
 * framesPerStep running frames. Pointer handlers only set flags that the loop reads on its next
 * frame. The loop ends when stopped or hidden is set, by hideNotify, stopGame, the back-button
 * zone, or updateGame on level completion or the fifth crash.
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
 * Pointer and visibility callbacks change the flags that the loop thread reads each frame; the
 * fields are plain, with no locking between the two threads.
 */
public class RacingCanvas  extends GameCanvas implements Runnable{
	

	// Car life icon image
	private Image lifeIconImage;

	// Car progress icon for top bar
	private Image progressCarImage;

	private Sprite[] backButtonSprites = new Sprite[1]; // Back button sprites
	
	/**
	 * paintGame draws one icon per unit, 20 px apart down the right edge; a value of 0 or below
	 * draws none.
	 */
	private int lives; // note overrided in constructer for car life
	
	/**
	 * Schedules the LoadingTimerTask after an end screen; stopGame cancels it, and a cancelled
	 * java.util.Timer rejects any further schedule call with IllegalStateException.
	 */
	private Timer timer = new Timer();
	/**
	 * Once true, bg1 is no longer scrolled or drawn; set when the bg3 layer has slid fully into
	 * place (stage2LayerY reaches 0).
	 */
	private boolean firstStageDone = false;

	/**
	 * Set by scrollBackground after two full laps of bg1; while true, bgImages[0] and bg3 slide
	 * down from above, drawn over bg1.
	 */
	private boolean firstStageEnding = false;
	private boolean stageTwoPending = false;
	/**
	 * Scrolls bg3 in laps of 1300 px and drives the tyre strip; each finished lap adds one to
	 * stageIndex.
	 */
	private boolean stageTwoRunning = false;
	/**
	 * Set while stageIndex is 4; slides bgImages[1] and bg5 in from above, the same way stage two
	 * entered.
	 */
	private boolean stageThreeRunning = false;
	/**
	 * Final stage: bg5 keeps looping and the foliage strip is shown.
	 */
	private boolean stageFourRunning = false;

	// Layer managers for the more complex drawing
	private LayerManager bg1Layers;
	private LayerManager bg3Layers;

	private LayerManager bg5Layers;
	/**
	 * Each background layer is one column of 20 tiles 65 px high, 1300 px in all, which is why
	 * every wrap check on these offsets uses 1300.
	 */
	private TiledLayer bg1Layer;
	private TiledLayer bg3Layer;
	private TiledLayer bg5Layer;

	// Scroll/offset values for layers/images
	int layerOffsetX = 0;
	int stage2ImageX;

	int stage2LayerX;

	/**
	 * Lap offset for stage two, counted from 0 to 1300; it also decides when the tyre strip starts
	 * moving.
	 */
	int stage2ScrollX = 0;

	int stage3ImageX;

	int stage3LayerX;
	/**
	 * Vertical offset of bg1, from 0 up to 1300, advanced in scrollBackground.
	 */
	int bgScrollY = 0;
	/**
	 * stage2ImageY and stage2LayerY always move by the same step, so bgImages[0] stays 1300 px
	 * below the bg3 layer top, which is the layer's bottom edge.
	 */
	int stage2ImageY = -65;
	/**
	 * Starts 1365 px above the screen; at a scrollSpeed of 10 it takes 137 frames to reach 0 (136
	 * steps leave it at -5), where stage two begins.
	 */
	int stage2LayerY =-1365;
	int stage2ScrollY = 0;
	/**
	 * Same pair for stage three, with bgImages[1] and bg5; stage four then reuses stage3LayerY as
	 * its lap offset.
	 */
	int stage3ImageY = -65;
	int stage3LayerY = -1365;
private LayerManager tyreLayers;
private TiledLayer tyreLayer;
	
	int tyreX = 0;

/**
 * Start and reset position of the tyre strip, 900 px above the screen top; the strip is 840 px
 * tall (40 rows of 21 px), so its bottom edge starts 60 px above the screen.
 */
int tyreY = -900;

	/**
	 * While true, updateGame moves tyreY down by scrollSpeed each frame.
	 */
	private boolean tyreScrolling = false;

	// === Level Complete and Game Over Screens ===
	private Image levelCompleteImage;
	/**
	 * Set once by updateGame when progress reaches 150; nothing in this class clears it.
	 */
	private boolean levelComplete = false;
	/**
	 * Gains 10 each time a car's y is exactly 300 during an accelerating frame.
	 */
	int score = 0;

	private Image gameOverImage;

	/**
	 * Set once updateGame sees crashCount reach 5; nothing in this class clears it.
	 */
	private boolean gameOver = false;
	// === Font definitions for on-screen messages ===
	private final Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	private final Font smallItalicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
private LayerManager foliageLayers;
private TiledLayer foliageLayer;
	
	int foliageX = 180;

/**
 * foliageX stays at 180; foliageY is moved by updateGame and wrapped to 0 at 1300 in the
 * stage-four block of run.
 */
int foliageY =-1300;
	// Trees visible flag
	private boolean foliageVisible = false;
	/**
	 * Full bg1 laps; scrollBackground starts the stage-one ending when this reaches 2.
	 */
	int stageOneLoops = 0;
/**
 * Incremented together with the lives decrement on every player hit; 5 ends the game.
 */
private int crashCount = 0;	
	// === Game stage helpers ===
	int stageIndex = 0;
	/**
	 * stageIndex counts stage-two laps: at 2 the tyre strip is held near its start, and at 4 stage
	 * three begins. stageFourLoops counts bg5 laps in stage four and is only printed.
	 */
	int stageFourLoops = 0;
/**
 * Plain images drawn at the bottom edge of the incoming tiled layers during each transition: index
 * 0 with bg3, index 1 with bg5.
 */
private Image[]bgImages=new Image[2];
String[] bgPaths={ "/bg2.png",
		"/bg4.png"	};
	// Player / vehicle state
	private boolean accelerating = false;
	/**
	 * Set on releasing the accelerator zone and cleared on the next press there; while set, speed
	 * falls toward 40 and scrollSpeed is held at brakeSpeed.
	 */
	private boolean braking = false;

	// scrolling speed while braking
	private int brakeSpeed = 10;
	// maximum scroll speed
	private int maxSpeedStep = 21;
	/**
	 * Pixels every scrolling offset moves per frame; starts at 10, rises by 1 per accelerating
	 * frame up to maxSpeedStep (21), and snaps back to brakeSpeed while braking.
	 */
	private int scrollSpeed = 10;
	/**
	 * False during the intro countdown; run sets it once introFrames passes 100, and nothing in
	 * this class sets it back.
	 */
	private boolean gameRunning = false;
	/**
	 * Counted up in paintGame, and only while the intro is showing.
	 */
	private int introFrames = 0;

	// Intro sprites (e.g. toggled images)
	private Sprite[] introSprites = new Sprite[4];
String[] introPaths = {
        "/s1.png", "/s2.png", "/s3.png", "/s4.png"
    };
    /**
     * All four intro sprites share the position (100, 100); paintGame paints at most one of them
     * per frame.
     */
    int[] introX = { 100, 100, 100, 100 };
    int[] introY = { 100, 100, 100, 100 };
	// === Player car sprites (lanes) ===
	private Image distanceImage;
	/**
	 * Frames of 37x60 px; updateGame keeps its x between 40 and 170 and pulls its y up to 180.
	 */
	private Sprite playerCar;
	/**
	 * Index 0 only ever moves up 10 px per frame; indices 1 to 3 are the traffic that is
	 * respawned, scored and tested for hits.
	 */
	private Sprite[] enemyCars = new Sprite[4];
	/**
	 * car1X to car3Y hold positions picked in the accelerating branch, and car1SpawnX to
	 * car3SpawnY those picked in the other; in both cases car1 to car3 go to enemyCars[1] to [3],
	 * and the values are scratch input for setPosition.
	 */
	int car1X;
	int car1Y;
int car2X;
int car2Y;	
int car3X;
int car3Y;
int car1SpawnX;
int car1SpawnY;
int car2SpawnX;
int car2SpawnY;	
int car3SpawnX;
int car3SpawnY;
	Random random;
	private Sprite[] crashEffects = new Sprite[7]; // for accident effect
	private Sprite[] scoreEffects = new Sprite[7]; // for score popup effect

	// === Animation/timers and progress ===
	int frameCounter = 0;
	/**
	 * frameCounter modulo framesPerStep; progress advances on the frames where it is 0.
	 */
	int frameStep;
	// number of frames to wait before advancing progress
	int framesPerStep = 12;
	/**
	 * Advances one step per 12 running frames; at 150 the level is complete, which takes 1800
	 * running frames, about a minute at the 33 ms sleep plus drawing time.
	 */
	int progress = 0;
	/**
	 * Starts at the bar's left edge (45) and moves with progress, so the icon sits at the right
	 * end of the filled part.
	 */
	int progressCarX = 45;
	// === Car speed state ===
	private int speed = 40;
	/**
	 * Set true on the first press or release and never cleared in this class; until then paintGame
	 * draws the idle gauge in speedFont.
	 */
	private boolean touchActive = false;

	// === UI colour constants ===
	public int overlayColor = 0x000000;
	/**
	 * Packed 0xRRGGBB values for Graphics.setColor; written with leading zeros dropped,
	 * progressBarColor is 0x000099 and accentColor is 0x00CC66.
	 */
	public int segmentColor = 0xFFFFFF;
	public int speedHighlightColor = 0xFD0505;
	public int progressBarColor = 0x99;
	public int accentColor = 0xCC66;
	public int shadowColor = 0x66;
	public int highlightColor = 0xCC00FF;
	// === Fonts ===
	Font speedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Held from press to release in the side zones; each running frame moves the car 10 px in that
	 * direction.
	 */
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	/**
	 * Last press position; pointerReleased tests its zones against this, not against the release
	 * point.
	 */
	int pressX;
	int pressY;
	int releaseX;

int releaseY;	// === Ground and terrain ===

private Image groundImage;	// === Mobile game interfaces ===
/**
 * The midlet receives the sound, screen-reset and menu calls; display is used only by show.
 */
private Real_Racing midlet;	private Display display;

/**
 * stopped ends the run loop after the current frame; frameDelay is the sleep between frames in
 * milliseconds.
 */
private boolean stopped;	private long frameDelay;
	private int pausedTicks;	// Game thread
	/**
	 * Replaced by showNotify on every call.
	 */
	Thread gameThread; 
	/**
	 * Set by hideNotify; cleared only by pointerPressed, which then restarts the loop through
	 * showNotify.
	 */
	private boolean hidden;
	
	/**
	 * Constructor: loads resources and sets up the canvas.
	 */
public RacingCanvas(Display display, Real_Racing midlet)	 {
		// Passing true suppresses key events for the game keys, so input arrives through the
		// pointer handlers.
		super(true);
		this.display = display;
		this.midlet = midlet;
		setFullScreenMode(true);
		random = new Random();
		// A 33 ms sleep per frame, about 30 frames a second before drawing time is added.
		frameDelay = 30L + 3L;
	
		lives = 5;
		gameOver = false;
		pausedTicks = 0;
	
		// All loads share one try block, so an image that fails to load stops the loading at that
		// point and leaves every later field null.
		try {
			tyreLayer =createTyreLayer();
			foliageLayer=createFoliageLayer();
			backButtonSprites[0] = new Sprite(Image.createImage("/back_button.png"));
			backButtonSprites[0].setPosition(-5, 0);
			bg1Layer= createBg1Layer();
			bg3Layer=createBg3Layer();
			bg5Layer=createBg5Layer();
			for (int i = 0; i < 2; i++) {
				bgImages[i] = Image.createImage(bgPaths[i]);
			}
			  levelCompleteImage = Image.createImage("/Level_complete.png");
			  gameOverImage = Image.createImage("/Game over.png");
			// Each tiled layer gets its own LayerManager so that it can be painted at its own
			// offset.
			bg1Layers=new LayerManager();
			bg1Layers.append(bg1Layer);
			bg3Layers=new LayerManager();
			bg3Layers.append(bg3Layer);
			bg5Layers=new LayerManager();
			bg5Layers.append(bg5Layer);
			tyreLayers=new LayerManager();
			tyreLayers.append(tyreLayer);
			foliageLayers=new LayerManager();
			 foliageLayers.append(foliageLayer);
			lifeIconImage  = Image.createImage("/life_car.png");
			// Same picture as the life icon.
			progressCarImage = Image.createImage("/life_car.png");

			for (int i = 0; i < introSprites.length; i++) {
                introSprites[i] = new Sprite(Image.createImage(introPaths[i]));
                introSprites[i].setPosition(introX[i], introY[i]);
			}
			
			groundImage = Image.createImage("/desh.png");
			distanceImage = Image.createImage("/Distance-rip.png");
			playerCar = new Sprite(Image.createImage("/rcar1.png"), 37, 60);
			playerCar.setPosition(100, 260);
			// Two lanes at x 50 and 155, two rows at y 210 and 280.
			enemyCars[0] = new Sprite(Image.createImage("/rcar6.png"));
			enemyCars[0].setPosition(50,210 );
			enemyCars[1] = new Sprite(Image.createImage("/rcar2.png"));
			enemyCars[1].setPosition(155, 210);
			enemyCars[2] = new Sprite(Image.createImage("/rcar3.png"));
			enemyCars[2].setPosition(50, 280);
			enemyCars[3] = new Sprite(Image.createImage("/rcar4.png"));
			enemyCars[3].setPosition(155, 280);
			// Seven crash sprites allow up to seven overlapping crash animations; each starts
			// hidden.
			for (int i = 0; i < crashEffects.length; i++) {
				crashEffects[i] = new Sprite(Image.createImage("/13.png"), 55, 50);
				crashEffects[i].setVisible(false);
			}   
			// only the first score effect is created and used
			for (int i = 0; i < 1; i++) {
				scoreEffects[i] = new Sprite(Image.createImage("/10_copy.png"), 45, 35);
				scoreEffects[i].setVisible(false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


/**
 * Called by the platform when the canvas becomes visible, and by pointerPressed after a hide. Each
 * call clears stopped and starts a new loop thread, so the thread from any earlier call must have
 * left run first, or two loops would share the fields.
 */
protected void showNotify() {
	 System.out.println("shownotify mai");
	 this.stopped = false;
	 gameThread = new Thread(this);
	 gameThread.start();
	 // Passes id 1 to the midlet's playSound; stopGame and both end conditions pass the same id to
	 // stopSound.
	 midlet.playSound(1);
	}

/**
 * Builds a strip of 1 column by 24 rows of 50 px tiles, 1200 px tall, with every cell showing tile
 * 1.
 */
private TiledLayer createFoliageLayer() {
	Image img = null;
	try {
		img = Image.createImage("/foliage1.png");
	} catch (IOException e) {
		e.printStackTrace();
	}
	TiledLayer tiledLayer = new TiledLayer(1, 24, img, 50, 50);
	
	int[] map ={ 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1 } ;
				
				
				 for (int i = 0; i < map.length; i++) {
					// With one column, i % 1 is always 0 and i / 1 is i, so each entry fills the
					// next row; the background builders below place their cells the same way.
					int x = i %1;
					int y = i / 1;
					tiledLayer.setCell(x, y, map[i]);
				}
		return tiledLayer;
	}
		
	

/**
 * Builds a strip of 2 columns by 40 rows of 21 px tiles, 42 by 840 px, using tiles 1 and 2 of the
 * image.
 */
private TiledLayer createTyreLayer() {
	Image img = null;
	try {
		img = Image.createImage("/reepit tyre.png");
	} catch (IOException e) {
		e.printStackTrace();
	}
	TiledLayer tiledLayer = new TiledLayer(2, 40, img, 21, 21);
	// 80 entries, written five per line for layout only; the loop below consumes them two per row.
	int[] map ={
			1,1,2,1,1 ,
			2,2,2,2,1 ,
			2,2,2,2,2 ,
			2,2,2,2,2 ,
			1,1,2,1,1 ,
			2,2,2,2,1 ,
			2,2,2,2,2 ,
			2,2,2,2,2 ,
			2,2,2,2,2 ,
			2,2,2,2,2 ,
			1,1,2,1,2 ,
			2,1,2,1,1 ,
			2,2,2,2,1 ,
			1,2,2,2,2 ,
			1,2,2,2,1 ,
			2,2,2,2,1
				
	} ;
				
 for (int i = 0; i < map.length; i++) {
	// i % 2 picks the column and i / 2 the row, so entries 0 and 1 fill row 0 and entry 79 lands
	// at row 39, column 1.
	int x = i %2;
	int y = i / 2;
	tiledLayer.setCell(x, y, map[i]);
}
return tiledLayer; 
}
	
	/**
	 * Same single-column 240 by 1300 layer as bg1, built from bg5.png.
	 */
	private TiledLayer createBg5Layer() {

		Image bgImage5 = null;
		try {
			bgImage5 = Image.createImage("/bg5.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		TiledLayer tiledLayer = new TiledLayer(1, 20, bgImage5, 240, 65);

		int[] levelData ={ 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1 } ;
					
					
					 for (int i = 0; i < levelData.length; i++) {
						int x = i %1;
						int y = i / 1;
						tiledLayer.setCell(x, y, levelData[i]);
					}
			return tiledLayer;	
		}
			
	
	
	/**
	 * Same single-column 240 by 1300 layer as bg1, built from bg3.png.
	 */
	private TiledLayer createBg3Layer() {

		Image bgImage3 = null;
		try {
			bgImage3 = Image.createImage("/bg3.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		TiledLayer tiledLayer = new TiledLayer(1, 20, bgImage3, 240, 65);

		int[] levelData ={ 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1, 1,1,1,1 } ;
					
					
					 for (int i = 0; i < levelData.length; i++) {
						int x = i %1;
						int y = i / 1;
						tiledLayer.setCell(x, y, levelData[i]);
					}
			return tiledLayer;	
		}
			
	/**
	 * 240 by 1300 px: 20 rows of the same 240x65 tile, matching the 1300 wrap used by every
	 * background offset.
	 */
	private TiledLayer createBg1Layer() {

		Image bgImage1 = null;
		try {
			bgImage1 = Image.createImage("/bg1.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		TiledLayer tiledLayer = new TiledLayer(1, 20, bgImage1, 240, 65);

		int[] levelData ={
				1,1,1,1, 
				1,1,1,1,
				1,1,1,1,
				1,1,1,1,
				1,1,1,1
		
		} ;
					
					
					 for (int i = 0; i < levelData.length; i++) {
						int x = i %1;
						int y = i / 1;
						tiledLayer.setCell(x, y, levelData[i]);
					}
			return tiledLayer;	
		}
			
	/**
	 * The platform calls this when the canvas is hidden; both flags end the run loop after its
	 * current frame, and hidden stays set until a pointer press.
	 */
	protected void hideNotify() {
		 this.hidden = true;
		if(hidden){
			this.stopped=true;
		}
	}

	/**
	 * Makes this canvas current; the platform then calls showNotify, which starts the loop.
	 */
	public void show() {
		display.setCurrent(this);
	}
	
	
	/**
	 * Advances bg1 by scrollSpeed, wraps at 1300 (the layer height) and counts a lap at each wrap.
	 * At a steady speed of 10 a lap takes 130 frames, so the ending starts after 260 frames.
	 */
	public void scrollBackground() {
		bgScrollY+=scrollSpeed;
		if(bgScrollY>=1300){
		bgScrollY=0;
		stageOneLoops++;
		}	
		// Tested on every call, so the flag is raised again each frame while stageOneLoops stays
		// at 2; run stops calling this once firstStageDone is set.
		if(stageOneLoops==2){
			firstStageEnding=true;
		}
		
	
	}

	/**
	 * Ends the loop and stops sound ids 1 to 3. It then cancels the timer, after which the timer
	 * cannot schedule again, and asks the midlet to reset its screens.
	 */
	public void stopGame() {
		stopped = true;
		midlet.stopSound(1);
		midlet.stopSound(2);
		midlet.stopSound(3);
		timer.cancel();
		midlet.resetScreens();
	}
	
	 
	/**
	 * One frame per pass: advance stage state (only while gameRunning), possibly end the intro,
	 * then updateGame, paintGame and the sleep.
	 */
	public void run() {
		 
		 
		 // GameCanvas returns a Graphics for its off-screen buffer; paintGame draws into it and
		 // flushGraphics shows it, so this one object serves every frame of this thread.
		 Graphics g =getGraphics();
		
		 
		 // Both flags are read again on each pass; a change made by another thread takes effect
		 // after the frame in progress.
		 while (!this.stopped && !this.hidden) {
			
	
			 if(gameRunning) {	
				frameCounter++;
				frameStep= frameCounter % framesPerStep;
				
				// With framesPerStep at 12, frames 12, 24, 36 and so on each add one to progress
				// and move the bar icon 1 px right.
				if(frameStep==0) {
					progress++;
					progressCarX++;
				}
				
			 // bg1 keeps scrolling through both stage one and its ending, until bg3 has fully
			 // arrived.
			 if(!firstStageDone ) {
		scrollBackground();	
			 } 
			 // bgImages[0] and bg3 slide down at the road speed; when bg3's top reaches the screen
			 // top, the flags hand over to stage two.
			 if(firstStageEnding){
				
				 stage2ImageY+=scrollSpeed;
				stage2LayerY+= scrollSpeed;
				 if(stage2LayerY>=0){
					firstStageDone=true;
					firstStageEnding=false;
					stageTwoRunning=true;
				 }
				
			 }
			 // Stage two loops bg3 in 1300 px laps. The tyre strip starts moving once a lap is 50
			 // px in, and it is reset above the screen at the end of each lap.
			 if (stageTwoRunning) {
				stage2ScrollY+=scrollSpeed;
				 if(stage2ScrollY>=50) {
					tyreScrolling=true;
					 
				 }
				 if(stage2ScrollY>=1300){
					 stage2ScrollY=0;
					 tyreScrolling=false;
					 tyreY=-900; 
					 tyreX= 0;
					 stageIndex++;
					// Console trace of stageIndex.
					System.out.println("kitnibarmovethirdbgkivalue ="+stageIndex);
				 }
				 
			 }
			 // While stageIndex is 2, the tyre strip is reset to -900 every frame before
			 // updateGame adds one step, so for that whole lap it stays at -900 plus one step.
			 if(stageIndex==2) {
				 tyreScrolling=true;
				 tyreY=-900; 
				tyreX= 0;
			 }	
			 // Reached after four stage-two laps; the flags are set again every frame while
			 // stageIndex stays at 4.
			 if(stageIndex==4) {
					firstStageDone=true;
					firstStageEnding=false;
					stageThreeRunning=true;
		
			 }
			 // Same slide-in as stage two's entry: bg5 starts 1365 px above the screen, and stage
			 // four begins when it reaches 0.
			 if(stageThreeRunning) {
				
				 stage3ImageY+=scrollSpeed;
				 stage3LayerY+=scrollSpeed;
				 if(stage3LayerY>=0) {
						firstStageDone=true;
						firstStageEnding=false;
						stageTwoRunning=false;
						stageThreeRunning=false;
						stageFourRunning=true;
				 }
			 }
			 
			  // stage3LayerY is now the bg5 lap offset, wrapped at 1300 and counted in
			  // stageFourLoops; foliageY is wrapped here but moved in updateGame.
			  if(stageFourRunning) {
				 foliageVisible= true;
				 stage3LayerY+=scrollSpeed;
				 if(foliageY>=1300) {
					 foliageY=0;
				 }
				 if(stage3LayerY>=1300) {
					 stage3LayerY=0;
					 stageFourLoops++;
				 System.out.println("kitnibarmovesixbgkivalue ="+stageFourLoops);
				 }
				
			 }
			 
			 // speed moves by 1 per frame between 40 and 125; starting from 40, 85 accelerating
			 // frames reach 125.
			 if(braking && speed>40) {
				speed-=1; 
			 }
			if(this.accelerating && speed<125) {
				speed+=1;
			}
			 
			 } // gamerunning
			// introFrames is advanced in paintGame and passes 100 after 101 intro frames; the
			// switch takes effect in this same pass, before updateGame runs.
			if(introFrames>100 ) {
			 gameRunning = true;
			}
	updateGame();

		paintGame(g);
			try {
				 // The sleep is fixed, so frame time is frameDelay plus the work done; an
				 // interrupt only cuts one sleep short.
				 Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
			}
		}
	 }
	/**
	 * Moves the strips and cars for one running frame. It tests the two end conditions, animates
	 * the effects and applies steering, then runs one of two traffic branches chosen by
	 * accelerating.
	 */
	private void updateGame() {
		if (!gameRunning) {
			// nothing moves until the intro has finished
			return;   }
			if(tyreScrolling) {
				tyreY+=scrollSpeed;	
			}
			if(foliageVisible) {
			 foliageY+=scrollSpeed;	
				}
			// Level end after 150 progress steps. The rest of this frame still runs, and paintGame
			// draws the end screen once before the loop exits.
			if (progress >= 150) {
				this.stopped = true;
				midlet.stopSound(1);
				midlet.stopSound(2);
				midlet.stopSound(3);
				levelComplete = true; 
			}		
			// The fifth hit ends the game; unlike the level end, this also calls resetScreens.
			if(this.crashCount>=5) {

				this.stopped = true;
				midlet.stopSound(1);
				midlet.stopSound(2);
				midlet.stopSound(3);
				midlet.resetScreens();
				gameOver = true;}

			// Each visible crash sprite shows one more frame per game frame until its frame index
			// reaches 7, then hides and becomes free for showCrashEffect.
			for (int i = 0; i < crashEffects.length; i++) {
				if (crashEffects[i].isVisible()) {
					if(crashEffects[i].getFrame() < 7 ) {
						crashEffects[i].nextFrame();

					} else {

						crashEffects[i].setVisible(false);
					}                                                                                         
				}
			}  																																
			// The score sprite's frame is never advanced, so it stays 0 and this hides it on the
			// next update; it shows for exactly one painted frame.
			for (int i = 0; i < 1; i++) {
				if (scoreEffects[i].isVisible() && scoreEffects[i].getFrame() < 1) {
					scoreEffects[i].setVisible(false);
				}
			}
			// From 10, eleven accelerating frames reach the cap of 21; a single braking frame
			// drops it straight back to 10.
			if (accelerating && scrollSpeed < maxSpeedStep) scrollSpeed++;
			if (braking) scrollSpeed =brakeSpeed;
			// Starting at x 100, steps of 10 stop at 40 on the left (40 fails the >= 50 test) and
			// at 170 on the right (170 fails the <= 160 test).
			if (leftPressed) {
				if(playerCar.getX()>=50)
                                                               playerCar.move(-10, 0);
			}
			if (rightPressed) {
				if(playerCar.getX() <= 160)
					playerCar.move(10, 0);
			}
			// Lifts the car 2 px per frame until its y is 180; from 260 that takes 40 frames.
			if(this.playerCar.getY()>180) {
				playerCar.move(0,-2);
			}
			// Index 0 moves up every frame in both branches and is never repositioned in this
			// class.
			enemyCars[0].move(0, -10);
			// Not accelerating: traffic drifts up the screen.
			if(!accelerating) {
				// The body does not use i and moves all three cars on each pass, so each moves 6
				// px up per frame.
				for (int i = 1; i < 4; i++) {
					enemyCars[1].move(0, -2);
					enemyCars[2].move(0, -2);
					enemyCars[3].move(0, -2);
					
				}
// enemy car  respawn 
				
				
				for (int i = 0; i < 4; i++) {
					// Only when all three are more than 100 px above the top are they placed again
					// below the screen, at x 50 to 149 and y 500 to 699; enemyCars[i] runs over
					// indices 0 to 3 for setVisible.
					if(enemyCars[1].getY()<-100 && enemyCars[2].getY()<-100 && enemyCars[3].getY()<-100) {
						car1SpawnX=random.nextInt(100)+50;
						car1SpawnY=random.nextInt(100)+600;
						car2SpawnX=random.nextInt(100)+50;
						car2SpawnY=random.nextInt(100)+500;
						car3SpawnX=random.nextInt(100)+50;
						car3SpawnY=random.nextInt(100)+600;

						enemyCars[1].setPosition(car1SpawnX, car1SpawnY);
						enemyCars[2].setPosition(car2SpawnX, car2SpawnY);
						enemyCars[3].setPosition(car3SpawnX, car3SpawnY);
						enemyCars[i].setVisible(true);
					}
				}
				
				

				
				// enemycar collision
				for (int i = 1; i < 4; i++) {
					// A pixel-level overlap between two traffic cars sends both above the screen
					// to new random spots; as in the loop above, the three passes repeat the same
					// tests.
					if(enemyCars[1].collidesWith(enemyCars[2], true))
						{
							car1SpawnX=random.nextInt(100)+50;
							car1SpawnY=random.nextInt(100)-200;
							car2SpawnX=random.nextInt(100)+50;
							car2SpawnY=random.nextInt(100)-300;
							enemyCars[1].setPosition(car1SpawnX, car1SpawnY);
							enemyCars[2].setPosition(car2SpawnX, car2SpawnY);
							enemyCars[i].setVisible(true);
					}
					
							if(enemyCars[1].collidesWith(enemyCars[3], true))
				{
					car1SpawnX=random.nextInt(100)+50;
					car1SpawnY=random.nextInt(100)-200;
					car3SpawnX=random.nextInt(100)+50;
					car3SpawnY=random.nextInt(100)-300;

					enemyCars[1].setPosition(car1SpawnX, car1SpawnY);
					enemyCars[3].setPosition(car3SpawnX, car3SpawnY);
					enemyCars[i].setVisible(true);
				}
							if(enemyCars[2].collidesWith(enemyCars[3], true))
				{
							car2SpawnX=random.nextInt(100)+50;
							car2SpawnY=random.nextInt(100)-200;
									car3SpawnX=random.nextInt(100)+50;
									car3SpawnY=random.nextInt(100)-300;

							enemyCars[2].setPosition(car2SpawnX, car2SpawnY);
					enemyCars[3].setPosition(car3SpawnX, car3SpawnY);
					enemyCars[i].setVisible(true);
				}
				
			}
				
		// player and enemy car collision
		for (int i = 1; i < 4; i++) {
					
					// A hit shows a crash at the player, counts it in crashCount and lives, stops
					// and replays sound id 2, and moves that car above the screen top.
					if(playerCar.collidesWith(enemyCars[1], true))
						{
							car1SpawnX=random.nextInt(100)+50;
							car1SpawnY=random.nextInt(100)-300;
						showCrashEffect(playerCar);
						crashCount++;
						lives--;
						midlet.stopSound(2); 
						midlet.playSound(2);
						enemyCars[1].setPosition(car1SpawnX, car1SpawnY);
						enemyCars[1].setVisible(true);
					}
					
					
					if(playerCar.collidesWith(enemyCars[2], true))
				{
				car2SpawnX=random.nextInt(100)+50;
				car2SpawnY=random.nextInt(100)-200;
						showCrashEffect(playerCar);
				crashCount++;
				lives--;
				midlet.stopSound(2); 
				midlet.playSound(2);	
				enemyCars[2].setPosition(car2SpawnX, car2SpawnY);
				 enemyCars[2].setVisible(true);
				}
					if(playerCar.collidesWith(enemyCars[3], true))
				{
				car3SpawnX=random.nextInt(100)+50;
				car3SpawnY=random.nextInt(100)-300;
						showCrashEffect(playerCar);
				crashCount++;
				lives--;
				midlet.stopSound(2); 
				midlet.playSound(2);	
				enemyCars[3].setPosition(car3SpawnX, car3SpawnY);
				enemyCars[3].setVisible(true);
				}
				} // for inner
			
	
				} // !accelerating
		

		 // Accelerating: traffic moves down the screen at 6 px per frame.
		 if(accelerating) {
			// Console trace of the score.
			System.out.println("score"+ score); 
			
			for (int i = 1; i < 4; i++) {
				enemyCars[1].move(0, 2);
				enemyCars[2].move(0, 2);
				enemyCars[3].move(0, 2);
				// An equality test after each 2 px step: a car whose y is even passes 300 exactly
				// once on the way down. For example, 296 goes to 298 then 300 and scores, while
				// 297 goes to 299 then 301 and does not.
				if(enemyCars[0].getY()==300) {
					showScoreEffect(playerCar);
					score+=10;
				}
				if(enemyCars[1].getY()==300) {
					showScoreEffect(playerCar);
					score+=10;
				}
				if(enemyCars[2].getY()==300) {
					showScoreEffect(playerCar);
					score+=10;
				}
				if(enemyCars[3].getY()==300) {
					showScoreEffect(playerCar);
					score+=10;
				}
			}
			// move to random x,y when enemy cars y off
			for (int i = 1; i < 4; i++) {
				// Once all three are below y 500, they return above the screen at y -300 to -101
				// and new columns x 50 to 149.
				if(enemyCars[1].getY()>500 && enemyCars[2].getY()>500 && enemyCars[3].getY()>500) {
					car1X=random.nextInt(100)+50;
					car1Y=random.nextInt(100)-300;
					car2X=random.nextInt(100)+50;
					car2Y=random.nextInt(100)-200;
					car3X=random.nextInt(100)+50;
					car3Y=random.nextInt(100)-300;

					enemyCars[1].setPosition(car1X, car1Y);
					enemyCars[2].setPosition(car2X, car2Y);
					enemyCars[3].setPosition(car3X, car3Y);
					enemyCars[i].setVisible(true);
				}
			}
			
			// Same pair separation as in the other branch, but using car1X to car3Y.
			for (int i = 1; i < 4; i++) {
				if(enemyCars[1].collidesWith(enemyCars[2], true))
					{
					    car1X=random.nextInt(100)+50;
						car1Y=random.nextInt(100)-200;
						car2X=random.nextInt(100)+50;
						car2Y=random.nextInt(100)-300;
						enemyCars[1].setPosition(car1X, car1Y);
						enemyCars[2].setPosition(car2X, car2Y);
						enemyCars[i].setVisible(true);
				}
				
						if(enemyCars[1].collidesWith(enemyCars[3], true))
			{
					car1X=random.nextInt(100)+50;
					car1Y=random.nextInt(100)-200;
					car3X=random.nextInt(100)+50;
					car3Y=random.nextInt(100)-300;

				enemyCars[1].setPosition(car1X, car1Y);
				enemyCars[3].setPosition(car3X, car3Y);
				enemyCars[i].setVisible(true);
			}
						if(enemyCars[2].collidesWith(enemyCars[3], true))
			{
					car2X=random.nextInt(100)+50;
					car2Y=random.nextInt(100)-200;
								car3X=random.nextInt(100)+50;
								car3Y=random.nextInt(100)-300;

						enemyCars[2].setPosition(car2X, car2Y);
				enemyCars[3].setPosition(car3X, car3Y);
				enemyCars[i].setVisible(true);
			}
			
		}
			// Player hits are handled as in the other branch, and the hit car is again sent above
			// the screen.
			for (int i = 1; i < 4; i++) {
				
				if(playerCar.collidesWith(enemyCars[1], true))
					{
					    car1X=random.nextInt(100)+50;
						car1Y=random.nextInt(100)-300;
					showCrashEffect(playerCar);
					crashCount++;
					lives--;
					midlet.stopSound(2); 
					midlet.playSound(2);
					enemyCars[1].setPosition(car1X, car1Y);
					enemyCars[i].setVisible(true);
				}
				
				
				if(playerCar.collidesWith(enemyCars[2], true))
			{
							car2X=random.nextInt(100)+50;
							car2Y=random.nextInt(100)-300;
					showCrashEffect(playerCar);
			crashCount++;
			lives--;
			midlet.stopSound(2); 
			midlet.playSound(2);	
			enemyCars[2].setPosition(car2X, car2Y);
			 enemyCars[i].setVisible(true);
			}
				if(playerCar.collidesWith(enemyCars[3], true))
			{
							car3X=random.nextInt(100)+50;
							car3Y=random.nextInt(100)-300;
					showCrashEffect(playerCar);
			crashCount++;
			lives--;
			midlet.stopSound(2); 
			midlet.playSound(2);	
			enemyCars[3].setPosition(car3X, car3Y);
			enemyCars[i].setVisible(true);
			}
			} // for inner
		  }	
		
	}
	
	/**
	 * Places the single score sprite 50 px above sp if it is not already showing; a second call in
	 * the same frame finds it visible and does nothing.
	 */
	private void showScoreEffect(Sprite sp) {
		for (int i = 0; i < 1; i++) {
			if (!scoreEffects[i].isVisible()) {
				scoreEffects[i].setPosition(sp.getX(), sp.getY()-50);
				scoreEffects[i].setVisible(true);
				break;	} } }
	
	/**
	 * Takes the first hidden crash sprite and restarts it at frame 0 at the position of playerCar,
	 * which is also what every caller passes; when all seven are showing, the call has no effect.
	 */
	private void showCrashEffect(Sprite sp) {
		for (int i = 0; i < crashEffects.length; i++) {
			if (!crashEffects[i].isVisible()) {
				crashEffects[i].setFrame(0);
				crashEffects[i].setPosition(playerCar.getX(), playerCar.getY());
				crashEffects[i].setVisible(true);
				break;}  }}
				
	/**
	 * Draws one whole frame into the off-screen buffer and flushes it: the intro view or the stage
	 * backgrounds, then sprites, HUD and back button, then any end screen on top.
	 */
	private void paintGame(Graphics g) {
		if(!gameRunning) {
			// The intro shows bg1 at its current offset with the level label and the distance
			// picture; the cars are drawn but stay still, because updateGame returns early.
			bg1Layers.paint(g, layerOffsetX, bgScrollY);	
			g.drawString("level 1", 100, 50, Graphics.TOP | Graphics.LEFT);
			g.drawImage(distanceImage, 50, 230, 0);
			paintSprites(g);
			// Incremented before the tests: frames 1 to 30 show the first sprite, 31 to 59 the
			// second, 61 to 89 the third and 91 to 99 the fourth; 60, 90 and 100 match no range.
			introFrames++;	
			if(introFrames>=0 && introFrames <=30) {
				introSprites[0].paint(g);
			}
			
			if(introFrames>30 && introFrames<60) {
				introSprites[1].paint(g);
			}
			
			if(introFrames>60 && introFrames<90) {
				introSprites[2].paint(g);
			}
			
			if(introFrames>90 && introFrames<100) {
				introSprites[3].paint(g);
			}
		}	
		if(gameRunning) {
			if(!firstStageDone) {
				// Two copies 1300 px apart tile the view. As bgScrollY grows, the second copy
				// fills the space above the first, and at 1300 it sits where the first began,
				// matching the reset to 0.
				bg1Layers.paint(g, layerOffsetX, bgScrollY);		
				bg1Layers.paint(g, layerOffsetX, bgScrollY -1300);
			}
			// Drawn after bg1, so the incoming image and bg3 cover it.
			if(firstStageEnding) {
				g.drawImage(bgImages[0], stage2ImageX, stage2ImageY, Graphics.TOP | Graphics.LEFT);
				bg3Layers.paint(g, stage2LayerX, stage2LayerY);	
				bg3Layers.paint(g, stage2LayerX, stage2LayerY-2665);
			}

			if(stageTwoRunning) {
				
				bg3Layers.paint(g,stage2ScrollX,stage2ScrollY);
				bg3Layers.paint(g,stage2ScrollX,stage2ScrollY-1300);
				// The tyre strip is drawn only during stage two, at its own offset.
				tyreLayers.paint(g, tyreX, tyreY);
			}
			if(stageThreeRunning) {
				g.drawImage(bgImages[1], stage3ImageX, stage3ImageY, Graphics.TOP | Graphics.LEFT);
				bg5Layers.paint(g, stage3LayerX, stage3LayerY);
				bg5Layers.paint(g, stage3LayerX, stage3LayerY-2665);
			
			}
			
			// Stage three and stage four both draw bg5 at stage3LayerY; they differ only in how
			// far above the second copy is drawn.
			if(stageFourRunning) {
				bg5Layers.paint(g, stage3LayerX, stage3LayerY);
				bg5Layers.paint(g, stage3LayerX, stage3LayerY-1300);
			
			}
			// Sprites are drawn after the backgrounds so that cars, foliage, effects and the
			// ground bar sit on top.
			paintSprites(g);
			

			// One life icon per remaining life, stacked 20 px apart at x 200.
			for (int i = 0; i < lives; i++) {
				g.drawImage(lifeIconImage, 200, 0+i*20, Graphics.TOP | Graphics.LEFT);	
			}
			// The background bar is 150 px wide, the same as the progress target, so the fill
			// grows 1 px per step and is full when the level ends.
			g.setColor(progressBarColor);
			g.fillRect(45, 0, 150, 10);
			g.setColor(accentColor);
			g.fillRect(45, 0, progress, 10);
			g.drawImage(this.progressCarImage, progressCarX, 0, Graphics.TOP | Graphics.LEFT);
			// Speed gauge: 17 bars 3 px wide, every 4 px from x 47 to 111, with each 5 km/h band
			// above 40 turning one more bar red. The white row is drawn first and each band
			// repaints from the left; for example, speed 62 falls in the 60 to 65 band and turns
			// the first five bars red.
			if(this.accelerating) {
				g.setColor(segmentColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				// The bounds are strict, so a speed exactly on a multiple of 5, such as 45,
				// matches no band and the all-white row stays.
				if(speed >40 && speed <45) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12);
					g.setColor(segmentColor);  g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				} else if(speed>45 && speed<50) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12);g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				} else if(speed>50 && speed<55) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12);g.fillRect(55, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12); g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>55 && speed<60) {
					g.setColor(speedHighlightColor);  g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);
					g.setColor(segmentColor);  g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>60 && speed<65) {
					g.setColor(speedHighlightColor);  g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>65 && speed<70) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>70 && speed<75) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(75, 15, 3, 12); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>75 && speed<80) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>80 && speed<85) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>85 && speed<90) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>90 && speed<95) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);g.fillRect(87, 15, 3, 12); 
					g.setColor(segmentColor); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>95 && speed<100) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>100 && speed<105) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>105 && speed<110) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>110 && speed<115) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12);g.fillRect(103, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(107, 15, 3, 12);	  g.fillRect(111, 15, 3, 12);
				} else if(speed>115 && speed<120) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12);g.fillRect(103, 15, 3, 12);g.fillRect(107, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(111, 15, 3, 12);     
				} else if(speed>120 && speed<=125) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				}
				g.setColor(speedHighlightColor);
				g.drawString((speed+" KM/H"), 115, 12, Graphics.TOP | Graphics.LEFT);
			}
			// The same gauge while not accelerating: 40 gets its own all-white row, and from 85
			// upwards each band includes its upper bound.
			if(!accelerating) { 													 
				if(speed==40) {  g.setColor(segmentColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				}
				if(speed>40 && speed<45) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12);			 g.setColor(segmentColor); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				} else if(speed>45 && speed<50) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12);g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				} else if(speed>50 && speed<55) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12);g.fillRect(55, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12); g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>55 && speed<60) {
					g.setColor(speedHighlightColor);  g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);
					g.setColor(segmentColor);  g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>60 && speed<65  ) {
					g.setColor(speedHighlightColor);  g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>65 && speed<70) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12);
					g.setColor(segmentColor);  g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>70 && speed<75) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(75, 15, 3, 12); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>75 && speed<80) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>80 && speed<85) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>85 && speed<=90) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	
					g.setColor(segmentColor);  g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>90 && speed<=95) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>95 && speed<=100) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>100 && speed<=105) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);
					g.setColor(segmentColor);g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>105 && speed<=110) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				} else if(speed>110 && speed<=115) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12);
					g.setColor(segmentColor);g.fillRect(107, 15, 3, 12);	  g.fillRect(111, 15, 3, 12);
				} else if(speed>115 && speed<=120) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12);g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12);g.fillRect(107, 15, 3, 12);
					g.setColor(segmentColor); g.fillRect(111, 15, 3, 12);     
				} else if(speed>120 && speed<=125) {
					g.setColor(speedHighlightColor); g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12);g.fillRect(59, 15, 3, 12);g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12);	g.fillRect(87, 15, 3, 12);g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12); g.fillRect(111, 15, 3, 12);
				}
				g.setColor(speedHighlightColor);
				g.drawString((speed+" KM/H"), 115, 12, Graphics.TOP | Graphics.LEFT);
			}
			// Before the first touch, the gauge is repainted all white over the branches above and
			// the speed text is drawn in speedFont.
			if(!touchActive) {
				g.setColor(segmentColor);
				g.fillRect(47, 15, 3, 12); g.fillRect(51, 15, 3, 12); g.fillRect(55, 15, 3, 12); g.fillRect(59, 15, 3, 12); g.fillRect(63, 15, 3, 12);g.fillRect(67, 15, 3, 12); g.fillRect(71, 15, 3, 12); g.fillRect(75, 15, 3, 12);g.fillRect(79, 15, 3, 12); g.fillRect(83, 15, 3, 12); g.fillRect(87, 15, 3, 12); g.fillRect(91, 15, 3, 12); g.fillRect(95, 15, 3, 12); g.fillRect(99, 15, 3, 12); g.fillRect(103, 15, 3, 12); g.fillRect(107, 15, 3, 12);g.fillRect(111, 15, 3, 12); 
				g.setFont(speedFont);
				g.setColor(speedHighlightColor);
				g.drawString((speed +" KM/H"), 115, 12, Graphics.TOP | Graphics.LEFT);
			}
		}


		// Drawn after the HUD and before the end screens, so it stays above the HUD.
		for (int i = 0; i < 1; i++) {
			backButtonSprites[i].paint(g);
		}

		// The end screen covers the whole canvas. It is drawn in the frame where updateGame set
		// the flag; the loop then exits, so within one run it is painted and the 5 s task
		// scheduled once.
		if (levelComplete) {
			g.setColor(overlayColor);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(levelCompleteImage, 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.setFont(smallItalicFont);
			g.setColor(0xFFFF81);
			g.drawString("Press Here To Play Second Level...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
			g.drawString("SCORE:"+ this.score, 100, 70, Graphics.BASELINE | Graphics.LEFT);

			timer.schedule(new LoadingTimerTask(this), 5000);
		}

		// Same layout as the level screen, with the game-over picture and text.
		if (gameOver) {
			g.setColor(overlayColor);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT); 
			g.setFont(smallItalicFont);
			g.setColor(0xFFFF81);
			g.drawString("Press Here To Continue Play Again...", 20, 50, Graphics.BASELINE | Graphics.LEFT);
			g.drawString("SCORE:"+ this.score, 100, 70, Graphics.BASELINE | Graphics.LEFT);

			timer.schedule(new LoadingTimerTask(this), 5000);
		}
	
		// Copies the off-screen buffer to the display; nothing drawn in this frame is visible
		// before this call.
		flushGraphics();
		
	}
	
	/**
	 * Draw order sets the stacking: cars, then the foliage strip over them, then crash and score
	 * effects, and the ground picture at y 337 last.
	 */
	private void paintSprites(Graphics g) {
		for (int i = 0; i < 4; i++) {
			enemyCars[i].paint(g);
		}
		playerCar.paint(g);	
			if(foliageVisible) {
				// Two copies 1300 px apart, as with the backgrounds; the strip itself is 1200 px
				// tall.
				foliageLayers.paint(g, foliageX, foliageY);																																												
				foliageLayers.paint(g, foliageX, foliageY-1300);																																			
			}																																														
	
		for (int i = 0; i < crashEffects.length; i++) {crashEffects[i].paint(g); } 																																			
	for (int i = 0; i < 1; i++) { scoreEffects[i].paint(g); }
    g.drawImage(this.groundImage, 0, 337, 0);																																											
	}
	/**
	 * Zones lie in the bottom band, y 310 to 400: accelerate for x 90 to 150, steer left for x 0
	 * to 70 and right for x 170 to 240; x 71 to 89 and 151 to 169 do nothing.
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		this.pressX=x;
		this.pressY=y;
		// A press after hideNotify clears hidden first, because the loop needs both flags false
		// and showNotify clears only stopped.
		if (hidden) {
			this.hidden = false;
			this.showNotify();
		}
		touchActive=true;
		if(pressX <=150 && pressY<=400 && pressY >=310 && pressX >=90) {
			braking=false;
			accelerating=true;
		}

		if(pressX <=70 && pressY<=400 && pressY >=310 && pressX >=0) {
			leftPressed=true;
		}
		if(pressX <=240 && pressY<=400 && pressY >=310 && pressX >=170) {
			rightPressed=true;
		}

	}
	
	
	/**
	 * A release clears the flags that the matching press set; letting go of the accelerator
	 * switches to braking, which stays on until the next accelerator press.
	 */
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		this.releaseX = x;
		this.releaseY = y;
		touchActive=true;
		if(pressX <=150 && pressY<=400 && pressY >=310 && pressX >=90) {
			accelerating=false;
			braking=true;	
		}
		// The accelerator, left and right tests use the press position, not the release position.
		// The flag set on press is cleared even if the finger moved off the zone before lifting.
		if(pressX <=70 && pressY<=400 && pressY >=310 && pressX >=0) {
			leftPressed=false;
		}
		if(pressX <=240 && pressY<=400 && pressY >=310 && pressX >=170) {
			rightPressed=false;	
		}
		
		// The top-left 40 px square, where the back button is drawn, ends the run on release,
		// stops sounds 1 to 3 and calls the midlet's resetScreens and showMenu.
		if(pressX >= 0 &&  pressY >= 0 && pressY <=40 && pressX <=40) {
			stopped = true;
			midlet.stopSound(1);
			midlet.stopSound(2);
			midlet.stopSound(3);
			midlet.resetScreens();
			midlet.showMenu();

		}
		
	}


	/**
	 * Static accessors that let LoadingTimerTask read these private fields.
	 */
	static boolean isGameOver(RacingCanvas canvas) {
		// Only ever set to true after construction, by updateGame.
		return canvas.gameOver;
	}

	static boolean isLevelComplete(RacingCanvas canvas) {
		// Only ever set to true after construction, by updateGame.
		return canvas.levelComplete;
	}

	static Real_Racing getMidlet(RacingCanvas canvas) {
		// Returns the midlet passed to the constructor.
		return canvas.midlet;
	}

	}
