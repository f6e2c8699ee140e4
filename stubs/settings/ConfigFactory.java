package settings;

import config.Features;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Crashlytics' SettingsJsonTransform: builds settings from the settings JSON. */
public interface ConfigFactory {
    CacheSettings parseSettings(Features features, JSONObject json) throws JSONException;
}
