/*
 * Encodes a Pixmap as a PNG file by hand, using a PixmapIO.PNG instance only for its chunk buffer,
 * deflater and row arrays. Header and trailer chunks are built in writer.buffer and emitted with
 * endChunk. Pixel rows are Paeth-filtered one at a time and deflated into that same buffer, so all
 * image data ends up in one chunk written after the last row. The call takes ownership of the
 * pixmap and disposes it.
 */
package com.valvinix.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.ByteArray;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;

public final class PngWriter {

    /**
     * Writes rows top to bottom, since writer.flipY is false, and uses maximum deflate compression.
     */
    public static void writePng(Pixmap pixmap, FileHandle file) {
        PixmapIO.PNG writer = new PixmapIO.PNG();
        writer.flipY = false;
        writer.deflater.setLevel(9);
        DataOutputStream dos;
        {
            try {
                OutputStream o = file.write();
                try {
                    // Compressed rows go into writer.buffer, not the file stream, so the image
                    // data collects inside the chunk being built.
                    DeflaterOutputStream output = new DeflaterOutputStream(writer.buffer, writer.deflater);
                    dos = new DataOutputStream(o);
                    // The signature goes straight to the file before any chunk.
                    dos.write(PixmapIO.PNG.SIGNATURE);
                    // IHDR
                    writer.buffer.writeInt(1229472850);
                    writer.buffer.writeInt(pixmap.pixmap.width);
                    writer.buffer.writeInt(pixmap.pixmap.height);
                    writer.buffer.writeByte(8);
                    writer.buffer.writeByte(6);
                    writer.buffer.writeByte(0);
                    writer.buffer.writeByte(0);
                    writer.buffer.writeByte(0);
                    writer.buffer.endChunk(dos);
                    // IDAT
                    writer.buffer.writeInt(1229209940);
                    writer.deflater.reset();
                    int bytesPerPixel = 4;
                    byte[] curLine, prevLine, tmp;

                    int lineLen = pixmap.pixmap.width * bytesPerPixel;
                    // A new writer has no row arrays yet, so they are allocated here; new arrays
                    // are zero-filled, which makes the row above the first row all zeros.
                    if (writer.lineOutBytes == null) {
                        tmp = (writer.lineOutBytes = new ByteArray(lineLen)).items;
                        curLine = (writer.curLineBytes = new ByteArray(lineLen)).items;
                        prevLine = (writer.prevLineBytes = new ByteArray(lineLen)).items;
                    } else {
                        tmp = writer.lineOutBytes.ensureCapacity(lineLen);
                        curLine = writer.curLineBytes.ensureCapacity(lineLen);
                        prevLine = writer.prevLineBytes.ensureCapacity(lineLen);
                        for (int n = writer.lastLineLen, i = 0; i < n; i++) prevLine[i] = 0;
                    }
                    writer.lastLineLen = lineLen;
                    ByteBuffer pixels = pixmap.getPixels();
                    // Kept so the caller's buffer position can be restored once the rows have been
                    // read.
                    int oldPosition = pixels.position();
                    // RGBA8888 rows are copied straight from the pixel buffer; other formats are
                    // read pixel by pixel and repacked into four bytes.
                    boolean rgba8888 = pixmap.getFormat() == Pixmap.Format.RGBA8888;
                    final int h = pixmap.pixmap.height;
                    for (int y = 0; y < h; y++) {
                        int py = writer.flipY ? h - y - 1 : y;
                        int px = 0;
                        byte[] temp;
                        if (rgba8888) {
                            ((Buffer) pixels).position(py * lineLen);
                            pixels.get(curLine, 0, lineLen);
                        } else {
                            for (int x = 0; x < pixmap.pixmap.width; x++) {
                                // The packed pixel is split highest byte first into the row.
                                int pixel = Gdx2DPixmap.getPixel(pixmap.pixmap.basePtr, x, py);
                                curLine[px++] = (byte) ((pixel >> 24) & 0xff);
                                curLine[px++] = (byte) ((pixel >> 16) & 0xff);
                                curLine[px++] = (byte) ((pixel >> 8) & 0xff);
                                curLine[px++] = (byte) (pixel & 0xff);
                            }
                        }
                        // The first pixel has no left neighbour, so its predictor reduces to the
                        // byte above and the filter is a plain difference; the byte casts wrap
                        // modulo 256.
                        tmp[0] = (byte) (curLine[0] - prevLine[0]);
                        tmp[1] = (byte) (curLine[1] - prevLine[1]);
                        tmp[2] = (byte) (curLine[2] - prevLine[2]);
                        tmp[3] = (byte) (curLine[3] - prevLine[3]);
                        // Paeth predictor
                        for (int x2 = 4; x2 < lineLen; x2++) {
                            // a is the same channel of the previous pixel, b the byte above, c the
                            // byte above-left.
                            int a = curLine[x2 - 4] & 0xff;
                            int b = prevLine[x2] & 0xff;
                            int c = prevLine[x2 - 4] & 0xff;
                            int p = (a + b - c);
                            int pa = p - a;
                            if (pa < 0) pa = -pa;
                            int pb = p - b;
                            if (pb < 0) pb = -pb;
                            int pc = p - c;
                            if (pc < 0) pc = -pc;
                            // Picks the neighbour closest to p, breaking ties in the order a, b,
                            // c, and reuses c to hold the choice. Example: a=10, b=20, c=15 gives
                            // p=15 and distances 5, 5, 0, so 15 is subtracted.
                            if (pa <= pb && pa <= pc)
                                c = a;
                            else if (pb <= pc) c = b;
                            tmp[x2] = (byte) (curLine[x2] - c);
                        }
                        // filter type 4 (Paeth)
                        output.write(4);
                        output.write(tmp, 0, lineLen);
                        // Swapping makes the row just written the row above for the next one
                        // without copying.
                        temp = curLine;
                        curLine = prevLine;
                        prevLine = temp;
                    }
                    ((Buffer) pixels).position(oldPosition);
                    // Must finish before the chunk is emitted so all compressed bytes are in
                    // writer.buffer.
                    output.finish();
                    writer.buffer.endChunk(dos);
                    // IEND
                    writer.buffer.writeInt(1229278788);
                    writer.buffer.endChunk(dos);
                    o.flush();
                } finally {
                    StreamUtils.closeQuietly(o);
                }
            } catch (IOException e) {
                // An I/O failure is only printed; the method returns normally and still disposes
                // both objects.
                e.printStackTrace();
            }
        }

        writer.dispose();
        // The pixmap is freed here, so callers must not use it after this call.
        pixmap.dispose();
    }

}
