/*
 * MIDlet that owns the display and moves the game between its screens: loading, splash, menu,
 * sound settings, about, privacy text, three race levels and their result screens. Each show
 * method builds its screen on first use, keeps it in a field and makes it current. Screens call
 * back into these methods to move on, usually after resetScreens has dropped the cached references
 * so the next show builds afresh. Sound state lives here too: soundEnabled gates playSound, and
 * two lazily created players hold the background loop and the car sound until stopSound closes and
 * clears them.
 */
package com.landelio;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutScreen;
import unnamed.CongratulationScreen;
import unnamed.GameOverExitScreen;
import unnamed.GameOverMenuScreen;
import unnamed.GameOverRetryScreen;
import unnamed.Level2Canvas;
import unnamed.LevelCompleteCanvas;
import unnamed.LevelCompleteScreen;
import unnamed.LoadingCanvas;
import unnamed.MenuCanvas;
import unnamed.RacingCanvas;
import unnamed.RacingCanvas2;
import unnamed.SaveStore;
import unnamed.ScrollTextScreen;
import unnamed.SoundCanvas;
import unnamed.SplashCanvas;
import unnamed.StripFont;

public class Real_Racing extends MIDlet implements CommandListener {

    private MenuCanvas menuCanvas;
    private RacingCanvas raceCanvas;
    private Level2Canvas level2Canvas;
    private RacingCanvas2 level3Canvas;
    public Display display;

    public AboutScreen aboutScreen;
    public SplashCanvas splashCanvas;
    public SoundCanvas soundCanvas;
    public boolean soundEnabled = true;
    public LoadingCanvas loadingCanvas;
    private SaveStore settings;
    public ScrollTextScreen privacyBox = null;
    protected Player backgroundPlayer;
    protected Player carPlayer;
    private LevelCompleteCanvas levelCompleteCanvas;
    private LevelCompleteScreen level2CompleteScreen;
    private CongratulationScreen congratulationScreen;
    private GameOverExitScreen level1GameOverScreen;
    private GameOverMenuScreen level2GameOverScreen;
    private GameOverRetryScreen level3GameOverScreen;

    /**
     * Startup reads the saved sound choice, then shows the loading canvas and starts its thread;
     * startApp is empty, so all first-screen work happens here. The empty catch covers every step,
     * so a failure in font loading, in the store or in the parse also skips the display setup
     * below it.
     */
    public Real_Racing() {
        try {

            StripFont.loadFont();
            settings = new SaveStore();
            // The record holds the sound choice that SoundCanvas saves as "1" or "0". Any other
            // integer leaves soundEnabled at its default of true, and text that does not parse
            // throws straight to the catch.
            int savedSetting = Integer.parseInt(settings.readRecord());
            if (savedSetting == 1) {
                setSoundEnabled(true);
            }
            if (savedSetting == 0) {
                setSoundEnabled(false);
            }
            // Display.getDisplay returns the single Display of this MIDlet, so the later calls in
            // the show methods get this same object back.
            display = Display.getDisplay(this);
            this.loadingCanvas = new LoadingCanvas(this.display, this);
            this.loadingCanvas.setFullScreenMode(true);
            this.display.setCurrent(this.loadingCanvas);
            // The loading canvas runs its own thread and calls showSplash once its bar is full.
            this.loadingCanvas.show();
            // LoadingCanvas.finish calls resetScreens before showSplash, which clears this
            // reference, so showSplash builds a new splash with the Exit command attached.
            splashCanvas = new SplashCanvas(this.display, this);
        } catch (Exception e) {
        }
    }

    public void startApp() {
    }

    /**
     * Reached from the level-one timer task once the race reports completion. The canvas is reused
     * until resetScreens clears the field, and full screen mode is applied again on each call.
     */
    public void showLevelComplete() {
        if (levelCompleteCanvas == null) {
            levelCompleteCanvas = new LevelCompleteCanvas(display, this);
        }
        levelCompleteCanvas.setFullScreenMode(true);
        display.setCurrent(levelCompleteCanvas);
    }

    public void showLevel2Complete() {
        if (level2CompleteScreen == null) {
            level2CompleteScreen = new LevelCompleteScreen(display, this);
        }
        level2CompleteScreen.setFullScreenMode(true);
        display.setCurrent(level2CompleteScreen);
    }

    /**
     * Shown by the level-three timer task when that race is won; like the other result screens, it
     * stays cached until the next resetScreens.
     */
    public void showCongratulation() {
        if (congratulationScreen == null) {
            congratulationScreen = new CongratulationScreen(display, this);
        }
        congratulationScreen.setFullScreenMode(true);
        display.setCurrent(congratulationScreen);
    }

