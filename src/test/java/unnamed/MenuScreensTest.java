/*
 * Checks the info and about screens opened from the menu. The info text must be wrapped to 220 px,
 * scroll by taps and keys, and stop at both ends. Both screens return to the menu through a tap at
 * 210,370.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuScreensTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Before
    public void atMenu() throws Exception {
        Phone.await(MenuCanvas.class, 20);
    }

    @Test
    public void infoShowsThePrivacyTextWrappedAndScrollsWithinIt() throws Exception {
        Phone.tap(100, 200);
        ScrollTextScreen info = Phone.await(ScrollTextScreen.class, 5);
        assertTrue(info.totalLines > 20);
        for (int i = 0; i < info.totalLines; i++) {
            assertTrue(info.lines[i], StripFont.measureText(info.lines[i].trim()) <= 220);
        }
        Phone.input().serviceRepaints();

        // Tapping near the bottom once per line drives the text to its end, where topLine is above
        // zero and the last line is shown.
        for (int i = 0; i < info.totalLines; i++) {
            Phone.tap(120, 340);
            Phone.input().serviceRepaints();
        }
        int last = info.topLine;
        assertTrue(last > 0);
        assertEquals("the last line is shown", info.totalLines, info.visibleEnd);
        // At the end the down key must leave topLine unchanged; handled waits until the key has
        // reached the screen.
        Phone.input().keyPressed(info.getKeyCode(Canvas.DOWN));
        Phone.handled();
        assertEquals(last, info.topLine);

        Phone.input().keyPressed(info.getKeyCode(Canvas.UP));
        Phone.handled();
        assertEquals(last - 1, info.topLine);
        for (int i = 0; i < info.totalLines; i++) {
            Phone.tap(120, 60);
        }
        assertEquals(0, info.topLine);

        Phone.tap(210, 370);
        Phone.await(MenuCanvas.class, 5);
    }

    @Test
    public void aboutGoesBackToTheMenu() throws Exception {
        Phone.tap(100, 260);
        Phone.await(AboutScreen.class, 5);
        Phone.tap(100, 200);
        assertTrue(Phone.current() instanceof AboutScreen);
        Phone.tap(210, 370);
        Phone.await(MenuCanvas.class, 5);
    }
}
