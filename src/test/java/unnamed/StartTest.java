/*
 * Follows a fresh start from the loading bar, which must fill all 40 cells, through the splash,
 * which stays for more than 5 s, to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarFillsThenSplashThenMenu() throws Exception {
        Phone.start();
        LoadingCanvas loading = Phone.await(LoadingCanvas.class, 5);
        Phone.until("a filled cell", 5, () -> Phone.number(loading, "filledBars") > 0);
        SplashCanvas splash = Phone.await(SplashCanvas.class, 10);
        assertEquals(40, Phone.number(loading, "filledBars"));
        long shown = System.currentTimeMillis();
        Phone.await(MenuCanvas.class, 10);
        assertTrue("splash shown for about 6 s", System.currentTimeMillis() - shown > 5000);
        assertTrue(splash.finished);
    }
}
