/*
 * Holds one editable identifier row of a loaner inside a LoanerIdentifierView grid: a lock-out
 * icon, a type picker, a status picker, a number field, an optional status label and action
 * buttons. The constructor snapshots the entity's original number, type, status and status text.
 * Listeners compare each edit with these snapshots to set per-field dirty flags, which combine
 * into isDirty and are reported to the view. Edits are written straight into the
 * LoanerIdentifierEntity, and updateEntity attaches it to or detaches it from its loaner based on
 * validity and number. render creates the controls that the listeners, removeBox and
 * updateStatusInfo use, and destroy takes them out of the view again.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.list.DynamicItem;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.util.StringConverter;

import org.apache.commons.lang3.StringUtils;

/**
 * The protected control fields stay null until render creates them and are set back to null by
 * destroy, so a later render builds a fresh set.
 */
public class LoanerIdentifierItem implements DynamicItem {

    /**
     * Fetched from CDI when the row is built; the number listener uses it to rewrite scanned
     * barcode text.
     */
    private BarcodeScannerForTextFields barcodeScannerForTextFields = CDI.getBean(BarcodeScannerForTextFields.class);

    /**
     * Classpath image shown in column 0 while the identifier is locked out.
     */
    private static final String LOCKED_OUT_LOANER_IDENTIFIER = "com/lorrovik/dl/client/administrationclient/stylesheets/images/locked_out_identifier_centered.png";
    private final LoanerIdentifierEntity loanerIdentifierEntity;
    private final ValidationBinder<LoanerIdentifierEntity> validator;
    private final LoanerIdentifierView view;
    /**
     * Never null: a null entity number is stored as "", so the equals call in the number listener
     * cannot throw and an empty row whose text is "" counts as clean.
     */
    private final String originalNumber;
    private final LoanerIdentifierType originalType;
    private final LoanerIdentifierStatus originalStatus;
    /**
     * May be null when no status text applies, which is why it is compared with Objects.equals.
     */
    private final String originalStatusLabel;
    /**
     * Starts true, so a fresh row counts as valid until the number listener first validates it.
     */
    private final BooleanProperty isValid = new SimpleBooleanProperty(true);
    /**
     * Bound in the constructor to the four field flags, so it must never be set directly; setting
     * a bound JavaFX property throws.
     */
    private final BooleanProperty isDirty = new SimpleBooleanProperty(false);
    private final BooleanProperty isNumberDirty = new SimpleBooleanProperty(false);
    private final BooleanProperty isTypeDirty = new SimpleBooleanProperty(false);
    private final BooleanProperty isStatusDirty = new SimpleBooleanProperty(false);
    private final BooleanProperty isStatusLabelDirty = new SimpleBooleanProperty(false);
    /**
     * Drives the visibility of the lock icon; it is set from the login attempts and cleared only
     * by unlockIdentifier.
     */
    private final BooleanProperty isIdentifierLockedOut = new SimpleBooleanProperty(false);
    protected TextField numberTextField;
    protected LabelControlLabel statusLabel;
    protected FilterComboBox<LoanerIdentifierType> typePicker;
    protected FilterComboBox<LoanerIdentifierStatus> statusPicker;
    protected Button removeButton;
    protected Button setExpiryDateButton;
    protected HBox actionButtonsContainer;
    protected HBox lockedOutIconContainer;
    /**
     * Kept so destroy can detach the type and status listeners from their pickers.
     */
    private ChangeListener<LoanerIdentifierType> typeChangeListener;
    private ChangeListener<LoanerIdentifierStatus> statusChangeListener;
    private ChangeListener<String> statusLabelChangeListener;
    /**
     * The matching login attempt, or null; render reads its lock-until time for the icon tooltip.
     */
    private LoanerIdentifierLoginAttemptEntity lockedOutAttemptEntity;