    /**
     * The three levels use three different game-over classes, each cached in its own field and
     * rebuilt only after resetScreens.
     */
    public void showLevel1GameOver() {
        if (level1GameOverScreen == null) {
            level1GameOverScreen = new GameOverExitScreen(display, this);
        }
        level1GameOverScreen.setFullScreenMode(true);
        display.setCurrent(level1GameOverScreen);
    }

    public void showLevel2GameOver() {
        if (level2GameOverScreen == null) {
            level2GameOverScreen = new GameOverMenuScreen(display, this);
        }
        level2GameOverScreen.setFullScreenMode(true);
        display.setCurrent(level2GameOverScreen);
    }

    public void showLevel3GameOver() {
        if (level3GameOverScreen == null) {
            level3GameOverScreen = new GameOverRetryScreen(display, this);
        }
        level3GameOverScreen.setFullScreenMode(true);
        display.setCurrent(level3GameOverScreen);
    }

    /**
     * Used by the menu's Exit item after the menu has stopped its loop and reset the screens.
     * destroyApp does nothing, so notifyDestroyed alone ends the MIDlet.
     */
    public void exitApp() {
        destroyApp(false);
        notifyDestroyed();
    }

    /**
     * Only a call that finds aboutScreen null shows anything. The menu resets the screens before
     * calling this, which clears the field, so that path builds and displays a new screen.
     */
    public void showAbout() {
        if (aboutScreen == null) {
            aboutScreen = new AboutScreen(this.display, this);
            aboutScreen.setFullScreenMode(true);
            display.setCurrent(aboutScreen);
        }
    }

    public void showPrivacy() {
        // A new ScrollTextScreen is built on every call instead of being cached, and the policy
        // text is wrapped into it before it becomes current.
        ScrollTextScreen info = new ScrollTextScreen(this, " ", this);
        info.wrapText("Privacy Policy \n"
                + "Do we disclose information to outside parties?\n"
                + " No we don’t sell, trade or otherwise transfer to outside parties your personally identifiable information.\n"
                + "This does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential."
                + "We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\n"
                + "However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\n"
                + "what information do we collect? \n"
                + " We collect information from you when you complete your game we take your name for displaying score by your name.\n"
                + " What do we use information for?\n"
                + " We use information only for saving the score of user by his name \n"
                + "  How do we protect your information?\n"
                + "  Even though we only take user’s name then too we take variety of measures to protect the information of user\n"
                + " Do we use cookies?\n"
                + " No, we do not use cookies\n"
                + "Third Party Links\n"
                + "Occasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n"
                + "Online (game/ app) privacy policy only\n"
                + "This privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n"
                + "Terms and Conditions.\n"
                + "Please also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.sample-studio.example \n"
                + "Your consent\n"
                + " By downloading our app/ game on your handset you consent to our Privacy Policy.\n"
                + "Changes to our privacy policy.\n"
                + "If we decide to change our privacy policy, we will post those changes on these pages.\n"
                + "These policies were last modified on 7/06/13\n"
                + "Contacting Us\n"
                + "If there are any questions regarding privacy policies you may contact us using the information below.\n"
                + "Sample Studio \n"
                + "1 Example Road, Sampletown.\n"
                + "Cont: 000-0000000\n"
                + "Email: support@sample-studio.example\n"
                + "Web: www.sample-studio.example ");
        display.setCurrent(info);
    }

    /**
     * The canvas is cached until a reset, but show runs on every call, which makes it current and
     * starts another paint thread.
     */
    public void showSound() {
        if (soundCanvas == null) {
            soundCanvas = new SoundCanvas(display, this);
            soundCanvas.setFullScreenMode(true);
        }
        soundCanvas.show();
    }

    /**
     * The Exit command is added only to splashes built here, and commandAction below is what
     * handles it.
     */
    public void showSplash() {
        if (splashCanvas == null) {
            splashCanvas = new SplashCanvas(display, this);
            splashCanvas.setFullScreenMode(true);
            Command cmd = new Command("Exit", Command.EXIT, 0);
            splashCanvas.addCommand(cmd);
            splashCanvas.setCommandListener(this);
        }
        splashCanvas.show();
    }

    /**
     * Only the flag changes: a player that is already running keeps playing, and the choice takes
     * effect on the next playSound call.
     */
    public void setSoundEnabled(boolean sound) {
        this.soundEnabled = sound;
    }

    /**
     * Drops references so the next show call creates fresh screens. Paint threads are not stopped
     * here; each canvas must clear its own loop flag first. level2CompleteScreen is not cleared and
     * survives a reset.
     */
    public void resetScreens() {
        level2Canvas = null;
        raceCanvas = null;
        level3Canvas = null;
        levelCompleteCanvas = null;
        congratulationScreen = null;
        level1GameOverScreen = null;
        level2GameOverScreen = null;
        level3GameOverScreen = null;
        menuCanvas = null;
        soundCanvas = null;
        privacyBox = null;
        aboutScreen = null;
        loadingCanvas = null;
        splashCanvas = null;
    }

