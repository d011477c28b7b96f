/*
 * Fills a detail pane for one balance with display text that the view binds to through
 * StringProperty getters. initEditor first blanks every text field, then fills the balance and
 * loaner fields straight from the search result. It then starts the injected task with the balance
 * id. When the task succeeds, onTaskSucceeded fills the material and loan fields, toggles their
 * sections through the view, and asks the view to show the pane. The view is stored by initialize,
 * and it must be set before a task result arrives, because the material and loan steps call it.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceMaterialInfo;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balancebll.api.ExtendedMaterial;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialTypeTableCellFactory;
import com.lorrovik.dl.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BalanceOverviewDetailPresenter implements Presenter<BalanceOverviewDetailPresenter.View> {

    /**
     * Runs on the balance id passed by initEditor and hands its result to onTaskSucceeded.
     */
    @Inject
    private BalanceOverviewDetailTask balanceEditTask;

    private View view;

    private StringProperty titleProperty = new SimpleStringProperty();
    private StringProperty balanceInfoTitleProperty = new SimpleStringProperty();

    private StringProperty amountProperty = new SimpleStringProperty();
    private StringProperty balanceProperty = new SimpleStringProperty();
    private StringProperty balanceCreatedDateProperty = new SimpleStringProperty();
    private StringProperty statusProperty = new SimpleStringProperty();
    private StringProperty sentToDebtorSystemProperty = new SimpleStringProperty();
    private StringProperty dueDateProperty = new SimpleStringProperty();

    private StringProperty billNumberProperty = new SimpleStringProperty();
    private StringProperty loanerNameProperty = new SimpleStringProperty();
    private StringProperty loanerNumberProperty = new SimpleStringProperty();

    private StringProperty materialTitleNameProperty = new SimpleStringProperty();
    private StringProperty materialTitleNameTooltipProperty = new SimpleStringProperty();

    private StringProperty materialAuthorNameProperty = new SimpleStringProperty();
    private StringProperty materialAuthorNameToolTipProperty = new SimpleStringProperty();

    private StringProperty materialTypeProperty = new SimpleStringProperty();
    private StringProperty materialTypeToolTipProperty = new SimpleStringProperty();

    private StringProperty materialNumberOfLoansProperty = new SimpleStringProperty();
    private StringProperty materialNumberOfLoansToolTipProperty  = new SimpleStringProperty();

    private StringProperty materialAcquisitionDateProperty = new SimpleStringProperty();
    private StringProperty materialAcquisitionDateToolTipProperty = new SimpleStringProperty();


    private StringProperty loanDateProperty = new SimpleStringProperty();
    private StringProperty returnDateProperty = new SimpleStringProperty();
    private StringProperty balanceDateProperty = new SimpleStringProperty();


    /**
     * The item and its balance must be non-null. Clearing first keeps fields from the previously
     * shown balance from lingering while the task loads the material data.
     */
    public void initEditor(BalanceSearchResult item) {
        clearBalanceDetails();

        addBalanceDetails(item.getBalance());
        addLoanerDetails(item);

        // The success handler is registered on every call, before the task is started, so the
        // result reaches onTaskSucceeded.
        balanceEditTask.onSucceeded(this::onTaskSucceeded);
        Long balanceId = item.getBalance().getId();
        balanceEditTask.runWith(balanceId);
    }


    /**
     * On a null result the material and loan fields stay blank from the earlier clear, and
     * showPane is not called.
     */
    protected void onTaskSucceeded(BalanceMaterialInfo balanceMaterialInfo) {
        if (balanceMaterialInfo == null) {
            return;
        }

        Balance balance = balanceMaterialInfo.getBalance();
        // Loan count and acquisition date are only filled for COMPENSATION balances; other types
        // hide that section.
        addMaterialDetails(balanceMaterialInfo.getExtendedMaterial(), balance.getType() == BalanceType.COMPENSATION);
        addLoanDetails(balance);
        view.showPane(balanceMaterialInfo.getBalance());
    }

    protected void addBalanceDetails(BalanceEntity balance) {
        // The enum name becomes part of the translation key, so type COMPENSATION looks up
        // "desk.loaner.balance.type.COMPENSATION".
        String type = balance.getBalanceType().name();
        titleProperty.set(Translations.translate("desk.loaner.balance.type." + type));
        balanceInfoTitleProperty.set(Translations.translate("lists.balanceoverview.balancedetail.balanceinfotitle." + type));

        amountProperty.set(MoneyFormatter.formatWithGrouping(balance.getPrincipalAmount()));
        balanceProperty.set(MoneyFormatter.formatWithGrouping(balance.getRemainingAmountVatIncl()));

        balanceCreatedDateProperty.set(DateUtils.dateToString(balance.getAuditTrail().getCreatedTime().toLocalDate()));
        // Gives the translated state, a space, then the date of the last state change.
        statusProperty.set(Translations.translate("desk.loaner.balance.status." + balance.getState().name()) + " " + DateUtils.dateTimeToDateString(balance.getLastStateChangeTime()));
        sentToDebtorSystemProperty.set(balance.isSentToDebtorSystem() ? Translations.translate("general.yes") : Translations.translate("general.no"));
        // A missing due date shows as an empty string rather than failing in the date formatter.
        dueDateProperty.set(balance.getDueDate() != null ? DateUtils.dateToString(balance.getDueDate()) : "");

        // With bill number 1234 and a blank migrated number this shows "1234"; with migrated
        // number "A-77" it shows "1234 (A-77)".
        if (StringUtils.isBlank(balance.getMigratedBillNumber())) {
            billNumberProperty.setValue(Long.toString(balance.getBillNumber()));
        } else {
            billNumberProperty.setValue(String.format("%s (%s)", balance.getBillNumber(), balance.getMigratedBillNumber()));
        }
    }

    private void addLoanerDetails(BalanceSearchResult balanceSearchResult) {
        loanerNameProperty.set(balanceSearchResult.getLoanerName());
        loanerNumberProperty.set(balanceSearchResult.getLoanerNumber());
    }

    /**
     * Hides both material sections when the list is null or when no material has a title, author
     * or type. Otherwise it fills title, author and type from item-number maps, and fills the
     * further section only for compensation.
     */
    protected void addMaterialDetails(List<ExtendedMaterial> extendedMaterials, boolean isCompensationView) {
        if (extendedMaterials == null) {
            view.hideMaterialDetailProperty().set(true);
            view.hideFurtherMaterialDetail(true);
            return;
        }

        // Materials whose title value is null are left out, and when two materials share an item
        // number the first one wins; getTitle() itself is expected to be non-null.
        Map<String, String> titleMap = extendedMaterials.stream()
                .filter(t -> t.getTitle().getValue() != null)
                .collect(Collectors.toMap(ExtendedMaterial::getItemNumber, t -> t.getTitle().getValue(), (s, t) -> s));

        Map<String, String> authorMap = extendedMaterials.stream()
                .filter(t -> t.getAuthor().getValue() != null)
                .collect(Collectors.toMap(ExtendedMaterial::getItemNumber, t -> t.getAuthor().getValue(), (s, t) -> s));

        // Materials with no types are skipped; the rest map to the display value of their type
        // list.
        Map<String, String> typeMap = extendedMaterials.stream()
                .filter(t -> t.getMaterialTypes() != null && !t.getMaterialTypes().isEmpty())
                .collect(Collectors.toMap(ExtendedMaterial::getItemNumber,
                        t -> MaterialTypeTableCellFactory.getMaterialTypeDisplayValues(t.getMaterialTypes()),
                        (s, t) -> s));

        // True only when all three maps are empty, so a single material with just an author still
        // shows the section.
        if (checkMapsAreEmpty(Arrays.asList(titleMap, authorMap, typeMap))) {
            view.hideMaterialDetailProperty().set(true);
            view.hideFurtherMaterialDetail(true);
            return;
        }

        view.hideMaterialDetailProperty().set(false);

        addMaterialInfo(materialTitleNameProperty, materialTitleNameTooltipProperty,
                itemNrAndTextToTextAndItemNrs(titleMap));

        addMaterialInfo(materialAuthorNameProperty, materialAuthorNameToolTipProperty,
                itemNrAndTextToTextAndItemNrs(authorMap));

        addMaterialInfo(materialTypeProperty, materialTypeToolTipProperty,
                itemNrAndTextToTextAndItemNrs(typeMap));

        if (isCompensationView) {
            addFurtherMaterialDetails(extendedMaterials);
        } else {
            view.hideFurtherMaterialDetail(true);
        }
    }

    /**
     * Loan counts are taken for every material, while acquisition dates skip materials without
     * one, so the two tooltips can list different item numbers.
     */
    protected void addFurtherMaterialDetails(List<ExtendedMaterial> extendedMaterials) {
        // Like the maps above, these collectors keep the first entry when two materials share
        // the same item number.
        Map<String, String> numberOfLoanMap = extendedMaterials.stream()
                .collect(Collectors.toMap(ExtendedMaterial::getItemNumber,
                        t -> String.valueOf(t.getNumberOfLoans()), (s, t) -> s));

        Map<String, String> acquisitionMap = extendedMaterials.stream()
                .filter(t -> t.getAcquisitionDate() != null)
                .collect(Collectors.toMap(ExtendedMaterial::getItemNumber,
                        t -> DateUtils.dateTimeToDateString(t.getAcquisitionDate()), (s, t) -> s));

        view.hideFurtherMaterialDetail(false);

        addMaterialInfo(materialNumberOfLoansProperty, materialNumberOfLoansToolTipProperty,
                itemNrAndTextToTextAndItemNrs(numberOfLoanMap));

        addMaterialInfo(materialAcquisitionDateProperty, materialAcquisitionDateToolTipProperty,
                itemNrAndTextToTextAndItemNrs(acquisitionMap));
    }

    /**
     * The loan section is shown only when loan, return and balance dates are all present. If any
     * is missing, the section is hidden and the date fields keep the blanks set by
     * clearBalanceDetails.
     */
    private void addLoanDetails(Balance balance) {
        if (balance.getLoanDate() == null || balance.getReturnDate() == null || balance.getBalanceDate() == null) {
            view.hideLoanDetailProperty().set(true);
            return;
        }
        view.hideLoanDetailProperty().set(false);

        loanDateProperty.set(DateUtils.dateToString(balance.getLoanDate()));
        returnDateProperty.set(DateUtils.dateToString(balance.getReturnDate()));
        balanceDateProperty.set(DateUtils.dateToString(balance.getBalanceDate()));
    }

    /**
     * For {"Dune" -> ["11", "12"], "Emma" -> ["13"]} the label becomes "Dune / Emma" and the
     * tooltip "Dune (11, 12)" and "Emma (13)" on separate lines. The order follows the map's
     * iteration, and an empty map gives empty strings.
     */
    private static void addMaterialInfo(StringProperty text, StringProperty tooltip, Map<String, List<String>> map) {
        final StringJoiner label = new StringJoiner(" / ");
        final StringJoiner labelTooltip = new StringJoiner("\n");
        map.forEach((s1, strings) -> {
            label.add(s1);
            labelTooltip.add(s1 + " (" + strings.stream().collect(Collectors.joining(", ")) + ")");
        });

        tooltip.set(labelTooltip.toString());
        text.set(label.toString());
    }


    // Inverts item number -> text into text -> all item numbers sharing that text
    protected static Map<String, List<String>> itemNrAndTextToTextAndItemNrs(Map<String, String> map) {
        // Backed by a HashMap, so the order of texts is unspecified. For {"11" -> "Dune", "12" ->
        // "Dune"} the result is {"Dune" -> ["11", "12"]}, with the item numbers in the source
        // map's iteration order.
        Map<String, List<String>> stringListMap = new HashMap<>();

        map.forEach((s, s2) -> {

            if (!stringListMap.containsKey(s2)) {
                stringListMap.put(s2, new ArrayList<>());
            }
            stringListMap.get(s2).add(s);
        });
        return stringListMap;
    }

    /**
     * A null list counts as empty; the result is true only when every map in the list is empty.
     */
    protected static boolean checkMapsAreEmpty(List<Map<String, String>> maps) {
        if (maps == null) {
            return true;
        }

        List<Map<String, String>> list = maps.stream().filter(t -> !t.isEmpty()).collect(Collectors.toList());
        return list.isEmpty();
    }

    /**
     * Resets every text and tooltip property to ""; the view's hide flags are left as they were
     * and are set again by the material and loan steps.
     */
    private void clearBalanceDetails() {
        titleProperty.set("");
        balanceInfoTitleProperty.set("");
        amountProperty.set("");
        balanceProperty.set("");
        statusProperty.set("");
        sentToDebtorSystemProperty.set("");
        balanceCreatedDateProperty.set("");
        dueDateProperty.set("");

        loanerNameProperty.set("");
        loanerNumberProperty.set("");

        billNumberProperty.set("");

        materialTitleNameProperty.set("");
        materialAuthorNameProperty.set("");
        loanDateProperty.set("");
        returnDateProperty.set("");
        balanceDateProperty.set("");
        materialTypeProperty.set("");

        materialNumberOfLoansProperty.set("");
        materialAcquisitionDateProperty.set("");

        materialTitleNameTooltipProperty.set("");
        materialAuthorNameToolTipProperty.set("");
        materialTypeToolTipProperty.set("");
        materialNumberOfLoansToolTipProperty.set("");
        materialAcquisitionDateToolTipProperty.set("");
    }

    public StringProperty getAmountProperty() {
        return amountProperty;
    }

    public StringProperty getBalanceProperty() {
        return balanceProperty;
    }

    public StringProperty getBalanceCreatedDateProperty() {
        return balanceCreatedDateProperty;
    }

    public StringProperty getStatusProperty() {
        return statusProperty;
    }

    public StringProperty getSentToDebtorSystemProperty() {
        return sentToDebtorSystemProperty;
    }

    public StringProperty getDueDateProperty() {
        return dueDateProperty;
    }

    public StringProperty getLoanerNameProperty() {
        return loanerNameProperty;
    }

    public StringProperty getLoanerNumberProperty() {
        return loanerNumberProperty;
    }

    public StringProperty getBillNumberProperty() {
        return billNumberProperty;
    }

    public StringProperty getTitleProperty() {
        return titleProperty;
    }

    public StringProperty getMaterialTitleNameProperty() {
        return materialTitleNameProperty;
    }

    public StringProperty getMaterialAuthorNameProperty() {
        return materialAuthorNameProperty;
    }

    public StringProperty getLoanDateProperty() {
        return loanDateProperty;
    }

    public StringProperty getReturnDateProperty() {
        return returnDateProperty;
    }

    public StringProperty getBalanceDateProperty() {
        return balanceDateProperty;
    }

    public StringProperty getMaterialTypeProperty() {
        return materialTypeProperty;
    }

    public StringProperty getMaterialNumberOfLoansProperty() {
        return materialNumberOfLoansProperty;
    }

    public StringProperty getMaterialAcquisitionDateProperty() {
        return materialAcquisitionDateProperty;
    }

    public StringProperty getBalanceInfoTitleProperty() {
        return balanceInfoTitleProperty;
    }

    public StringProperty getMaterialTitleNameTooltipProperty() {
        return materialTitleNameTooltipProperty;
    }

    public StringProperty getMaterialAuthorNameToolTipProperty() {
        return materialAuthorNameToolTipProperty;
    }

    public StringProperty getMaterialTypeToolTipProperty() {
        return materialTypeToolTipProperty;
    }

    public StringProperty getMaterialNumberOfLoansToolTipProperty() {
        return materialNumberOfLoansToolTipProperty;
    }

    public StringProperty getMaterialAcquisitionDateToolTipProperty() {
        return materialAcquisitionDateToolTipProperty;
    }

    /**
     * Must run before any task result arrives, since the material and loan steps dereference the
     * view.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
    }


    /**
     * Loan and material visibility are exposed as bindable flags, while the further-material
     * section is toggled by a method call; showPane receives the balance returned by the task.
     */
    public interface View {
        void showPane(Balance balance);

        BooleanProperty hideLoanDetailProperty();

        BooleanProperty hideMaterialDetailProperty();

        void hideFurtherMaterialDetail(boolean b);
    }
}
