/*
 * Runs decoding on a single background thread. A task placed in f is taken under the lock d and
 * decoded with the shared reader a. A non-null result goes to callback e unless the static a()
 * rejects it. Each step reports a numeric state through a(): 1 after construction, 2 while
 * waiting, 3 while decoding, 4 after a result, and 5 when an interrupt ends the thread. The thread
 * b is built along with the decoder, but this class does not start it.
 */
package com.budiyev.android.codescanner;

import java.util.EnumMap;
import java.util.List;

import barcode.DecodeHintType;
import barcode.MultiFormatReader;
import barcode.ReaderException;
import barcode.Result;
import decoding.DecodeCallback;
import decoding.DecodeTask;

public final class b_2 {
    /**
     * Holds at most one pending task, so assigning a new one before the thread takes it replaces
     * the old one.
     */
    public volatile DecodeTask f;
    public final Object d = new Object();
    public final MultiFormatReader a = new MultiFormatReader();
    public final a_2 b = new a_2();
    public volatile DecodeCallback e;
    public final b_3 c;
    /**
     * Last state passed through a(); it is volatile so that other threads see the newest value.
     */
    public volatile int g;

    public b_2(com.budiyev.android.codescanner.a_2.a_3 listener, List<DecodeHintType> formats,
               DecodeCallback callback) {
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        a.setHints(hints);
        e = callback;
        this.c = listener;
        this.g = 1;
    }

    // Stores the new state and reports it to the scanner; false means a decoded result is dropped
    public static boolean a(b_2 decoder, int state) {
        decoder.g = state;
        com.budiyev.android.codescanner.a_2.a_3 listener =
                (com.budiyev.android.codescanner.a_2.a_3) decoder.c;
        boolean result = true;
        // Only state 4 consults the scanner. Mode 3 returns false, so the run loop drops the
        // result. Mode 1 sets t and posts k to c. Any other mode returns true without posting.
        if (state == 4) {
            int mode = listener.this$0.n;
            if (mode == 3) {
                result = false;
            } else if (mode == 1) {
                listener.this$0.t = true;
                com.budiyev.android.codescanner.a_2 scanner = listener.this$0;
                scanner.c.post(scanner.k);
            }
        }
        return result;
    }

    public final class a_2 extends Thread {
        public a_2() {
            super("cs-decoder");
        }

        @Override
        public final void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            for (; ; ) {
                b_2.a(b_2.this, 2);
                Result result;
                try {
                    for (; ; ) {
                        DecodeTask task;
                        synchronized (b_2.this.d) {
                            task = b_2.this.f;
                            if (task == null) {
                                try {
                                    // wait releases d, and after waking the loop rereads f,
                                    // because waking does not guarantee that a task is there.
                                    b_2.this.d.wait();
                                } catch (InterruptedException e) {
                                    b_2.a(b_2.this, 5);
                                    return;
                                }
                                continue;
                            }
                            b_2.this.f = null;
                        }
                        // Decoding runs outside the lock so that a new task can be stored in the
                        // meantime.
                        b_2.a(b_2.this, 3);
                        result = task.decode(b_2.this.a);
                        break;
                    }
                } catch (ReaderException ignored) {
                    continue;
                }
                if (result != null) {
                    // Clears f without the lock, so a task stored while this one was decoding is
                    // discarded.
                    b_2.this.f = null;
                    if (b_2.a(b_2.this, 4)) {
                        final DecodeCallback callback = b_2.this.e;
                        if (callback != null) {
                            callback.onDecoded(result);
                        }
                    }
                }
            }
        }
    }

    public interface b_3 {
    }
}
