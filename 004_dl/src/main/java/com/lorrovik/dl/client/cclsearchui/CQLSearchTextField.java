/*
 * A JavaFX input control for CQL queries that combines an autocomplete text field with three icon
 * buttons opening popups for saved searches, saving the current query, and search history. Before
 * a query leaves the control, getText expands the shorthand keywords sN, s"name" and hN into
 * stored queries while ignoring anything inside quotes, then rewrites the field through
 * LogicalCQLMapper for the active provider. The popups are built lazily on first use, and the
 * windowsInitialized flag guards every call that touches them. Suggestions are fetched by a task
 * when the field is activated, and a response is dropped if a key was pressed after its request
 * started.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.administrationclient.autocomplete.AutoCompleteTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.application.lifecycle.ActiveViewColor;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.searches.win.CQLSearchFetchWindow;
import com.lorrovik.dl.client.searches.win.CQLSearchHistory;
import com.lorrovik.dl.client.searches.win.CQLSearchHistoryList;
import com.lorrovik.dl.client.searches.win.CQLSearchSaveWindow;
import com.lorrovik.dl.client.searches.win.CQLSelectHistoryWindow;
import com.lorrovik.dl.client.searches.win.CQLWrapperSearchEntity;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.searches.api.SavedSearchFetchParametersDTO;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.ButtonUtil;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.CiceroDateTime;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.LogicalCQLMapper;
import com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions.Suggestion;
import com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions.SuggestionRequest;
import com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions.SuggestionsAdapter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.StringProperty;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressFBWarnings({"CLI_CONSTANT_LIST_INDEX", "PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS"})
public class CQLSearchTextField extends GridPane {
    private static final Logger LOG = LoggerFactory.getLogger(CQLSearchTextField.class);

    public static final String CQL_TEXT = "CQL";
    // Together with LOOK_AHEAD this keeps a match from touching a letter, digit, '.', '_' or any
    // character in the range '!' to ')', which includes both quote characters; so in "th12" or
    // "h12x" no h12 keyword is found, while in "h12 and x" it is.
    private static final String LOOK_BEHIND = "(?<![a-zA-Z0-9._!-)])";
    private static final String LOOK_AHEAD = "(?![a-zA-Z0-9._!-)])";

    // Matches a double- or single-quoted literal whose body holds characters other than the quote
    // and backslash, doubled quotes, or backslash-escaped quotes. Keywords inside such literals
    // must not be decoded, e.g. the h2 in title="h2".
    private static final Pattern PATTERN_QUOTES_AND_APOSTROPHES_DETECTION = Pattern.compile(LOOK_BEHIND + "((\"([^\"\\\\\"]|\"\"|\\\\\")*\")|(\'([^\'\\\\\']|\'\'|\\\\\')*\'))" + LOOK_AHEAD);
    // Matches history keywords such as "h3"; only a lowercase 'h' counts, so "H3" is left alone.
    private static final Pattern PATTERN_KEYWORD_TYPE_HN_HISTORY_DETECTION = Pattern.compile(LOOK_BEHIND + "h[\\d]+" + LOOK_AHEAD);
    private static final Pattern PATTERN_KEYWORD_TYPE_SN_SAVED_DETECTION = Pattern.compile(LOOK_BEHIND + "s[\\d]+" + LOOK_AHEAD);
    // Matches s"name" with a name of letters, digits and underscores, e.g. s"weekly_new". The
    // quote pattern's lookbehind rejects a quote preceded by the letter 's', so this quoted part
    // is not blanked out and stays findable.
    private static final Pattern PATTERN_KEYWORD_TYPE_SNAME_SAVED_DETECTION = Pattern.compile(LOOK_BEHIND + "s\\\"[a-zA-Z0-9_]+\\\"" + LOOK_AHEAD);


    private final CQLSearchHistoryList cqlSearchHistoryList;
    private final User user;

    private final DataProviderManager dataProviderManager;

    private final AutoCompleteTextField<Suggestion> autoCompleteTextField;
    private CQLSearchFetchWindow cqlSearchFetchWindow;
    private CQLSearchSaveWindow cqlSearchSaveWindow;
    private CQLSelectHistoryWindow cqlSelectHistoryWindow;
    // False until initializeWindows has run; every access to the three popup fields outside
    // initializeWindows is either behind this flag or follows a call that sets it.
    private boolean windowsInitialized;

    private final SuggestionsAdapter suggestionsAdapter;

    private SearchContext searchContext;
    private Long activeLoanerId;
    // Time of the most recent key press, compared with SuggestionResponse.timestamp to discard
    // stale suggestions.
    private long lastKeyTime;
    // Called with null after a saved or history entry replaces the field text.
    private Consumer<Void> onSelectedRow;
    private Supplier<AgencyId> agencyIdSupplier;
    private Supplier<String> profileSupplier;
    private Runnable onSelectedAutoCompletion;

    // Filled by the configuration handler registered in loadDefaultSearchProfile; it stays null
    // until that handler runs or if the configuration has no entry for the search context, and is
    // used only when no profile supplier is set.
    private String defaultProfileForSearchContext;

    // Gets its collaborators from CDI and builds the layout and the suggestion wiring. The handler
    // registered last parses the autocompletion delay from configuration; a non-numeric value
    // makes Integer.parseInt throw NumberFormatException.
    @SuppressWarnings("unchecked")
    public CQLSearchTextField() {
        cqlSearchHistoryList = CDI.getBean(CQLSearchHistoryList.class);
        suggestionsAdapter = CDI.getBean(SuggestionsAdapter.class);
        user = CDI.getBean(User.class);
        autoCompleteTextField = new AutoCompleteTextField<>();

        dataProviderManager = CDI.getBean(DataProviderManager.class);

        setupGUI();
        setupSuggestions();

        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> initializeWithConfigurations(configurations));
    }

    // The fetch window is created first because the save window's callbacks read its saved list.
    // fetchList then loads the saved searches that the sN and s"name" decoding needs.
    private void initializeWindows() {
        initializeFetchWindow();
        initializeSaveWindow();
        initializeHistoryWindow();

        cqlSearchFetchWindow.fetchList();
        windowsInitialized = true;
    }

    private void initializeFetchWindow() {
        cqlSearchFetchWindow = new CQLSearchFetchWindow();
        // The supplier reads searchContext and activeLoanerId at fetch time, so later setter calls
        // affect the next fetch without rebuilding the window.
        cqlSearchFetchWindow.setFetchArgument(() -> new SavedSearchFetchParametersDTO(searchContext, activeLoanerId));
        // Choosing a saved search replaces the whole query and hands its name to the save window;
        // the save window already exists because the fetch window is only shown after
        // initializeWindows completes.
        cqlSearchFetchWindow.setOnSelected(cqlWrapperSearchEntity -> {
            autoCompleteTextField.setText(cqlWrapperSearchEntity.getCqlSearchEntity().getValue());
            cqlSearchSaveWindow.setSelectedName(cqlWrapperSearchEntity.getCqlSearchEntity().getName());
            if (onSelectedRow != null) {
                onSelectedRow.accept(null);
            }
        });
        // "Add to CQL" keeps the current text and appends the chosen query after a space.
        cqlSearchFetchWindow.setOnSelectedAddToCQL(cqlWrapperSearchEntity ->
                autoCompleteTextField.setText(appendNewQueryToExistingQuery(cqlWrapperSearchEntity.getCqlSearchEntity().getValue(), autoCompleteTextField.getText())));
    }

    private void initializeSaveWindow() {
        cqlSearchSaveWindow = new CQLSearchSaveWindow();
        cqlSearchSaveWindow.setOnSuccessfulSave(cqlSearchEntity -> cqlSearchFetchWindow.getCqlSavedSearchList().addSearchEntity(cqlSearchEntity));
        cqlSearchSaveWindow.setOnShownPopup(aVoid -> cqlSearchFetchWindow.fetchList());
        // The stored query has its keywords expanded, but it does not pass through
        // LogicalCQLMapper the way setText does.
        cqlSearchSaveWindow.setSaveArgument(name -> {
            String textToDecode = autoCompleteTextField.getText();
            String decodedText = getDecodedKeywordsText(textToDecode);
            return new CQLSearchEntity(name, searchContext, decodedText, activeLoanerId);
        });
        // The duplicate check is case-insensitive and covers only the saved list loaded in the
        // fetch window, so "Weekly" counts as a duplicate of "weekly".
        cqlSearchSaveWindow.setOnCheckForDuplicate(saveName -> cqlSearchFetchWindow.getCqlSavedSearchList().getCqlWrapperSearchEntities().stream()
                .anyMatch(cqlWrapperSearchEntity -> saveName.equalsIgnoreCase(cqlWrapperSearchEntity.getCqlSearchEntity().getName()))
        );
    }

    private void initializeHistoryWindow() {
        cqlSelectHistoryWindow = new CQLSelectHistoryWindow();
        // Mirrors the saved-search selection, but the value handed to the save window is the
        // history query text itself, since a history entry is used here only through its value.
        cqlSelectHistoryWindow.setOnSelected(cqlSearchHistory -> {
            autoCompleteTextField.setText(cqlSearchHistory.getValue());
            cqlSearchSaveWindow.setSelectedName(cqlSearchHistory.getValue());
            if (onSelectedRow != null) {
                onSelectedRow.accept(null);
            }
        });
        cqlSelectHistoryWindow.setOnSelectedAddToCQL(ent ->
                autoCompleteTextField.setText(appendNewQueryToExistingQuery(ent.getValue(), autoCompleteTextField.getText())));
    }

    private void initializeWithConfigurations(Map<ConfigurationKey, ConfigurationInfoDTO> configurations) {
        if (configurations.containsKey(ConfigurationConstants.autocompletionDelay)) {
            int timeout = Integer.parseInt(configurations.get(ConfigurationConstants.autocompletionDelay).getConfigurationValue());
            autoCompleteTextField.setTimeout(timeout);
        }
    }

    // Delegates focus to the inner autocomplete field.
    public void requestFocus() {
        autoCompleteTextField.requestFocus();
    }

    public TextField getTextField() {
        return autoCompleteTextField.getTextField();
    }

    // Returns null when the field has no text. Otherwise it expands the keywords, writes the
    // result back through setText, and returns the expanded text from before the LogicalCQLMapper
    // conversion, so the field and the return value can differ.
    public String getText() {
        String textToDecode = autoCompleteTextField.getText();
        if (textToDecode == null) {
            return null;
        }
        // Initialize the windows if not initialized, so the saved searches are available for decoding
        if (!windowsInitialized) {
            initializeWindows();
        }

        String decodedText = getDecodedKeywordsText(textToDecode);
        setText(decodedText);
        return decodedText;
    }

    // Numeric saved keywords are expanded first, then named saved ones, then history ones. A saved
    // query containing "h2" is therefore also expanded by the last step, while an sN inside
    // history text is not.
    private String getDecodedKeywordsText(String textToDecode) {
        String decodedText = decodeNumericSavedKeyword(textToDecode);
        decodedText = decodeNameSavedKeyword(decodedText);
        return decodeNumericHistoryKeyword(decodedText);
    }

    // Requires the fetch window to exist; callers run initializeWindows before decoding.
    protected List<CQLWrapperSearchEntity> getSavedList() {
        return cqlSearchFetchWindow.getCqlSavedSearchList().getCqlWrapperSearchEntities();
    }

    /**
     * Decode keywords of type s[0-9]+ to the query that corresponds to the specified index.
     *
     * @param textToDecode text with keywords that will be decoded
     */
    private String decodeNumericSavedKeyword(String textToDecode) {
        // Collectors.toMap throws IllegalStateException if two saved entries produce the same key.
        Map<String, String> mapValues = getSavedList().stream()
                .collect(Collectors.toMap(
                        CQLWrapperSearchEntity::getKeyForDecodeTypeSN,
                        cqlWrapperSearchEntity -> cqlWrapperSearchEntity.getCqlSearchEntity().getValue()));

        return decodeKeywordsWithPattern(textToDecode, PATTERN_KEYWORD_TYPE_SN_SAVED_DETECTION, mapValues);
    }

    /**
     * Decode keywords of type s\"name\" to the query that corresponds to the search save names.
     *
     * @param textToDecode text with keywords that will be decoded
     */
    private String decodeNameSavedKeyword(String textToDecode) {
        // The keys come from getKeyForDecodeTypeSNAME and are looked up exactly as matched, quotes
        // and lowercase 's' included.
        Map<String, String> mapValues = getSavedList().stream()
                .collect(Collectors.toMap(
                        CQLWrapperSearchEntity::getKeyForDecodeTypeSNAME,
                        cqlWrapperSearchEntity -> cqlWrapperSearchEntity.getCqlSearchEntity().getValue()));

        return decodeKeywordsWithPattern(textToDecode, PATTERN_KEYWORD_TYPE_SNAME_SAVED_DETECTION, mapValues);
    }

    /**
     * Decode keywords of type h[0-9]+ to the query that corresponds to the specified index.
     *
     * @param textToDecode text with keywords that will be decoded
     */
    private String decodeNumericHistoryKeyword(String textToDecode) {
        // History keys come from the shared CQLSearchHistoryList bean, so they do not depend on
        // the popups being initialized.
        Map<String, String> mapValues = cqlSearchHistoryList.getCqlSearchHistories().stream()
                .collect(Collectors.toMap(
                        CQLSearchHistory::getKeyForDecodeTypeHN,
                        CQLSearchHistory::getValue));

        return decodeKeywordsWithPattern(textToDecode, PATTERN_KEYWORD_TYPE_HN_HISTORY_DETECTION, mapValues);
    }

    /**
     * Returns the content by replacing keywords according to the mapping specified.
     *
     * @param content         content that will be used for decoding
     * @param patternForKeyword Pattern that will be used for keyword detection
     * @param mapValues       mapping dictionary, keys need to be in lower case!
     * @return decoded text
     */
    private String decodeKeywordsWithPattern(String content, Pattern patternForKeyword, Map<String, String> mapValues) {
        //Replace with dummy space character the quotations
        String contentWithoutQuotes = replaceContentBetweenQuotesAndApostrophes(content);

        //Replace keywords matching from the mapping
        return replaceKeywords(contentWithoutQuotes, content, patternForKeyword, mapValues);
    }

    // Finds keyword positions in the quote-blanked copy but edits the original content; the two
    // strings have the same length, so the indices line up. Example: for h1 and title="h1", only
    // the first h1 is found, because the quoted one was blanked.
    private String replaceKeywords(String contentWithoutQuotes, String content, Pattern patternForKeyword, Map<String, String> mapValues) {
        List<Object[]> listKeywordLocations = new ArrayList<>();

        Matcher m = patternForKeyword.matcher(contentWithoutQuotes);
        while (m.find()) {
            listKeywordLocations.add(new Object[]{m.start(), m.end(), m.group()});
        }

        StringBuilder cqlQuery = new StringBuilder(content);
        // Replacing from the last match backwards keeps earlier start and end indices valid even
        // when a replacement is longer or shorter than its keyword.
        for (int i = listKeywordLocations.size() - 1; i >= 0; i--) {
            Object[] row = listKeywordLocations.get(i);
            int start = (int) row[0];
            int end = (int) row[1];
            String key = (String) row[2];

            // A keyword with no entry in the map stays as typed, so the lookup is exact and
            // case-sensitive.
            if (mapValues.containsKey(key)) {
                cqlQuery.replace(start, end, mapValues.get(key));
            }
        }
        return cqlQuery.toString();
    }

    // Each quoted literal is overwritten with the same number of spaces, e.g. "ab" becomes four
    // spaces, which preserves every index for replaceKeywords.
    private String replaceContentBetweenQuotesAndApostrophes(String content) {
        Matcher m;
        StringBuilder replacedContentStringBuilder = new StringBuilder(content);

        m = PATTERN_QUOTES_AND_APOSTROPHES_DETECTION.matcher(content);
        while (m.find()) {
            // start() is the first index of the match, end() the index after its last character
            replacedContentStringBuilder.replace(m.start(),
                    m.end(), StringUtils.repeat(' ', m.end() - m.start()));
        }
        return replacedContentStringBuilder.toString();
    }

    // The query is rewritten for the provider currently held in
    // BibliographicRecordServiceIntegrationManager before it is shown, so the field can hold text
    // different from the argument.
    public void setText(String query) {
        Provider provider = BibliographicRecordServiceIntegrationManager.activeProviderProperty().getValue();
        autoCompleteTextField.setText(LogicalCQLMapper.convertQuery(provider, query));
    }

    public StringProperty textProperty() {
        return autoCompleteTextField.textProperty();
    }

    public void setVisibleItems(int autoCompleteVisibleItems) {
        autoCompleteTextField.setVisibleItems(autoCompleteVisibleItems);
    }

    public Long getActiveLoanerId() {
        return activeLoanerId;
    }

    public void setActiveLoanerId(Long activeLoanerId) {
        this.activeLoanerId = activeLoanerId;
    }

    public void setOnSelectedAutoCompletion(Runnable onSelectedAutoCompletion) {
        this.onSelectedAutoCompletion = onSelectedAutoCompletion;
    }

    public void setOnSelectedRow(Consumer<Void> onSelectedRow) {
        this.onSelectedRow = onSelectedRow;
    }

    public void setAgencyIdSupplier(Supplier<AgencyId> agencyIdSupplier) {
        this.agencyIdSupplier = agencyIdSupplier;
    }

    public void setProfileSupplier(Supplier<String> profileSupplier) {
        this.profileSupplier = profileSupplier;
    }

    // Does nothing while searchContext is null. Each call registers another ConfigurationProvider
    // handler, which looks up the default profile under the context's configuration key and stores
    // null when the key is absent.
    @SuppressWarnings("unchecked")
    private void loadDefaultSearchProfile() {
        if (searchContext != null) {
            dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
                ConfigurationInfoDTO configurationInfoDTOSearchContext = configurations.getOrDefault(searchContext.getConfigurationKey(), null);
                defaultProfileForSearchContext = (configurationInfoDTOSearchContext == null) ? null : configurationInfoDTOSearchContext.getConfigurationValue();
            });
        }
    }

    /**
     * Sets the search context and load then the default search profile
     */
    public void setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
        loadDefaultSearchProfile();
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    // The three buttons share the text field's grid cell and are aligned right. The right margins
    // of 0, 30 and 60 place save at the edge, saved searches next to it, and history leftmost.
    private void setupGUI() {
        Button btnOpenSavedQueriesWindow = new Button();
        Button btnOpenSaveQueryWindow = new Button();
        Button btnOpenHistoryQueriesWindow = new Button();

        btnOpenSavedQueriesWindow.getStyleClass().addAll("fetch-search-icon", "button-no-border");
        btnOpenSavedQueriesWindow.setTooltip(new CustomTooltip(Translations.translate("savesearch.button.fetch.tooltip")));
        ButtonUtil.addShortcutToTooltip(btnOpenSavedQueriesWindow, KeyboardIntent.OPEN_CQL_SAVED_WINDOW);

        // Saving is disabled while the query is blank.
        btnOpenSaveQueryWindow.disableProperty().bind(CiceroBindings.isBlank(autoCompleteTextField.textProperty()));
        btnOpenSaveQueryWindow.getStyleClass().addAll("save-search-icon", "button-no-border");
        btnOpenSaveQueryWindow.setTooltip(new CustomTooltip(Translations.translate("savesearch.button.save.tooltip")));

        // History is disabled while the history list is empty; because fire() does nothing on a
        // disabled button, the keyboard shortcut has no effect then either.
        btnOpenHistoryQueriesWindow.disableProperty().bind(Bindings.equal(Bindings.size(cqlSearchHistoryList.getCqlSearchHistories()), 0));
        btnOpenHistoryQueriesWindow.getStyleClass().addAll("search-history-icon", "button-no-border");
        btnOpenHistoryQueriesWindow.setTooltip(new CustomTooltip(Translations.translate("historysearch.button.fetch.tooltip")));
        ButtonUtil.addShortcutToTooltip(btnOpenHistoryQueriesWindow, KeyboardIntent.OPEN_CQL_HISTORY_WINDOW);

        KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        // The history shortcut closes the saved-search popup first so that only one of the two is
        // open, then opens history by firing its button, which reuses the lazy initialization in
        // its action.
        keyboardManager.listen(this, (keyEvent, intent) -> {
            keyEvent.consume();
            if (windowsInitialized) cqlSearchFetchWindow.hide();
            btnOpenHistoryQueriesWindow.fire();
        }, KeyboardIntent.OPEN_CQL_HISTORY_WINDOW);

        // The saved-search shortcut does the opposite, closing the history popup first.
        keyboardManager.listen(this, (keyEvent, intent) -> {
            keyEvent.consume();
            if (windowsInitialized) cqlSelectHistoryWindow.hide();
            btnOpenSavedQueriesWindow.fire();
        }, KeyboardIntent.OPEN_CQL_SAVED_WINDOW);

        ColumnConstraints columnConstraints = new ColumnConstraints();
        columnConstraints.setHgrow(Priority.ALWAYS);
        getColumnConstraints().add(columnConstraints);
        getRowConstraints().addAll(new RowConstraints());

        // While the field has focus, the icons get the black style classes and any open popup is
        // hidden; losing focus removes those classes again.
        autoCompleteTextField.hasFocusProperty().addListener((observable, oldValue, hasFocus) -> {
            if (hasFocus) {
                btnOpenSavedQueriesWindow.getStyleClass().add("save-search-icons-black");
                btnOpenSaveQueryWindow.getStyleClass().add("save-search-icons-black");
                btnOpenHistoryQueriesWindow.getStyleClass().add("search-history-icons-black");

                if (windowsInitialized) {
                    cqlSearchSaveWindow.hide();
                    cqlSearchFetchWindow.hide();
                    cqlSelectHistoryWindow.hide();
                }
            } else {
                btnOpenSavedQueriesWindow.getStyleClass().remove("save-search-icons-black");
                btnOpenSaveQueryWindow.getStyleClass().remove("save-search-icons-black");
                btnOpenHistoryQueriesWindow.getStyleClass().remove("search-history-icons-black");
            }
        });

        // Each button initializes the popups on first use, then shows its popup anchored to the
        // text field.
        btnOpenSavedQueriesWindow.setOnAction(event -> {
            if (!windowsInitialized) {
                initializeWindows();
            }
            cqlSearchFetchWindow.show(autoCompleteTextField);
        });

        btnOpenSaveQueryWindow.setOnAction(event -> {
            if (!windowsInitialized) {
                initializeWindows();
            }
            cqlSearchSaveWindow.show(autoCompleteTextField);
        });

        btnOpenHistoryQueriesWindow.setOnAction(event -> {
            if (!windowsInitialized) {
                initializeWindows();
            }
            cqlSelectHistoryWindow.show(autoCompleteTextField);
        });

        add(autoCompleteTextField, 0, 0);
        add(btnOpenHistoryQueriesWindow, 0, 0);
        add(btnOpenSavedQueriesWindow, 0, 0);
        add(btnOpenSaveQueryWindow, 0, 0);
        GridPane.setHalignment(btnOpenHistoryQueriesWindow, HPos.RIGHT);
        GridPane.setHalignment(btnOpenSavedQueriesWindow, HPos.RIGHT);
        GridPane.setHalignment(btnOpenSaveQueryWindow, HPos.RIGHT);
        GridPane.setMargin(btnOpenSavedQueriesWindow, new Insets(0d, 30d, 0d, 0d));
        GridPane.setMargin(btnOpenHistoryQueriesWindow, new Insets(0d, 60d, 0d, 0d));
        HBox.setHgrow(autoCompleteTextField, Priority.ALWAYS);
    }

    // Returns newQuery unchanged when there is no existing text; otherwise joins with one space,
    // e.g. "title=cat" and "author=x" give "title=cat author=x". An empty existing string yields a
    // leading space.
    public String appendNewQueryToExistingQuery(String newQuery, String existingQuery) {
        if (existingQuery == null) return newQuery;
        return existingQuery + " " + newQuery;
    }

    // One BaseTask is reused for every activation; its result goes to showSuggestions without
    // force, so stale results are filtered. Failures are only logged.
    private void setupSuggestions() {
        BaseTask<SuggestionResponse, Void> fetchSuggestionsTask = new BaseTask<>();
        fetchSuggestionsTask.onExecute(this::fetchSuggestions);
        fetchSuggestionsTask.onSucceeded(result -> showSuggestions(result, false));
        fetchSuggestionsTask.onFailed(e -> LOG.error(e.getMessage(), e));

        autoCompleteTextField.setPromptText(CQL_TEXT);
        autoCompleteTextField.areaStyleClassProperty().bind(ActiveViewColor.property());
        autoCompleteTextField.setSelectExtraText(true);
        autoCompleteTextField.setSelectFirst(false);

        // An event filter runs before the field's own key handlers, so lastKeyTime is updated
        // before any new activation can start a fetch.
        autoCompleteTextField.addEventFilter(KeyEvent.KEY_PRESSED, event -> lastKeyTime = CiceroDateTime.currentTimeMillis());

        // The callback is deferred through FxUtils.runLater, so it runs after the selection has
        // been applied to the field.
        autoCompleteTextField.setOnSelectedAutocompletion(t -> FxUtils.runLater(() -> {
            if (onSelectedAutoCompletion != null) {
                onSelectedAutoCompletion.run();
            }
        }));
        // The activation callback must return a value; null is returned because nothing uses it.
        autoCompleteTextField.setOnActivated(ignored -> {
            fetchSuggestionsTask.run();

            return null;
        });

        // Suggestions are listed by their value, and choosing one inserts their query text.
        autoCompleteTextField.setItemConverter(item -> item.getValue());
        autoCompleteTextField.setTextConverter(item -> item.getQuery());
    }

    // Falls back to the user's agency and the configured default profile when no suppliers are
    // set; the profile may then be null. The timestamp is taken before the adapter call, so it
    // marks when the request started.
    private SuggestionResponse fetchSuggestions() {
        //send default values if user values are not provided
        AgencyId agencyId = agencyIdSupplier == null ? user.getAgencyId() : agencyIdSupplier.get();
        String profile = profileSupplier == null ? defaultProfileForSearchContext : profileSupplier.get();

        SuggestionResponse suggestionResponse = new SuggestionResponse();
        suggestionResponse.timestamp = CiceroDateTime.currentTimeMillis();
        suggestionResponse.suggestions = suggestionsAdapter.getSuggestions(new SuggestionRequest(agencyId.getFullId(), autoCompleteTextField.getText(),
                profile));

        return suggestionResponse;
    }

    // Without force, a null response or one whose request started before the last key press is
    // discarded. For example, a fetch stamped 1000 is dropped if a key was pressed at 1005,
    // because the text has changed since.
    private void showSuggestions(SuggestionResponse suggestionResponse, boolean force) {
        if (force) {
            autoCompleteTextField.requestFocus();
        } else if (suggestionResponse == null || suggestionResponse.timestamp < lastKeyTime) {
            return;
        }
        autoCompleteTextField.getItems().setAll(suggestionResponse.suggestions);
    }

    // Pairs a suggestion list with the time its request started, for the staleness check in
    // showSuggestions.
    private static class SuggestionResponse {
        public long timestamp;
        public List<Suggestion> suggestions;
    }
}
