/*
 * Runs the cataloging editor for one MARC21 record on behalf of its controller. It builds, loads,
 * copies, imports, exports, validates, saves and deletes that record through server calls wrapped
 * in busy tasks. A record arrives as MARC XML and is parsed into `record`. It is then flattened
 * into the form model by mapRecordToCiceroCatalogueInputData and tied to the controller's
 * properties through a Mapper. Before any export, copy or save,
 * updateRecordWithCiceroCatalogueInputData writes the form values back into the record. initialize
 * must run first, because it stores the controller, binds button visibility to createMode and
 * doesRecordBelongToAgency, and attaches the task callbacks that chain the save, validation and
 * delete flows.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueRecordHelper;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.ValidationMessage;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.javafx.utils.CopyPasteManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.Marc21Code;
import com.lorrovik.dl.user.User;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import gov.loc.marc21.slim.ControlFieldType;
import gov.loc.marc21.slim.DataFieldType;
import gov.loc.marc21.slim.RecordType;
import gov.loc.marc21.slim.SubfieldatafieldType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import jakarta.inject.Inject;
import jakarta.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds one record at a time; whenever a record is put in the editor, the record, model and mapper
 * fields are replaced together, so callers always see them describing the same record.
 */
@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY", justification = "The presenter is only present " +
        "so that logic that would otherwise be in the controller can be unit tested." +
        "These two classes are inherently highly coupled")
class CiceroCatalogueCatalogingPresenter {

    @Inject
    private CiceroCatalogueCatalogingResource ciceroCatalogueCatalogingResource;
    @Inject
    private CatalogingBibliographicRecordMarcViewController catalogingBibliographicRecordMarcViewController;

    /**
     * Each busy task is given a supplier through onExecute that produces its result, and handlers
     * through onSucceeded and onFailed that receive the result or the thrown error; run starts it.
     */
    @Inject
    private IBusyTask<String> buildFromTemplateTask;
    /**
     * Its onExecute is set on every buildFromRecord call rather than in initialize, because the
     * supplier captures the MARC XML to build from.
     */
    @Inject
    private IBusyTask<String> buildFromRecordTask;
    @Inject
    private IBusyTask<String> saveTask;
    @Inject
    private IBusyTask<Collection<ValidationMessage>> validateTask;
    /**
     * Its onExecute is set on every editBibliographicRecord call, since the supplier captures that
     * call's agency, record id and MARC string.
     */
    @Inject
    private IBusyTask<String> fetchBibliographicRecordTask;
    @Inject
    private IBusyTask<Void> deleteBibliographicRecordTask;
    @Inject
    private IBusyTask<String> copyBibliographicRecordTask;
    @Inject
    private IBusyTask<List<RecordId>> getDuplicatesTask;

    @Inject
    private CopyPasteManager copyPasteManager;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private MessageService messageService;
    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private CiceroCatalogueRecordHelper ciceroCatalogueRecordHelper;
    @Inject
    private User user;

    private CiceroCatalogueCatalogingController ciceroCatalogueCatalogingController;

    /**
     * True while a new record is being created; it hides the delete, copy and control reservation
     * buttons and makes a successful save close the pane instead of reloading the record.
     */
    private final BooleanProperty createMode = new SimpleBooleanProperty();
    /**
     * Parsed MARC record being edited; it stays null until the first record is inserted, and most
     * methods below dereference it without a check.
     */
    private RecordType record;
    /**
     * Starts true and turns false only when an existing record of another agency is opened; while
     * false, saving is refused and the delete and control reservation buttons are hidden.
     */
    private final BooleanProperty doesRecordBelongToAgency = new SimpleBooleanProperty(true);

    /**
     * Form values extracted from `record`; a new instance is built for every inserted or imported
     * record, and the mapper writes user edits into it.
     */
    private CiceroCatalogueInputData model;
    private Mapper<CiceroCatalogueInputData> mapper;
    /**
     * While a record is shown, this is bound to the mapper's change flag OR subjectWordsEdited OR
     * imported; otherwise it is unbound and set directly through unbindAndSetEdited.
     */
    private final BooleanProperty edited = new SimpleBooleanProperty();
    /**
     * Handed to the controller with every subject word field so that edits to those fields count
     * as changes; addSubjectWordsToView resets it after filling the view.
     */
    private final BooleanProperty subjectWordsEdited = new SimpleBooleanProperty();
    /**
     * Set true after a differing record has been imported, so edited stays true even when the
     * mapper sees no change in the form fields.
     */
    private final BooleanProperty imported = new SimpleBooleanProperty();

    /**
     * Lazily filled caches keyed by category of material code, so the translation keys are scanned
     * only once per code in onCategoryOfMaterialChanged.
     */
    private final Map<String, Collection<Marc21Code>> categoryOfMaterialCodeToSpecificMaterialDesignationMap = new HashMap<>();
    private final Map<String, Collection<Marc21Code>> categoryOfMaterialCodeToAdvancedMaterialPropertiesMap = new HashMap<>();

    /**
     * MARC XML produced by the copy task; a non-null value means a copy is waiting, and
     * createBibliographicRecordFromCopy consumes it and clears it again.
     */
    private String copiedRecord;

