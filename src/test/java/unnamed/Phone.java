package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landelio.Real_Racing;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator without a display, as a 240x400 touch phone, and gives it input
 * the way a user does. Each test class runs in a JVM of its own, so each starts one emulator.
 */
final class Phone {

    static Real_Racing game;

    private Phone() {
    }

    static Real_Racing start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "400", "com.landelio.Real_Racing"});
        game = (Real_Racing) MIDletBridge.getCurrentMIDlet();
        return game;
    }

    /** Starts the game and waits through the loading bar and the splash for the menu. */
    static MenuCanvas startAtMenu() throws InterruptedException {
        start();
        return await(MenuCanvas.class, 20);
    }

    static Displayable current() {
        return Display.getDisplay(game).getCurrent();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void until(String what, int seconds, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what + " not seen within " + seconds + " s");
            }
            Thread.sleep(2);
        }
    }

    static <T extends Displayable> T await(Class<T> screen, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!screen.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(screen.getSimpleName() + " not shown within " + seconds + " s; "
                        + current() + " is");
            }
            Thread.sleep(10);
        }
        return screen.cast(current());
    }

    static DisplayAccess input() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    static void press(int x, int y) throws InterruptedException {
        input().pointerPressed(x, y);
        handled();
    }

    static void release(int x, int y) throws InterruptedException {
        input().pointerReleased(x, y);
        handled();
    }

    /** Waits until the input given so far has reached the screen. */
    static void handled() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(game).callSerially(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    static void tap(int x, int y) throws InterruptedException {
        press(x, y);
        release(x, y);
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static int number(Object owner, String name) throws Exception {
        return ((Integer) get(owner, name)).intValue();
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Taps a race, which is shown paused, until it runs, and waits for its countdown to end. Like a
     * player it first lets the race settle: a tap within a frame of the pause would let the paused
     * loop run on beside the one the tap starts.
     */
    static <T extends Displayable> T startRace(Class<T> race, String runningFlag) throws Exception {
        final T canvas = await(race, 10);
        Thread.sleep(500);
        for (int tries = 0; tries < 20 && !(Boolean) get(canvas, runningFlag); tries++) {
            tap(120, 200);
            Thread.sleep(500);
        }
        until(runningFlag, 1, () -> (Boolean) get(canvas, runningFlag));
        return canvas;
    }

    /**
     * Puts traffic car 1 or 3 on the player's car and returns the height the race moves that car to
     * once it counts the crash. The car is moved while the race sleeps between two frames, which
     * are made long for that, since the race reads its sprites on its own thread.
     */
    static int crashInto(Object race, String trafficField, int car) throws Exception {
        Sprite player = (Sprite) get(race, "playerCar");
        Sprite traffic = ((Sprite[]) get(race, trafficField))[car];
        int crashes = number(race, "crashCount");
        Object frameDelay = get(race, "frameDelay");
        set(race, "frameDelay", 600L);
        int frame = number(race, "frameCounter");
        until("a frame", 2, () -> number(race, "frameCounter") != frame);
        Thread.sleep(100);
        traffic.setPosition(player.getX(), player.getY());
        set(race, "frameDelay", frameDelay);
        until("a crash with car " + car, 2, () -> number(race, "crashCount") > crashes
                && Math.abs(traffic.getY() - player.getY()) >= traffic.getHeight());
        return traffic.getY();
    }

    /**
     * Crashes into traffic cars 1 and 3, each of which must go back above the screen, then puts
     * the race at four crashes and crashes once more, and returns the game-over screen shown.
     */
    static <T extends Displayable> T crashOut(Object race, String trafficField, Class<T> gameOver)
            throws Exception {
        assertTrue("car 1 goes above the screen", crashInto(race, trafficField, 1) < 0);
        assertTrue("car 3 goes above the screen", crashInto(race, trafficField, 3) < 0);
        assertEquals("a crash costs a life", 5, number(race, "lives") + number(race, "crashCount"));
        set(race, "crashCount", 4);
        crashInto(race, trafficField, 1);
        return await(gameOver, 10);
    }

    /** Puts a running race one progress step before its end and returns the screen it leads to. */
    static <T extends Displayable> T finish(Object race, String progressField, Class<T> next)
            throws Exception {
        set(race, progressField, 149);
        return await(next, 10);
    }

    /** From the menu, plays level 1, and level 2 for level 3, to the end and opens that level. */
    static void playTo(int level) throws Exception {
        await(MenuCanvas.class, 20);
        tap(100, 80);
        finish(startRace(RacingCanvas.class, "gameRunning"), "progress", LevelCompleteCanvas.class);
        tap(120, 45);
        if (level == 3) {
            finish(startRace(Level2Canvas.class, "raceStarted"), "progressBarWidth", LevelCompleteScreen.class);
            tap(120, 45);
        }
    }
}
