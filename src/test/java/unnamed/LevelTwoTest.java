/*
 * Plays level two, which Phone.playTo reaches by winning level one before each test. This level
 * keeps its progress in progressBarWidth and its running state in raceStarted, so those names are
 * handed to the helpers. Winning opens level three, and crashing out leads to a game-over screen
 * where a tap at 120,45 starts a new race.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTwoTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Before
    public void openLevelTwo() throws Exception {
        Phone.playTo(2);
    }

    @Test
    public void completeLeadsToLevelThree() throws Exception {
        Level2Canvas race = Phone.startRace(Level2Canvas.class, "raceStarted");
        Phone.finish(race, "progressBarWidth", LevelCompleteScreen.class);
        Phone.tap(120, 45);
        Phone.await(RacingCanvas2.class, 5);
        Phone.tap(20, 20);
    }

    @Test
    public void crashesCostLivesAndFiveEndTheRaceThenItIsPlayedAgain() throws Exception {
        Level2Canvas race = Phone.startRace(Level2Canvas.class, "raceStarted");
        Phone.crashOut(race, "trafficCars", GameOverMenuScreen.class);
        Phone.tap(120, 45);
        assertNotSame(race, Phone.startRace(Level2Canvas.class, "raceStarted"));
        Phone.tap(20, 20);
    }
}
