/*
 * Drives the fly-in form for creating or editing a naming template, which pairs a number sequence
 * picked from a combo box with free template text. The presenter decides what to load and calls
 * back through the View methods. showEditableData rebuilds a Mapper that links both controls to
 * the entity, swaps the create and save buttons, and opens the shared sliding pane. A
 * BeanValidator built once in initialize gates both buttons and marks invalid fields. The mapper's
 * change flag feeds hasBeenEdited, which is handed to the sliding pane when it opens.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.view;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NumberSequenceProvider;
import com.lorrovik.dl.client.administrationclient.namingtemplate.presenter.NamingTemplateDetailsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.util.StringConverter;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

@LoadFxml("/fxml/namingtemplate/view/NamingTemplateDetailsView.fxml")
public class NamingTemplateDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, NamingTemplateDetailsPresenter.View {
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private LabelControlCiceroComboBox<NumberSequenceEntity> numberSequenceComboBoxWithLabel;
    @FXML
    private LabelControlTextArea templateTextTextAreaWithLabel;
    @FXML
    private Button createNamingTemplateButton;
    @FXML
    private Button saveNamingTemplateButton;
    @FXML
    private LabelControlLabel previewLabelControl;

    /**
     * Follows the current mapper's change flag and is the object given to the sliding pane, so the
     * pane sees edits to whichever entity is loaded; it is rebound each time a new entity is
     * shown.
     */
    private final BooleanProperty hasBeenEdited = new SimpleBooleanProperty(false);

    @Inject
    private NamingTemplateDetailsPresenter presenter;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private MessageService messageService;

    /**
     * Built once in initialize and set on every mapper, so its field bindings and its isValid
     * state stay in place across entities.
     */
    private ValidationBinder<NamingTemplateEntity> validator;
    /**
     * Null until the first showEditableData; after that it is replaced, with the old one's
     * listeners detached first, for every entity shown.
     */
    private Mapper<NamingTemplateEntity> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The validator and the combo box are set up before the presenter receives this view, so
        // they are ready if the presenter calls back during its own initialization.
        initValidator();
        initComboBox();
        presenter.initialize(this);
        flyInHeader.setIcon("number-sequence-icon");
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * Called from the table screen's create action; the presenter builds the entity and answers
     * through showEditableData.
     */
    public void create() {
        presenter.create();
    }

    public void edit(long id) {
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

    @FXML
    public void onPreview() {
        presenter.onPreview();
    }

    @Override
    public void showEditableData(NamingTemplateEntity namingTemplate) {
        // The form is rebound and the buttons switched before the pane opens, so the pane opens on
        // the new entity's bindings.
        bindData(namingTemplate);
        bindSaveButtons(namingTemplate.isNew());
        showSlidingPane();
    }

    @Override
    public void showErrorMessage(String captionKey, String messageKey, Exception exception) {
        // With an exception the text goes to the exception dialog without stack trace, whose
        // parameters take the message before the caption; without one a plain error dialog is
        // used. Both keys are translated first.
        if (exception != null) {
            messageService.showExceptionMessageWithoutStacktrace(translate(messageKey), translate(captionKey), exception);
        }
        else {
            messageService.showErrorMessage(translate(captionKey), translate(messageKey));
        }
    }

    @Override
    public void showInformalMessage(String messageKey) {
        messageService.showInformalNotification(translate(messageKey));
    }

    @Override
    public void showTitle(String title) {
        // The translated name and the title are joined with a dash, so a translation "Template"
        // and a title "INV" give "Template - INV"; hideTitle leaves only the translated name.
        flyInHeader.setHeaderTitle(translate("namingTemplate.knownAsName") + " - " + title);
    }

    @Override
    public void hideTitle() {
        flyInHeader.setHeaderTitle(translate("namingTemplate.knownAsName"));
    }

    @Override
    public void previewTemplate(String templateTextWithData) {
        // Sets the text the presenter produced into the preview label; nothing here reacts to
        // later edits, so the preview changes only when the presenter calls this again.
        previewLabelControl.getControl().setText(templateTextWithData);
    }

    @Override
    public ObservableList<NumberSequenceEntity> getNumberSequences() {
        // Hands the presenter the combo box's item list so it can supply the selectable number
        // sequences.
        return numberSequenceComboBoxWithLabel.getItems();
    }

    private void detachMapperEvents() {
        // On the first entity there is no earlier mapper to detach.
        if (mapper == null) {
            return;
        }
        mapper.detachAllChangeListeners();
    }

    private void bindData(NamingTemplateEntity namingTemplate) {
        detachMapperEvents();
        configureMapper(namingTemplate);
        // Calling bind on an already bound JavaFX property drops the earlier binding, so the flag
        // tracks only the newest mapper.
        hasBeenEdited.bind(mapper.hasChangedProperty());
    }

    private void configureMapper(NamingTemplateEntity namingTemplate) {
        mapper = new Mapper<>(namingTemplate);
        mapper.setValidator(validator);
        // The number sequence is read and written through the presenter's setter and getter, while
        // the template text below goes straight into the entity.
        mapper.change(getNumberSequenceComboBox().selectedItemProperty(),
                presenter::setNumberSequence, presenter::getNumberSequence);
        mapper.change(getTemplateTextTextArea().textProperty(),
                namingTemplate::setTemplateText, namingTemplate::getTemplateText);
    }

    private void bindSaveButtons(boolean isNamingTemplateNew) {
        // Exactly one of the two buttons is visible: create for a new entity, save otherwise.
        // Binding managed to visible takes the hidden one out of the layout, and both are disabled
        // whenever the shared validator reports invalid input.
        createNamingTemplateButton.visibleProperty().setValue(isNamingTemplateNew);
        createNamingTemplateButton.managedProperty().bind(createNamingTemplateButton.visibleProperty());
        createNamingTemplateButton.disableProperty().bind(validator.isValidProperty().not());

        saveNamingTemplateButton.visibleProperty().setValue(!isNamingTemplateNew);
        saveNamingTemplateButton.managedProperty().bind(saveNamingTemplateButton.visibleProperty());
        saveNamingTemplateButton.disableProperty().bind(validator.isValidProperty().not());
    }

    private void hideSlidingPane() {
        slidingPane.tryHide();
    }

    private void showSlidingPane() {
        // When the pane is already open, for instance when another row is chosen while editing, it
        // stays open and only the bound content changes.
        if (!slidingPane.isVisible()) {
            slidingPane.show(() -> root, hasBeenEdited);
        }
    }

    private void initComboBox() {
        // The combo box loads its entries through NumberSequenceProvider, and the converter below
        // decides the text shown for each.
        getNumberSequenceComboBox().setDataSource(NumberSequenceProvider.class);
        getNumberSequenceComboBox().setConverter(new NumberSequenceStringConverter());
    }

    private void initValidator() {
        validator = new BeanValidator<>(NamingTemplateEntity.class);
        // Number sequence errors use the combo box's own error handler and template text errors
        // the default handler around the text area; each is tied to the matching entity getter.
        validator.bind(getNumberSequenceComboBox().getErrorHandler(), p -> p.getNumberSequence());
        validator.bind(Handlers.defaultErrorHandler(getTemplateTextTextArea()), NamingTemplateEntity::getTemplateText);
    }

    private TextArea getTemplateTextTextArea() {
        return templateTextTextAreaWithLabel.getControl();
    }

    private CiceroComboBox<NumberSequenceEntity> getNumberSequenceComboBox() {
        return numberSequenceComboBoxWithLabel.getControl().getNode();
    }

    @Override
    public void updateRevisionHistory(AbstractEntity abstractEntity) {
        ContentColumnTemplate contentColumnTemplateUpdate = contentColumnTemplate;
        contentColumnTemplateUpdate.updateRevisionHistory(abstractEntity);
    }

    /**
     * Turns a number sequence into display text for the combo box; conversion works only in that
     * direction.
     */
    private static class NumberSequenceStringConverter extends StringConverter<NumberSequenceEntity> {
        @Override
        public String toString(NumberSequenceEntity numberSequence) {
            // A null value, such as an empty selection, shows as an empty string instead of
            // failing.
            return numberSequence == null ? "" : numberSequence.getName();
        }

        @Override
        public NumberSequenceEntity fromString(String string) {
            // Any path that tries to turn typed text back into an entity ends in this
            // IllegalStateException.
            throw new IllegalStateException("Cant convert text to NumberSequenceEntity");
        }
    }
}
