package com.bramerel.cut.erase.background.Utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestManager that hands out GlideRequest builders and stores its options as GlideOptions.
 */
public final class GlideRequests extends RequestManager {
    protected GlideRequests() {
        super(null, null, null, null);
    }

    @Override
    public final void r(t3.f_2 requestOptions) {
        // Wraps foreign options in GlideOptions before storing them, so later casts to
        // GlideOptions hold.
        if (requestOptions instanceof GlideOptions) {
            super.r(requestOptions);
        } else {
            super.r(new GlideOptions().a(requestOptions));
        }
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequest) super.k();
    }

    @Override
    public final RequestBuilder as(Class resourceClass) {
        // Every builder created here is a GlideRequest, which the casts in the other overrides
        // expect.
        return new GlideRequest(a, this, resourceClass, b);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequest) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequest) super.load(str);
    }
}
