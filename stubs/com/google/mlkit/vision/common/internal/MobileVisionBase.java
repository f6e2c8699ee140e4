package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.CancellationTokenSource;

import facedetect.FaceDetectionDelegate;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.TagLogger;

/** Stand-in for ML Kit's MobileVisionBase: a detector's closed flag (a), task (b), cancellation (c) and executor (d). */
public class MobileVisionBase {
    public static final TagLogger e = new TagLogger(0, "MobileVisionBase", "");

    public final AtomicBoolean a = new AtomicBoolean(false);
    public final FaceDetectionDelegate b;
    public final CancellationTokenSource c = new CancellationTokenSource();
    public final Executor d;

    public MobileVisionBase(FaceDetectionDelegate task, Executor executor) {
        this.b = task;
        this.d = executor;
    }

    public void close() {
        if (!a.getAndSet(true)) {
            c.cancel();
        }
    }
}
