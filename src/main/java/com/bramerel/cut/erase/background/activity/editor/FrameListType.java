/*
 * Gson type token keeping List<ApiModel> so JSON arrays parse into typed items.
 */
package com.bramerel.cut.erase.background.activity.editor;

import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.ApiModel;

import java.util.List;

class FrameListType extends TypeToken<List<ApiModel>> {
}
