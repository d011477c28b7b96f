/*
 * Builds a weekly editor for a branch's opening and service hours: a header row, one
 * OpeningServiceHoursFields row per weekday and a checkbox about adding the hours to all branches.
 * setBranch must run before anything else. It hands each day's OpeningHoursEntity from the branch
 * model to its row and links the checkbox to the branch model through the given Mapper. It then
 * builds two combined flags: unsaved is true when the branch mapper or any day row has changes,
 * and valid is true only when all seven rows are valid. clearHasChangedProperty and
 * rollbackOpeningHoursMappers pass their call on to the branch mapper and to every row.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view.openinghoursview;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;

import java.time.DayOfWeek;
import java.util.EnumMap;
import java.util.Map;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class OpeningServiceHours extends VBox
{
    public static final int SPACING = 20;
    public static final int MIN_WIDTH = 150;
    public static final int PREF_WIDTH = 200;
    public static final int MAX_WIDTH = 300;
    public static final String STYLE_HEADLINE = "-fx-text-fill: areacolor";

    /**
     * Starts false and stays false until setBranch binds it. Read it through hasUnsavedProperty().
     */
    private final BooleanProperty hasUnsavedProperty = new SimpleBooleanProperty(false);
    /**
     * Starts false, so the view counts as invalid until setBranch binds it to the rows' validity.
     */
    private final BooleanProperty isValidProperty = new SimpleBooleanProperty(false);
    /**
     * The constructor fills this map for all seven days, so the lookups by any DayOfWeek in the
     * other methods always find a row.
     */
    private final Map<DayOfWeek, OpeningServiceHoursFields> fieldsMap = new EnumMap<>(DayOfWeek.class);
    private final LabelControlCheckBox saveToAllBranchesCheckBox;
    /**
     * Both fields are null until setBranch runs. Only clearHasChangedProperty checks for that.
     */
    private BranchModel branchModel;
    private Mapper<BranchModel> mapper;


    public OpeningServiceHours()
    {
        // The header row has three labels, one per column. All three use the same width limits and
        // headline style.
        final Label weekdayLabel = new Label(Translations.translate("administration.branchconfiguration.openinghours.weekday"));
        weekdayLabel.setMinWidth(MIN_WIDTH);
        weekdayLabel.setPrefWidth(PREF_WIDTH);
        weekdayLabel.setMaxWidth(MAX_WIDTH);
        weekdayLabel.setStyle(STYLE_HEADLINE);
        final Label openingHoursLabel = new Label(Translations.translate("administration.branchconfiguration.openinghours.openinghours"));
        openingHoursLabel.setMinWidth(MIN_WIDTH);
        openingHoursLabel.setPrefWidth(PREF_WIDTH);
        openingHoursLabel.setMaxWidth(MAX_WIDTH);
        openingHoursLabel.setStyle(STYLE_HEADLINE);
        final Label serviceHoursLabel = new Label(Translations.translate("administration.branchconfiguration.openinghours.servicehours"));
        serviceHoursLabel.setMinWidth(MIN_WIDTH);
        serviceHoursLabel.setPrefWidth(PREF_WIDTH);
        serviceHoursLabel.setMaxWidth(MAX_WIDTH);
        serviceHoursLabel.setStyle(STYLE_HEADLINE);
        final HBox labelcontainer = new HBox();
        labelcontainer.setSpacing(4);
        labelcontainer.getChildren().addAll(weekdayLabel, openingHoursLabel, serviceHoursLabel);

        // Each row gets its weekday label as a translation key. The addAll call at the end of the
        // constructor sets the display order from Monday to Sunday.
        final OpeningServiceHoursFields mondayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.monday");
        fieldsMap.put(DayOfWeek.MONDAY, mondayContainer);
        final OpeningServiceHoursFields tuesdayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.tuesday");
        fieldsMap.put(DayOfWeek.TUESDAY, tuesdayContainer);
        final OpeningServiceHoursFields wednesdayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.wednesday");
        fieldsMap.put(DayOfWeek.WEDNESDAY, wednesdayContainer);
        final OpeningServiceHoursFields thurdayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.thurday");
        fieldsMap.put(DayOfWeek.THURSDAY, thurdayContainer);
        final OpeningServiceHoursFields fridayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.friday");
        fieldsMap.put(DayOfWeek.FRIDAY, fridayContainer);
        final OpeningServiceHoursFields saturdayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.saturday");
        fieldsMap.put(DayOfWeek.SATURDAY, saturdayContainer);
        final OpeningServiceHoursFields sundayContainer = new OpeningServiceHoursFields("administration.branchconfiguration.openinghours.weekday.sunday");
        fieldsMap.put(DayOfWeek.SUNDAY, sundayContainer);

        this.saveToAllBranchesCheckBox = new LabelControlCheckBox();
        saveToAllBranchesCheckBox.setLabelText(Translations.translate("administration.branchconfiguration.openinghours.addtoallbranches"));

        setSpacing(SPACING);
        getChildren().addAll(labelcontainer, mondayContainer, tuesdayContainer, wednesdayContainer, thurdayContainer,
                fridayContainer, saturdayContainer, sundayContainer, saveToAllBranchesCheckBox);
    }

    /**
     * The rows must receive their entities before the bindings are built. bindUnsavedProperty
     * reads each row's hasUnsavedProperty once, and a row that has no mapper yet returns a
     * detached false property that would never change.
     */
    public void setBranch(Mapper<BranchModel> mapper)
    {
        this.mapper = mapper;
        this.branchModel = mapper.getEntity();

        final Map<DayOfWeek, OpeningHoursEntity> openingHoursEntityMap = branchModel.getOpeningHoursEntityMap();
        for (DayOfWeek day : DayOfWeek.values())
        {
            // The entity is null if the map has no entry for that day. In that case the row builds
            // no new mapper.
            fieldsMap.get(day).setOpeningHoursEntity(openingHoursEntityMap.get(day));
        }

        setupMapper();
        bindUnsavedProperty();
        bindIsValidProperty();
    }

    private void setupMapper()
    {
        // Links the checkbox selection to the branch model's add-to-all flag in both directions:
        // the mapper gets the setter and the getter.
        mapper.change(saveToAllBranchesCheckBox.selectedProperty(), branchModel::setOpeningHoursAddToAll, branchModel::isOpeningHoursAddToAll);
    }

    private void bindUnsavedProperty()
    {
        // Starts as a constant false binding and is OR-ed with each day's unsaved state
        BooleanBinding openingHoursHaveChangedProperty = new SimpleBooleanProperty(true).not();
        for (DayOfWeek day : DayOfWeek.values())
        {
            // Example: if only Wednesday's row reports unsaved changes, false OR-ed with six false
            // values and one true gives true.
            openingHoursHaveChangedProperty = openingHoursHaveChangedProperty.or(fieldsMap.get(day).hasUnsavedProperty());
        }
        // The whole view counts as unsaved if either the branch mapper (which tracks the checkbox)
        // has changed or any day row has.
        hasUnsavedProperty.bind(mapper.hasChangedProperty().or(openingHoursHaveChangedProperty));
    }

    private void bindIsValidProperty()
    {
        // Drops the binding from an earlier setBranch call before a new chain is built from the
        // current rows.
        isValidProperty.unbind();
        // Starts as a constant true binding and is AND-ed with each day's validity
        BooleanBinding openingHoursIsValidProperty = new SimpleBooleanProperty(false).not();
        for (DayOfWeek day : DayOfWeek.values())
        {
            // Example: six valid rows and one invalid one give true AND five trues AND false,
            // which is false. The view is valid only if every row is.
            openingHoursIsValidProperty = openingHoursIsValidProperty.and(fieldsMap.get(day).isValid());
        }
        isValidProperty.bind(openingHoursIsValidProperty);
    }

    public ReadOnlyBooleanProperty hasUnsavedProperty()
    {
        return hasUnsavedProperty;
    }

    public void clearHasChangedProperty()
    {
        // This guard lets the method be called before setBranch.
        if (mapper != null)
        {
            mapper.clearHasChangedProperty();
        }
        for (DayOfWeek day : DayOfWeek.values())
        {
            fieldsMap.get(day).clearHasChangedProperty();
        }
    }

    public ReadOnlyBooleanProperty isValid()
    {
        return isValidProperty;
    }

    public void rollbackOpeningHoursMappers()
    {
        // This needs setBranch to have set the mapper. The branch mapper is rolled back only when
        // it reports a change, and every day row then rolls back its own mapper.
        if (mapper.hasChangedProperty().get())
        {
            mapper.rollback();
        }
        for (DayOfWeek day : DayOfWeek.values())
        {
            fieldsMap.get(day).rollbackOpeningHoursMapper();
        }
    }
}
