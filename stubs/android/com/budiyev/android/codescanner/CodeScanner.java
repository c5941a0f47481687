// Stand-in for the budiyev code-scanner library's CodeScanner: no camera; a camera frame reaches it
// through decodeFrame, which decodes it with ZXing and hands the Result to the DecodeCallback.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class CodeScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    @Nullable
    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(@Nullable DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /**
     * The camera's entry point: a frame of 8-bit luminance (the Y plane of a preview frame), row by
     * row. While the preview runs, a frame holding a code (any ZXing format) stops the preview, as
     * after each scan, and goes to the DecodeCallback on the calling thread. Returns the Result, or
     * null when the preview is stopped or the frame holds no code.
     */
    @Nullable
    public Result decodeFrame(@NonNull byte[] luminance, int width, int height) {
        if (!previewActive) return null;
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
        previewActive = false;
        DecodeCallback callback = decodeCallback;
        if (callback != null) callback.onDecoded(result);
        return result;
    }
}
