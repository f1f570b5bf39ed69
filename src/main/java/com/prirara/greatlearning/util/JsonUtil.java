/*
 * Checks, through one shared instance, whether a string parses as a JSON object or array.
 */
package com.prirara.greatlearning.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Tells whether a string is a JSON object or array.
 */
public class JsonUtil {

    public static final JsonUtil instance = new JsonUtil();

    public static JsonUtil getInstance() {
        return instance;
    }

    public boolean validate(String json) {
        // Null and empty strings are rejected before any parsing.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // Scalars such as 42 or true parse without error but still return false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
