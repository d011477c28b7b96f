/*
 * Shows a search form above a results table for homebound delivery loaners and passes the chosen
 * loaners to a caller-supplied consumer. The search button builds empty parameters, lets
 * onFillSearchParameterConsumer fill them, and runs searchLoanersTask, which queries
 * HomeboundDeliveryResource with the user's agency id. On success the results replace loanersList,
 * which the table displays. The add button or a row activation maps the selected search DTOs to
 * LoanerEntity objects for onLoanersAddedConsumer. The class is also the view of
 * SearchOutputPresenter, which prints or exports the model that getSearchResultModel builds from
 * the table.
 */
package com.lorrovik.dl.ui.controls.search;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.buttons.AddButton;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.ResetButton;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.TableColumn;

/**
 * Template for searching homebound delivery loaners and handing the selected
 * loaners to a consumer.
 */
public class QuickSearchHomeboundDeliveryLoanerTemplate extends ContentMultipleContentTemplate implements SearchResultPrintingPresenter.View {
    // registry
    private final ObservableList<HomeboundDeliveryLoanerSearchDTO> loanersList = FXCollections.observableArrayList();

    // Search content
    private final ContentColumnTemplate searchContentColumnTemplate = new ContentColumnTemplate();
    /**
     * Results table. It shows loanersList and supplies both the selection used by the add action
     * and the data that is printed or exported.
     */
    private final ContentTableDetailsTemplate<HomeboundDeliveryLoanerSearchDTO> loanerContentTableDetailsTemplate = new ContentTableDetailsTemplate<>();
    private final ResetButton resetButton = new ResetButton();
    private final SearchButton searchButton = new SearchButton();
    private final CancelButton cancelButton = new CancelButton();
    private final PrintExportControl printExportControl = new PrintExportControl();
    private final AddButton addButton = new AddButton();

    // utils
    private final HomeboundDeliveryResource homeboundDeliveryResource = CDI.getBean(HomeboundDeliveryResource.class);
    /**
     * Only the agency id is read from the user, at each search, to scope the resource query.
     */
    private final User user = CDI.getBean(User.class);
    private final MessageService messageService = CDI.getBean(MessageService.class);
    /**
     * Generic task whose execute and success handlers are attached in initializeSearchLoanersTask,
     * before any search can run.
     */
    private final SearchHomeboundDeliveryLoanersTask searchLoanersTask = CDI
            .getBean(SearchHomeboundDeliveryLoanersTask.class);
    private final SearchOutputPresenter searchOutputPresenter = CDI.getBean(SearchOutputPresenter.class);

    // properties
    private ObservableList<TableColumn<LoanerEntity, ?>> tableColumns;
    private ObservableList<ColumnContentList> columnControls;
    /**
     * Optional. When it is null, searches run with freshly constructed, unfilled parameters.
     */
    private Consumer<HomeboundDeliveryLoanerSearchParameters> onFillSearchParameterConsumer;
    /**
     * Must be set before the add button is pressed or a row is activated, because
     * handleLoanersSelected calls it without a null check.
     */
    private Consumer<List<LoanerEntity>> onLoanersAddedConsumer;
    /**
     * Read at the moment the view becomes visible, so calling setAutoFocus after construction
     * still takes effect.
     */
    private boolean autoFocus = true;

