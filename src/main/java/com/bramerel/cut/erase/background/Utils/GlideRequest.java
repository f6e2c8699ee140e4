/*
 * Subclass of Glide's RequestBuilder. It overrides the option and load methods to call the parent
 * and cast the result to GlideRequest. The declared return types stay BaseRequestOptions or
 * RequestBuilder, so callers still see the parent types. GlideRequests.as creates these builders,
 * and the casts in GlideRequests depend on every builder it hands out being of this class.
 */
package com.bramerel.cut.erase.background.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequest extends RequestBuilder {
    /**
     * Passes null for all four parent arguments: Glide instance, request manager, transcode class
     * and context.
     */
    protected GlideRequest() {
        super(null, null, null, null);
    }

    /**
     * Called by GlideRequests.as; transcodeClass fixes the resource type the finished request
     * delivers, such as Bitmap or Drawable.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * From here down to circleCrop, each option method uses the inherited option handling and
     * casts its result to this class. The cast holds while the parent returns this builder or a
     * clone of it.
     */
    @Override
    public final BaseRequestOptions lock() {
        return (GlideRequest) super.lock();
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions decode(Class type) {
        return (GlideRequest) super.decode(type);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy option) {
        return (GlideRequest) super.downsample(option);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions override(int i, int i2) {
        return (GlideRequest) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions placeholder(int i) {
        return (GlideRequest) super.placeholder(i);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions set(Option key, Object value) {
        return (GlideRequest) super.set(key, value);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions signature(Key id) {
        return (GlideRequest) super.signature(id);
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequest) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @Override
    public final RequestBuilder transition(TransitionOptions transitionOptions) {
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    /**
     * Copies the builder together with its options, so later changes to the copy leave this
     * builder unchanged.
     */
    @Override
    public final RequestBuilder clone() {
        return (GlideRequest) super.clone();
    }

    /**
     * In Glide this replaces any listeners set earlier rather than adding one more.
     */
    @Override
    public final RequestBuilder listener(RequestListener listener) {
        return (GlideRequest) super.listener(listener);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    /**
     * Overloads are chosen by static type: a String argument goes to load(String) and a plain
     * Object to this form.
     */
    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * An int argument is boxed and selects this overload over load(Object), because Integer is the
     * more specific type.
     */
    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (GlideRequest) super.load(string);
    }
}
