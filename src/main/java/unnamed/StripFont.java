/*
 * Draws a bitmap font from a horizontal strip image. glyphWidths holds each printable ASCII
 * glyph's width; loadFont turns these into strip offsets and loads the images. drawGlyph clips to
 * one glyph's cell and draws the strip shifted so that glyph lands at x. measureText uses the same
 * widths as drawing, so aligned text lines up. loadFont must run before any draw call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StripFont
{

	
	/**
	 * The table is indexed by char minus 33, from '!' through '~'. Its order must match the glyphs
	 * in the strip image from left to right.
	 */
	static byte[] glyphWidths = new byte[]
	{
			4, 6, 7, 8, 9, 10, 3, 4,
			4, 6, 9, 3, 5, 3, 5, 8,
			5, 8, 8, 8, 8, 8, 8, 8,
			8, 3, 3, 8, 8, 8, 9, 16,
			10, 9, 9, 9, 8, 8, 10, 9,
			3, 8, 9, 8, 12, 9, 10, 8,
			10, 10, 8, 9, 9, 10, 13, 9,
			9, 9, 5, 5, 5, 7, 9, 4,
			8, 8, 7, 8, 8, 6, 8, 8,
			3, 5, 7, 3, 11, 8, 8, 8,
			8, 6, 7, 6, 8, 8, 12, 7,
			8, 6, 6, 2, 6, 8
	};

	static int lineHeight = 14;
	static short[] glyphOffsets;
	static Image[] glyphStrips;
	static int spaceWidth			= 4;
	static int tabWidth 			= 8;
	static int lineSpacing 			= 1;
	static int glyphPadding			= 1;
	static int glyphCursor			= 0;

	
		
	public static void loadFont()
	{
		// The offsets are running sums, so each glyph starts where the previous one ends and the
		// first starts at 0.
		glyphOffsets = new short[glyphWidths.length];
		
		for (int i = 1; i < glyphWidths.length; ++i)
		{
			glyphOffsets[i] = (short) (glyphOffsets[i - 1] + glyphWidths[i - 1]);
		}
		
		try
		{
			glyphStrips = new Image[2];
			glyphStrips[0] = Image.createImage("/strip_14.png");
			glyphStrips[1] = Image.createImage("/strip_14.png");
		} catch (Exception e) {
	
		}
	}
	
	static int getLineHeight()
	{
		return lineHeight;
	}
	
	static int getCharWidth(char ch)
	{
		// Space, tab and printable characters get widths. Anything else, including newline,
		// measures 0.
		if (ch > 32 && ch < 127)
		{
			return glyphWidths[ch - 33];
		}
		else if (ch == 32)
		{
			return spaceWidth;
		}
		else if (ch == 9)
		{
			return tabWidth;
		}
		return 0;
	}

	static int measureText(String string)
	{
		int result = 0;
		int l = string.length();
		for (int i = 0; i < l; ++i)
		{
			char c = string.charAt(i);
			result += getCharWidth(c);
		}
		return result;
	}

	static void drawAligned(Graphics g, String text, int x, int y, int anchor, int strip)
	{
		final int Left = 1, Middle = 2, Right = 3;
		final int Top = 1, Center = 2, Bottom =  3;

		int alignHor = 0;
		int alignVert = 0;

		// LEFT is tested before the other horizontal flags, so an anchor with both LEFT and
		// HCENTER aligns left.
		if ((anchor & Graphics.LEFT) != 0)
		{
			alignHor = Left;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			alignHor = Right;
		}
		else if ((anchor & Graphics.HCENTER) != 0)
		{
			alignHor = Middle;
		}
		
		if ((anchor & Graphics.TOP) != 0)
		{
			alignVert = Top;
		}
		else if ((anchor & Graphics.BOTTOM) != 0)
		{
			alignVert = Bottom;
		}
		else if ((anchor & Graphics.VCENTER) != 0)
		{
			alignVert = Center;
		}
		

		switch (alignHor)
		{
		case Middle:
			// With HCENTER, a 60-pixel string at x 120 starts at 90.
			x -= measureText(text) / 2;
			break;
		case Right:
			x -= measureText(text);
			break;
		case Left:
		default:
		}
		
		switch (alignVert)
		{
		case Bottom:
			// With BOTTOM, y moves up by 14, so y 401 draws from 387.
			y -= getLineHeight();
			break;
		case Center:
			y -= getLineHeight() / 2;
			break;
		case Top:
		default:
		}
		

		drawText(g, text, x, y, strip);
	}

	public static void drawText(Graphics g, String text, int x, int y, int strip)
	{
		int w = 0;
		int l = text.length();
		
		for (int i = 0; i < l; ++i)
		{
			char c = text.charAt(i);
			w = drawGlyph(g, c, x, y, strip);
			x += w;
		}
		
		// Each glyph narrows the clip, so it is reset afterwards to a fixed 240×320 area rather
		// than the previous clip.
		g.setClip(0, 0, 240, 320);
	}

	static int drawGlyph(Graphics g, char ch, int x, int y, int strip)
	{
		if (ch > 32 && ch < 127)
		{
			// The clip is one glyph wide and 14 high. The strip is shifted left by the glyph's
			// offset so only that glyph shows.
			g.setClip(x, y, glyphWidths[ch - 33], lineHeight);
			switch (strip)
			{
			// A strip value of 1 selects the second image; any other value uses the first.
			case 1:
				g.drawImage(glyphStrips[1], x - glyphOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT);
				break;
			case 0:
			default:
				g.drawImage(glyphStrips[0], x - glyphOffsets[ch - 33], y, Graphics.TOP | Graphics.LEFT);
			}
			return glyphWidths[ch - 33];
		}
		else
		{
			return getCharWidth(ch);
		}
	}

}
