/*
 * Turns each pick-up list row's placement into display text through the template engine, passing
 * the placement's agency id, a template key and a model. The key and model are chosen by
 * placementFormat. That field starts as the configured format and can be changed through the
 * setter. A template failure is rethrown as a LibraryException, so a row that cannot be formatted
 * fails the cell lookup instead of showing partial text.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.component;

import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservationregistry.domain.PickupListPlacementFormatOptions;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.FormattedPlacementForPickuplistModel;
import com.lorrovik.dl.template.model.FormattedPlacementModel;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PlacementCellValueFactory
        implements Callback<TableColumn.CellDataFeatures<PickupListSearchResult, String>, ObservableValue<String>> {

    /**
     * Read on every call, so a setter call changes only rows formatted afterwards, not strings
     * already handed to cells.
     */
    private PickupListPlacementFormatOptions placementFormat = PickupListPlacementFormatOptions.CONFIGURED_PLACEMENT_FORMAT;

    /**
     * Fetched once when the factory is built and reused for every row.
     */
    private TemplateEngine templateEngine = CDI.getBean(TemplateEngine.class);

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<PickupListSearchResult, String> param) {
        PickupListSearchResult pickupListSearchResult = param.getValue();
        // The normal format uses the general shown-material template key, while the configured
        // format uses the key specific to the pick-up list with its own model type.
        switch (placementFormat) {
            case NORMAL_PLACEMENT_FORMAT:
                FormattedPlacementModel formattedPlacementModel = new FormattedPlacementModel(
                        pickupListSearchResult.getPlacement(), null, null);

                try {
                    String placementString = templateEngine.process(pickupListSearchResult.getPlacement().getAgencyId(),
                            ConfigurationConstants.shownMaterialPlacement, formattedPlacementModel);
                    // The returned property holds a fixed string and is not bound to the row, so
                    // later changes to the placement are not reflected.
                    return new SimpleStringProperty(placementString);
                } catch (TemplateEngineException e) {
                    throw new LibraryException(ErrorType.ERROR, "Processing template", e);
                }
            case CONFIGURED_PLACEMENT_FORMAT:
                FormattedPlacementForPickuplistModel formattedPlacementForPickuplistModel = new FormattedPlacementForPickuplistModel(
                        pickupListSearchResult.getPlacement());
                try {
                    String placementString = templateEngine.process(pickupListSearchResult.getPlacement().getAgencyId(),
                            ConfigurationConstants.pickupListPlacement,
                            formattedPlacementForPickuplistModel);
                    return new SimpleStringProperty(placementString);
                } catch (TemplateEngineException e) {
                    throw new LibraryException(ErrorType.ERROR, "Processing template", e);
                }
        }
        // Reached only for a format value that neither case handles.
        return null;
    }

    /**
     * Affects only cells whose values are requested after this call.
     */
    public void setPlacementFormat(PickupListPlacementFormatOptions placementFormat) {
        this.placementFormat = placementFormat;
    }
}
