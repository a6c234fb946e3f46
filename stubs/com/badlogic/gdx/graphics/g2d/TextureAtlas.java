// Stand-in for libGDX's TextureAtlas, written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Regions of page images, read from libGDX's text atlas format: a blank line, the page file name,
 * the page's {@code key: value} lines (size, format, filter, repeat), then each region's name and
 * its indented {@code key: value} lines (rotate, xy, size, orig, offset, index).
 */
public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public final String name;
        /** Frame number, or -1 for a region that is no frame. */
        public final int index;

        public AtlasRegion(Texture texture, int x, int y, int width, int height, String name, int index) {
            super(texture, x, y, width, height);
            this.name = name;
            this.index = index;
        }
    }

    private final List<AtlasRegion> regions = new ArrayList<>();

    /** An empty atlas. */
    public TextureAtlas() {
    }

    public TextureAtlas(FileHandle file) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            String regionName = null;
            int[] xy = null, size = null;
            int index = -1;
            boolean newPage = true;
            for (String line = reader.readLine(); ; line = reader.readLine()) {
                boolean end = line == null || line.trim().isEmpty() || line.indexOf(':') < 0;
                if (end && regionName != null) {
                    regions.add(new AtlasRegion(page, xy[0], xy[1], size[0], size[1], regionName, index));
                    regionName = null;
                }
                if (line == null) {
                    break;
                }
                String trimmed = line.trim();
                if (trimmed.isEmpty()) {
                    newPage = true;
                } else if (trimmed.indexOf(':') < 0) {
                    if (newPage) {
                        page = new Texture(file.sibling(trimmed));
                        newPage = false;
                    } else {
                        regionName = trimmed;
                        xy = size = null;
                        index = -1;
                    }
                } else if (regionName != null) {
                    String key = trimmed.substring(0, trimmed.indexOf(':')).trim();
                    String value = trimmed.substring(trimmed.indexOf(':') + 1).trim();
                    if (key.equals("xy")) {
                        xy = pair(value);
                    } else if (key.equals("size")) {
                        size = pair(value);
                    } else if (key.equals("index")) {
                        index = Integer.parseInt(value);
                    }
                } else {
                    newPage = false;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read atlas " + file.path(), e);
        }
    }

    private static int[] pair(String value) {
        String[] parts = value.split(",");
        return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** The first region with the name, or null. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    /** The frames with the name (index 0 and up), in index order. */
    public Array<AtlasRegion> findRegions(String name) {
        Array<AtlasRegion> frames = new Array<>();
        regions.stream().filter(r -> r.name.equals(name) && r.index >= 0)
                .sorted(Comparator.comparingInt(r -> r.index)).forEach(frames::add);
        return frames;
    }
}
