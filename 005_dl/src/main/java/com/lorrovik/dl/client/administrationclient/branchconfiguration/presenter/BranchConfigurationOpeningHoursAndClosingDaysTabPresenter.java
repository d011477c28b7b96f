/*
 * Keeps the closing-dates tab of a branch in step with its BranchModel. setBranch rebinds the
 * start and end date pickers to two holder entities through mappers, each with its own validator,
 * and resets the list of dates queued for all branches. addClosingDays expands a ClosingDaysModel
 * into one entity per day and records each in the branch's lists, and optionally in that queue.
 * removeClosingDays marks stored dates deleted and drops unsaved ones. After each change the view
 * receives the branch's not-deleted dates. initialize must precede setBranch, and setBranch must
 * precede the other calls.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.model.ClosingDaysModel;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;

public class BranchConfigurationOpeningHoursAndClosingDaysTabPresenter implements Presenter<BranchConfigurationOpeningHoursAndClosingDaysTabPresenter.View> {

    private View view;

    private BranchModel branch;

    /**
     * Separate validators let errors on the start and end pickers be tracked independently.
     */
    private final ValidationBinder<ClosingDateEntity> startDateValidator = new BeanValidator<>(ClosingDateEntity.class);
    private final ValidationBinder<ClosingDateEntity> endDateValidator = new BeanValidator<>(ClosingDateEntity.class);

    private Mapper<ClosingDateEntity> startDateMapper;
    private Mapper<ClosingDateEntity> endDateMapper;

    /**
     * Created on the first setBranch and reused afterwards; they hold only the picker values and
     * are never added to a branch list by this class.
     */
    private ClosingDateEntity startClosingDate;
    private ClosingDateEntity endClosingDate;

    @Override
    public void initialize(View view) {
        this.view = view;
    }

    public void setBranch(BranchModel branchModel) {
        // Old mappers are detached first so the pickers stop updating the holders through stale
        // listeners before new mappers attach.
        disableMappers();

        this.branch = branchModel;
        view.setTableContent(branch.getClosingDateEntityList());
        // A fresh list on every branch switch keeps dates queued for all branches from carrying
        // over to another branch.
        branch.setAddToAllBranchesClosingDateList(new ArrayList<>());

        setupStartDateMapper();
        setupEndDateMapper();

        view.setupSingleDaySelection();
    }

    private void setupStartDateMapper() {
        if (null == startClosingDate) {
            startClosingDate = new ClosingDateEntity();
            startClosingDate.setOwnerBranch(branch.getBranchEntity());
        }

        startDateMapper = new Mapper<>(startClosingDate);
        // Maps the start picker's value onto the holder's closing date through its setter and
        // getter, validated by startDateValidator.
        startDateMapper.change(view.startClosingDatePickerValueProperty(), startClosingDate::setClosingDate, startClosingDate::getClosingDate);
        startDateMapper.setValidator(startDateValidator);
    }

    private void setupEndDateMapper() {
        if (null == endClosingDate) {
            endClosingDate = new ClosingDateEntity();
            endClosingDate.setOwnerBranch(branch.getBranchEntity());
        }

        endDateMapper = new Mapper<>(endClosingDate);
        endDateMapper.change(view.endClosingDatePickerValueProperty(), endClosingDate::setClosingDate, endClosingDate::getClosingDate);
        endDateMapper.setValidator(endDateValidator);
    }

    private void disableMappers() {
        if (null != startDateMapper) {
            startDateMapper.detachAllChangeListeners();
        }

        if (null != endDateMapper) {
            endDateMapper.detachAllChangeListeners();
        }
    }

    public void addClosingDays(ClosingDaysModel closingDaysModel, boolean addToAll) {

        // Switching on a null occurrence type throws a NullPointerException. After any branch
        // runs, the view is refreshed with the dates not marked deleted.
        switch (closingDaysModel.getOccurrenceType()) {
            case SINGLE -> addSingleClosingDay(closingDaysModel, addToAll);
            case WEEKLY -> addWeeklyClosingDays(closingDaysModel, addToAll);
            case PERIOD -> addPeriodClosingDays(closingDaysModel, addToAll);
        }

        view.updateClosingDays(branch.getNotDeletedClosingDates());
    }

    private void addSingleClosingDay(ClosingDaysModel closingDaysModel, boolean addToAll) {
        addClosingDateToBranch(createClosingDate(closingDaysModel.getClosingDaysStartDate(), closingDaysModel.getDescription()), addToAll);
    }

    protected void addWeeklyClosingDays(ClosingDaysModel closingDaysModel, boolean addToAll) {

        // One day is added to the end so the loop includes the end date. For example, seven
        // consecutive days starting on a Monday with [MONDAY, FRIDAY] add days one and five. A
        // start after the end adds nothing.
        LocalDate date = closingDaysModel.getClosingDaysStartDate();
        LocalDate endDate = closingDaysModel.getClosingDaysEndDate()
                .plusDays(1);

        while (date.isBefore(endDate)) {
            if (closingDaysModel.getDaysOfWeekList().contains(date.getDayOfWeek())) {
                addClosingDateToBranch(createClosingDate(date, closingDaysModel.getDescription()), addToAll);
            }

            date = date.plusDays(1);
        }
    }

    protected void addPeriodClosingDays(ClosingDaysModel closingDaysModel, boolean addToAll) {
        // Adds every day of the inclusive range. A start equal to the end adds one date, and a
        // three-day range adds three.
        LocalDate date = closingDaysModel.getClosingDaysStartDate();
        LocalDate endDate = closingDaysModel.getClosingDaysEndDate()
                .plusDays(1);

        while (date.isBefore(endDate)) {
            addClosingDateToBranch(createClosingDate(date, closingDaysModel.getDescription()), addToAll);

            date = date.plusDays(1);
        }
    }

    protected ClosingDateEntity createClosingDate(LocalDate closingDate, String text) {
        ClosingDateEntity closingDateEntity = new ClosingDateEntity();
        closingDateEntity.setClosingDate(closingDate);
        closingDateEntity.setDescription(text);
        closingDateEntity.setOwnerBranch(branch.getBranchEntity());
        return closingDateEntity;
    }

    /**
     * The two checks are independent, so a date the branch already contains is still queued for
     * all branches when addToAll is set. Duplicates are skipped as judged by
     * addToAllBranchesListContainsClosingDate and containsClosingDate. The changed flag is raised
     * only when something was added.
     */
    protected void addClosingDateToBranch(ClosingDateEntity closingDateEntity, boolean addToAll) {

        if (addToAll && !branch.addToAllBranchesListContainsClosingDate(closingDateEntity)) {

            branch.getAddToAllBranchesClosingDateList()
                    .add(closingDateEntity);
            view.setClosingDaysTableChangedProperty(true);
        }

        if (!branch.containsClosingDate(closingDateEntity)) {
            branch.getAddedClosingDateEntityList()
                    .add(closingDateEntity);
            branch.getClosingDateEntityList()
                    .add(closingDateEntity);
            view.setClosingDaysTableChangedProperty(true);
        }
    }

    public void removeClosingDays(List<ClosingDateEntity> closingDateEntityList, boolean removeFromAll) {

        // A date with an id is already stored, so it is only marked deleted and can be queued for
        // removal from all branches. An unsaved date is dropped from the branch list and from the
        // all-branches queue. Either way it leaves the added list. The changed flag is set even
        // for an empty input.
        for (ClosingDateEntity closingDateEntity : closingDateEntityList) {

            if (null != closingDateEntity.getId()) {
                closingDateEntity.delete();

                if (removeFromAll) {
                    branch.getRemoveFromAllClosingDateEntityList()
                            .add(closingDateEntity);
                }
            } else {
                branch.getClosingDateEntityList()
                        .remove(closingDateEntity);

                if (removeFromAll) {
                    branch.getAddToAllBranchesClosingDateList()
                            .remove(closingDateEntity);
                }
            }
            branch.getAddedClosingDateEntityList()
                    .remove(closingDateEntity);
        }

        view.setClosingDaysTableChangedProperty(true);
        view.updateClosingDays(branch.getNotDeletedClosingDates());
    }

    public boolean addToAllBranchesListContains(ClosingDateEntity closingDateEntity) {
        return branch.getAddToAllBranchesClosingDateList()
                .contains(closingDateEntity);
    }

    public void rollbackClosingDateMappers() {
        // setBranch must have run, since both mappers are dereferenced; each is rolled back only
        // if it reports changes.
        if (startDateMapper.hasChangedProperty()
                .get()) {
            startDateMapper.rollback();
        }

        if (endDateMapper.hasChangedProperty()
                .get()) {
            endDateMapper.rollback();
        }
    }

    public interface View {

        void setTableContent(List<ClosingDateEntity> closingDates);

        void updateClosingDays(List<ClosingDateEntity> closingDates);

        void setupSingleDaySelection();

        ObjectProperty<LocalDate> startClosingDatePickerValueProperty();

        ReadOnlyBooleanProperty startClosingDatePickerHasErrorsProperty();

        ObjectProperty<LocalDate> endClosingDatePickerValueProperty();

        ReadOnlyBooleanProperty endClosingDatePickerHasErrorsProperty();

        void setClosingDaysTableChangedProperty(boolean changed);
    }

    /**
     * Mappers are replaced on every setBranch, so a reference obtained here is stale after a
     * branch switch.
     */
    public Mapper<ClosingDateEntity> getStartDateMapper() {
        return startDateMapper;
    }

    public Mapper<ClosingDateEntity> getEndDateMapper() {
        return endDateMapper;
    }

    public ValidationBinder<ClosingDateEntity> getStartDateValidator() {
        return startDateValidator;
    }

    public ValidationBinder<ClosingDateEntity> getEndDateValidator() {
        return endDateValidator;
    }
}
