/*
 * Plays level three after Phone.playTo has won levels one and two from the menu, so each test
 * first plays through two races. Winning must lead to the congratulation screen and then the menu.
 * Crashing out must lead to a retry screen, where a tap at 120,45 starts a new race.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelThreeTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Before
    public void openLevelThree() throws Exception {
        Phone.playTo(3);
    }

    @Test
    public void wonLeadsToCongratulationAndTheMenu() throws Exception {
        RacingCanvas2 race = Phone.startRace(RacingCanvas2.class, "raceStarted");
        Phone.finish(race, "progress", CongratulationScreen.class);
        Phone.tap(120, 45);
        Phone.await(MenuCanvas.class, 5);
    }

    @Test
    public void crashesCostLivesAndFiveEndTheRaceThenItIsPlayedAgain() throws Exception {
        RacingCanvas2 race = Phone.startRace(RacingCanvas2.class, "raceStarted");
        Phone.crashOut(race, "trafficCars", GameOverRetryScreen.class);
        Phone.tap(120, 45);
        assertNotSame(race, Phone.startRace(RacingCanvas2.class, "raceStarted"));
        Phone.tap(20, 20);
    }
}
