/*
 * Gson reads the element type from this class's generic superclass, which a plain List.class would
 * lose to erasure.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.ApiModel;

import java.util.List;

/**
 * Carries List<ApiModel> so Gson can deserialize that generic type.
 */
class BackgroundListType extends TypeToken<List<ApiModel>> {
    BackgroundListType() {
    }
}
