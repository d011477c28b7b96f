/*
 * Drives the fly-in form for creating or editing a number sequence, with a text field for its name
 * and a text area for the sequence itself. It follows the same cycle as the naming template form:
 * the presenter calls showEditableData, which rebuilds a Mapper over the given entity, shows
 * either the create or the save button, and opens the shared sliding pane with hasBeenEdited as
 * its change flag. Only the name field is tied to validation, and the single validator built in
 * initialize is reused for every entity shown.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.view;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.namingtemplate.presenter.NumberSequenceDetailsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.ui.controls.buttons.CreateButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

@LoadFxml("/fxml/namingtemplate/view/NumberSequenceDetailsView.fxml")
public class NumberSequenceDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, NumberSequenceDetailsPresenter.View {
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlTextField numberSequenceTextFieldWithLabel;
    @FXML
    private LabelControlTextArea numberSequenceTextAreaWithLabel;
    @FXML
    private CreateButton createNumberSequenceButton;
    @FXML
    private SaveButton saveNumberSequenceButton;

    /**
     * Rebound to the current mapper's change flag for each entity and passed to the sliding pane
     * when it opens.
     */
    private final BooleanProperty hasBeenEdited = new SimpleBooleanProperty(false);

    @Inject
    private NumberSequenceDetailsPresenter presenter;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private MessageService messageService;

    /**
     * Created once in initialize; its isValid state disables both the create and save buttons.
     */
    private ValidationBinder<NumberSequenceEntity> validator;
    /**
     * Null until the first entity is shown, then replaced for each new one after its listeners are
     * detached.
     */
    private Mapper<NumberSequenceEntity> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The validator exists before the presenter receives this view, so bindSaveButtons can use
        // it whenever showEditableData is called.
        initValidator();
        presenter.initialize(this);
        // The tooltip is attached to the sequence text area only, with its text taken from the
        // translation key.
        numberSequenceTextAreaWithLabel.setTooltip(new CustomTooltip(translate("numberSequence.textAreaTooltip")));
        flyInHeader.setIcon("number-sequence-icon");
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    public void create() {
        presenter.create();
    }

    /**
     * Takes a boxed Long and passes it to the presenter unchanged, including a null.
     */
    public void edit(Long id) {
        presenter.edit(id);
    }

    @FXML
    public void onCancel() {
        hideSlidingPane();
    }

    @FXML
    public void onSave() {
        presenter.onSave();
    }

    @Override
    public void showEditableData(NumberSequenceEntity numberSequence) {
        // The form is rebound and the buttons switched before the pane opens.
        bindData(numberSequence);
        bindSaveButtons(numberSequence.isNew());
        showSlidingPane();
    }

    @Override
    public void showInformalMessage(String messageKey) {
        messageService.showInformalNotification(translate(messageKey));
    }

    @Override
    public void showTitle(String title) {
        // The translated name and the title are joined with a dash, so "Sequence" and "S1" give
        // "Sequence - S1"; hideTitle shows the translated name alone.
        flyInHeader.setHeaderTitle(translate("numberSequence.knownAsName") + " - " + title);
    }

    @Override
    public void hideTitle() {
        flyInHeader.setHeaderTitle(translate("numberSequence.knownAsName"));
    }

    private void detachMapperEvents() {
        // No earlier mapper exists when the first entity is shown.
        if (mapper == null) {
            return;
        }
        mapper.detachAllChangeListeners();
    }

    private void bindData(NumberSequenceEntity numberSequence) {
        detachMapperEvents();
        configureMapper(numberSequence);
        // bind drops any earlier binding, so the flag follows only the newest mapper.
        hasBeenEdited.bind(mapper.hasChangedProperty());
    }

    private void configureMapper(NumberSequenceEntity numberSequence) {
        mapper = new Mapper<>(numberSequence);
        mapper.setValidator(validator);
        // Both controls write directly into the entity: the text area holds the sequence and the
        // text field the name.
        mapper.change(getNumberSequenceTextArea().textProperty(),
                numberSequence::setSequence, numberSequence::getSequence);
        mapper.change(getNumberSequenceTextField().textProperty(),
                numberSequence::setName, numberSequence::getName);
    }

    private void bindSaveButtons(boolean isNumberSequenceNew) {
        // Create shows for a new entity and save for an existing one; managed follows visible so
        // the hidden button takes no space, and both are disabled while the validator is invalid.
        createNumberSequenceButton.visibleProperty().setValue(isNumberSequenceNew);
        createNumberSequenceButton.managedProperty().bind(createNumberSequenceButton.visibleProperty());
        createNumberSequenceButton.disableProperty().bind(validator.isValidProperty().not());

        saveNumberSequenceButton.visibleProperty().setValue(!isNumberSequenceNew);
        saveNumberSequenceButton.managedProperty().bind(saveNumberSequenceButton.visibleProperty());
        saveNumberSequenceButton.disableProperty().bind(validator.isValidProperty().not());
    }

    private void hideSlidingPane() {
        slidingPane.tryHide();
    }

    private void showSlidingPane() {
        // An open pane stays open when another entity is loaded; only its bound content changes.
        if (!slidingPane.isVisible()) {
            slidingPane.show(() -> root, hasBeenEdited);
        }
    }

    private void initValidator() {
        validator = new BeanValidator<>(NumberSequenceEntity.class);
        // Only the name gets an error handler, shown on the text field; the sequence text area is
        // not bound to the validator.
        validator.bind(Handlers.defaultErrorHandler(getNumberSequenceTextField()), NumberSequenceEntity::getName);
    }

    private TextArea getNumberSequenceTextArea() {
        return numberSequenceTextAreaWithLabel.getControl();
    }

    private TextField getNumberSequenceTextField() {
        return numberSequenceTextFieldWithLabel.getControl();
    }

    @Override
    public void updateRevisionHistory(AbstractEntity abstractEntity) {
        ContentColumnTemplate contentColumnTemplateUpdate = contentColumnTemplate;
        contentColumnTemplateUpdate.updateRevisionHistory(abstractEntity);
    }
}
