package com.bramerel.cut.erase.background.Utils;

import android.widget.Toast;

import androidx.appcompat.widget.DrawerMenuClickListener;

import dispatch.DispatchCallback;

/**
 * kind decides how target is cast. The target must be a DispatchCallback for 0 and a
 * DrawerMenuClickListener for any other value, or the cast throws.
 */
public final class ResultCallback implements l7.a_2 {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void a(l7.f_2 result) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0 -> {
                DispatchCallback receiver = (DispatchCallback) target;
                // Forwards the result even when it is null.
                receiver.onConsentGatheringComplete(result);
            }
            default -> {

                DrawerMenuClickListener holder = (DrawerMenuClickListener) target;
                // Shows a toast only for a non-null result.
                if (result != null) {
                    Toast.makeText(holder.activity, result.b, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
