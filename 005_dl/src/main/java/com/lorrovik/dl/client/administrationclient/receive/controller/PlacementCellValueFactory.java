/*
 * Supplies the text of placement cells in a JavaFX table. For each row it copies the last scanned
 * branch, the active placement and the default placement into a value key, formats that key once
 * through PlacementFormatter, and caches the string in a concurrent map. Rows with the same three
 * values therefore share one formatted string. The cache is emptied whenever the
 * DataProviderManager delivers ConfigurationProvider data. A row with none of the three values
 * gets a null cell and never touches the cache or the formatter.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.formatter.PlacementFormatter;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.stockmanagement.domain.HasPlacement;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.util.CDI;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PlacementCellValueFactory implements Callback<TableColumn.CellDataFeatures<HasPlacement, String>, ObservableValue<String>> {
    private PlacementFormatter placementFormatter;
    private DataProviderManager dataProviderManager;
    /**
     * Keyed by value rather than by row, so the cache grows with the number of distinct placement
     * combinations, not with the number of rows.
     */
    private Map<PlacementDTO, String> placementDTOStringMap;

    public PlacementCellValueFactory() {
        this.placementFormatter = CDI.getBean(PlacementFormatter.class);
        this.dataProviderManager = CDI.getBean(DataProviderManager.class);
        this.placementDTOStringMap = new ConcurrentHashMap<>();
        // Formatted placements are cached until the configuration changes
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> placementDTOStringMap.clear());
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<HasPlacement, String> cellData) {
        HasPlacement placement = cellData.getValue();
        // All three values must be null for this shortcut; if even one is set, the row goes
        // through the cache and the formatter.
        if (placement.getActivePlacementEntity() == null && placement.getDefaultPlacementEntity() == null && placement.getLastScannedBranchISIL() == null) {
            return new SimpleObjectProperty<>(null);
        }
        // computeIfAbsent calls the formatter only the first time a key is seen. Each call wraps
        // the string in a new property, so a cell already on screen keeps its text until the
        // factory is asked again after the cache is cleared.
        return new SimpleObjectProperty<>(placementDTOStringMap.computeIfAbsent(getPlacementDTO(placement), placementDTO -> placementFormatter.getFormattedPlacement(placementDTO)));
    }

    /**
     * Builds a fresh key from the three values so the map never holds the row object itself.
     */
    private PlacementDTO getPlacementDTO(HasPlacement value) {
        return new PlacementDTO(value.getLastScannedBranchISIL(), value.getActivePlacementEntity(), value.getDefaultPlacementEntity());
    }

    /**
     * Implements HasPlacement so the key can be passed straight to PlacementFormatter as the thing
     * to format.
     */
    private static class PlacementDTO implements HasPlacement {
        BranchId lastScannedBranchISIL;
        PlacementEntity activePlacementEntity;
        PlacementEntity defaultPlacementEntity;

        PlacementDTO(BranchId lastScannedBranchISIL, PlacementEntity activePlacementEntity, PlacementEntity defaultPlacementEntity) {
            this.lastScannedBranchISIL = lastScannedBranchISIL;
            this.activePlacementEntity = activePlacementEntity;
            this.defaultPlacementEntity = defaultPlacementEntity;
        }

        /**
         * Compares all three fields with null-safe Objects.equals, so two keys that are both
         * missing the same values still match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PlacementDTO that = (PlacementDTO) o;

            if (!Objects.equals(lastScannedBranchISIL, that.lastScannedBranchISIL)) return false;
            if (!Objects.equals(activePlacementEntity, that.activePlacementEntity)) return false;
            return Objects.equals(defaultPlacementEntity, that.defaultPlacementEntity);
        }

        /**
         * Combines the same three fields with the usual 31 multiplier, which keeps it consistent
         * with equals as the hash map requires.
         */
        @Override
        public int hashCode() {
            int result = Objects.hashCode(lastScannedBranchISIL);
            result = 31 * result + Objects.hashCode(activePlacementEntity);
            result = 31 * result + Objects.hashCode(defaultPlacementEntity);
            return result;
        }

        @Override
        public BranchId getLastScannedBranchISIL() {
            return lastScannedBranchISIL;
        }

        @Override
        public PlacementEntity getActivePlacementEntity() {
            return activePlacementEntity;
        }

        @Override
        public PlacementEntity getDefaultPlacementEntity() {
            return defaultPlacementEntity;
        }
    }
}
