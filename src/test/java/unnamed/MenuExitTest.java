/*
 * Taps the menu's exit item at 88,320 and waits until the emulator holds no context for the game.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest {

    @Test
    public void exitItemEndsTheGame() throws Exception {
        Phone.startAtMenu();
        Phone.tap(88, 320);
        Phone.until("the game destroyed", 5, () -> MIDletBridge.getMIDletContext(Phone.game) == null);
    }
}
