/*
 * Fires the splash screen's only command, which is of type EXIT, straight through the emulator's
 * command dispatch. The game must already be destroyed when that call returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SplashExitTest {

    @Test
    public void exitCommandOnTheSplashEndsTheGame() throws Exception {
        Phone.start();
        SplashCanvas splash = Phone.await(SplashCanvas.class, 10);
        // getCommands is looked up with getDeclaredMethod and made accessible, and its result is
        // cast to a Vector.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector<?> list = (Vector<?>) commands.invoke(splash);
        assertEquals(1, list.size());
        Command exit = (Command) list.elementAt(0);
        assertEquals(Command.EXIT, exit.getCommandType());

        Phone.input().commandAction(exit, splash);

        assertNull("the game is destroyed", MIDletBridge.getMIDletContext(Phone.game));
    }
}