    /**
     * Must be called before any other method, since every other path reaches the controller or the
     * task callbacks registered here.
     */
    void initialize(CiceroCatalogueCatalogingController ciceroCatalogueCatalogingController) {
        this.ciceroCatalogueCatalogingController = ciceroCatalogueCatalogingController;
        this.ciceroCatalogueCatalogingController.setCategoryOfMaterialValues(
            extractFromBundle("007.CategoryOfMaterial.")
        );

        // Delete and control reservations need an existing record of the user's own agency, while
        // copy only needs an existing record.
        ciceroCatalogueCatalogingController.deleteButtonVisibleProperty().bind(createMode.not().and(doesRecordBelongToAgency));
        ciceroCatalogueCatalogingController.copyButtonVisibleProperty().bind(createMode.not());
        ciceroCatalogueCatalogingController.createControlReservationsButtonVisibleProperty().bind(createMode.not().and(doesRecordBelongToAgency));

        buildFromTemplateTask.onExecute(this::buildFromTemplateTaskOnExecute);
        buildFromTemplateTask.onSucceeded(this::buildFromTemplateTaskOnSucceeded);

        buildFromRecordTask.onSucceeded(this::buildFromRecordTaskOnSucceeded);
        buildFromRecordTask.onFailed(this::buildFromRecordTaskOnFailed);

        saveTask.onExecute(this::saveTaskOnExecute);
        saveTask.onSucceeded(this::saveTaskOnSucceeded);
        saveTask.onFailed(this::saveTaskOnFailed);

        validateTask.onExecute(this::validateTaskOnExecute);
        validateTask.onSucceeded(this::validateTaskOnSucceeded);

        fetchBibliographicRecordTask.onSucceeded(this::fetchBibliographicRecordTaskOnSucceeded);

        deleteBibliographicRecordTask.onExecute(this::deleteBibliographicRecordTaskOnExecute);
        deleteBibliographicRecordTask.onSucceeded(this::deleteBibliographicRecordTaskOnSucceeded);
        deleteBibliographicRecordTask.onFailed(this::deleteBibliographicRecordTaskOnFailed);

        copyBibliographicRecordTask.onExecute(this::copyBibliographicRecordTaskOnExecute);
        copyBibliographicRecordTask.onSucceeded(this::copyBibliographicRecordTaskOnSucceeded);

        getDuplicatesTask.onExecute(this::getDuplicatesOnExecute);
        getDuplicatesTask.onSucceeded(this::getDuplicatesOnSucceeded);
    }

    /**
     * Only prepares an empty editor and shows the template selector; the record itself is built
     * later when onBuildFromTemplate runs the template task.
     */
    void createBibliographicRecord() {
        createMode.set(true);
        doesRecordBelongToAgency.set(true);
        unbindAndSetEdited(false);
        ciceroCatalogueCatalogingController.showTemplateSelector();
    }

    /**
     * Inserts the stored copy without a server call; clearing copiedRecord afterwards makes
     * wasCopied return false, and insertRecordInEditor rebinds edited to the new record.
     */
    void createBibliographicRecordFromCopy() {
        createMode.set(true);
        doesRecordBelongToAgency.set(true);
        insertRecordInEditor(copiedRecord);
        copiedRecord = null;
    }

    void buildFromBibliographicRecord(String marcXmlRecord) {
        createMode.set(true);
        doesRecordBelongToAgency.set(true);
        buildFromRecord(marcXmlRecord);
    }

    boolean wasCopied() {
        return copiedRecord != null;
    }

    /**
     * Opens an existing record; the ownership flag compares the user's agency with the record's
     * agency, so a record of another agency opens with save and delete blocked.
     */
    void editBibliographicRecord(AgencyId recordAgencyId, RecordId recordId, String marc21) {
        createMode.set(false);
        doesRecordBelongToAgency.set(user.getAgencyId().equals(recordAgencyId));
        unbindAndSetEdited(false);

        // For a record of the agency configured as the external cataloging search agency, the
        // supplied MARC string is used as is; any other record is fetched from the server for the
        // user's agency.
        fetchBibliographicRecordTask.onExecute(() -> {
            if (recordAgencyId.equals(
                AgencyId.valueOf(configurationFacade.getGlobalValue(ConfigurationConstants.externalCatalogingSearchAgencyId))
            )) {
                return marc21;
            } else {
                return ciceroCatalogueCatalogingResource.getRecord(user.getAgencyId(), recordAgencyId, recordId);
            }
        });

        fetchBibliographicRecordTask.run();
    }

    void onBuildFromTemplate() {
        buildFromTemplateTask.run();
    }

    /**
     * Reads the whole file as UTF-8 text; on a read error the message is shown and no build task
     * is started.
     */
    void onBuildFromRecord(File file) {
        try {
            String marcXmlRecord = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            buildFromRecord(marcXmlRecord);
        } catch (IOException e) {
            messageService.showUnexpectedExceptionNoServerCorrelationID(
                Translations.translate("task.onfailed.error.message"),
                Translations.translate("dialog.error.title"),
                e
            );
        }
    }

    /**
     * The server turns the given MARC XML into a new record for the user's agency; success and
     * failure are handled by the callbacks registered in initialize.
     */
    private void buildFromRecord(String marcXmlRecord) {
        buildFromRecordTask.onExecute(() -> ciceroCatalogueCatalogingResource.buildFromBibliographicRecord(
            user.getAgencyId(),
            marcXmlRecord
        ));
        buildFromRecordTask.run();
    }