    /**
     * The presenter receives this view first. Both sub-templates are configured before being added
     * in order, form above table, and the task handlers are attached before the constructor
     * returns.
     */
    public QuickSearchHomeboundDeliveryLoanerTemplate() {
        searchOutputPresenter.initialize(this);
        setExcludeBorder(true);
        initializeSearchContentColumnTemplate();
        initializeLoanerContentTableDetailsTemplate();
        getContentTemplates().addAll(searchContentColumnTemplate, loanerContentTableDetailsTemplate);
        initializeSearchLoanersTask();

        // Focus is requested each time the view becomes visible, and only if autoFocus is true at
        // that moment.
        ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
            if (autoFocus) {
                FxUtils.applyFocus(this);
            }
        });
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(final boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    private void initializeSearchLoanersTask() {
        // The agency id is taken at execution time, so each search uses the user's current value.
        searchLoanersTask.onExecuteWith(searchParameters -> homeboundDeliveryResource
                .searchHomeboundDeliveryLoaners(user.getAgencyId(), searchParameters));
        searchLoanersTask.onSucceeded(loanersDTO -> {
            // setAll replaces the list contents, so the table, which shows loanersList, updates at
            // once. Scrolling to the top keeps a fresh result set from opening at an old scroll
            // position.
            loanersList.setAll(loanersDTO);
            loanerContentTableDetailsTemplate.getTableView().scrollToTop();

            // With no hits, loanersList has already been emptied by setAll, so the table is
            // cleared and an error message is shown as well.
            if (loanersDTO.isEmpty()) {
                messageService
                        .showErrorMessage(Translations.translate("loaner.error.message.emptySearchResult.header"),
                                Translations.translate("loaner.error.message.emptySearchResult"));
            }
        });
    }

    private void initializeSearchContentColumnTemplate() {
        // Clears the results and empties every text field and combo box in the form columns. Any
        // other LabelControl type keeps its value.
        resetButton.setOnAction(event -> {
            loanersList.clear();

            // reset the columns entries
            for (final ColumnContentList columnContentList : searchContentColumnTemplate.getColumnControls()) {
                for (final LabelControl labelControl : columnContentList) {
                    // reset TextField component
                    if (labelControl instanceof LabelControlTextField) {
                        final LabelControlTextField labelControlTextField = (LabelControlTextField) labelControl;
                        labelControlTextField.setTextFieldText(null);
                    } else if (labelControl instanceof LabelControlCiceroComboBox) {
                        // reset ComboBox component
                        final LabelControlCiceroComboBox labelControlComboBox = (LabelControlCiceroComboBox) labelControl;
                        labelControlComboBox.setValue(null);
                    }
                }
            }
        });

        // A new parameters object is built for every click, so no criteria carry over from an
        // earlier search unless the fill consumer sets them again.
        searchButton.setOnAction(event -> {
            final HomeboundDeliveryLoanerSearchParameters searchParameters = new HomeboundDeliveryLoanerSearchParameters();
            if (onFillSearchParameterConsumer != null) {
                onFillSearchParameterConsumer.accept(searchParameters);
            }
            searchLoanersTask.runWith(searchParameters);
        });

        searchContentColumnTemplate.getRightActions().addAll(resetButton, searchButton);
        searchContentColumnTemplate.setExcludeBorderKeepPadding(true);
    }

    private void initializeLoanerContentTableDetailsTemplate() {
        // The table is bound to loanersList, so every change to the list, from a search or a
        // reset, shows without further calls.
        loanerContentTableDetailsTemplate.tableView().showItems(loanersList);
        loanerContentTableDetailsTemplate.getRightActions().addAll(printExportControl, cancelButton, addButton);
        // Activating a row does the same as pressing add, passing along the whole current
        // selection.
        loanerContentTableDetailsTemplate.setOnRowActivated(event -> {
            handleLoanersSelected();
        });

        loanerContentTableDetailsTemplate.setSelectAndFocusFirst(true);

        ControlState.setDefaultButton(addButton, false);
        // The add button is enabled only while at least one row is selected: 0 selected rows
        // disable it, and 1 or more enable it.
        addButton.disableProperty().bind(
                Bindings.equal(Bindings.size(loanerContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
        addButton.setOnAction(event -> {
            handleLoanersSelected();
        });

        // Print and export actions go through the presenter, which pulls its data from
        // getSearchResultModel.
        printExportControl.setOnPrintAction(event -> searchOutputPresenter.print());
        printExportControl.setOnExportCSVAction(event -> searchOutputPresenter.exportAsCSV());
        printExportControl.setOnExportHTMLAction(event -> searchOutputPresenter.exportAsHTML());
        printExportControl.setOnExportXMLAction(event -> searchOutputPresenter.exportAsXML());
    }

    /**
     * Keeps the selection order. For example, two selected rows give a two-element list holding
     * each DTO's loaner.
     */
    private void handleLoanersSelected() {
        List<HomeboundDeliveryLoanerSearchDTO> selectedLoanerDTOs = loanerContentTableDetailsTemplate.tableView()
                .getSelectionModel().getSelectedItems();
        List<LoanerEntity> selectedLoaners = selectedLoanerDTOs.stream().map(loanerDTO -> loanerDTO.getLoaner())
                .collect(Collectors.toList());
        onLoanersAddedConsumer.accept(selectedLoaners);
    }

    public ObservableList<ColumnContentList> getColumnControls() {
        return this.searchContentColumnTemplate.getColumnControls();
    }

    public ObservableList<TableColumn<HomeboundDeliveryLoanerSearchDTO, ?>> getTableColumns() {
        return this.loanerContentTableDetailsTemplate.getTableColumns();
    }

    public void setCancelButtonAction(final EventHandler<ActionEvent> cancelAction) {
        this.cancelButton.setOnAction(cancelAction);
    }

    public void setOnFillSearchParameterConsumer(
            final Consumer<HomeboundDeliveryLoanerSearchParameters> fillSearchParameterConsumer) {
        this.onFillSearchParameterConsumer = fillSearchParameterConsumer;
    }

    public void setOnLoanersAddedConsumer(final Consumer<List<LoanerEntity>> onLoanersAddedConsumer) {
        this.onLoanersAddedConsumer = onLoanersAddedConsumer;
    }

    /**
     * Changes how many rows can be selected and therefore how many loaners handleLoanersSelected
     * can hand over.
     */
    public void setSingleSelection(final boolean singleSelection) {
        loanerContentTableDetailsTemplate.tableView().setIsSingleSelect(singleSelection);
    }

    public void setAddButtonText(final String text) {
        addButton.setText(text);
    }

    /**
     * Runs the same handler as a click on the search button, using whatever the fill consumer
     * supplies.
     */
    public void fireSearch() {
        searchButton.fire();
    }

    /**
     * Runs the reset handler, which clears both the results and the form fields.
     */
    public void fireReset() {
        resetButton.fire();
    }
    
    /**
     * Built on demand from the table's current headers and rows, with the search form passed along
     * beside them under a translated title.
     */
    @Override
    public TemplateDataModelWithTableView getSearchResultModel() {
        final String title = Translations.translate("homebound.loaners");
        final TableViewModel model = ModelBuilder.buildFromTableView(loanerContentTableDetailsTemplate.getTableView());
        return new DefaultSearchOutputModel(title, searchContentColumnTemplate, model.getHeaders(), model.getRows());
    }
}
