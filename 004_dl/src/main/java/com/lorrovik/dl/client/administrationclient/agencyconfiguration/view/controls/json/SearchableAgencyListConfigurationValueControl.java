/*
 * Edits a SearchableAgencies configuration value with a CheckComboBox that is built in code
 * instead of from FXML. Each call to editConfiguration refills the box with the whitelist entries
 * stored under the current user's agency, parses the stored JSON, and links the checked items to
 * the parsed entity through a fresh Mapper. getValue builds its result straight from the checked
 * items, and the control always reports itself as valid.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.lorrovik.dl.configuration.keys.JsonConfigurationTypeHandler;
import com.lorrovik.dl.configuration.types.SearchableAgencies;
import com.lorrovik.dl.configuration.types.SearchableAgency;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
@EditorForJsonType(SearchableAgencies.class)
public class SearchableAgencyListConfigurationValueControl implements ConfigurationValueControl {

    /**
     * Fixed pixel size applied by configureCustomSize, which ignores the parent width.
     */
    private static final int CUSTOM_WIDTH = 250;
    private static final int CUSTOM_HEIGHT = 30;
    private final CheckComboBox<SearchableAgency> content;
    /**
     * A separate JSON handler for SearchableAgencies, used both to parse the stored value and to
     * serialize the checked items.
     */
    private final ConfigurationTypeHandler<SearchableAgencies> typeHandler = new JsonConfigurationTypeHandler(SearchableAgencies.class);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();

    private Mapper<SearchableAgencies> mapper;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private User user;

    public SearchableAgencyListConfigurationValueControl() {
        content = new CheckComboBox<>();
        content.setConverter(new SearchableAgencyConverter());
    }

    /**
     * Used only for display: items are shown by display name, and text can never be turned back
     * into an agency.
     */
    private static class SearchableAgencyConverter extends StringConverter<SearchableAgency> {

        @Override
        public String toString(SearchableAgency searchableAgency) {
            // Yields the agency's display name, and an empty string when there is no agency.
            return StringConverters.toStringOrEmpty(searchableAgency, SearchableAgency::getDisplayName);
        }

        @Override
        public SearchableAgency fromString(String string) {
            throw new IllegalStateException("Cant convert text to SearchableAgency");
        }
    }

    private void setSearchableAgencies() {
        Map<AgencyId, List<SearchableAgency>> seachableAgenciesWhitelist = configurationFacade.getGlobalValue(ConfigurationConstants.ciceroCatalogueSearchableAgenciesWhitelist);
        // When the user's agency has no whitelist entry, the list becomes empty instead of
        // failing; setAll replaces any items left from the previous edit.
        content.getItems().setAll(seachableAgenciesWhitelist.getOrDefault(user.getAgencyId(), Collections.emptyList()));
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        content.setMaxWidth(CUSTOM_WIDTH);
        content.setMinWidth(CUSTOM_WIDTH);
        content.setMinHeight(CUSTOM_HEIGHT);
        content.setMaxHeight(CUSTOM_HEIGHT);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // Items are refreshed before the mapper is built so the choices match the current user's
        // whitelist when the entity is linked to the check model.
        setSearchableAgencies();
        SearchableAgencies searchableAgencies = typeHandler.convertToType(value);
        // Drops the previous mapper's listeners so checking items no longer updates the earlier
        // entity.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }

        this.mapper = new Mapper<>(searchableAgencies);
        // Copies the checked-items list into a new ArrayList on each change, so the entity keeps
        // its own list rather than a view into the check model.
        this.mapper.change(
                content.getCheckModel().getCheckedItems(),
                v -> searchableAgencies.setSearchableAgencies(new ArrayList<>(v)),
                searchableAgencies::getSearchableAgencies);

        hasChanged.bind(mapper.hasChangedProperty());
    }

    @Override
    public String getValue() {
        // Builds from the current checks rather than from mapper.getEntity, so it works without a
        // mapper but also sees checks the mapper did not record.
        return typeHandler.convertToString(new SearchableAgencies(content.getCheckModel().getCheckedItems()));
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // Returns a new always-true property on each call, so a listener attached to one result
        // never sees a later one.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }
}
