/*
 * Returns a Boolean flag from get: reading AnalyticsFlags.all makes sure that class is
 * initialized, the fetched object is cast and null-checked through getClass, and then a static
 * Boolean is unboxed and returned.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.i9_2;

import app.supplier.Supplier;

import java.util.List;

public final class FlagSupplier implements Supplier {

    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public Object get() {
        List list = AnalyticsFlags.all;
        ((h9_2) (i9_2) f9_2.b.get()).getClass();
        return ((Boolean) h9_2.b.a()).booleanValue();
    }


}
