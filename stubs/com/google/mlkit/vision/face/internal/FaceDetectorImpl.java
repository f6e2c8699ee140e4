package com.google.mlkit.vision.face.internal;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import face.FaceDetectorOptions;

import facedetect.FaceDetectionDelegate;

import java.util.concurrent.Executor;

/** Stand-in for ML Kit's FaceDetectorImpl: a face detector with its options. */
public class FaceDetectorImpl extends MobileVisionBase {
    public final FaceDetectorOptions options;

    public FaceDetectorImpl(FaceDetectionDelegate task, Executor executor, FaceDetectorOptions options) {
        super(task, executor);
        this.options = options;
    }
}