    /**
     * Saving is a chain: refuse records of another agency, then run the duplicate check, whose
     * success handler asks about duplicates and finally runs the save task.
     */
    void onSave() {
        if (!doesRecordBelongToAgency.get()) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.cicero.catalogue.error.invalidProducer.caption"),
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.error.invalidProducer.message"));
            return;
        }
        getDuplicatesTask.run();
    }

    void onCancel() {
        slidingPane.tryHide();
    }

    /**
     * Deletion runs only after the user confirms the warning dialog.
     */
    void onDelete() {
        boolean ask = messageService.ask(
            Translations.translate("materialacquisition.cataloging.cicero.catalogue.delete.warning.caption"),
            Translations.translate("materialacquisition.cataloging.cicero.catalogue.delete.warning.message")
        );

        if (ask) {
            deleteBibliographicRecordTask.run();
        }
    }

    /**
     * With unsaved edits the user must confirm first; the copy task writes the current form values
     * into the record, so those edits go into the copy without being saved to this record.
     */
    void onCopy() {
        if (edited.get()) {
            boolean answer = messageService.ask(
                Translations.translate("dataNotSaved.header"),
                Translations.translate("dataNotSaved"));
            if (answer) {
                copyBibliographicRecordTask.run();
            }
        } else {
            copyBibliographicRecordTask.run();
        }
    }

    /**
     * Form values are written into the record first so the MARC view shows the current edits
     * rather than the last loaded state.
     */
    void onShowMarc21() {
        updateRecordWithCiceroCatalogueInputData();
        catalogingBibliographicRecordMarcViewController.showDialog(ciceroCatalogueRecordHelper.writeRecord(record));
    }

    /**
     * Appends an empty 650 field with indicators " " and "4" straight to the record and adds it to
     * the view with the shared subjectWordsEdited flag.
     */
    void onAddSubjectWordAction() {
        DataFieldType dataField = CiceroCatalogueRecordHelper.newDataField("650", " ", "4");
        record.getDatafield().add(dataField);
        ciceroCatalogueCatalogingController.addSubjectWordDataField(record, dataField, subjectWordsEdited);
    }

    /**
     * Both dependent lists are cleared before refilling, so a null category leaves them empty and
     * the label unchanged; for code "a" the lists come from keys starting with
     * "007.SpecificMaterialDesignation.a." and "007.CharacterPosition04.CategoryOfMaterial.a.".
     */
    void onCategoryOfMaterialChanged(Marc21Code newValue) {
        Collection<Marc21Code> specificMaterialDesignationItems =
            ciceroCatalogueCatalogingController.getSpecificMaterialDesignations();
        specificMaterialDesignationItems.clear();

        Collection<Marc21Code> advancedMaterialPropertiesItems =
            ciceroCatalogueCatalogingController.getAdvancedMaterialPropertiesList();
        advancedMaterialPropertiesItems.clear();

        if (newValue != null) {
            Collection<Marc21Code> specificMaterialDesignationMarc21Codes =
                categoryOfMaterialCodeToSpecificMaterialDesignationMap.computeIfAbsent(
                    newValue.getCode(),
                    code -> extractFromBundle("007.SpecificMaterialDesignation." + code + ".")
                );
            specificMaterialDesignationItems.addAll(specificMaterialDesignationMarc21Codes);

            Collection<Marc21Code> advancedMaterialPropertiesMarc21Codes =
                categoryOfMaterialCodeToAdvancedMaterialPropertiesMap.computeIfAbsent(
                    newValue.getCode(),
                    code -> extractFromBundle("007.CharacterPosition04.CategoryOfMaterial." + code + ".")
                );
            advancedMaterialPropertiesItems.addAll(advancedMaterialPropertiesMarc21Codes);

            ciceroCatalogueCatalogingController.setAdvancedMaterialPropertiesLabelText(
                Translations.translate("007.CharacterPosition04.labelText.CategoryOfMaterial." + newValue.getCode())
            );
        }
    }

    /**
     * Scans every translation key and keeps those with the prefix; the remainder of the key
     * becomes the code and the translated text the label, so with prefix "007.CategoryOfMaterial."
     * the key "007.CategoryOfMaterial.c" yields code "c", in the order the keys are returned.
     */
    private Collection<Marc21Code> extractFromBundle(String keyPrefix) {
        return Translations.getKeys()
            .stream()
            .filter(key -> key.startsWith(keyPrefix))
            .map(key -> new Marc21Code(key.replace(keyPrefix, ""), Translations.translate(key)))
            .collect(Collectors.toList());
    }

    /**
     * Reads the control number from whichever record is currently held, through the record helper.
     */
    String getControlNumber() {
        return getControlNumber(this.record);
    }

    private String getControlNumber(RecordType record) {
        return CiceroCatalogueRecordHelper.getControlNumber(record);
    }

    /**
     * The form values are written into the record before it is serialized, so the exported file
     * matches what the editor shows; I/O failures are reported as unexpected errors.
     */
    void writeRecordToFile(File file) {
        updateRecordWithCiceroCatalogueInputData();
        file.delete();

        try (OutputStream outputStream = Files.newOutputStream(file.toPath())) {
            String recordString = ciceroCatalogueRecordHelper.writeRecord(record);
            FileUtils.writeStringToFile(file, recordString, StandardCharsets.UTF_8);
        } catch (IOException e) {
            messageService.showUnexpectedExceptionNoServerCorrelationID(
                Translations.translate("task.onfailed.error.message"),
                Translations.translate("dialog.error.title"),
                e
            );
        }
    }

    /**
     * The current form values are written into the record first, so the imported file is compared
     * against the editor's state, including unsaved edits.
     */
    void importRecordFromFile(File file) {
        updateRecordWithCiceroCatalogueInputData();
        try {
            RecordType importedRecord =
                ciceroCatalogueRecordHelper.toRecordType(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

            // Identical content, compared through recordCompareString, returns at once and leaves
            // the editor and the edited flag as they were.
            boolean hasRecordNotChanged =
                Objects.equals(recordCompareString(record), recordCompareString(importedRecord));
            if (hasRecordNotChanged) {
                return;
            }

            // Only an import with the same control number and the same 003 value replaces the
            // record; a mismatch shows its own message and keeps the current record.
            if (validateImportedRecord(importedRecord)) {
                record = importedRecord;
                mapRecordToCiceroCatalogueInputData();
                addSubjectWordsToView();
                initializeMapper();

                // The flag is rebound to the new mapper, and imported marks the differing import as
                // a change, which also covers unsaved edits made before the import.
                edited.bind(mapper.hasChangedProperty()
                    .or(subjectWordsEdited)
                    .or(imported)
                );
                // imported is set after binding so the bound edited property picks up the change
                // at once.
                imported.set(true);
            }

        } catch (JAXBException e) {
            // A file that cannot be parsed as a MARC record ends here, with the same message the
            // server uses for an invalid record.
            messageService.showErrorMessage(
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.error.caption"),
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.invalidRecord.message")
            );
        } catch (IOException e) {
            messageService.showUnexpectedExceptionNoServerCorrelationID(
                Translations.translate("task.onfailed.error.message"),
                Translations.translate("dialog.error.title"),
                e
            );
        }
    }

    /**
     * Flattens the leader, then each control field's tag and value, then each data field's tag,
     * indicators and subfield codes and values, in document order; for example leader "L" plus
     * field 001 "12" gives "L00112". Reordered fields therefore count as a difference, and null
     * parts are appended as the text "null".
     */
    private String recordCompareString(RecordType record) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(record.getLeader().getValue());
        record.getControlfield()
            .forEach(controlField -> stringBuilder.append(controlField.getTag()).append(controlField.getValue()));
        for (DataFieldType dataField : record.getDatafield()) {
            stringBuilder.append(dataField.getTag()).append(dataField.getInd1()).append(dataField.getInd2());
            for (SubfieldatafieldType subfield : dataField.getSubfield()) {
                stringBuilder.append(subfield.getCode()).append(subfield.getValue());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Two absent control numbers or two absent 003 fields count as equal and pass the check.
     */
    private boolean validateImportedRecord(RecordType importedRecord) {
        if (!Objects.equals(getControlNumber(), getControlNumber(importedRecord))) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.error.caption"),
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.idNotMatching.message"));
            return false;
        }

        String originalProducer = getControlFieldValue(record, "003");
        String importedRecordProducer = getControlFieldValue(importedRecord, "003");

        if (!Objects.equals(originalProducer, importedRecordProducer)) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.error.caption"),
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.producerNotMatching.message"));
            return false;
        }
        return true;
    }

    /**
     * Returns null when the record has no control field with the tag, so callers can compare with
     * Objects.equals.
     */
    private String getControlFieldValue(RecordType record, String fieldTag) {
        return Optional.ofNullable(CiceroCatalogueRecordHelper.getControlField(record, fieldTag))
            .map(ControlFieldType::getValue)
            .orElse(null);
    }

    /**
     * Builds the new record from the template summary currently selected in the controller, for
     * the user's agency.
     */
    private String buildFromTemplateTaskOnExecute() {
        return ciceroCatalogueCatalogingResource.buildFromTemplate(user.getAgencyId(), ciceroCatalogueCatalogingController.getSelectedTemplateSummary());
    }

    private void buildFromTemplateTaskOnSucceeded(String record) {
        insertRecordInEditor(record);
    }

    private void buildFromRecordTaskOnSucceeded(String record) {
        insertRecordInEditor(record);
    }

    /**
     * A server error of type CATALOGING_INVALID_RECORD gets the import message for invalid
     * records; any other failure is shown as an unexpected server error.
     */
    private void buildFromRecordTaskOnFailed(Throwable throwable) {
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.CATALOGING_INVALID_RECORD)) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.error.caption"),
                Translations.translate("materialacquisition.cataloging.cicero.catalogue.import.invalidRecord.message"));
        } else {
            buildFromRecordTask.showUnexpectedServerError(throwable);
        }
    }

    /**
     * Writes the form into the record, then sends the serialized record with its control number;
     * the server's returned record string reaches saveTaskOnSucceeded.
     */
    private String saveTaskOnExecute() {
        updateRecordWithCiceroCatalogueInputData();
        return ciceroCatalogueCatalogingResource.saveRecord(user.getAgencyId(), getControlNumber(),
            ciceroCatalogueRecordHelper.writeRecord(record));
    }

    /**
     * A new record is finished after saving: its id goes to the clipboard and the pane closes; an
     * existing record is reloaded from the returned string so the editor shows the saved state.
     */
    private void saveTaskOnSucceeded(String record) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.update.succes"));
        unbindAndSetEdited(false);

        if (createMode.get()) {
            copyPasteManager.addTextToClipboard(model.getId());
            slidingPane.tryHide();
        } else {
            insertRecordInEditor(record);
        }
    }

    /**
     * An invalid record triggers the validation task to fetch the reasons; any other failure is
     * shown as an unexpected server error.
     */
    private void saveTaskOnFailed(Throwable throwable) {
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.CATALOGING_INVALID_RECORD)) {
            validateTask.run();
        } else {
            saveTask.showUnexpectedServerError(throwable);
        }
    }

    /**
     * Does not update the record from the form itself; it runs only after a failed save whose
     * execute step has already written the form values into the record.
     */
    private Collection<ValidationMessage> validateTaskOnExecute() {
        return ciceroCatalogueCatalogingResource.validateRecord(user.getAgencyId(),
            ciceroCatalogueRecordHelper.writeRecord(record));
    }

    /**
     * Joins the messages below the translated text after a blank line, so messages "A" and "B"
     * give text + "\n\nA\nB".
     */
    private void validateTaskOnSucceeded(Collection<ValidationMessage> validationMessages) {
        List<String> messages = validationMessages.stream()
            .map(ValidationMessage::getMessage)
            .collect(Collectors.toList());

        messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.cicero.catalogue.error.validation.caption"),
            Translations.translate("materialacquisition.cataloging.cicero.catalogue.error.validation.message") +
                "\n\n" + StringUtils.join(messages, "\n"));
    }

    /**
     * ISBN is checked after ISSN, so when both are filled the ISBN wins; when both are blank the
     * server is asked with a null code and a null value.
     */
    private List<RecordId> getDuplicatesOnExecute() {
        String isxn = null;
        BibliographicItemIdentifierCode identifierCode = null;

        String issn = model.getIssn();
        if (StringUtils.isNotBlank(issn)) {
            isxn = issn;
            identifierCode = BibliographicItemIdentifierCode.ISSN;
        }

        String isbn = model.getIsbn();
        if (StringUtils.isNotBlank(isbn)) {
            isxn = isbn;
            identifierCode = BibliographicItemIdentifierCode.ISBN;
        }

        // The record being saved is no duplicate of itself.
        return ciceroCatalogueCatalogingResource.checkForDuplicateRecords(user.getAgencyId(), identifierCode, isxn).stream()
            .filter(recordId -> !Objects.equals(recordId.getFaustNumber(), getControlNumber())).collect(Collectors.toList());
    }

    /**
     * With no duplicates the save runs at once; otherwise it runs only if the user accepts the
     * warning.
     */
    private void getDuplicatesOnSucceeded(Collection<RecordId> duplicates) {
        if (!duplicates.isEmpty() && !messageService.askWithWarningSign(
            Translations.translate("materialacquisition.simplecataloging.button.save"),
            Translations.translate("materialacquisition.cataloging.dialog.duplicateisxn.message"))) {
            return;
        }

        saveTask.run();
    }

    /**
     * Unbinding must come first, because JavaFX refuses to set a value on a bound property.
     */
    private void unbindAndSetEdited(boolean edited) {
        this.edited.unbind();
        this.edited.set(edited);
    }

    /**
     * A null result means the record was not found; the error is shown and the pane is hidden if
     * it is still open.
     */
    private void fetchBibliographicRecordTaskOnSucceeded(String record) {
        if (record == null) {
            messageService.showErrorMessage(
                Translations.translate("materialacquisition.cataloging.popup.norecords.title"),
                Translations.translate("materialacquisition.cataloging.popup.norecords.content")
            );
            if (slidingPane.isVisible())
                slidingPane.tryHide();
            return;
        }

        insertRecordInEditor(record);
    }

    /**
     * Deletes by the current record's control number for the user's agency; the Void task needs an
     * explicit null return.
     */
    private Void deleteBibliographicRecordTaskOnExecute() {
        ciceroCatalogueCatalogingResource.deleteRecord(user.getAgencyId(), getControlNumber());
        return null;
    }

    /**
     * After a delete there is nothing left to edit, so the edited flag is cleared and the pane
     * closed.
     */
    private void deleteBibliographicRecordTaskOnSucceeded(Void aVoid) {
        messageService.showInformalNotification(
            Translations.translate("materialacquisition.cataloging.cicero.catalogue.delete.success.message"));
        unbindAndSetEdited(false);
        slidingPane.tryHide();
    }

    /**
     * Two error types map to their own translation keys, for example
     * CANNOT_DELETE_RECORD_WITH_MATERIALS to base + ".error.withMaterials.caption"; every other
     * error type, and any non-LibraryException, is shown as an unexpected server error.
     */
    private void deleteBibliographicRecordTaskOnFailed(Throwable t) {
        if (t instanceof LibraryException) {
            String caption;
            String message;
            LibraryException libraryException = (LibraryException) t;
            String base = "materialacquisition.cataloging.cicero.catalogue.delete.record";

            switch (libraryException.getErrorType()) {
                case CANNOT_DELETE_RECORD_WITH_MATERIALS:
                    caption = base + ".error.withMaterials.caption";
                    message = base + ".error.withMaterials.message";
                    break;
                case CANNOT_DELETE_RECORD_FROM_LIBRIS:
                    caption = base + ".error.fromLibris.caption";
                    message = base + ".error.fromLibris.message";
                    break;
                // The early return keeps the dialog below from being reached without a caption and
                // message, which the definite assignment rules require.
                default:
                    deleteBibliographicRecordTask.showUnexpectedServerError(t);
                    return;
            }
            messageService.showErrorMessage(Translations.translate(caption), Translations.translate((message)));

        } else {
            deleteBibliographicRecordTask.showUnexpectedServerError(t);
        }
    }

    /**
     * The server builds a new record from the current record, which includes the form values
     * written just before.
     */
    private String copyBibliographicRecordTaskOnExecute() {
        updateRecordWithCiceroCatalogueInputData();
        return ciceroCatalogueCatalogingResource.buildFromBibliographicRecord(user.getAgencyId(),
            ciceroCatalogueRecordHelper.writeRecord(record));
    }

    /**
     * Only stores the copy and closes the pane; createBibliographicRecordFromCopy later puts it in
     * the editor.
     */
    private void copyBibliographicRecordTaskOnSucceeded(String record) {
        copiedRecord = record;
        unbindAndSetEdited(false);
        slidingPane.tryHide();
    }

    /**
     * Order matters: the model is rebuilt from the parsed record before the mapper, which is
     * created over the new model, and imported is cleared before edited is rebound so an earlier
     * import no longer counts as a change.
     */
    private void insertRecordInEditor(String record) {
        try {
            this.record = ciceroCatalogueRecordHelper.toRecordType(record);
        } catch (JAXBException ignored) {
        }

        mapRecordToCiceroCatalogueInputData();
        addSubjectWordsToView();

        ciceroCatalogueCatalogingController.showEditor();
        initializeMapper();

        imported.set(false);
        edited.bind(mapper.hasChangedProperty().or(subjectWordsEdited).or(imported));
    }

    BooleanProperty getEdited() {
        return edited;
    }

    /**
     * The old mapper's listeners are detached so its bindings stop writing into the model being
     * replaced. Each change call pairs a controller property with a model setter and a getter; for
     * choice fields the model keeps only a code, and the getter finds the matching entry in the
     * controller's list, or null if none matches.
     */
    private void initializeMapper() {
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }

        this.mapper = new Mapper<>(this.model);
        this.mapper.change(ciceroCatalogueCatalogingController.idProperty(), value -> model.setId(value), () -> model.getId());

        this.mapper.change(ciceroCatalogueCatalogingController.typeOfRecordProperty(),
            value -> model.setTypeOfRecord(value != null ? value.getType() : null),
            () -> ciceroCatalogueCatalogingController.getRecordTypes().stream()
                .filter(resource -> resource.getType().equals(model.getTypeOfRecord()))
                .findFirst()
                .orElse(null));

        this.mapper.change(ciceroCatalogueCatalogingController.bibliographicLevelProperty(),
            value -> model.setBibliographicLevel(value != null ? value.getType() : null),
            () -> ciceroCatalogueCatalogingController.getBibliographicLevels().stream()
                .filter(resource -> resource.getType().equals(model.getBibliographicLevel())).findFirst().orElse(null)
        );

        // The checkbox maps to the literal "exemplarsamling": checked stores it, unchecked stores
        // null, and it reads as checked only when the model holds exactly that value.
        this.mapper.change(ciceroCatalogueCatalogingController.materialCollectionProperty(),
            value -> model.setMaterialCollection(value ? "exemplarsamling" : null),
            () -> Objects.equals(model.getMaterialCollection(), "exemplarsamling"));

        this.mapper.change(ciceroCatalogueCatalogingController.isbnProperty(), value -> model.setIsbn(value), () -> model.getIsbn());
        this.mapper.change(ciceroCatalogueCatalogingController.issnProperty(), value -> model.setIssn(value), () -> model.getIssn());
        this.mapper.change(ciceroCatalogueCatalogingController.authorProperty(), value -> model.setAuthor(value), () -> model.getAuthor());
        this.mapper.change(ciceroCatalogueCatalogingController.titleProperty(), value -> model.setTitle(value), () -> model.getTitle());
        this.mapper.change(ciceroCatalogueCatalogingController.subtitleProperty(), value -> model.setSubtitle(value), () -> model.getSubtitle());
        this.mapper.change(ciceroCatalogueCatalogingController.seriesTitleProperty(), value -> model.setSeriesTitle(value), () -> model.getSeriesTitle());
        this.mapper.change(ciceroCatalogueCatalogingController.seriesVolumeProperty(), value -> model.setSeriesVolume(value), () -> model.getSeriesVolume());
        this.mapper.change(ciceroCatalogueCatalogingController.ddcClassificationProperty(), value -> model.setDdcClassification(value), () -> model.getDdcClassification());
        this.mapper.change(ciceroCatalogueCatalogingController.sabClassificationProperty(), value -> model.setSabClassification(value), () -> model.getSabClassification());
        this.mapper.change(ciceroCatalogueCatalogingController.editionProperty(), value -> model.setEdition(value), () -> model.getEdition());
        this.mapper.change(ciceroCatalogueCatalogingController.publisherProperty(), value -> model.setPublisher(value), () -> model.getPublisher());
        this.mapper.change(ciceroCatalogueCatalogingController.publicationYearProperty(), value -> model.setPublicationYear(value), () -> model.getPublicationYear());
        this.mapper.change(ciceroCatalogueCatalogingController.targetGroupProperty(), value -> model.setTargetGroup(value), () -> model.getTargetGroup());
        this.mapper.change(ciceroCatalogueCatalogingController.extentProperty(), value -> model.setExtent(value), () -> model.getExtent());
        this.mapper.change(ciceroCatalogueCatalogingController.contentDescriptionProperty(), value -> model.setContentDescription(value), () -> model.getContentDescription());

        this.mapper.change(ciceroCatalogueCatalogingController.categoryOfMaterialProperty(),
            value -> model.setCategoryOfMaterial(value != null ? value.getCode() : null),
            () -> ciceroCatalogueCatalogingController.getMaterialCategoriesLevels().stream()
                .filter(resource -> resource.getCode().equals(model.getCategoryOfMaterial()))
                .findFirst()
                .orElse(null));

        // The lookup searches the list that onCategoryOfMaterialChanged fills, so a designation is
        // found only among those loaded for the chosen category.
        this.mapper.change(ciceroCatalogueCatalogingController.specificMaterialDesignationProperty(),
            value -> model.setSpecificMaterialDesignation(value != null ? value.getCode() : null),
            () -> ciceroCatalogueCatalogingController.getSpecificMaterialDesignations().stream()
                .filter(resource -> resource.getCode().equals(model.getSpecificMaterialDesignation()))
                .findFirst()
                .orElse(null));

        this.mapper.change(ciceroCatalogueCatalogingController.advancedMaterialPropertiesProperty(),
            value -> model.setAdvancedMaterialProperties(value != null ? value.getCode() : null),
            () -> ciceroCatalogueCatalogingController.getAdvancedMaterialPropertiesList().stream()
                .filter(resource -> resource.getCode().equals(model.getAdvancedMaterialProperties()))
                .findFirst()
                .orElse(null));

        this.mapper.setValidator(ciceroCatalogueCatalogingController.getValidator());
    }

    /**
     * Leader positions 6 and 7 are the MARC21 type of record and bibliographic level, so the
     * leader must have at least 8 characters; 007 positions 0, 1 and 4 feed the three material
     * codes.
     */
    private void mapRecordToCiceroCatalogueInputData() {
        model = new CiceroCatalogueInputData();
        model.setId(getControlNumber());
        model.setTypeOfRecord(String.valueOf(record.getLeader().getValue().charAt(6)));
        model.setBibliographicLevel(String.valueOf(record.getLeader().getValue().charAt(7)));
        model.setCategoryOfMaterial(getFixedFieldValue("007", 0));
        model.setSpecificMaterialDesignation(getFixedFieldValue("007", 1));
        model.setAdvancedMaterialProperties(getFixedFieldValue("007", 4));
        model.setIsbn(getValueFromDataField("020", "a"));
        model.setIssn(getValueFromDataField("022", "a"));
        model.setAuthor(getValueFromDataField("100", "a"));
        model.setTitle(getValueFromDataField("245", "a"));
        model.setSubtitle(getValueFromDataField("245", "b"));
        model.setSeriesTitle(getValueFromDataField("440", "a"));
        model.setSeriesVolume(getValueFromDataField("440", "v"));
        model.setDdcClassification(getValueFromDataField("082", "a"));
        model.setSabClassification(getValueFromDataField("084", "a"));
        model.setEdition(getValueFromDataField("250", "a"));
        model.setPublisher(getValueFromDataField("260", "b"));
        model.setPublicationYear(getValueFromDataField("260", "c"));
        model.setTargetGroup(getValueFromDataField("521", "a"));
        model.setExtent(getValueFromDataField("300", "a"));
        model.setContentDescription(getValueFromDataField("520", "a"));
        model.setMaterialCollection(getValueFromDataField("631", "a"));
    }

    /**
     * The view is reset, then each 650 field is added in record order; the flag is cleared
     * afterwards so filling the view does not count as an edit.
     */
    private void addSubjectWordsToView() {
        ciceroCatalogueCatalogingController.initSubjectWordsToView();
        record.getDatafield().stream()
            .filter(dataField -> Objects.equals(dataField.getTag(), "650"))
            .forEach(dataField ->
                ciceroCatalogueCatalogingController.addSubjectWordDataField(record, dataField, subjectWordsEdited));
        subjectWordsEdited.set(false);
    }

    /**
     * Type of record and bibliographic level must be non-empty, since their first characters are
     * written into leader positions 6 and 7. The cleanup removes control fields with blank values
     * and data fields whose subfields are all blank, which includes data fields with no subfields.
     */
    private void updateRecordWithCiceroCatalogueInputData() {
        replaceCharacterInLeader(this.model.getTypeOfRecord().charAt(0), 6);
        replaceCharacterInLeader(this.model.getBibliographicLevel().charAt(0), 7);
        updateControlField007();

        mapDataToRecordField("020", " ", " ", "a", model.getIsbn());
        mapDataToRecordField("022", " ", " ", "a", model.getIssn());
        mapDataToRecordField("082", " ", " ", "a", model.getDdcClassification());
        mapDataToRecordField("084", " ", " ", "a", model.getSabClassification());
        // The indicator pairs given here are the ones written to each field, for example "1" and
        // "0" for the 245 title and subtitle.
        mapDataToRecordField("100", "1", " ", "a", model.getAuthor());
        mapDataToRecordField("245", "1", "0", "a", model.getTitle());
        mapDataToRecordField("245", "1", "0", "b", model.getSubtitle());
        mapDataToRecordField("250", " ", " ", "a", model.getEdition());
        mapDataToRecordField("260", " ", " ", "b", model.getPublisher());
        mapDataToRecordField("260", " ", " ", "c", model.getPublicationYear());
        mapDataToRecordField("300", " ", " ", "a", model.getExtent());
        mapDataToRecordField("440", " ", "0", "a", model.getSeriesTitle());
        mapDataToRecordField("440", " ", "0", "v", model.getSeriesVolume());
        mapDataToRecordField("520", " ", " ", "a", model.getContentDescription());
        mapDataToRecordField("521", " ", " ", "a", model.getTargetGroup());
        mapDataToRecordField("631", " ", " ", "a", model.getMaterialCollection());

        record.getControlfield().removeIf(controlField -> StringUtils.isBlank(controlField.getValue()));
        record.getDatafield().removeIf(dataField ->
            dataField.getSubfield().stream().allMatch(subfield -> StringUtils.isBlank(subfield.getValue())));
    }

    private String replaceCharAtIndex(String searchString, char charToReplace, int atIndex) {
        StringBuilder builder = new StringBuilder(searchString);
        builder.setCharAt(atIndex, charToReplace);
        return builder.toString();
    }

    /**
     * Returns null for a null sequence or an index outside 0 to length minus 1, which lets absent
     * data compare equal to an absent model code.
     */
    private Character getCharAtPositionOrNull(CharSequence charSequence, int position) {
        if (charSequence == null) {
            return null;
        }

        if (position >= 0 && position < charSequence.length()) {
            return charSequence.charAt(position);
        }

        return null;
    }

    /**
     * Builds 007 from the model. A changed category wipes the old value so no positions from
     * another category survive, and a value shorter than five characters is replaced by five
     * blanks. With category "a", designation "d" and property "x" the result is "ad |x"; with only
     * category "v" it trims to "v". An all-blank result becomes empty and is then dropped by the
     * cleanup in updateRecordWithCiceroCatalogueInputData.
     */
    private void updateControlField007() {
        ControlFieldType field007 = getControlField("007");
        if (field007 == null) {
            field007 = new ControlFieldType();
            field007.setTag("007");
            record.getControlfield().add(field007);
        }

        if (field007.getValue() != null) {
            if (categoryOfMaterialChanged(field007.getValue())) {
                field007.setValue(null);
            }
        }

        if (field007.getValue() == null || field007.getValue().length() < 5) {
            field007.setValue("     ");
        }

        StringBuilder stringBuilder = new StringBuilder(field007.getValue());

        if (model.getCategoryOfMaterial() != null) {
            stringBuilder.setCharAt(0, model.getCategoryOfMaterial().charAt(0));
        }

        if (model.getSpecificMaterialDesignation() != null) {
            stringBuilder.setCharAt(1, model.getSpecificMaterialDesignation().charAt(0));
        } else if (model.getAdvancedMaterialProperties() != null || field007.getValue().length() < 5) {
            stringBuilder.setCharAt(1, '|');
        }

        if (model.getAdvancedMaterialProperties() != null) {
            stringBuilder.setCharAt(2, ' ');
            stringBuilder.setCharAt(3, '|');
            stringBuilder.setCharAt(4, model.getAdvancedMaterialProperties().charAt(0));
        }

        field007.setValue(stringBuilder.toString().trim());
    }

    /**
     * Compares only the first character of the stored 007 with the model's category; both being
     * absent counts as unchanged.
     */
    private boolean categoryOfMaterialChanged(CharSequence data) {
        return !Objects.equals(getCharAtPositionOrNull(data, 0), getCharAtPositionOrNull(model.getCategoryOfMaterial(), 0));
    }

    /**
     * These wrappers pass the currently held record to the static helper, so they act on whatever
     * record is present at call time.
     */
    private ControlFieldType getControlField(String fieldTag) {
        return CiceroCatalogueRecordHelper.getControlField(record, fieldTag);
    }

    private String getValueFromDataField(String dataFieldTag, String subFieldCode) {
        return CiceroCatalogueRecordHelper.getValueFromDataField(record, dataFieldTag, subFieldCode);
    }

    private void mapDataToRecordField(String dataFieldTag, String ind1, String ind2, String subfieldCode, String subfieldData) {
        CiceroCatalogueRecordHelper.mapDataToRecordField(record, dataFieldTag, ind1, ind2, subfieldCode, subfieldData);
    }

    private void replaceCharacterInLeader(char charToReplace, int atIndex) {
        CiceroCatalogueRecordHelper.replaceCharacterInLeader(record, charToReplace, atIndex);
    }

    private String getFixedFieldValue(String fieldTag, int position) {
        return CiceroCatalogueRecordHelper.getFixedFieldValue(record, fieldTag, position);
    }
}
