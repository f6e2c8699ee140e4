package com.bramerel.cut.erase.background.activity.blend;

import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.ApiModel;

import java.util.List;

// Define a TypeToken for the list of your data model objects
class ApiModelListType extends TypeToken<List<ApiModel>> {
}
