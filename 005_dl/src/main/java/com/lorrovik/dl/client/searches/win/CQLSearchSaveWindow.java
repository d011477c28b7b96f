package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.messageservice.MessageServiceImpl;
import com.lorrovik.dl.client.searches.task.CQLSearchSaveTask;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselector.AbstractPopupSelectorWindow;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Save window, controls & wrapper manager around the popup window for cql save queries.
 */
@SuppressFBWarnings("NAB_NEEDLESS_BOOLEAN_CONSTANT_CONVERSION")
public class CQLSearchSaveWindow extends AbstractPopupSelectorWindow {

    private final BaseTask<CQLSearchEntity, CQLSearchEntity> saveTask = CDI.getBean(CQLSearchSaveTask.class);

    private Consumer<Void> onShownPopup = x -> {
    };

    private Function<String, CQLSearchEntity> saveArgument = x -> null;

    private Function<String, Boolean> onCheckForDuplicate = cqlSearchEntity -> false;

    // ----------------------------------------------
    // FXML controls
    // ----------------------------------------------

    @FXML
    private TextField name;

    @FXML
    private Button cancelButton;

    @FXML
    private Button saveButton;

    // ----------------------------------------------
    // Constructor
    // ----------------------------------------------

    /**
     * Default constructor
     */
    public CQLSearchSaveWindow() {
        // The popup closes whenever a save ends, whether it succeeded or failed.
        saveTask.onTerminated(state -> hide());
    }

    // ----------------------------------------------
    // Functions
    // ----------------------------------------------

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        super.initialize(location, resources);

        // Focus goes to the name field before the show hook runs, so typing starts there.
        setOnShowing(e -> {
            name.requestFocus();
            onShownPopup.accept(null);
        });

        name.setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ESCAPE) {
                hide();
            } else if (keyEvent.getCode() == KeyCode.ENTER) {
                save();
            }
        });

        cancelButton.setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                // Hiding is deferred to a later FX pulse rather than done inside the key handler.
                FxUtils.runLater(this::hide);
            }
        });

        saveButton.setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                save();
            }
        });

        titleProperty().setValue(Translations.translate("savesearch.save.title"));
    }

    /**
     * Set an override for the function that will create the save argument
     *
     * @param saveArgument the override
     */
    public void setSaveArgument(Function<String, CQLSearchEntity> saveArgument) {
        this.saveArgument = saveArgument;
    }

    /**
     * Will perform the save operation using the save argument.
     * If there is a duplicate name, ask the user if they want to overwrite
     */
    @FXML
    private void save() {
        // Stays true when there is no duplicate, so the save goes ahead without asking.
        boolean answer = true;

        String saveName = StringUtils.trimToNull(name.getText());

        // An empty or whitespace-only name saves nothing and leaves the window open.
        if (saveName == null) {
            return;
        }

        // By default nothing counts as a duplicate, so no overwrite prompt appears until a checker
        // is set.
        boolean exists = onCheckForDuplicate.apply(saveName);

        if (exists) {
            MessageService messageService = new MessageServiceImpl();
            answer = messageService.ask(
                    Translations.translate("savesearch.save.overwrite.confirm.caption"),
                    Translations.translate("savesearch.save.overwrite.confirm"));
        }

        // If the user declines to overwrite, nothing is saved and the window stays open.
        if (answer) {
            // The default save argument returns null, so the save task gets null until
            // setSaveArgument is called.
            saveTask.runWith(saveArgument.apply(saveName));
        }
    }

    /**
     * Set the save name
     *
     * @param seletedName name to set
     */
    public void setSelectedName(String seletedName) {
        // The name field is FXML-injected, so this only works after the FXML has loaded.
        name.setText(seletedName);
    }

    /**
     * Set on show override
     *
     * @param onShownPopup override to use on show
     */
    public void setOnShownPopup(Consumer<Void> onShownPopup) {
        this.onShownPopup = onShownPopup;
    }

    /**
     * Set on save override
     *
     * @param onSuccessfulSave override to use on save
     */
    public void setOnSuccessfulSave(Consumer<CQLSearchEntity> onSuccessfulSave) {
        // This registers on the shared save task, so each call adds or replaces the handler for
        // every later save.
        saveTask.onSucceeded(onSuccessfulSave);
    }

    /**
     * Set function to check for duplicate before saving
     *
     * @param onCheckForDuplicate override to use on check for duplicate
     */
    public void setOnCheckForDuplicate(Function<String, Boolean> onCheckForDuplicate) {
        this.onCheckForDuplicate = onCheckForDuplicate;
    }
}
