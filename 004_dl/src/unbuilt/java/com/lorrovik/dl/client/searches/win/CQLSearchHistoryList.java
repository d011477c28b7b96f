package com.lorrovik.dl.client.searches.win;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * One shared history per injector, so every window that injects it sees and edits the same list.
 */
@Singleton
public class CQLSearchHistoryList {

    /**
     * Maximale Anzahl der Eintraege in der Liste {@link CQLSearchHistoryList#cqlSearchHistories}.
     */
    protected static final int MAX_HISTORY_SIZE = 50;

    /**
     * Observable so views bound to it update when entries are added, removed or renumbered.
     */
    private ObservableList<CQLSearchHistory> cqlSearchHistories;

    public CQLSearchHistoryList() {
        cqlSearchHistories = FXCollections.observableArrayList();
    }

    /**
     * Fuegt die angegebene Suchanfrage als Eintrag in die CQL-Suchhistorie ein.
     * Der Eintrag kommt an erster Stelle in die Liste der Such-Historien. Fuer den Fall,
     * dass die Liste voll ist, wird das Element am Listenende entfernt.
     *
     * @param cqlQuery eine CQL-Suchanfrage.
     */
    public void addSearchHistory(String cqlQuery) {
        /* Leere Suchanfragen ignorieren */
        if (StringUtils.isBlank(cqlQuery))
            return;

        /* Leerzeichen am Anfang und Ende entfernen */
        cqlQuery = cqlQuery.trim();

        /* Ignoriere Wiederholung der letzten Suchanfrage (Gross-/Kleinschreibung wird ignoriert) */
        if (!cqlSearchHistories.isEmpty() &&
                cqlSearchHistories.get(0).getValue().equalsIgnoreCase(cqlQuery))
            return;

        /* An der ersten Stelle einfuegen (hinunter geschobene Elemente behalten die Reihenfolge). */
        cqlSearchHistories.add(0, new CQLSearchHistory(cqlQuery));

        /* Letzter Eintrag wird entfernt, um die Liste der letzten Suchanfragen auf MAX_HISTORY_SIZE zu begrenzen. */
        if (cqlSearchHistories.size() > MAX_HISTORY_SIZE)
            cqlSearchHistories.remove(MAX_HISTORY_SIZE);

        // Every entry moves down one place after the insert, so all numbers are reassigned: the
        // new entry gets 1, the former first gets 2.
        renumberQueries();
    }

    /**
     * Entfernt den Eintrag mit dem angegebenen Anzeigenamen aus der Liste der History.
     *
     * @param displayName der Anzeigename des zu entfernenden Eintrags.
     */
    public void deleteSearchHistory(String displayName) {
        /* Entferne identischen Eintrag */
        removeFromList(displayName);

        /* Verbleibende Eintraege neu durchnummerieren */
        renumberQueries();
    }

    /**
     * Liefert die Liste aller gespeicherten CQL-Suchanfragen.
     */
    public ObservableList<CQLSearchHistory> getCqlSearchHistories() {
        // Returns the live list, not a copy; changes made through it skip the size limit and
        // renumbering.
        return cqlSearchHistories;
    }

    /**
     * Entfernt den ersten Eintrag mit dem angegebenen Anzeigenamen (ohne Beachtung der
     * Gross-/Kleinschreibung) aus dieser Liste.
     */
    private void removeFromList(String displayName) {
        /* Entferne identischen Eintrag */
        final CQLSearchHistory identicalExistingHistory = cqlSearchHistories
                .stream()
                .filter(cqlSearchHistory -> cqlSearchHistory.getDisplayName().equalsIgnoreCase(displayName)).findFirst()
                .get();
        // The get above throws NoSuchElementException when no display name matches, so deleting an
        // unknown name fails before anything is removed. Only the first match is removed.
        cqlSearchHistories.remove(identicalExistingHistory);
    }

    /**
     * Vergibt Reihenfolge-Nummer neu.
     */
    private void renumberQueries() {
        /* Nummerierung beginnt bei 1 */
        int number = 1;
        // Numbers follow list order from 1 with no gaps, so after deleting one of three entries
        // the rest are numbered 1 and 2.
        for (CQLSearchHistory cqlSearchHistory : cqlSearchHistories) {
            cqlSearchHistory.setNumber(number++);
        }
    }
}
