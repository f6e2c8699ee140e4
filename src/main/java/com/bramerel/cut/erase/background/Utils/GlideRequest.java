package com.bramerel.cut.erase.background.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f3.p_2;

/**
 * Typed RequestBuilder. Every override casts the base result to GlideRequest, which only holds
 * while the base returns this class for chained calls.
 */
public final class GlideRequest extends RequestBuilder {
    /**
     * Passes nulls to the base class. An instance built this way has no Glide or context to load
     * with.
     */
    protected GlideRequest() {
        super(null, null, null, null);
    }

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final t3.a_2 a(t3.a_2 options) {
        // Routes through C_2, so both option-applying entry points share one override.
        return (GlideRequest) super.C_2(options);
    }

    @Override
    public final t3.a_2 j() {
        // Sets the flag directly and returns this without calling the base method.
        t = true;
        return this;
    }

    @Override
    public final Object clone() {
        // clone and d_3 both use E_2, so copies always come back as GlideRequest.
        return (GlideRequest) super.E_2();
    }

    @Override
    public final t3.a_2 d_3() {
        return (GlideRequest) super.E_2();
    }

    @Override
    public final t3.a_2 c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final t3.a_2 e(Class type) {
        return (GlideRequest) super.e(type);
    }

    @Override
    public final t3.a_2 f(p_2 strategy) {
        return (GlideRequest) super.f(strategy);
    }

    @Override
    public final t3.a_2 g() {
        return (GlideRequest) super.g();
    }

    @Override
    public final t3.a_2 h(m3.m_2 option) {
        return (GlideRequest) super.h(option);
    }

    @Override
    public final t3.a_2 k() {
        return (GlideRequest) super.k();
    }

    @Override
    public final t3.a_2 l() {
        return (GlideRequest) super.l();
    }

    @Override
    public final t3.a_2 m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final t3.a_2 o(int i, int i2) {
        return (GlideRequest) super.o(i, i2);
    }

    @Override
    public final t3.a_2 p(int i) {
        return (GlideRequest) super.p(i);
    }

    @Override
    public final t3.a_2 q(Drawable drawable) {
        return (GlideRequest) super.q(drawable);
    }

    @Override
    public final t3.a_2 r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final t3.a_2 t(d3.k_2 key, Object value) {
        return (GlideRequest) super.t(key, value);
    }

    @Override
    public final t3.a_2 z(m3.h_2 transformation) {
        return (GlideRequest) w(transformation, true);
    }

    @Override
    public final t3.a_2 u(d3.i id) {
        return (GlideRequest) super.u(id);
    }

    @Override
    public final t3.a_2 v() {
        return (GlideRequest) super.v();
    }

    @Override
    public final t3.a_2 A() {
        return (GlideRequest) super.A();
    }

    @Override
    public final RequestBuilder B(t3.e_2 transitionOptions) {
        return (GlideRequest) super.B(transitionOptions);
    }

    @Override
    public final RequestBuilder C_2(t3.a_2 options) {
        return (GlideRequest) super.C_2(options);
    }

    @Override
    public final RequestBuilder E_2() {
        return (GlideRequest) super.E_2();
    }

    @Override
    public final RequestBuilder H(jb.a_2 listener) {
        return (GlideRequest) super.H(listener);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public final RequestBuilder J(b3.a_2 model) {
        // Uses M instead of the base load, the same as load(String).
        return (GlideRequest) M(model);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        // A String model goes through M directly instead of the base load(String).
        return (GlideRequest) M(string);
    }
}
