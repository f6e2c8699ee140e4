/*
 * Subclass of Glide's RequestManager that makes each request builder a GlideRequest and each
 * stored default options object a GlideOptions. as constructs the GlideRequest directly. asBitmap,
 * asDrawable and the load overloads go through the parent, which in Glide reaches as, so their
 * casts to GlideRequest hold.
 */
package com.bramerel.cut.erase.background.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options of any other class are copied onto a new GlideOptions with apply. For example, a
     * plain RequestOptions with centerCrop is stored as a GlideOptions with centerCrop.
     */
    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    /**
     * Uses the glide and context fields inherited from RequestManager and passes this manager,
     * which ties the request to this manager's lifecycle.
     */
    @Override
    public final RequestBuilder as(Class resourceClass) {
        return new GlideRequest(glide, this, resourceClass, context);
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
