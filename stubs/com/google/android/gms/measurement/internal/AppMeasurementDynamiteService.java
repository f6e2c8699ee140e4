package com.google.android.gms.measurement.internal;

import app.analytics.AnalyticsRuntime;

/** Stand-in for Firebase Analytics measurement: the dynamite service holding the runtime. */
public class AppMeasurementDynamiteService {
    public AnalyticsRuntime a;
}
