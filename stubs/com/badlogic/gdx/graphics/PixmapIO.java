// Stand-in for libGDX's PixmapIO, written from the game's calls (ui/PngWriter).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.ByteArray;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;

public class PixmapIO {
    /** PNG writer state; the writing itself is done by the game's PngWriter. */
    public static class PNG {
        /** The PNG file signature. */
        public static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

        /** Collects one chunk (type and data). */
        public final ChunkBuffer buffer = new ChunkBuffer();
        public final Deflater deflater = new Deflater();
        /** Line buffers. */
        public ByteArray lineOutBytes, curLineBytes, prevLineBytes;
        /** Whether rows are written bottom first. */
        public boolean flipY = true;
        /** Length of the line buffers last used. */
        public int lastLineLen;

        /** Dispose. */
        public void dispose() {
            deflater.end();
        }
    }

    /** A chunk being built: type then data, with a running CRC. */
    public static class ChunkBuffer extends DataOutputStream {
        private final ByteArrayOutputStream bytes;
        private final CRC32 crc;

        public ChunkBuffer() {
            this(new ByteArrayOutputStream(), new CRC32());
        }

        private ChunkBuffer(ByteArrayOutputStream bytes, CRC32 crc) {
            super(new CheckedOutputStream(bytes, crc));
            this.bytes = bytes;
            this.crc = crc;
        }

        /** Ends the chunk: writes its length, type, data and CRC to the target, then starts afresh. */
        public void endChunk(DataOutputStream target) throws IOException {
            flush();
            target.writeInt(bytes.size() - 4);
            bytes.writeTo(target);
            target.writeInt((int) crc.getValue());
            bytes.reset();
            crc.reset();
        }
    }
}
