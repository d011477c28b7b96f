/*
 * Parses a dot-format text model, one key=value line per leaf, into nested maps and lists under a
 * top-level data key. convertDotFormatToMap checks every line first and throws
 * ConvertDotFormatToMapException at the first bad one, then builds the structure line by line.
 * addToMap walks each line's KeyElements with a map or list strategy chosen per key, creates
 * missing nodes, and at the last key runs the converter registered for the line's index-free path
 * on the value.
 */
package com.lorrovik.dl.template.preview;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
public class DotFormatToMapConverterImpl implements DotFormatToMapConverter {

    /**
     * Matches a whole key of word characters followed by a bracketed decimal index; group 1 is the
     * name and group 3 the index, so rows[12] gives rows and 12.
     */
    private Pattern pattern = Pattern.compile("(\\w+)(\\[)(\\d+)(\\])");

    @Override
    public Map<String, Object> convertDotFormatToMap(
            String model,
            Map<String, Function<String, Object>> leafPathToConverter) {

        // Null or empty input gives an empty map, not one holding data.
        if (StringUtils.isEmpty(model)) {
            return new HashMap<>();
        }

        modelHasCorrectFormat(model);
        return createMapStructure(model, leafPathToConverter);
    }

    /**
     * Check if the lines of the model are consistent. Each line should have:
     * <p>
     * a. it must start with data
     * b. the lines must contain '='
     * c. after data there must be a dot (.)
     * d. after data hierarchy (consumed by the dot) there must be something before the '='
     * e. there can only be one single dot between each key
     *
     * @param model The model to be checked if lines are consistent
     */
    private void modelHasCorrectFormat(String model) {
        // This is the same split createMapStructure uses; trailing empty lines are dropped by
        // split, but a blank line in the middle fails the data check.
        String[] splitedStringInLines = model.split("\\r?\\n");
        Arrays.stream(splitedStringInLines).forEach(this::isModelConsistent);
    }

    private void isModelConsistent(String line) {
        // The data check runs first, so a line without an equals sign is judged on its whole text.
        // Example: data.title passes this check and then fails with MISSING_EQUALS.
        assertThatEachLineStartsWithData(line);
        assertThatLineContainsEquals(line);
        assertThatADotExistsBeforeEqualSignAndIsNotTheLastChar(line);
        assertThatNoTwoDotsComeAfterEachOther(line);
    }

    private void assertThatLineContainsEquals(String line) {
        if (!line.contains("=")) {
            throw new ConvertDotFormatToMapException(ConvertDotFormatToMapException.ErrorType.MISSING_EQUALS, line);
        }
    }

    private void assertThatADotExistsBeforeEqualSignAndIsNotTheLastChar(String line) {
        String s = line.split("=", 2)[0];
        // Only the key part before the first = is checked, so dots in the value are allowed. data=
        // fails because it has no dot, and data.title. fails because it ends in one.
        if (!s.contains("data.") || !s.contains(".") || s.trim().endsWith(".")) {
            throw new ConvertDotFormatToMapException(ConvertDotFormatToMapException.ErrorType.INVALID_DOT_FORMAT, line);
        }
    }

    private void assertThatNoTwoDotsComeAfterEachOther(String line) {
        if (line.split("=", 2)[0].contains("..")) {
            throw new ConvertDotFormatToMapException(ConvertDotFormatToMapException.ErrorType.MULTIPLE_DOTS_IN_A_ROW, line);
        }
    }

    private void assertThatEachLineStartsWithData(String line) {
        if (!line.split("=", 2)[0].trim().startsWith("data")) {
            throw new ConvertDotFormatToMapException(ConvertDotFormatToMapException.ErrorType.MISSING_DATA_KEYWORD, line);
        }
    }

    /*
     * The lines are split and parsed to create the structure of the map.
     */
    private Map<String, Object> createMapStructure(
            String model,
            Map<String, Function<String, Object>> leafPathToConverter) {

        String[] splitedModelInLines = model.split("\\r?\\n");
        Map<String, Object> data = new HashMap<>();

        for (int i = 0; i < splitedModelInLines.length; i++) {
            // Every line starts at index 0, so all lines hang under the top-level data key.
            ModelLine line = new ModelLine(splitedModelInLines[i]);
            addToMap(line, 0, data, leafPathToConverter);
        }

        return data;
    }

