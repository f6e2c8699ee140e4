package com.bramerel.cut.erase.background.Utils;

import android.graphics.drawable.Drawable;

import f3.p_2;

import m3.m_2;

/**
 * Typed options class. Each override calls the base method and casts the result back, so chained
 * calls keep returning GlideOptions.
 */
public final class GlideOptions extends t3.f_2 {
    @Override
    public final GlideOptions a(t3.a_2 baseRequestOptions) {
        return (GlideOptions) super.a(baseRequestOptions);
    }

    @Override
    public final t3.a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final t3.a_2 A() {
        return (GlideOptions) super.A();
    }

    @Override
    public final t3.a_2 j() {
        // Sets the flag on this instance directly and returns it without delegating to the base
        // class.
        t = true;
        return this;
    }

    @Override
    public final Object clone() {
        // clone and d_3 share one path, so both return the same copied type.
        return (GlideOptions) super.d_3();
    }

    @Override
    public final t3.a_2 d_3() {
        return (GlideOptions) super.d_3();
    }

    @Override
    public final t3.a_2 e(Class type) {
        return (GlideOptions) super.e(type);
    }

    @Override
    public final t3.a_2 f(p_2 strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    public final t3.a_2 h(m_2 option) {
        return (GlideOptions) super.h(option);
    }

    @Override
    public final t3.a_2 k() {
        return (GlideOptions) super.k();
    }

    @Override
    public final t3.a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final t3.a_2 m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final t3.a_2 o(int i, int i2) {
        return (GlideOptions) super.o(i, i2);
    }

    @Override
    public final t3.a_2 p(int i) {
        return (GlideOptions) super.p(i);
    }

    @Override
    public final t3.a_2 q(Drawable drawable) {
        return (GlideOptions) super.q(drawable);
    }

    @Override
    public final t3.a_2 r() {
        return (GlideOptions) super.r();
    }

    @Override
    public final t3.a_2 t(d3.k_2 key, Object value) {
        return (GlideOptions) super.t(key, value);
    }

    @Override
    public final t3.a_2 u(d3.i id) {
        return (GlideOptions) super.u(id);
    }

    @Override
    public final t3.a_2 v() {
        return (GlideOptions) super.v();
    }

    @Override
    public final t3.a_2 z(m3.h_2 transformation) {
        // Goes through w with true instead of the base z.
        return (GlideOptions) w(transformation, true);
    }
}