    public LoanerIdentifierItem(LoanerIdentifierEntity loanerIdentifierEntity, LoanerIdentifierView view,
                                Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities) {
        this.loanerIdentifierEntity = loanerIdentifierEntity;
        this.view = view;
        originalType = loanerIdentifierEntity.getIdentifierType();
        originalNumber = loanerIdentifierEntity.getNumber() != null ? loanerIdentifierEntity.getNumber() : "";
        originalStatus = loanerIdentifierEntity.getStatus();
        // Computed from the entity's status and expiry date before any control exists; the status
        // label listener compares against this value later.
        originalStatusLabel = getStatusLabelText();

        // The row is dirty as soon as any one of the number, type, status or status-label flags is
        // true.
        isDirty.bind(isNumberDirty.or(isTypeDirty).or(isStatusDirty).or(isStatusLabelDirty));
        // Bean validation over the whole entity; the number listener calls it on each non-blank
        // edit.
        validator = new BeanValidator<>(LoanerIdentifierEntity.class);

        // The identifier is locked out when any supplied login attempt refers to the same entity
        // id; the id is expected to be non-null here. A null collection means no attempts.
        Optional<LoanerIdentifierLoginAttemptEntity> lockedOutAttempt = lockedOutAttemptEntities == null ? Optional.empty() : lockedOutAttemptEntities.stream()
                .filter(l -> loanerIdentifierEntity.getId().equals(l.getLoanerIdentifierEntity().getId())).findAny();
        lockedOutAttemptEntity = lockedOutAttempt.orElse(null);
        isIdentifierLockedOut.setValue(lockedOutAttempt.isPresent());
    }

    /**
     * This getter and the setter below are handed as a pair to the Mapper in bindTextField.
     */
    private String getNumber() {
        return loanerIdentifierEntity.getNumber();
    }

    private void setNumber(String number) {
        loanerIdentifierEntity.setNumber(number);
    }

    private void bindTypeField() {
        // The picker is set to the original type before the listener is attached, so this first
        // assignment does not mark the row dirty.
        typePicker.valueProperty().set(originalType);
        typeChangeListener = (observable, oldValue, newValue) -> {
            loanerIdentifierEntity.setIdentifierType(newValue);
            // Reference comparison is enough here because the values are enum constants.
            isTypeDirty.set(newValue != originalType);
            view.updateIsViewDirty();
            // The type matters to updateEntity, which trims the number only for
            // SOCIAL_SECURITY_TYPE, so the loaner link is refreshed here.
            updateEntity();
        };
        typePicker.valueProperty().addListener(typeChangeListener);
    }

    private void bindStatusField() {
        statusPicker.valueProperty().set(originalStatus);
        statusChangeListener = (observable, oldValue, newValue) -> {
            loanerIdentifierEntity.setStatus(newValue);
            isStatusDirty.set(newValue != originalStatus);
            // The status label text depends on the status. For example, switching an ACTIVE row
            // whose expiry date is in the future to BLOCKED makes getStatusLabelText return null,
            // so the label is removed.
            updateStatusInfo();
            view.updateIsViewDirty();
        };
        statusPicker.valueProperty().addListener(statusChangeListener);
    }

    private void bindStatusLabelDirtyField() {
        StringProperty stringProperty = statusLabel.textProperty();
        stringProperty.setValue(originalStatusLabel);
        statusLabelChangeListener = (observable, oldValue, newValue) -> {
            // Either side may be null. When updateStatusInfo clears the label before removing it,
            // this listener sees null and marks the row dirty if there was an original text.
            isStatusLabelDirty.set(!Objects.equals(originalStatusLabel, newValue));
            view.updateIsViewDirty();
        };
        stringProperty.addListener(statusLabelChangeListener);
    }

    private void bindTextField() {
        numberTextField.setText(loanerIdentifierEntity.getNumber());
        Mapper<LoanerIdentifierEntity> mapper = new Mapper<>(loanerIdentifierEntity);
        // The validation below reads the number from the entity, not from newValue.
        mapper.change(numberTextField.textProperty(), this::setNumber, this::getNumber);
        validator.bind(Handlers.defaultErrorHandler(numberTextField), getTextBinder());

        numberTextField.textProperty().addListener((observable, oldValue, newValue) -> {
            // A scanned barcode rewrites the text, which triggers this listener again
            if (barcodeScannerForTextFields.replaceTextIfBarcode(numberTextField)) {
                return;
            }
            isNumberDirty.set(!originalNumber.equals(newValue));

            // A blank number is not validated: the field's tooltip is restored or reset and the
            // row counts as valid, so an empty trailing row does not mark the view invalid.
            if (StringUtils.isBlank(newValue)) {
                Handlers.restoreOrResetTooltipText(numberTextField);
                isValid.set(true);
            } else {
                isValid.set(validator.validate(loanerIdentifierEntity));
            }

            // Adds a new empty row only when this row is the view's last one, its number is
            // non-blank and valid, and the view has fewer than five rows. For example, typing a
            // valid number into row 3 of 3 adds row 4, while row 5 of 5 adds nothing.
            if (StringUtils.isNotBlank(newValue) && isValid.get() && this == view.last() && view.size() < 5) {
                view.addItem(view.createEmptyItem());
            }
            view.updateIsViewDirty();
            view.updateIsViewValid();
            // Runs after isValid is updated, because updateEntity decides on that flag.
            updateEntity();
        });

    }

