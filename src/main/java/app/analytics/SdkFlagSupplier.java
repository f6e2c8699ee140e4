/*
 * Supplies a Boolean flag on each get call, after touching AnalyticsFlags.all so that class is
 * initialized and null-checking the cast fetched object with getClass, by unboxing a static
 * Boolean value.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.fb_2;
import com.google.android.gms.internal.measurement.gb_2;
import com.google.android.gms.internal.measurement.ib_2;

import app.supplier.Supplier;

import java.util.List;

public final class SdkFlagSupplier implements Supplier {

    public static final SdkFlagSupplier INSTANCE = new SdkFlagSupplier();

    @Override
    public Object get() {
        List list = AnalyticsFlags.all;
        ((ib_2) (fb_2) gb_2.b.get()).getClass();
        return ((Boolean) ib_2.a.a()).booleanValue();
    }


}
