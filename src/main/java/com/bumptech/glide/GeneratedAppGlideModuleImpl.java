/*
 * Glide's entry point to the app's module. Each builder option, registry component and
 * manifest-parsing choice is forwarded to one MyAppGlideModule created in the constructor. No
 * module classes are excluded, and the request managers Glide creates are GlideRequests instances.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bramerel.cut.erase.background.Utils.GlideRequests;
import com.bramerel.cut.erase.background.Utils.MyAppGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The hook through which Glide finds the app's Glide module (the class Glide's annotation processor
 * writes): registers MyAppGlideModule's components and hands out GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no discovered library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The GlideRequests constructor matches the factory's build signature, so it serves as the
        // factory directly.
        return GlideRequests::new;
    }
}
