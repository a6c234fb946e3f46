// Stand-in for libGDX's SpriteBatch (the game names only Batch), drawing onto the backend's Java2D frame.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.LinkedHashMap;
import java.util.Map;

/** Draws between begin() and end() onto the frame of {@code Gdx.graphics}. */
public class SpriteBatch implements Batch {
    private final Color color = new Color();
    private final AffineTransform transform = new AffineTransform();
    /**
     * libGDX tints on the GPU at each draw; this stub caches tinted copies of image parts and
     * drops the least recently used beyond 128.
     */
    private final Map<TintKey, BufferedImage> tinted = new LinkedHashMap<>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<TintKey, BufferedImage> eldest) {
            return size() > 128;
        }
    };
    private Graphics2D graphics;
    private int frameHeight;

    private record TintKey(BufferedImage image, int x, int y, int width, int height, int rgb) {
    }

    /**
     * libGDX's begin() sets up GPU state with a projection matrix; this stub only opens a Java2D
     * context on the backend's current frame and has no projection matrix, so the transform alone
     * maps to frame pixels.
     */
    public void begin() {
        BufferedImage frame = Gdx.graphics.getFrame();
        graphics = frame.createGraphics();
        frameHeight = frame.getHeight();
    }

    /**
     * libGDX flushes batched vertices here; this stub has already drawn each call and only
     * releases the context. A draw outside begin() and end() hits the null graphics and throws
     * NullPointerException, where libGDX throws IllegalStateException.
     */
    public void end() {
        graphics.dispose();
        graphics = null;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    @Override
    public void setColor(Color newColor) {
        color.set(newColor);
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public AffineTransform getTransformMatrix() {
        return transform;
    }

    @Override
    public void setTransformMatrix(AffineTransform newTransform) {
        transform.setTransform(newTransform);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        drawRegion(region, new AffineTransform(transform), x, y, width, height);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                     float scaleX, float scaleY, float rotation) {
        AffineTransform at = new AffineTransform(transform);
        at.translate(x + originX, y + originY);
        at.rotate(Math.toRadians(rotation));
        at.scale(scaleX, scaleY);
        at.translate(-originX, -originY);
        drawRegion(region, at, 0, 0, width, height);
    }

    /** Draws the region's pixels into the rectangle of the y-up space {@code at} maps to the screen. */
    private void drawRegion(TextureRegion region, AffineTransform at, float x, float y, float width, float height) {
        BufferedImage image = region.texture.getImage();
        int x0 = Math.round(region.u * image.getWidth()), x1 = Math.round(region.u2 * image.getWidth());
        int y0 = Math.round(region.v * image.getHeight()), y1 = Math.round(region.v2 * image.getHeight());
        int w = Math.abs(x1 - x0), h = Math.abs(y1 - y0);
        if (w == 0 || h == 0 || width == 0 || height == 0) {
            return;
        }
        BufferedImage source = tint(image, Math.min(x0, x1), Math.min(y0, y1), w, h, color);
        AffineTransform full = toScreen(at);
        // Image rows run downwards, so the image's top row goes to the rectangle's top edge.
        full.translate(x, y + height);
        full.scale(width / w, -height / h);
        if (x1 < x0) {
            full.translate(w, 0);
            full.scale(-1, 1);
        }
        if (y1 < y0) {
            full.translate(0, h);
            full.scale(1, -1);
        }
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, clamp(color.a)));
        graphics.drawImage(source, full, null);
    }

    @Override
    public void draw(Texture texture, float[] vertices, int offset, int count) {
        BufferedImage image = texture.getImage();
        AffineTransform screen = toScreen(transform);
        // libGDX blends each vertex's own colour across a quad; this stub tints the whole quad
        // with its first vertex's colour.
        for (int quad = offset; quad + 20 <= offset + count; quad += 20) {
            Color quadColor = unpack(vertices[quad + 2]);
            BufferedImage source = tint(image, 0, 0, image.getWidth(), image.getHeight(), quadColor);
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, clamp(quadColor.a)));
            drawTriangle(source, screen, vertices, quad, quad + 5, quad + 10);
            drawTriangle(source, screen, vertices, quad, quad + 10, quad + 15);
        }
    }

    /** Maps the texture triangle at the vertices' u, v onto their x, y, clipped to the triangle. */
    private void drawTriangle(BufferedImage image, AffineTransform screen, float[] v, int i0, int i1, int i2) {
        int tw = image.getWidth(), th = image.getHeight();
        AffineTransform fromTexture = new AffineTransform(
                (v[i1 + 3] - v[i0 + 3]) * tw, (v[i1 + 4] - v[i0 + 4]) * th,
                (v[i2 + 3] - v[i0 + 3]) * tw, (v[i2 + 4] - v[i0 + 4]) * th,
                v[i0 + 3] * tw, v[i0 + 4] * th);
        AffineTransform fromPosition = new AffineTransform(
                v[i1] - v[i0], v[i1 + 1] - v[i0 + 1],
                v[i2] - v[i0], v[i2 + 1] - v[i0 + 1],
                v[i0], v[i0 + 1]);
        try {
            fromTexture.invert();
        } catch (NoninvertibleTransformException e) {
            return;
        }
        if (fromPosition.getDeterminant() == 0) {
            return;
        }
        AffineTransform at = new AffineTransform(screen);
        at.concatenate(fromPosition);
        at.concatenate(fromTexture);
        Polygon triangle = new Polygon();
        for (int i : new int[] {i0, i1, i2}) {
            Point2D p = screen.transform(new Point2D.Float(v[i], v[i + 1]), null);
            triangle.addPoint((int) Math.round(p.getX()), (int) Math.round(p.getY()));
        }
        Shape clip = graphics.getClip();
        graphics.clip(triangle);
        graphics.drawImage(image, at, null);
        graphics.setClip(clip);
    }

    /** The transform followed by the flip to Java2D's y-down pixels. */
    private AffineTransform toScreen(AffineTransform at) {
        AffineTransform full = new AffineTransform(1, 0, 0, -1, 0, frameHeight);
        full.concatenate(at);
        return full;
    }

    /** The image part with its colours multiplied by the colour's red, green and blue. */
    private BufferedImage tint(BufferedImage image, int x, int y, int w, int h, Color c) {
        BufferedImage part = image.getSubimage(x, y, w, h);
        if (c.r >= 1 && c.g >= 1 && c.b >= 1) {
            return part;
        }
        int rgb = ((int) (clamp(c.r) * 255) << 16) | ((int) (clamp(c.g) * 255) << 8) | (int) (clamp(c.b) * 255);
        return tinted.computeIfAbsent(new TintKey(image, x, y, w, h, rgb), key -> new RescaleOp(
                new float[] {clamp(c.r), clamp(c.g), clamp(c.b), 1}, new float[4], null).filter(part, null));
    }

    private static Color unpack(float packed) {
        int bits = Float.floatToRawIntBits(packed);
        return new Color((bits & 0xff) / 255f, (bits >> 8 & 0xff) / 255f,
                (bits >> 16 & 0xff) / 255f, (bits >>> 24) / 254f);
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }
}
