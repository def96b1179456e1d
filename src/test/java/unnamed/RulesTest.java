/*
 * Checks rules that need no play: how ScrollTextScreen wraps text, how StripFont measures and
 * anchors it, and that the save store is seeded only once. The emulator is started first, so the
 * game and its record store exist.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    @BeforeClass
    public static void startGame() {
        Phone.start();
    }

    @Test
    public void wrapTextBreaksByWidthAndAtNewlines() {
        ScrollTextScreen screen = new ScrollTextScreen(Phone.game, " ", Phone.game);

        // Each wrapped word keeps a trailing space. Three of these words fit the width, and the
        // fourth starts a new line.
        screen.wrapText("MMMMM MMMMM MMMMM MMMMM");
        assertEquals(2, screen.totalLines);
        assertEquals("MMMMM MMMMM MMMMM ", screen.lines[0]);
        assertEquals("MMMMM ", screen.lines[1]);

        // A newline ends a line even when more would fit, so ten short numbers give ten lines and
        // the last line holds both of its words.
        screen.wrapText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11 12");
        assertEquals(11, screen.totalLines);
        assertEquals("10 ", screen.lines[9]);
        assertEquals("11 12 ", screen.lines[10]);
    }

    @Test
    public void stripFontMeasuresByGlyphWidths() {
        // Width is the sum of glyph widths: A 10, space 4 and B 9 make 23. A character the font
        // lacks adds 0.
        assertEquals(10 + 4 + 9, StripFont.measureText("A B"));
        assertEquals(8 + 4, StripFont.measureText("\t!"));
        assertEquals(0, StripFont.measureText("\u00e9"));
        assertEquals(0, StripFont.measureText(""));
    }

    /** Draws text at 100,40 and returns the top-left of what is drawn; "AB" is 19 px wide, 14 high. */
    private static int[] drawnAt(String text, int anchor) {
        Image image = Image.createImage(240, 100);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 240, 100);
        StripFont.drawAligned(g, text, 100, 40, anchor, 1);
        int[] pixels = new int[240 * 100];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 100);
        // The scan starts at the image bounds and keeps the smallest column and row of any
        // non-black pixel, so an empty drawing returns 240,100.
        int left = 240;
        int top = 100;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xffffff) != 0) {
                left = Math.min(left, i % 240);
                top = Math.min(top, i / 240);
            }
        }
        return new int[] {left, top};
    }

    @Test
    public void stripFontAnchorsText() {
        assertArrayEquals(new int[] {100, 40}, drawnAt("AB", Graphics.TOP | Graphics.LEFT));
        // Anchors shift by the 19 by 14 size of AB. RIGHT gives 100-19=81, centring gives 100-9=91
        // and 40-7=33, and BOTTOM gives 40-14=26, with LEFT taking precedence over RIGHT. BASELINE
        // with TOP draws like TOP.
        assertArrayEquals(new int[] {81, 40}, drawnAt("AB", Graphics.TOP | Graphics.RIGHT));
        assertArrayEquals(new int[] {91, 33}, drawnAt("AB", Graphics.VCENTER | Graphics.HCENTER));
        assertArrayEquals(new int[] {100, 26}, drawnAt("AB", Graphics.BOTTOM | Graphics.LEFT | Graphics.RIGHT));
        assertArrayEquals(new int[] {100, 40}, drawnAt("AB", Graphics.BASELINE | Graphics.TOP));
        assertArrayEquals("the first glyph shows", new int[] {100, 40},
                drawnAt("!", Graphics.TOP | Graphics.LEFT));
    }

    @Test
    public void saveStoreSeedsRecordOneOnANewStoreOnly() throws Exception {
        // The store already exists because the game seeded it at start. Building another SaveStore
        // must not add a record.
        RecordStore store = RecordStore.openRecordStore("realracin", false);
        assertEquals("1", new String(store.getRecord(1)));
        assertEquals(2, store.getNextRecordID());
        new SaveStore();
        assertEquals(2, store.getNextRecordID());
    }
}
