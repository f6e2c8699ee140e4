/*
 * Captures the generic type List<Filter> so Gson can parse a JSON array into Filter objects
 * despite type erasure.
 */
package com.bramerel.cut.erase.background.Utils;

import com.google.gson.reflect.TypeToken;
import com.bramerel.cut.erase.background.Model.Filter;

import java.util.List;

class FilterListTypeToken extends TypeToken<List<Filter>> {
}
