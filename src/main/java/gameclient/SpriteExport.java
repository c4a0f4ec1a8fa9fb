/*
 * Exports item sprites as image files. exportAll and exportRange fetch each sprite through
 * ItemDefinition.getSprite and pass it to exportSprite. exportSprite copies the pixels into an RGB
 * image, filters it with TintFilter against black, redraws the result as ARGB and writes it with
 * ImageIO under a subdirectory of PathUtil.getDirectory(). loadImage reads an image from the
 * classpath or the file system.
 */
package gameclient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class SpriteExport
{
	public static void exportAll() throws IOException
	{
		File dir = new File(PathUtil.getDirectory() + strings[3]);
		dir.mkdirs();
		// Visits ids 0 to count-1. Null sprites are skipped but still logged, and a set
		// Config.disabled ends the loop after that id's sprite is fetched.
		for(int i = 0; i < ItemDefinition.count; i++)
		{
			Point2 sprite = ItemDefinition.getSprite(i, 0L, 0, null);
			if(Config.disabled)
				break;
			if(sprite != null)
				exportSprite(sprite, i, dir);
			System.out.println(strings[2] + i);
		}
	}

	public static void exportRange(int start, int end) throws IOException
	{
		File dir = new File(PathUtil.getDirectory() + strings[3]);
		dir.mkdirs();
		// start is inclusive and end exclusive, so start >= end writes nothing.
		for(int i = start; i < end; i++)
		{
			Point2 sprite = ItemDefinition.getSprite(i, 0L, 0, null);
			if(Config.disabled)
				break;
			if(sprite != null)
				exportSprite(sprite, i, dir);
			System.out.println(strings[2] + i);
		}
	}

	public static void exportSprite(Point2 sprite, int id, File dir)
	{
		BufferedImage image = new BufferedImage(sprite.width, sprite.height, BufferedImage.TYPE_INT_RGB);
		// setRGB reads width*height ints from sprite.pixels at a scan width of sprite.width, so
		// pixels must hold at least that many values.
		image.setRGB(0, 0, sprite.width, sprite.height, sprite.pixels, 0, sprite.width);
		BufferedImage filtered = toBufferedImage(applyColorFilter(image, Color.BLACK));
		try
		{
			File file = new File(dir.getAbsolutePath() + "" + id + strings[1]);
			ImageIO.write(filtered, strings[0], file);
		}
		catch (Exception e)
		{
			// Failures are printed and swallowed so a batch export moves on to the next id.
			e.printStackTrace();
		}
	}

	public static BufferedImage loadImage(String name) throws IOException
	{
		// Class.getResourceAsStream resolves a name without a leading slash relative to
		// ClassLoader's own package.
		InputStream stream = ClassLoader.class.getResourceAsStream(name);
		// fall back to the file system when the resource is not on the classpath
		if(!Config.disabled && (stream == null))
			return ImageIO.read(new File(name));
		// With Config.disabled set and no resource found, stream is null and ImageIO.read throws
		// IllegalArgumentException.
		BufferedImage image = ImageIO.read(stream);
		stream.close();
		return image;
	}

	private static BufferedImage toBufferedImage(Image image)
	{
		// Drawing into an ARGB image keeps any alpha the filter produced when the file is written.
		BufferedImage result = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return result;
	}

	public static Image applyColorFilter(BufferedImage image, Color transparentColor)
	{
		// Runs the image's pixel producer through TintFilter with the given colour;
		// toBufferedImage turns the resulting Toolkit Image back into a BufferedImage.
		return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(image.getSource(), new TintFilter(transparentColor)));
	}

	private SpriteExport() {}

	private static final String[] strings;

	static
	{
		// XOR-obfuscated string table
		String[] table = new String[] { "", "", "", "" };
		// Each string is decoded in place with a key chosen by char position modulo 5, then
		// interned.
		for(int n = 0; n < table.length; n++)
		{
			char[] chars = table[n].toCharArray();
			for(int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch(pos % 5)
				{
				case 0:
					key = 18;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 33;
					break;
				default:
					key = 86;
					break;
				}
				chars[pos] = (char)(chars[pos] ^ key);
			}
			table[n] = new String(chars).intern();
		}
		strings = table;
	}
}
