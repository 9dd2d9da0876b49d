/*
 * Builds an analytics event as ordered string fields, printed through toString.
 */
package com.pribevan.xsb_statistics;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisticsEvent {
    /**
     * Insertion order is kept, so name, id, module and page print first; putting an existing key
     * again changes its value, not its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static StatisticsEvent create(String name, String eventId, String module, String page) {
        return new StatisticsEvent().put("name", name).put("id", eventId).put("module", module).put("page", page);
    }

    public StatisticsEvent put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
