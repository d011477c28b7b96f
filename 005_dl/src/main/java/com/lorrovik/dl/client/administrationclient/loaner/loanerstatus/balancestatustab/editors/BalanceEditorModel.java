/*
 * Holds the form state behind a balance editor as JavaFX properties that the controller binds to,
 * along with the balance being edited. initCreate blanks the editable fields for a new balance.
 * initEdit copies the note, text, remaining amount for edit and material numbers from an existing
 * balance. Static helpers turn material loans into a comma-and-space separated string of item
 * numbers, parse such a string back into a set, and rebuild a balance's material loan list from
 * that set.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.domain.money.Money;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public abstract class BalanceEditorModel<T extends Balance> {

    /**
     * Used both to join item numbers for display and by the transfer controls to split them;
     * getCSVAsSet splits on a bare comma and trims instead.
     */
    public static final String MATERIAL_NUMBER_DELIMITER = ", ";
    private final StringProperty title = new SimpleStringProperty();
    private final StringProperty balanceMaterialNoProperty = new SimpleStringProperty();
    private final StringProperty balanceTextTextFieldProperty = new SimpleStringProperty();
    private final StringProperty saveBalanceButtonTextProperty = new SimpleStringProperty();
    private final StringProperty noteTextAreaPropterty = new SimpleStringProperty();
    protected BooleanProperty readOnlyViewProperty = new SimpleBooleanProperty(false);
    private final BooleanProperty materialNoReadOnlyProperty = new SimpleBooleanProperty(false);
    private final ObjectProperty<Money> remainingAmountTextFieldProperty = new SimpleObjectProperty<>(Money.ZERO);
    private final BooleanProperty canEditPrincipalAmount = new SimpleBooleanProperty(true);
    private T balance;

    public StringProperty getTitleProperty() {
        return title;
    }

    public StringProperty getBalanceMaterialNoProperty() {
        return balanceMaterialNoProperty;
    }

    public StringProperty getBalanceTextTextFieldProperty() {
        return balanceTextTextFieldProperty;
    }

    public StringProperty getSaveBalanceTextProperty() {
        return saveBalanceButtonTextProperty;
    }

    public StringProperty getNoteTextAreaPropterty() {
        return noteTextAreaPropterty;
    }

    public BooleanProperty getReadOnlyViewProperty() {
        return readOnlyViewProperty;
    }

    public BooleanProperty getMaterialNoReadOnlyProperty() {
        return materialNoReadOnlyProperty;
    }

    public ObjectProperty<Money> getRemainingAmountTextFieldProperty() {
        return remainingAmountTextFieldProperty;
    }

    public BooleanProperty getCanEditPrincipalAmountProperty() {
        return canEditPrincipalAmount;
    }

    public T getBalance() {
        return balance;
    }


    public void initCreate(T balance) {
        this.balance = balance;
        resetModel();
    }


    /**
     * Title, save button text and read-only view are left as they are.
     */
    private void resetModel() {
        getBalanceMaterialNoProperty().setValue("");
        getBalanceTextTextFieldProperty().setValue("");
        getNoteTextAreaPropterty().setValue(null);
        getMaterialNoReadOnlyProperty().set(false);
        getRemainingAmountTextFieldProperty().setValue(Money.ZERO);
        getCanEditPrincipalAmountProperty().set(true);
    }

    public void initEdit(T balance) {
        this.balance = balance;
        populateModel(balance);
    }

    /**
     * Only these four fields are copied; the material number read-only flag and the principal edit
     * flag keep their previous values.
     */
    private void populateModel(T balance) {
        balanceMaterialNoProperty.setValue(getMaterialNumbersAsCSV(balance.getBalanceMaterialLoans()));
        getNoteTextAreaPropterty().setValue(balance.getNote());
        getBalanceTextTextFieldProperty().setValue(balance.getText());
        getRemainingAmountTextFieldProperty().setValue(balance.getRemainingAmountForEdit());
    }

    public static String getMaterialNumbersAsCSV(List<BalanceMaterialLoan> balanceMaterialLoans) {
        // Loans without an item number are skipped: item numbers A1, null and B2 give "A1, B2",
        // and an empty list gives an empty string.
        return balanceMaterialLoans.stream()
                .filter(balanceMaterialLoan -> balanceMaterialLoan.getMaterialItemNumber() != null)
                .map(BalanceMaterialLoan::getMaterialItemNumber)
                .collect(Collectors.joining(MATERIAL_NUMBER_DELIMITER));
    }

    public static Set<String> getCSVAsSet(String csv) {
        // Parts are trimmed, empty ones dropped and duplicates merged: " A1, B2,,B2" gives {A1,
        // B2}, and null gives an empty set.
        return csv == null ? Collections.emptySet() :
                Stream.of(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    /**
     * Updates the {@link BalanceMaterialLoan} list on a balance.
     * @param balance balance with old {@link BalanceMaterialLoan} data.
     * @param materialNumbers a Set of new material numbers.
     */
    public static void prepareBalanceMaterialLoans(Balance balance, Set<String> materialNumbers) {
        // The result is built before the balance's list is cleared, because both helpers read that
        // list.
        List<BalanceMaterialLoan> balanceMaterialLoans = new ArrayList<>();
        // Example: existing loans for B and D plus one with a material id but no item number, and
        // the set {B, C}. B is reused, C is created, D is dropped, and the id-only loan is kept at
        // the end.
        balanceMaterialLoans.addAll(getOrCreateBalanceMaterialLoansByMaterialNumbers(balance, materialNumbers));
        balanceMaterialLoans.addAll(getExistingBalanceMaterialLoansWithMissingMaterial(balance.getBalanceMaterialLoans()));
        balance.getBalanceMaterialLoans().clear();
        balance.getBalanceMaterialLoans().addAll(balanceMaterialLoans);
    }

    private static List<BalanceMaterialLoan> getOrCreateBalanceMaterialLoansByMaterialNumbers(Balance balance, Set<String> materialNumbers) {
        return materialNumbers.stream().map(materialNumber -> {
            Optional<BalanceMaterialLoan> balanceMaterialLoan = getBalanceMaterialLoanByMaterialNumber(balance.getBalanceMaterialLoans(), materialNumber);
            return balanceMaterialLoan.orElse(new BalanceMaterialLoan.Builder()
                    .materialItemNumber(materialNumber)
                    .build());
        }).collect(Collectors.toList());
    }

    private static Optional<BalanceMaterialLoan> getBalanceMaterialLoanByMaterialNumber(List<BalanceMaterialLoan> balanceMaterialLoans, String materialNumber) {
        // If item numbers repeat in the list, the first match is returned.
        return balanceMaterialLoans.stream().filter(balanceMaterialLoan -> balanceMaterialLoan.getMaterialItemNumber() != null && balanceMaterialLoan.getMaterialItemNumber().equals(materialNumber)).findFirst();
    }

    private static List<BalanceMaterialLoan> getExistingBalanceMaterialLoansWithMissingMaterial(List<BalanceMaterialLoan> balanceMaterialLoans) {
        return balanceMaterialLoans.stream().filter(balanceMaterialLoan -> balanceMaterialLoan.getMaterialId() != null && balanceMaterialLoan.getMaterialItemNumber() == null).collect(Collectors.toList());
    }
}
