/*
 * Switches sound off and on through the menu's sound screen. Each time it checks the game's flag,
 * the value saved in record 1 of the store, and whether any background player is created. Finally
 * it builds a second game to check that the saved setting is read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landelio.Real_Racing;

import java.io.File;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SoundTest {

    private static String savedSetting() throws Exception {
        return new String(RecordStore.openRecordStore("realracin", false).getRecord(1));
    }

    @Test
    public void onAndOffAreSavedAndReadBackByANewGame() throws Exception {
        Phone.startAtMenu();
        Real_Racing game = Phone.game;

        Phone.tap(100, 140);
        Phone.await(SoundCanvas.class, 5);
        Phone.tap(100, 225);
        Phone.await(MenuCanvas.class, 5);
        assertFalse(game.soundEnabled);
        assertEquals("0", savedSetting());
        game.playSound(1);
        assertNull("no player with sound off", Phone.get(game, "backgroundPlayer"));

        Phone.tap(100, 140);
        Phone.await(SoundCanvas.class, 5);
        Phone.tap(100, 140);
        Phone.await(MenuCanvas.class, 5);
        assertTrue(game.soundEnabled);
        assertEquals("1", savedSetting());
        // The track file is renamed to test a missing resource. The finally block renames it back
        // even if playSound throws, so later runs still find it.
        File track = new File(Real_Racing.class.getResource("/background 2.mp3").toURI());
        File missing = new File(track.getPath() + ".missing");
        assertTrue(track.renameTo(missing));
        try {
            game.playSound(1);
        } finally {
            missing.renameTo(track);
        }
        assertNull("a missing track plays nothing", Phone.get(game, "backgroundPlayer"));

        Phone.tap(100, 140);
        Phone.await(SoundCanvas.class, 5);
        Phone.tap(100, 225);
        Phone.await(MenuCanvas.class, 5);
        // The new game is constructed on a separate thread that is joined. It must read the record
        // that the last switch set to 0.
        final Real_Racing[] again = new Real_Racing[1];
        Thread starting = new Thread(() -> again[0] = new Real_Racing());
        starting.start();
        starting.join();
        assertFalse("a new game reads sound off", again[0].soundEnabled);
    }
}
