/*
 * Shared base for periodical edition screens: it loads the editions and the year and volume lists
 * of a record in background tasks, removes duplicate editions, and filters the shown editions by
 * the selected year and volume. reloadAll runs both tasks; showEditions replaces the held
 * editions, keeps one per year:volume:number key and filters them. A change of year or volume
 * filters the held editions again without refetching. setBibliographicInformation must come before
 * reloadAll, and the loaner flag together with the selected loaner decides whether editions are
 * fetched for a loaner. Subclasses use the protected and package-private fields directly.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.PeriodicalYearOrVolumeViewModel;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalYearsAndVolumes;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CommonPeriodicalEditionsPresenter<T extends CommonPeriodicalEditionsView> implements Presenter<T> {

    /**
     * Final and refilled in place by showEditions; hasEditions reports on the deduplicated set,
     * not on the filtered view.
     */
    private final Collection<PeriodicalEdition> periodicalEditions = new ArrayList<>();
    protected T view;
    /**
     * Always starts with the <all> entry once loaded.
     */
    List<PeriodicalYearOrVolumeViewModel> years;
    private List<PeriodicalYearOrVolumeViewModel> volumes;
    protected BibliographicInformation bibliographicInformation;
    protected boolean isPeriodical;
    /**
     * Assigned by subclasses from the view's selection.
     */
    PeriodicalEdition selectedEdition;
    private BibliographicRecordQueryParameters bibliographicRecordQueryParameters;
    LoanerEntity selectedLoaner;
    /**
     * When true, fetchEditions reads selectedLoaner's id, so a loaner must have been set as well.
     */
    private boolean hasLoanedPeriodicalRecordIdBefore;
    @Inject
    protected User user;
    @Inject
    private IBusyTask<List<PeriodicalEdition>> fetchEditionsTask;
    @Inject
    private IBusyTask<PeriodicalYearsAndVolumes> fetchYearsAndVolumesTask;
    @Inject
    StockManagementBllResource stockManagementResource;

    public void setSelectedLoaner(LoanerEntity selectedLoaner) {
        this.selectedLoaner = selectedLoaner;
    }

    public void setHasLoanedPeriodicalRecordBefore(boolean hasLoanedPeriodicalRecordIdBefore) {
        this.hasLoanedPeriodicalRecordIdBefore = hasLoanedPeriodicalRecordIdBefore;
    }

    @Override
    public void initialize(T view) {
        this.view = view;
        fetchEditionsTask.onExecute(this::fetchEditions);
        fetchEditionsTask.onSucceeded(this::showEditions);
        fetchYearsAndVolumesTask.onExecute(this::fetchYearsAndVolumes);
        fetchYearsAndVolumesTask.onSucceeded(this::showYearsAndVolumes);
    }

    public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
        this.bibliographicInformation = bibliographicInformation;
        isPeriodical = bibliographicInformation.isPeriodical();
    }

    public void setBibliographicRecordQueryParameters(BibliographicRecordQueryParameters bibliographicRecordQueryParameters) {
        this.bibliographicRecordQueryParameters = bibliographicRecordQueryParameters;
    }

    BibliographicRecordQueryParameters getBibliographicRecordQueryParameters() {
        return bibliographicRecordQueryParameters;
    }

    public void onYearOrVolumeChanged() {
        filterEditions();
    }

    private boolean filterByYearAndVolume(PeriodicalEdition edition, String year, String volume) {
        boolean addByYear = true, addByVolume = true;
        // The <all> entry, matched ignoring case, turns that filter off; any other value,
        // including null, must equal the edition's value exactly, so a null year keeps only
        // editions whose year is null. Example: year 2020 with volume <all> keeps every 2020
        // edition.
        if (!"<all>".equalsIgnoreCase(year)) {
            addByYear = StringUtils.equals(year, edition.getYear());
        }
        if (!"<all>".equalsIgnoreCase(volume)) {
            addByVolume = StringUtils.equals(volume, edition.getVolume());
        }
        return addByYear && addByVolume;
    }

    public RecordId getRecordId() {
        return bibliographicInformation.getRecordId();
    }

    protected boolean isPeriodical() {
        return isPeriodical;
    }

    public boolean hasEditions() {
        return !periodicalEditions.isEmpty();
    }

    private List<PeriodicalEdition> fetchEditions() {
        return stockManagementResource.fetchEditions(
                user.getAgencyId(),
                getRecordId(),
                hasLoanedPeriodicalRecordIdBefore ? selectedLoaner.getId() : null);
    }

    private void showEditions(Collection<PeriodicalEdition> periodicalEditionList) {
        // Clearing first means each load replaces the previous editions instead of adding to them.
        periodicalEditions.clear();
        periodicalEditions.addAll(prefilterPeriodicalEditions(periodicalEditionList));
        filterEditions();
    }

    private void filterEditions() {
        PeriodicalYearOrVolumeViewModel selYearVM = view.getSelectedYear();
        PeriodicalYearOrVolumeViewModel selVolumeVM = view.getSelectedVolume();
        // A missing view model or value becomes null, which filterByYearAndVolume treats as a
        // value to match, not as <all>.
        String selYear = (selYearVM != null && selYearVM.getValue() != null) ? selYearVM.getValue() : null;
        String selVolume = (selVolumeVM != null && selVolumeVM.getValue() != null) ? selVolumeVM.getValue() : null;
        List<PeriodicalEdition> filteredPeriodicalEditions = periodicalEditions.stream()
            .filter(edition -> filterByYearAndVolume(edition, selYear, selVolume))
            .collect(Collectors.toList());
        view.showEditions(filteredPeriodicalEditions);
    }

    // Keeps one edition per year/volume/number combination
    List<PeriodicalEdition> prefilterPeriodicalEditions(Collection<PeriodicalEdition> periodicalEditionList) {
        // Within a group, the first edition in input order is kept; the groups themselves come
        // from a HashMap, so the result does not keep the input order. Example: two editions both
        // keyed 2020:12:3 leave one.
        return mapPeriodicalEditionsByYearVolumeNumber(periodicalEditionList)
            .entrySet().stream()
                .flatMap(this::chooseFirstPeriodicalEditionFromSet)
                .collect(Collectors.toList());
    }

    private Stream<PeriodicalEdition> chooseFirstPeriodicalEditionFromSet(Map.Entry<String, List<PeriodicalEdition>> entry) {
        // Groups built by groupingBy always hold at least one edition, so findFirst finds one; the
        // empty branch only satisfies the Optional type.
        return entry.getValue().stream()
                .findFirst()
                .map(Stream::of)
                .orElse(Stream.empty());
    }

    private Map<String, List<PeriodicalEdition>> mapPeriodicalEditionsByYearVolumeNumber(Collection<PeriodicalEdition> periodicalEditionList) {
        // Year, volume and number are joined with colons, for example 2020, 12 and 3 give
        // 2020:12:3; a null part is joined as the text null, so such editions still group
        // together.
        return periodicalEditionList.stream()
                .collect(Collectors.groupingBy(
                        edition -> String.join(":", edition.getYear(), edition.getVolume(), edition.getNumber())
                ));
    }

    PeriodicalYearsAndVolumes fetchYearsAndVolumes() {
        return stockManagementResource.fetchYearsAndVolumes(user.getAgencyId(), getRecordId());
    }

    void showYearsAndVolumes(PeriodicalYearsAndVolumes periodicalYearsAndVolumes) {
        // Sorts the list inside the passed object in place before copying it.
        periodicalYearsAndVolumes.getYearList().sort(new YearVolumeComparator());
        years = new ArrayList<>();
        // <all> is put first so it shows as the top choice and matches the sentinel used in
        // filterByYearAndVolume.
        years.add(new PeriodicalYearOrVolumeViewModel("<all>"));
        years.addAll(
                periodicalYearsAndVolumes.getYearList().stream()
                        .map(PeriodicalYearOrVolumeViewModel::new)
                        .collect(Collectors.toList()));
        periodicalYearsAndVolumes.getVolumeList().sort(new YearVolumeComparator());
        volumes = new ArrayList<>();
        volumes.add(new PeriodicalYearOrVolumeViewModel("<all>"));
        volumes.addAll(periodicalYearsAndVolumes.getVolumeList().stream()
                .map(PeriodicalYearOrVolumeViewModel::new)
                .collect(Collectors.toList()));
        view.showYearsAndVolumens(years, volumes);
    }

    // Nulls first, then descending, ignoring case
    private static class YearVolumeComparator implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            if (o1 == null) {
                return o2 == null ? 0 : -1;
            }
            if (o2 == null) {
                return 1;
            }
            // Swapping the arguments gives descending order; because the comparison is on strings,
            // 9 sorts before 10 and 2021 before 2019.
            return o2.compareToIgnoreCase(o1);
        }

    }

    public void reloadAll() {
        // Editions are filtered against whatever year and volume the view holds when they arrive.
        fetchYearsAndVolumesTask.run();
        fetchEditionsTask.run();
    }

}
