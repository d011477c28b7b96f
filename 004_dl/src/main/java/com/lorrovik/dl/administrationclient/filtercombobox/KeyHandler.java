/*
 * Type-ahead search for a list of items: it builds a search string from printable keys and selects
 * the first item whose displayed text starts with it, ignoring case. Keys typed more than 1000 ms
 * after the last accepted key start a new search string. Items are displayed through the supplied
 * converter, or through toString when the converter supplier returns null. Time is taken from
 * CiceroDateTime.now().
 */
package com.lorrovik.dl.administrationclient.filtercombobox;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;
import javafx.util.StringConverter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class KeyHandler<T> implements EventHandler<KeyEvent> {

    protected static final int RESET_TIME_IN_MS = 1000;

    /**
     * Set at construction and updated only after a printable key, so a pause is measured from the
     * last key that was actually added.
     */
    private LocalDateTime timeAtLastKeyEvent = CiceroDateTime.now();
    private String searchString = "";

    private final Supplier<List<T>> itemsSupplier;
    private final Supplier<StringConverter<T>> stringConverterSupplier;
    private final Consumer<T> selectAndFocusItemConsumer;

    public KeyHandler(Supplier<List<T>> itemsSupplier, Consumer<T> selectAndFocusItemConsumer,
            Supplier<StringConverter<T>> stringConverter) {
        this.itemsSupplier = itemsSupplier;
        this.selectAndFocusItemConsumer = selectAndFocusItemConsumer;
        this.stringConverterSupplier = stringConverter;
    }

    @Override
    public void handle(KeyEvent event) {
        // The timeout is checked before the key is filtered, so even a non-printable key after a
        // pause clears the search string.
        if (shouldSearchStringClear()) {
            resetSearch();
        }

        if (!isPrintableAndVisible(event.getText())) {
            return;
        }

        // Typing "a" and then "b" within 1000 ms searches for "ab"; if "b" comes 1200 ms later,
        // the search is for "b" alone.
        searchString += event.getText();
        doSearch();

        timeAtLastKeyEvent = CiceroDateTime.now();
    }

    /**
     * Accepts non-empty text made only of letters, digits, punctuation and blanks. Keys such as
     * arrows give empty text, and symbols such as "+" or "$" fall outside these classes, so both
     * kinds return false.
     */
    public static boolean isPrintableAndVisible(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }

/*
\p{L} alle Buchstaben
\p{N} alle Nummern
\p{P} alle Sonderzeichen
\p{Blank} spaces
*/
        if (!text.matches("[\\p{L}\\p{N}\\p{P}\\p{Blank}]+")) {
            return false;
        }

        return true;
    }

    private void resetSearch() {
        searchString = "";
    }

    private boolean shouldSearchStringClear() {
        long between = ChronoUnit.MILLIS.between(timeAtLastKeyEvent, CiceroDateTime.now());
        // The comparison is strict, so a gap of exactly 1000 ms keeps the current search string.
        return between > RESET_TIME_IN_MS;
    }

    private void doSearch() {
        List<T> items = itemsSupplier.get();

        // search value in items
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // The first match in list order wins, so the combo box's sorting decides which item is
        // picked. Null items and items whose display text is blank are skipped. Lower-casing uses
        // the default locale.
        for (T item : items) {
            if (item == null) {
                continue;
            }
            String stringItem;
            // The converter supplier is queried for each item, so a converter set during the
            // search is used immediately.
            if (stringConverterSupplier.get() == null) {
                stringItem = item.toString();
            } else {
                stringItem = stringConverterSupplier.get().toString(item);
            }

            if (StringUtils.isNotBlank(stringItem)) {
                if (stringItem.toLowerCase().startsWith(searchString.toLowerCase())) {
                    selectAndFocusItemConsumer.accept(item);
                    break;
                }
            }
        }
    }

}