    /*
     * Update the created map structure by appending the elements of each line
     * Each line is iteratively appended to the map.
     */
    private void addToMap(
            ModelLine modelLine,
            int index,
            Map<String, Object> data,
            Map<String, Function<String, Object>> leafPathToConverter) {

        KeyElement keyElementAtIndex = modelLine.getKeyElementAtIndex(index);
        ModelStrategy strategy = keyElementAtIndex.isList() ? new ListStrategy() : new MapStrategy();

        if (modelLine.isLeaf(index)) {
            // The path drops list indices, so data.results.rows[3].values[1] looks up
            // data.results.rows.values; the map must hold a converter for every such path, or the
            // lookup gives null and the apply call throws NullPointerException.
            String leafPath = modelLine.getKeyPath();
            Object leafObject = leafPathToConverter.get(leafPath).apply(modelLine.getValue());
            strategy.add(data, keyElementAtIndex, leafObject);
        } else {
            // Intermediate nodes are created only when absent, so lines that share a prefix fill
            // the same node.
            if (!strategy.containsKey(data, keyElementAtIndex)) {
                strategy.add(data, keyElementAtIndex, new HashMap<>());
            }
            addToMap(modelLine, index + 1, strategy.get(data, keyElementAtIndex), leafPathToConverter);
        }
    }

    private interface ModelStrategy {
        boolean containsKey(Map<String, Object> map, KeyElement keyElement);
        void add(Map<String, Object> map, KeyElement keyElement, Object value);
        Map<String, Object> get(Map<String, Object> map, KeyElement keyElement);
    }

    private static class MapStrategy implements ModelStrategy {

        @Override
        public boolean containsKey(Map<String, Object> map, KeyElement keyElement) {
            return map.containsKey(keyElement.getIdentifier());
        }

        @Override
        public void add(Map<String, Object> map, KeyElement keyElement, Object value) {
            map.put(keyElement.getIdentifier(), value);
        }

        @Override
        public Map<String, Object> get(Map<String, Object> map, KeyElement keyElement) {
            return (Map<String, Object>) map.get(keyElement.getIdentifier());
        }
    }

    private static class ListStrategy implements ModelStrategy {

        @Override
        public boolean containsKey(Map<String, Object> map, KeyElement keyElement) {
            // A list node counts as present only if its index is below the list size. Example:
            // rows holds one node, so rows[2] is absent; add appends a new map at position 1, and
            // get then inserts an empty map at position 1, which moves the new node to index 2.
            if (!map.containsKey(keyElement.getIdentifier())) {
                return false;
            }
            List list = (List) map.get(keyElement.getIdentifier());
            return keyElement.getListIndex() < list.size();
        }

        @Override
        public void add(Map<String, Object> map, KeyElement keyElement, Object value) {
            String identifier = keyElement.getIdentifier();
            map.putIfAbsent(identifier, new ArrayList<>());
            List list = (List) map.get(identifier);
            // An index past the end appends; otherwise the value is inserted at that index and
            // later entries shift, so a repeated leaf index adds a second entry in front of the
            // first.
            if (keyElement.getListIndex() > list.size()) {
                list.add(value);
            } else {
                list.add(keyElement.getListIndex(), value);
            }
        }

        @Override
        public Map<String, Object> get(Map<String, Object> map, KeyElement keyElement) {
            List list = (List) map.get(keyElement.getIdentifier());
            // A node that add appended short of its index gets empty nodes put before it until it
            // stands at that index, so later lines with this or a lower index find their own node.
            while (list.size() <= keyElement.getListIndex()) {
                list.add(list.size() - 1, new HashMap<>());
            }
            return (Map<String, Object>) list.get(keyElement.getListIndex());
        }
    }

    private class ModelLine {

        private List<KeyElement> keyElements;
        private String value;

        public ModelLine(String line) {
            // The limit of 2 keeps any further = inside the value; the format check has already
            // made sure an = exists, so index 1 is present.
            String[] modelAndValues = line.split("=", 2);
            String modelPerLine = modelAndValues[0].trim();
            this.value = modelAndValues[1].trim();
            this.keyElements = Arrays.stream(modelPerLine.split("\\."))
                    .map(part -> new KeyElement(part))
                    .collect(Collectors.toList());
        }

        public String getValue() {
            return value;
        }

        public KeyElement getKeyElementAtIndex(int index) {
            return keyElements.get(index);
        }

        public boolean isLeaf(int index) {
            return index == keyElements.size() - 1;
        }

        public String getKeyPath() {
            return keyElements.stream()
                    .map(KeyElement::getIdentifier)
                    .collect(Collectors.joining("."));
        }
    }

    private class KeyElement {
        private String key;

        public KeyElement(String key) {
            this.key = key.trim();
        }

        public boolean isList() {
            Matcher matcher = pattern.matcher(key);
            return matcher.matches();
        }

        private String getListName() {
            Matcher matcher = pattern.matcher(key);
            // matches must run before group can be read; this method is reached only after isList
            // has matched.
            matcher.matches();
            return matcher.group(1);
        }

        public String getIdentifier() {
            if (isList()) {
                return getListName();
            }else{
                return key;
            }
        }

        public int getListIndex() {
            Matcher matcher = pattern.matcher(key);
            matcher.matches();
            // An index too large for an int makes parseInt throw NumberFormatException.
            return Integer.parseInt(matcher.group(3));
        }

    }

}
