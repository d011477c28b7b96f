/*
 * Converts newlines in text to HTML <br/> tags for template output, while each SVG element found
 * in the text is copied through unchanged with its own line breaks.
 */
package com.lorrovik.dl.template.engine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TemplateHtmlUtils {

    /**
     * The lazy match ends at the first closing tag, so two SVG elements in one text are matched
     * separately.
     */
    private static final Pattern SVG_PATTERN = Pattern.compile("<svg\\b[\\s\\S]*?</svg>", Pattern.CASE_INSENSITIVE);

    private TemplateHtmlUtils() {}

    public static String newlinesToBr(String text) {
        if (text == null) {
            return null;
        }
        // Folding CRLF first makes a Windows line ending yield one <br/> instead of a leftover
        // carriage return.
        String normalized = text.replace("\r\n", "\n");
        Matcher matcher = SVG_PATTERN.matcher(normalized);
        StringBuilder result = new StringBuilder();
        int lastEnd = 0;
        while (matcher.find()) {
            result.append(convertNewlines(normalized.substring(lastEnd, matcher.start())));
            result.append(matcher.group());
            lastEnd = matcher.end();
        }
        // Converts the tail after the last SVG, or the whole text when no SVG matched.
        result.append(convertNewlines(normalized.substring(lastEnd)));
        return result.toString();
    }

    private static String convertNewlines(String textOutsideSvg) {
        return textOutsideSvg.replace("\n", "<br/>");
    }
}
