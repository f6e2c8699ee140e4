/*
 * Supplies one Boolean flag on demand: each get reads AnalyticsFlags.all, which makes sure that
 * class is initialized, then fetches and casts an object, failing with NullPointerException if it
 * is null, and returns a static Boolean value.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.z8_2;

import app.supplier.Supplier;

import java.util.List;

public final class ConsentFlagSupplier implements Supplier {

    public static final ConsentFlagSupplier INSTANCE = new ConsentFlagSupplier();

    @Override
    public Object get() {
        List list = AnalyticsFlags.all;
        ((b9_2) (c9_2) z8_2.b.get()).getClass();
        return ((Boolean) b9_2.a.a()).booleanValue();
    }


}
