package com.google.mlkit.vision.common.internal;

import com.google.android.gms.tasks.CancellationTokenSource;

import facedetect.FaceDetectionDelegate;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.TagLogger;

/** Stand-in for ML Kit's MobileVisionBase: a detector's closed flag, task, cancellation and executor. */
public class MobileVisionBase {
    public static final TagLogger LOGGER = new TagLogger(0, "MobileVisionBase", "");

    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final FaceDetectionDelegate task;
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    public final Executor executor;

    public MobileVisionBase(FaceDetectionDelegate task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    public void close() {
        if (!closed.getAndSet(true)) {
            // Only the token is cancelled; ML Kit's close also unpins the detection task on the
            // executor.
            cancellationTokenSource.cancel();
        }
    }
}
