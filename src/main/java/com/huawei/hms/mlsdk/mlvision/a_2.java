/*
 * Returns the StringBuilder that EncodingUtils builds from the message.
 */
package com.huawei.hms.mlsdk.mlvision;

import encoding.EncodingUtils;

public class a_2 {
    public static StringBuilder a(String message) {
        return EncodingUtils.newStringBuilder(message);
    }
}
