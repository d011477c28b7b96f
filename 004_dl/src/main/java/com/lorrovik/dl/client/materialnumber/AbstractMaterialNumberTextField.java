/*
 * Text input for a material number that keeps two values apart: the text the user sees and types,
 * and the full number in materialNumber, each converted using the license number of the selected
 * school. Typed text goes through the text listener into updateMaterialNumber, which sets
 * materialNumber; that property's listener writes the short form back through
 * updateDisplayedMaterialNumber. A trailing button opens a FetchSchoolsWindow that is built on
 * first use, and its choice goes to a shared facade whose change callback re-renders the text and
 * both tooltips. Subclasses choose the facade and data provider types. On first show the field can
 * also register to send and receive values.
 */
package com.lorrovik.dl.client.materialnumber;

import com.lorrovik.dl.administrationclient.textfields.SelectAllOnFocusTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public abstract class AbstractMaterialNumberTextField extends SelectAllOnFocusTextField implements ReceiveValueControl<String>, TransferValueControl<String> {
    private final Button showSchoolSelector = new Button();
    /**
     * One tooltip instance is shared by every field of this type and is shown on the button while
     * no school name is known.
     */
    private static final Tooltip defaultButtonTooltip = new CustomTooltip(Translations.translate("general.material.no.school.tooltip"));
    private final SelectedSchoolTooltip selectedSchoolTooltip;
    private FetchSchoolsWindow fetchSchoolsWindow;
    private AbstractSelectedSchoolBranchFacade selectedSchoolFacade;
    private final StringProperty materialNumber = new SimpleStringProperty();
    /**
     * Both registration flags are read only when the field is first shown, so their setters take
     * effect only if called before that.
     */
    private boolean registerAsMaterialNumberReceiveValueControl = true;
    private boolean registerAsMaterialNumberTransferValueControl = true;
    private BarcodeScannerForTextFields barcodeScannerForTextFields = CDI.getBean(BarcodeScannerForTextFields.class);
    /**
     * The default does nothing, so the scanner callback can always call accept without a null
     * check.
     */
    private Consumer<String> onBarcodeScanned = barcode -> {
    };

    public AbstractMaterialNumberTextField() {
        setRight(showSchoolSelector);
        FxUtils.hideNode(showSchoolSelector);
        HBox.setHgrow(this, Priority.ALWAYS);
        selectedSchoolTooltip = new SelectedSchoolTooltip(this);

        // On focus the button switches to its black icon style, an open school popup closes and
        // the selected-school tooltip appears. Losing focus removes the style and hides the
        // tooltip.
        focusedProperty().addListener((observable, oldValue, hasFocus) -> {
            if (hasFocus) {
                showSchoolSelector.getStyleClass().add("save-search-icons-black");
                if (fetchSchoolsWindow != null) {
                    fetchSchoolsWindow.hide();
                }
                selectedSchoolTooltip.showNow();
            } else {
                showSchoolSelector.getStyleClass().remove("save-search-icons-black");
                selectedSchoolTooltip.hide();
            }
        });

        // This listener reads selectedSchoolFacade, which is assigned only in applyDataProvider at
        // the end of this constructor, so no text change may happen before that call.
        textProperty().addListener((observable, oldValue, input) -> updateMaterialNumber(selectedSchoolFacade.getSelectedSchool(), input));
        // setText here re-enters the text listener. The round trip stops once a conversion yields
        // the value materialNumber already holds, because a StringProperty notifies listeners only
        // when its value changes.
        materialNumber.addListener((observable, oldValue, newValue) -> updateDisplayedMaterialNumber(newValue));
        showSchoolSelector.getStyleClass().addAll("barcode-search-icon", "button-no-border");
        showSchoolSelector.setTooltip(defaultButtonTooltip);
        showSchoolSelector.setOnAction(event -> {
            // The popup is built on the first click and then reused. A selection is stored in the
            // facade, which fires the change callback from applyDataProvider, and the tooltip is
            // shown and then hidden after SelectedSchoolTooltip's delay.
            if (fetchSchoolsWindow == null) {
                fetchSchoolsWindow = new FetchSchoolsWindow(CDI.getBean(DataProviderManager.class), provideDataProviderType());
                fetchSchoolsWindow.setOnSelected(school -> {
                    selectedSchoolFacade.setSelectedSchool(school);
                    selectedSchoolTooltip.setBranch(school).showNow().hideDelayed();
                });
            }

            // The stored school is preselected each time, before the popup is shown.
            fetchSchoolsWindow.setSelected(selectedSchoolFacade.getSelectedSchool());
            fetchSchoolsWindow.show(this);
        });
        // This runs the abstract provider methods during construction, before any subclass field
        // initializers, so overrides must return constants and must not read subclass state.
        applyDataProvider();
        ApplicationLifeCycleManager.setOnViewVisible(this, null, selectedSchoolTooltip::hide);
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            if (registerAsMaterialNumberReceiveValueControl) {
                ReceiveTransferValuesState.addMaterialNumberReceiveValueControl(this);
            }
            if (registerAsMaterialNumberTransferValueControl) {
                ReceiveTransferValuesState.addMaterialNumberTransferValueControl(this);
            }
        });
    }

    protected abstract Class<? extends AbstractSelectedSchoolBranchFacade> provideSelectedSchoolFacadeType();

    protected abstract Class<? extends DataProvider<List<BranchEntity>>> provideDataProviderType();

    /**
     * Subscribes to school changes on the facade and to the school list from the provider. The
     * selector button is visible only while that list is non-empty, so with no schools the user
     * cannot pick one.
     */
    private void applyDataProvider() {
        DataProviderManager dataProviderManager = CDI.getBean(DataProviderManager.class);
        selectedSchoolFacade = CDI.getBean(provideSelectedSchoolFacadeType());
        selectedSchoolFacade.addOnSelectedSchoolChanged(school -> {
            updateSelectedSchool(school);
            selectedSchoolTooltip.setBranch(school);
        });
        dataProviderManager.registerHandler(provideDataProviderType(), schools -> FxUtils.setNodeVisible(showSchoolSelector, !schools.isEmpty()));
    }

    /**
     * Null text is ignored. If the scanner helper reports that it handled the text as a barcode,
     * materialNumber is not set here; otherwise the input is expanded with the school's license
     * number, or with null when no school is selected.
     */
    private void updateMaterialNumber(final BranchEntity school, final String inputText) {
        if (inputText == null) {
            return;
        }

        if (!barcodeScannerForTextFields.replaceTextIfBarcode(this, () -> onBarcodeScanned.accept(materialNumber.get()))) {
            Integer licenseNumber = school != null ? school.getLicenseNumber() : null;
            materialNumber.set(BibliomatikBarcodeConversion.createMaterialNumberWithRespectToLicenseNumber(inputText, licenseNumber));
        }
    }

    /**
     * Null shows as empty text. With a school selected, the full number is shortened using that
     * school's license number; without one it is shown unchanged. The caret then moves to the end
     * so typing continues after the number.
     */
    private void updateDisplayedMaterialNumber(String materialNumber) {
        materialNumber = materialNumber == null ? "" : materialNumber;
        BranchEntity school = selectedSchoolFacade.getSelectedSchool();
        setText(school == null ? materialNumber : BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(materialNumber, school.getLicenseNumber()));
        positionCaret(getLength());
    }

    /**
     * Re-renders the current number under the new school's license and sets the button tooltip to
     * the school name. It falls back to the shared default when the branch or its name is null.
     */
    private void updateSelectedSchool(BranchEntity branch) {
        updateDisplayedMaterialNumber(materialNumber.get());
        String name = branch == null ? null : branch.getName();
        showSchoolSelector.setTooltip(name == null ? defaultButtonTooltip : new CustomTooltip(name));
    }

    /**
     * The callback receives materialNumber as it stands when the scanner helper invokes it.
     */
    public void setOnBarcodeScanned(final Consumer<String> onBarcodeScanned) {
        this.onBarcodeScanned = onBarcodeScanned;
    }

    public StringProperty materialNumberProperty() {
        return materialNumber;
    }

    public String getMaterialNumber() {
        return materialNumber.get();
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber.set(materialNumber);
    }

    public BranchEntity getSelectedSchool() {
        return selectedSchoolFacade.getSelectedSchool();
    }

    public Node getTransferOrReceiveNode() {
        return this;
    }

    /**
     * Transfers the displayed text, which can be the shortened form, rather than materialNumber.
     */
    @Override
    public String getValueToTransfer() {
        return getText();
    }

    /**
     * A received value goes through setText, so the text listener expands it like typed input; the
     * method always reports success.
     */
    @Override
    public boolean setReceivedValue(ReceiveValueType receiveValueType, String materialNumber) {
        setText(materialNumber);
        return true;
    }

    public boolean isRegisterAsMaterialNumberReceiveValueControl() {
        return registerAsMaterialNumberReceiveValueControl;
    }

    public void setRegisterAsMaterialNumberReceiveValueControl(final boolean registerAsMaterialNumberReceiveValueControl) {
        this.registerAsMaterialNumberReceiveValueControl = registerAsMaterialNumberReceiveValueControl;
    }

    public boolean isRegisterAsMaterialNumberTransferValueControl() {
        return registerAsMaterialNumberTransferValueControl;
    }

    public void setRegisterAsMaterialNumberTransferValueControl(final boolean registerAsMaterialNumberTransferValueControl) {
        this.registerAsMaterialNumberTransferValueControl = registerAsMaterialNumberTransferValueControl;
    }

}