    /**
     * Nothing happens while a race canvas is cached, so the menu resets the screens before calling
     * this to start a fresh race. show is called once per new canvas, right after the canvas
     * becomes current.
     */
    public void showRace() {
        if (raceCanvas == null) {
            display = Display.getDisplay(this);
            raceCanvas = new RacingCanvas(display, this);
            display.setCurrent(raceCanvas);
            raceCanvas.show();
        }
    }

    /**
     * MenuCanvas.start runs on every call, so showing a cached menu starts one more paint thread.
     */
    public void showMenu() {
        // A cached menu is not made current again here; only a newly built menu is set on the
        // display.
        if (menuCanvas == null) {
            this.display = Display.getDisplay(this);
            menuCanvas = new MenuCanvas(display, this);
            menuCanvas.setFullScreenMode(true);
            this.display.setCurrent(menuCanvas);
        }
        menuCanvas.start();
    }

    /**
     * Entered from the level-complete canvas right after resetScreens, so level2Canvas is null and
     * a new level is built. A call while a level-two canvas exists does nothing.
     */
    public void showLevel2() {
        if (level2Canvas == null) {
            display = Display.getDisplay(this);
            level2Canvas = new Level2Canvas(display, this);
            display.setCurrent(level2Canvas);
            level2Canvas.show();
        }
    }

    /**
     * Same pattern as showLevel2 for the third level, whose RacingCanvas2 is polled by
     * MenuTimerTask.
     */
    public void showLevel3() {
        if (level3Canvas == null) {
            display = Display.getDisplay(this);
            level3Canvas = new RacingCanvas2(display, this);
            display.setCurrent(level3Canvas);
            level3Canvas.show();
        }

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Only EXIT-type commands are acted on; the Exit command attached in showSplash is one of
     * them.
     */
    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.EXIT) {
            destroyApp(true);
            notifyDestroyed();
        }
    }

    /**
     * soundNo 1 is the looping background track and 2 is the car sound. Nothing plays while sound
     * is disabled, and a failed car sound falls back to starting the background track.
     */
    public void playSound(int soundNo) {
        try {
            if (soundEnabled) {
                switch (soundNo) {
                    case 1:
                        if (backgroundPlayer == null) {
                            // The player is created once from the bundled resource and then kept.
                            // The stream is passed to the player, which reads it as MPEG audio.
                            backgroundPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/background 2.mp3")), "audio/mpeg");
                        }
                        // Skipping a player that is already started keeps repeated calls from
                        // restarting the track.
                        if (backgroundPlayer.getState() != Player.STARTED) {
                            // A loop count of -1 makes the player repeat until it is stopped.
                            // prefetch already takes the player through the realized state, so the
                            // realize call after it returns without further work.
                            backgroundPlayer.setLoopCount(-1);
                            backgroundPlayer.prefetch();
                            backgroundPlayer.realize();
                            backgroundPlayer.start();
                        }
                        break;
                    case 2:
                        // The car sound starts only when no car player exists. A second call while
                        // one is held plays nothing until stopSound(2) clears the field.
                        if (carPlayer == null) {
                            carPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/car blasting.mp3")), "audio/mpeg");
                            carPlayer.setLoopCount(1);
                            carPlayer.prefetch();
                            carPlayer.realize();
                            carPlayer.start();
                        }
                }
            }
        } catch (Exception e) {
            // The guard keeps the fallback from recursing: if the background track itself fails,
            // the exception ends here.
            if (soundNo != 1) {
                playSound(1);
            }
        }
    }

    /**
     * Each branch stops, frees and closes its player, then nulls the field so the next playSound
     * builds a new one. Numbers other than 1 and 2 do nothing. If an exception is thrown part way
     * through, the field stays set.
     */
    public void stopSound(int soundNo) {
        try {
            switch (soundNo) {
                case 1:
                    if (backgroundPlayer != null) {
                        backgroundPlayer.stop();
                        backgroundPlayer.deallocate();
                        backgroundPlayer.close();
                        backgroundPlayer = null;
                        System.out.println("stop bg sound ");
                        System.gc();
                    }
                    break;
                case 2:
                    if (carPlayer != null) {
                        carPlayer.stop();
                        carPlayer.deallocate();
                        carPlayer.close();
                        carPlayer = null;
                        System.gc();
                    }
                    break;
            }
        } catch (Exception ex) {
        }
    }
}
