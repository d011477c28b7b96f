package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * The presenter for agency configuration.
 */
@Singleton
public class AgencyConfigurationPresenter implements AgencyConfigurationPresenterActions {

    /**
     * Grabs all agency configuration parameters
     *
     * @see ConfigurationResource#getCompositeConfiguration(AgencyId)
     */
    @Inject
    private BusyTask<Map<ConfigurationKey, ConfigurationInfoDTO>, AgencyId> loadAgencyConfigurationTask;

    @Inject
    private ConfigurationResource configurationResource;

    @Inject
    private User user;

    private View view;

    private List<AgencyConfigurationParameter> agencyConfigurationParameters;

    @Override
    public void initialize(final View view) {
        this.view = view;
        initializeLoadAgencyConfigurationParameterTask();
    }

    /**
     * Define what kind of operations need to be run regarding the loading of the parameters.
     */
    protected void initializeLoadAgencyConfigurationParameterTask() {
        loadAgencyConfigurationTask.onExecute(this::onExecuteGetParametersTask);
        loadAgencyConfigurationTask.onSucceeded(this::onGetParametersSuccess);
    }

    /**
     * Runs as the task body, so the server call happens off the UI thread. Keys at GLOBAL modifier
     * level and keys listed as irrelevant for LMS are dropped, so they never reach the table.
     */
    private Map<ConfigurationKey, ConfigurationInfoDTO> onExecuteGetParametersTask() {
        return configurationResource.getCompositeConfiguration(user.getAgencyId())
                .entrySet()
                .stream()
                .filter(entry -> {
                    ConfigurationKey configurationKey = entry.getValue().getConfigurationKey();
                    return configurationKey.getLevel() != ModifierLevel.GLOBAL && !configurationKeysIrrelevantForLms()
                            .contains(configurationKey);
                })
                .collect(
                        Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)
                );
    }

    /**
     * As soon as the agency configuration parameters are loaded, the view can be updated.
     *
     * @param rawParameters the base configuration objects, the {@link ConfigurationInfoDTO}
     */
    void onGetParametersSuccess(final Map<ConfigurationKey, ConfigurationInfoDTO> rawParameters) {
        // The full list is stored first so that later searches filter against every parameter and
        // not only the rows currently shown.
        setParameters(createParameters(rawParameters));
        // The search text is reapplied after each reload, so the table keeps the user's current
        // filter.
        List<AgencyConfigurationParameter> filteredAgencyConfigurationParameters = doFiltering(view.getText());
        // The selection is read before the table content is replaced, because setting new rows can
        // clear or change it.
        AgencyConfigurationParameter previousSelection = view.getSelectedItem();
        view.setTableContent(filteredAgencyConfigurationParameters);
        // With no earlier selection the first row is chosen. If the filtered list is empty,
        // scrollTo receives whatever getSelectedItem then returns.
        if (previousSelection != null) {
            view.selectAndFocusItem(previousSelection);
            view.scrollTo(previousSelection);
        } else {
            view.selectFirstItem();
            view.scrollTo(view.getSelectedItem());
        }
    }

    /**
     * The order of the rows follows the iteration order of the map, which toMap does not define.
     */
    List<AgencyConfigurationParameter> createParameters(final Map<ConfigurationKey, ConfigurationInfoDTO> parameters) {
        return parameters
                .entrySet()
                .stream()
                .map(entry -> new AgencyConfigurationParameter(entry.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * Does the filtering on a list of all agency configuration parameters
     *
     * @param searchInput input from the user
     * @return the filtered list
     */
    public List<AgencyConfigurationParameter> doFiltering(final String searchInput) {
        // Both sides are upper-cased, so the match ignores case. An empty search text matches
        // every parameter with at least one non-null field. A null input throws.
        final String searchText = searchInput.toUpperCase();
        List<AgencyConfigurationParameter> filteredList = getParameters()
                .stream()
                .filter(filterParameters(searchText))
                .collect(Collectors.toList());
        return filteredList;
    }

    /**
     * Filters on name, category and value for the agency configuration
     *
     * @param searchText the search String
     * @return Predicate
     */
    private Predicate<AgencyConfigurationParameter> filterParameters(final String searchText) {
        // A parameter is kept if any of category, name or value contains the text. For example
        // "TIME" matches the value "timeout".
        return p -> searchTextIsContainedWithNullCheck(searchText, p.getCategory()) ||
                searchTextIsContainedWithNullCheck(searchText, p.getName()) ||
                searchTextIsContainedWithNullCheck(searchText, p.getValue());
    }

    /*
     * A parameter value can be null,
     * so a null check is needed
     */

    private boolean searchTextIsContainedWithNullCheck(final String searchText, final String value) {
        if (value == null) {
            return false;
        }
        return value.toUpperCase()
                .contains(searchText);
    }

    /**
     * Stays null until the first successful load, so doFiltering before that throws.
     */
    public List<AgencyConfigurationParameter> getParameters() {
        return agencyConfigurationParameters;
    }

    public void setParameters(final List<AgencyConfigurationParameter> parameters) {
        agencyConfigurationParameters = parameters;
    }

    @Override
    public void showData() {
        loadAgencyConfigurationTask.run();
    }

    @Override
    public void refreshItem() {
        view.refreshItem();
    }

    /**
     * The filter in onExecuteGetParametersTask calls this again for each entry, which builds a new
     * single-element list each time.
     */
    public static List<ConfigurationKey> configurationKeysIrrelevantForLms() {
        return Collections.singletonList(ConfigurationConstants.cloudTemplatePrintMaterialSelectionList);
    }

    /**
     * Definition of the communication between the agency configuration presenter and the UI
     */
    public interface View {

        /**
         * Fills the table with the name, category and current agency configuration value
         *
         * @param agencyConfigurationParameters the list of all agency configuration parameters
         */
        void setTableContent(final List<AgencyConfigurationParameter> agencyConfigurationParameters);

        void refreshItem();

        String getText();

        AgencyConfigurationParameter getSelectedItem();

        void selectAndFocusItem(AgencyConfigurationParameter selectedItem);

        void selectFirstItem();

        void scrollTo(AgencyConfigurationParameter selectedItem);
    }
}
