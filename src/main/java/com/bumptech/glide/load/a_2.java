/*
 * Asks an ordered list of header parsers for an image's orientation or type and returns the first
 * answer other than -1 or UNKNOWN, so list order sets priority. A null input or an empty list
 * yields -1 or UNKNOWN. The stream methods mark the stream once and reset it after each parser, so
 * every parser reads from the same start.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;
import stream.RecyclableBufferedInputStream;

public final class a_2 {
    public static int a(ArrayPool byteArrayPool, InputStream is, List<ImageHeaderParser> list) throws IOException {
        int orientation;
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped in a pooled buffered stream so that reset
        // works.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // A parser may read up to 5242880 bytes past the mark before reset can fail.
        is.mark(5242880);
        for (int i = 0; i < list.size(); i++) {
            try {
                orientation = ((ImageHeaderParser) list.get(i)).getOrientation(is, byteArrayPool);
            } finally {
                // Reset runs in finally, so the stream is rewound even when a parser throws; the
                // exception still propagates to the caller.
                is.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType imageType = parser.getType(buffer);
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ArrayPool byteArrayPool, InputStream is, List<ImageHeaderParser> list) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            try {
                imageType = parser.getType(is);
            } finally {
                is.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
