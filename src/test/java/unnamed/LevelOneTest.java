/*
 * Plays level one by touch on the emulated phone: accelerator, steering, the back button, a race
 * that stops while another screen is shown, finishing into level two, and crashing out and then
 * racing again. One emulator serves the whole class. Each test ends with a tap at 20,20, which the
 * next @Before relies on to find the menu within 20 s.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelOneTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Before
    public void playFromTheMenu() throws Exception {
        Phone.await(MenuCanvas.class, 20);
        Phone.tap(100, 80);
    }

    @Test
    public void acceleratorSteeringAndBackButton() throws Exception {
        RacingCanvas race = Phone.startRace(RacingCanvas.class, "gameRunning");
        Sprite car = (Sprite) Phone.get(race, "playerCar");

        Phone.press(120, 350);
        // Both values are polled until they hold at the same moment: a speed above 60 and a scroll
        // speed of exactly 21 while the press is held.
        Phone.until("speeding up", 5, () -> Phone.number(race, "speed") > 60 && Phone.number(race, "scrollSpeed") == 21);
        Phone.release(120, 350);
        int speed = Phone.number(race, "speed");
        // Speed is captured at release and must then fall by more than 10, with scrolling back at
        // 10.
        Phone.until("braking", 5, () -> Phone.number(race, "speed") < speed - 10);
        assertEquals(10, Phone.number(race, "scrollSpeed"));

        Phone.press(30, 350);
        // Equality is polled every 2 ms, so the car's x has to be exactly 40 at some poll within 5
        // s.
        Phone.until("steering left", 5, () -> car.getX() == 40);
        Phone.release(30, 350);
        Phone.press(200, 350);
        Phone.until("steering right", 5, () -> car.getX() == 170);
        Phone.release(200, 350);

        Phone.tap(20, 20);
        Phone.await(MenuCanvas.class, 5);
    }

    @Test
    public void hiddenRaceStopsUntilATap() throws Exception {
        RacingCanvas race = Phone.startRace(RacingCanvas.class, "gameRunning");
        Phone.game.display.setCurrent(new Form("call"));
        Phone.await(Form.class, 5);
        Phone.game.display.setCurrent(race);
        Phone.await(RacingCanvas.class, 5);
        // The first pause lets a frame already in progress end. The frame counter must then stay
        // put for 300 ms.
        Thread.sleep(200);
        int frame = Phone.number(race, "frameCounter");
        Thread.sleep(300);
        assertEquals("stopped while hidden", frame, Phone.number(race, "frameCounter"));

        // A tap in the middle resumes the race, which must then draw more than five frames within
        // 2 s.
        Phone.tap(120, 200);
        Phone.until("running again", 2, () -> Phone.number(race, "frameCounter") > frame + 5);
        Phone.tap(20, 20);
        Phone.await(MenuCanvas.class, 5);
    }

    @Test
    public void completeLeadsToLevelTwo() throws Exception {
        RacingCanvas race = Phone.startRace(RacingCanvas.class, "gameRunning");
        Phone.finish(race, "progress", LevelCompleteCanvas.class);
        Phone.tap(120, 45);
        Phone.await(Level2Canvas.class, 5);
        Phone.tap(20, 20);
    }

    @Test
    public void crashesCostLivesAndFiveEndTheRaceThenItIsPlayedAgain() throws Exception {
        RacingCanvas race = Phone.startRace(RacingCanvas.class, "gameRunning");
        Phone.crashOut(race, "enemyCars", GameOverExitScreen.class);
        Phone.tap(120, 45);
        // Retrying from the game-over screen must build a new race canvas rather than show the old
        // one again.
        assertNotSame(race, Phone.startRace(RacingCanvas.class, "gameRunning"));
        Phone.tap(20, 20);
    }
}