    /**
     * Protected, so a subclass can return a different property accessor for validation binding.
     */
    protected Consumer<LoanerIdentifierEntity> getTextBinder() {
        return LoanerIdentifierEntity::getNumber;
    }

    /**
     * Returns the "valid" text with the expiry date formatted as dd-MM-yyyy for an ACTIVE row that
     * expires today or later. Returns the "expired" text for a BLOCKED row whose expiry date has
     * passed. Returns null in every other case, including an ACTIVE row with a past expiry date or
     * any row without an expiry date.
     */
    private String getStatusLabelText() {
        LocalDate expiryDate = loanerIdentifierEntity.getExpiryDate();
        LoanerIdentifierStatus status = loanerIdentifierEntity.getStatus();
        if (status == LoanerIdentifierStatus.ACTIVE && Objects.nonNull(expiryDate) && expiryDate.compareTo(CiceroDateTime.today()) >= 0) {
            return Translations.translate("LoanerIdentifier.expiryDate.status.valid",
                    loanerIdentifierEntity.getExpiryDate().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        } else if (hasValidityExpired()) {
            return Translations.translate("LoanerIdentifier.expiryDate.status.expired");
        }
        return null;
    }

    /**
     * Only BLOCKED rows count as expired; an ACTIVE row with a past date returns false.
     */
    private boolean hasValidityExpired() {
        LocalDate expiryDate = loanerIdentifierEntity.getExpiryDate();
        LoanerIdentifierStatus status = loanerIdentifierEntity.getStatus();
        return status == LoanerIdentifierStatus.BLOCKED && Objects.nonNull(expiryDate) && expiryDate.isBefore(CiceroDateTime.today());
    }

    /**
     * A valid, non-blank number is added to the loaner without the duplicate-number check, trimmed
     * first for SOCIAL_SECURITY_TYPE, so " 123 " becomes "123". An invalid or blank number that is
     * not null removes the entity from the loaner. A null number leaves the loaner untouched.
     */
    private void updateEntity() {
        if (isValid.get() && StringUtils.isNotBlank(loanerIdentifierEntity.getNumber())) {
            loanerIdentifierEntity.setNumber(LoanerIdentifierType.SOCIAL_SECURITY_TYPE == loanerIdentifierEntity.getIdentifierType()
                    ? loanerIdentifierEntity.getNumber().trim() : loanerIdentifierEntity.getNumber());
            loanerIdentifierEntity.getLoaner().addLoanerIdentifierWithoutCheckOnExistingIdentifierNumber(loanerIdentifierEntity);
        } else if (loanerIdentifierEntity.getNumber() != null) {
            loanerIdentifierEntity.getLoaner().removeLoanerIdentifier(loanerIdentifierEntity);
        }
    }

    private FilterComboBox<LoanerIdentifierType> createTypePicker() {
        final ObservableList<LoanerIdentifierType> types =
                FXCollections.observableArrayList(LoanerIdentifierType.values());
        // LOANER_NUMBER_TYPE is offered only when the row already has that type, and render then
        // disables the picker, so this type can never be chosen for another row.
        if (loanerIdentifierEntity.getIdentifierType() != LoanerIdentifierType.LOANER_NUMBER_TYPE) {
            types.remove(LoanerIdentifierType.LOANER_NUMBER_TYPE);
        }
        typePicker = new FilterComboBox<>(types);
        typePicker.setConverter(new StringConverter<LoanerIdentifierType>() {
            @Override
            public String toString(LoanerIdentifierType identifierType) {
                // Labels are translation keys of the form LoanerIdentifierType.<constant name>;
                // fromString always returns null, so typed text never maps to a value.
                return Translations.translate(LoanerIdentifierType.class.getSimpleName() + "." + identifierType.name());
            }

            @Override
            public LoanerIdentifierType fromString(String string) {
                return null;
            }
        });
        return typePicker;
    }

    private FilterComboBox<LoanerIdentifierStatus> createStatusPicker() {
        statusPicker = new FilterComboBox<>(FXCollections.observableArrayList(LoanerIdentifierStatus.values()));
        statusPicker.setConverter(new StringConverter<LoanerIdentifierStatus>() {
            @Override
            public String toString(LoanerIdentifierStatus identifierStatus) {
                return Translations.translate(LoanerIdentifierStatus.class.getSimpleName() + "." + identifierStatus.name());
            }

            @Override
            public LoanerIdentifierStatus fromString(String string) {
                return null;
            }
        });

        // An expired BLOCKED row starts with its status locked; updateStatusInfo enables it again
        // once the expiry date is cleared or moved to today or later.
        if (hasValidityExpired()) {
            statusPicker.setDisable(true);
        }

        return statusPicker;
    }

    public void unlockIdentifier() {
        // Only hides the lock icon through its visibility binding; the tooltip and
        // lockedOutAttemptEntity are left as they were.
        isIdentifierLockedOut.setValue(Boolean.FALSE);
    }


    /**
     * Each block runs only when its control is still null, so a repeated call creates only what is
     * missing. Columns are 0 for the icon, 1 for type, 2 for status and 3 for the number, with the
     * buttons and status label right-aligned in column 3.
     */
    public void render() {
        boolean hasStatusLabel = Objects.nonNull(originalStatusLabel);

        if(lockedOutIconContainer == null){
            ImageView lockedOutIdentifierIcon = new ImageView(LOCKED_OUT_LOANER_IDENTIFIER);
            if (lockedOutAttemptEntity != null) {
                String typeName = Translations.translate(LoanerIdentifierType.class.getSimpleName() + "." +
                        loanerIdentifierEntity.getIdentifierType().name());

                // Whole minutes, truncated and fixed when the icon is created. For example, 90
                // seconds left shows as 1.
                long minutesUntilUnblock = ChronoUnit.MINUTES.between(CiceroDateTime.now(), lockedOutAttemptEntity.getLockedOutUntil());

                Tooltip.install(lockedOutIdentifierIcon, new CustomTooltip(Translations.translate(
                        "desk.loanerview.label.UnlockLoanerIdentifier.tooltip", typeName, minutesUntilUnblock)));
            }
            lockedOutIdentifierIcon.visibleProperty().bind(isIdentifierLockedOut);

            lockedOutIconContainer = new HBox(lockedOutIdentifierIcon);
            lockedOutIconContainer.setMinWidth(39);
            lockedOutIconContainer.setAlignment(Pos.CENTER_RIGHT);

            GridPane.setColumnIndex(lockedOutIconContainer, 0);

            view.addChild(lockedOutIconContainer);
        }

        if (typePicker == null) {
            typePicker = createTypePicker();
            // Rows of LOANER_NUMBER_TYPE are read-only: the type picker and number field are
            // disabled, and the remove and expiry buttons are hidden.
            typePicker.setDisable(loanerIdentifierEntity.getIdentifierType() == LoanerIdentifierType.LOANER_NUMBER_TYPE);
            typePicker.setPrefWidth(150);

            GridPane.setColumnIndex(typePicker, 1);

            bindTypeField();
            view.addChild(typePicker);
        }

        if (statusPicker == null) {
            statusPicker = createStatusPicker();
            statusPicker.setPrefWidth(150);

            GridPane.setColumnIndex(statusPicker, 2);

            bindStatusField();
            view.addChild(statusPicker);
        }

        if (numberTextField == null) {
            numberTextField = new TextField();
            numberTextField.setDisable(loanerIdentifierEntity.getIdentifierType() == LoanerIdentifierType.LOANER_NUMBER_TYPE);
            numberTextField.setPrefWidth(200);
            numberTextField.getStyleClass().add("dynamic-loaner-item-text-field");

            GridPane.setHgrow(numberTextField, Priority.ALWAYS);
            GridPane.setColumnIndex(numberTextField, 3);

            bindTextField();
            view.addChild(numberTextField);
        }

        // Only a row that had status text at construction gets a label here; later labels are
        // created by updateStatusInfo.
        if (statusLabel == null && hasStatusLabel) {
            createStatusLabel();
            statusLabel.setText(originalStatusLabel);
        }

        if (actionButtonsContainer == null) {
            if (removeButton == null) {
                removeButton = new Button();
                // managed follows visible, so a hidden button takes no layout space.
                removeButton.managedProperty().bind(removeButton.visibleProperty());
                removeButton.visibleProperty().setValue(loanerIdentifierEntity.getIdentifierType() != LoanerIdentifierType.LOANER_NUMBER_TYPE);
                removeButton.getStyleClass().addAll("remove-row-icon", "button-no-border");
                removeButton.setOnAction(event -> removeBox());
            }

            if (setExpiryDateButton == null) {
                setExpiryDateButton = new Button();
                setExpiryDateButton.managedProperty().bind(setExpiryDateButton.visibleProperty());
                setExpiryDateButton.visibleProperty().setValue(loanerIdentifierEntity.getIdentifierType() != LoanerIdentifierType.LOANER_NUMBER_TYPE);
                setExpiryDateButton.getStyleClass().addAll("configure-identifier-validity-icon", "button-no-border");
                setExpiryDateButton.setOnAction(event -> {
                    // Passes this row so the view can call back into it, for example through
                    // updateStatusInfo, after the expiry date is chosen.
                    view.openSelectExpiryDate(loanerIdentifierEntity, this);
                });

                Tooltip.install(setExpiryDateButton, new CustomTooltip(Translations.translate("LoanerIdentifier.expiryDate.tooltip")));
            }

            actionButtonsContainer = new HBox(setExpiryDateButton, removeButton);
            actionButtonsContainer.setMaxWidth(70);
            actionButtonsContainer.setAlignment(Pos.CENTER_RIGHT);

            GridPane.setHalignment(actionButtonsContainer, HPos.RIGHT);
            GridPane.setColumnIndex(actionButtonsContainer, 3);

            view.addChild(actionButtonsContainer);
        }

        LoanerIdentifierItem thisItem = this;
        // Forwards each change of the row's combined dirty state to the view.
        isDirty.addListener((observable, oldValue, newValue) -> view.dirtyChanged(thisItem));
    }

    protected void removeBox() {
        // If the check finds a match, the row itself is removed. Otherwise the row is kept and
        // only its number is cleared.
        if (viewHasEmptyItemAndNotLastOrSizeFive(loanerIdentifierEntity)) {
            // removeItem must succeed before the loaner and the view are changed.
            if (loanerIdentifierEntity.getIdentifierType() != LoanerIdentifierType.LOANER_NUMBER_TYPE
                    && view.removeItem(this)) {
                view.isDirtyProperty().set(true);
                view.getLoaner().removeLoanerIdentifier(loanerIdentifierEntity);

                // Keeps one empty row for input once four rows are left and none of them is empty.
                if (view.size() == 4 && !viewHasEmptyItem(loanerIdentifierEntity)) {
                    view.addItem(view.createEmptyItem());
                }

                // Runs last, after the view no longer lists this row, to take its controls out of
                // the grid.
                destroy();
            }
        } else {
            // The identifier is removed from the loaner while it still has its number; clearing
            // the text then runs the number listener, which marks the row clean or dirty.
            if (loanerIdentifierEntity.getNumber() != null) {
                loanerIdentifierEntity.getLoaner().removeLoanerIdentifier(loanerIdentifierEntity);
            }
            // Clearing the text runs the number listener, which marks the row clean or dirty
            // against the original number.
            numberTextField.setText(null);
        }
    }

    /**
     * True when any row in the view has a null or empty number.
     */
    private boolean viewHasEmptyItem(LoanerIdentifierEntity itemRemove) {
        return view.getItems()
                .stream()
                .filter(o -> StringUtils.isEmpty(o.getNumber()))
                .findAny().isPresent();
    }

    /**
     * Because && binds before ||, a view with five rows always matches. Otherwise the view needs a
     * row with an empty number, and the removed entity's number must be unequal, by !=, to the
     * last row's number.
     */
    private boolean viewHasEmptyItemAndNotLastOrSizeFive(LoanerIdentifierEntity itemToRemove) {
        String loanerNumber = "".equals(view.getLoaner().getLoanerNumber()) ? null : view.getLoaner().getLoanerNumber();
        return view.getItems()
                .stream()
                .filter(o -> StringUtils.isEmpty(o.getNumber())
                        && itemToRemove.getNumber() != view.last().getNumber()
                        || view.size() == 5)
                .findAny().isPresent();
    }


    /**
     * Clears the button handlers and the type and status listeners, removes every control that
     * exists from the view, then nulls all control fields.
     */
    public void destroy() {
        if (lockedOutIconContainer != null) {
            view.removeChild(lockedOutIconContainer);
        }
        if (removeButton != null) {
            removeButton.setOnAction(null);
            view.removeChild(removeButton);
        }

        if (setExpiryDateButton != null) {
            setExpiryDateButton.setOnAction(null);
            view.removeChild(setExpiryDateButton);
        }

        if (actionButtonsContainer != null) {
            view.removeChild(actionButtonsContainer);
        }

        if (numberTextField != null) {
            view.removeChild(numberTextField);
        }

        if (statusLabel != null) {
            view.removeChild(statusLabel);
        }

        if (typePicker != null) {
            typePicker.valueProperty().removeListener(typeChangeListener);
            typeChangeListener = null;
            view.removeChild(typePicker);
        }

        if (statusPicker != null) {
            statusPicker.valueProperty().removeListener(statusChangeListener);
            statusChangeListener = null;
            view.removeChild(statusPicker);
        }

        lockedOutIconContainer = null;
        actionButtonsContainer = null;
        removeButton = null;
        setExpiryDateButton = null;
        numberTextField = null;
        statusLabel = null;
        typePicker = null;
        statusPicker = null;
    }

    public BooleanProperty isDirty() {
        return isDirty;
    }

    public BooleanProperty isValid() {
        return isValid;
    }

    /**
     * A null text first clears the label, which runs its dirty listener, and then removes it from
     * the view; a non-null text creates the label if needed and sets it. The status picker is only
     * re-enabled here, when the expiry date is null or today or later, and never disabled. The
     * view's row indexes are refreshed at the end.
     */
    public void updateStatusInfo() {
        String statusLabelText = getStatusLabelText();
        if (Objects.isNull(statusLabelText)) {
            if (Objects.nonNull(statusLabel)) {
                statusLabel.textProperty().setValue(statusLabelText);
                view.removeChild(statusLabel);
            }
            statusLabel = null;
        } else {
            if (Objects.isNull(statusLabel)) {
                createStatusLabel();
            }
            statusLabel.textProperty().setValue(statusLabelText);
        }

        LocalDate expiryDate = loanerIdentifierEntity.getExpiryDate();
        if (Objects.isNull(expiryDate) || expiryDate.compareTo(CiceroDateTime.today()) >= 0) {
            statusPicker.setDisable(false);
        }

        view.refreshListRowIndexes();
    }

    /**
     * Spans columns 3 and 4, aligned right, with 10 pixels of bottom padding. The dirty listener
     * is attached before the label is added to the view.
     */
    private void createStatusLabel() {
        statusLabel = new LabelControlLabel();
        statusLabel.setMinWidth(300);
        statusLabel.setAlignment(Pos.CENTER_RIGHT);
        statusLabel.setPadding(new Insets(0, 0, 10, 0));
        statusLabel.getStyleClass().add("loaner-item-status");

        GridPane.setHgrow(statusLabel, Priority.ALWAYS);
        GridPane.setColumnIndex(statusLabel, 3);
        GridPane.setColumnSpan(statusLabel, 2);
        GridPane.setHalignment(statusLabel, HPos.RIGHT);

        bindStatusLabelDirtyField();
        view.addChild(statusLabel);
    }
}
