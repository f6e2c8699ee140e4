package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's app-checksum listener: keeps the checksums the package manager reports.
 */
public class ChecksumsListener implements PackageManager.OnChecksumsReadyListener {
    public final List<ApkChecksum> checksums = new ArrayList<>();

    @Override
    public void onChecksumsReady(List<ApkChecksum> result) {
        checksums.clear();
        checksums.addAll(result);
    }
}
