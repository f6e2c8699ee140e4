/*
 * Gson type token for an ArrayList of ApiModel, keeping the element type that erasure would drop.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.ApiModel;

import java.util.ArrayList;

class ApiModelArrayListType extends TypeToken<ArrayList<ApiModel>> {
}
