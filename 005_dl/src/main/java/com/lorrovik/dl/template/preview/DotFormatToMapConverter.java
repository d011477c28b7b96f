package com.lorrovik.dl.template.preview;

import java.util.Map;
import java.util.function.Function;

/**
 * Turns a template preview model written as "path=value" lines (e.g.
 * "data.rows[0].values[1]=Text") into nested maps and lists that a template can be rendered with.
 */
public interface DotFormatToMapConverter {

    /**
     * @param model               the lines; every line must start with "data." and contain '='
     * @param leafPathToConverter for each leaf path without list indexes (e.g. "data.rows.values"),
     *                            the function turning the value text into the leaf's value
     * @throws ConvertDotFormatToMapException naming the first line that is not well formed
     */
    Map<String, Object> convertDotFormatToMap(String model, Map<String, Function<String, Object>> leafPathToConverter);
}
