/*
 * Parses the supported_languages list and exposes its language codes as a set.
 */
package com.ralvaren.android.network.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.annotations.SerializedName;
import java.util.LinkedHashMap;

public class SupportedLanguagesResponse {

    private static final Object OBJECT = new Object();

    @SerializedName("supported_languages")
    private List<LanguageItem> languages;

    public Set<String> getLanguages() {
        // A LinkedHashMap keeps codes in first-seen order and drops duplicates, so the codes en,
        // de, en give the set [en, de]. languages must be non-null, or the loop throws
        // NullPointerException.
        Map<String, Object> map = new LinkedHashMap<>();
        for (LanguageItem item : languages) {
            map.put(item.code, OBJECT);
        }
        return map.keySet();
    }

    private static class LanguageItem {

        @SerializedName("code")
        private String code;
    }
}
