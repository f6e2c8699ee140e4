package com.huawei.hms.mlsdk.common;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

/** Stand-in for Huawei HMS ML's MLAnalyzerFactory: makes the image segmentation analyzer. */
public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer() {
        return new MLImageSegmentationAnalyzer();
    }
}
