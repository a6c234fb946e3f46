// Stand-in for libGDX's Texture, written from the game's calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** An image read with ImageIO. */
public class Texture {
    private final BufferedImage image;

    public Texture(FileHandle file) {
        try (InputStream in = file.read()) {
            BufferedImage read = ImageIO.read(in);
            if (read == null) {
                throw new IOException("not an image");
            }
            image = toArgb(read);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture " + file.path(), e);
        }
    }

    public Texture(BufferedImage image) {
        this.image = toArgb(image);
    }

    private static BufferedImage toArgb(BufferedImage source) {
        if (source.getType() == BufferedImage.TYPE_INT_ARGB) {
            return source;
        }
        BufferedImage argb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(source, 0, 0, null);
        return argb;
    }

    /**
     * libGDX's Texture has no getImage; this stub keeps the pixels in an ARGB Java image, which
     * SpriteBatch draws from, rather than on the GPU.
     */
    public BufferedImage getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
