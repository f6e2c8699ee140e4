/*
 * Subclass of Glide's RequestOptions. Each override calls the parent method and casts the result
 * back to GlideOptions, so chained option calls keep this type. The parent methods return this
 * object or a clone, which keeps the runtime class, so the casts hold. GlideRequests relies on
 * this type: setRequestOptions copies any other options class onto a new GlideOptions.
 */
package com.bramerel.cut.erase.background.Utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    /**
     * Merges the given options into this object; any value set in the argument replaces the value
     * held here.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * After lock, Glide rejects further changes with IllegalStateException unless autoClone was
     * enabled, in which case changes go to a copy. The returned object is this one.
     */
    @Override
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * The copy is unlocked, so it can be changed even when this object is locked.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class type) {
        return (GlideOptions) super.decode(type);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy option) {
        return (GlideOptions) super.downsample(option);
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Width then height in pixels for the decoded size.
     */
    @Override
    public final GlideOptions override(int i, int i2) {
        return (GlideOptions) super.override(i, i2);
    }

    @Override
    public final GlideOptions placeholder(int i) {
        return (GlideOptions) super.placeholder(i);
    }

    @Override
    public final GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public final GlideOptions set(Option key, Object value) {
        return (GlideOptions) super.set(key, value);
    }

    @Override
    public final GlideOptions signature(Key id) {
        return (GlideOptions) super.signature(id);
    }

    @Override
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public final GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }
}
