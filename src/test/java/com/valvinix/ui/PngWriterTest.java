/*
 * Fills a 5 by 3 RGBA8888 pixmap with a different colour and alpha per pixel, writes it with
 * PngWriter.writePng and reads the file back through ImageIO, comparing every pixel as an ARGB
 * int.
 */
package com.valvinix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PngWriterTest {

    /** The battle photo is written as a PNG that reads back pixel for pixel, alpha included. */
    @Test
    void writesEveryPixelOfThePhoto(@TempDir Path dir) throws Exception {
        int width = 5, height = 3;
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        int[] expected = new int[width * height];
        for (int i = 0; i < expected.length; i++) {
            // All channels stay within 0 to 255 for i up to 14; at i = 14, r = 238, g = 73, b =
            // 1274 & 0xff = 250 and a = 129.
            int r = 17 * i, g = 255 - 13 * i, b = (i * 91) & 0xff, a = 255 - 9 * i;
            pixels.put((byte) r).put((byte) g).put((byte) b).put((byte) a);
            expected[i] = a << 24 | r << 16 | g << 8 | b;
        }
        // The puts moved the position to 60; rewinding lets the writer see the pixels from the
        // start.
        pixels.rewind();
        File file = dir.resolve("photo.png").toFile();

        PngWriter.writePng(pixmap, new FileHandle(file.getPath(), file));

        BufferedImage image = ImageIO.read(file);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                assertEquals(expected[y * width + x], image.getRGB(x, y), "pixel " + x + "," + y);
            }
        }
    }
}
