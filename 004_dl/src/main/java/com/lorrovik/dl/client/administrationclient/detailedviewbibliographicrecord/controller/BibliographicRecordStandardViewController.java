/*
 * Fills a read-only standard view of one bibliographic record. The view shows plain text rows and
 * link panels, and it hands search requests back to the rest of the client. Initialization sets
 * wrap widths and gives the cover image view to the fetch task. After that, each call to
 * updateBibliographicInformation stores the record, starts or clears the cover fetch, updates the
 * aggregate controller's links and rewrites every field. Each field is either filled and shown or
 * cleared and hidden. Link clicks and the find-all actions turn the stored search context and
 * record ids into published CQL searches.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.administrationclient.marcxchange.panel.RepeatedParagraphPanel;
import com.lorrovik.dl.administrationclient.marcxchange.panel.TitleSeparatedLinksPanel;
import com.lorrovik.dl.administrationclient.marcxchange.panel.TitledMultiParagraphPanel;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.internalreferencelinks.InternalLinkReferenceHelper;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.FetchCoverImageTask;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallback;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallbackTopic;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialTypeTableCellFactory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Contribution;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PhysicalDescription;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.TargetAge;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.CQLIndexTemplates;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import jakarta.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * JavaFX controller whose fields are injected from FXML and by the container. searchContext and
 * bibliographicInformation start null and are set by the package-level setters, so the find-all
 * actions and the multi-volume box depend on those setters being called first.
 */
public class BibliographicRecordStandardViewController implements Initializable {
    /**
     * Separates repeated values inside one field, such as several publishers or ISBNs.
     */
    private static final String LIST_SEPARATOR = ", ";
    /**
     * Separates different kinds of value that share one text row, such as publisher versus
     * edition.
     */
    private static final String FIELD_SEPARATOR = "; ";
    /**
     * Ends each contributor role line, so every role starts on its own line.
     */
    private static final char NEW_LINE = '\n';
    /**
     * Shared width in pixels: Text nodes wrap at it and panels are capped to it, so the rows line
     * up in one column.
     */
    private static final double WRAP_WIDTH = 400;

    /**
     * Nested controller for the aggregate part of the view; it receives the links and circulation
     * info for the same record.
     */
    @FXML private BibliographicRecordAggregateViewController bibliographicRecordAggregateViewController;

    @FXML private Text publisherEditionExtent;

    @FXML private Text mainLanguage;

    @FXML private Text originalTitle;
    @FXML private Label originalTitleLabel;

    @FXML private Text isbn;

    @FXML private TitleSeparatedLinksPanel seriesInformation;
    @FXML private TitleSeparatedLinksPanel classifications;
    @FXML private TitleSeparatedLinksPanel shelfmarks;
    @FXML private TitledMultiParagraphPanel contentNote;
    @FXML private TitledMultiParagraphPanel descriptionOfContents;
    @FXML private TitleSeparatedLinksPanel targetAge;


    @FXML private Text type;
    @FXML private TitleSeparatedLinksPanel historicNote;
    @FXML private Text physicalDescription;
    @FXML private TitleSeparatedLinksPanel subjectWords;
    @FXML private TitleSeparatedLinksPanel uncontrolledSubjectWords;
    @FXML private TitleSeparatedLinksPanel universeTitles;
    @FXML private TitledMultiParagraphPanel electronicLocation;
    @FXML private TitleSeparatedLinksPanel genres;
    @FXML private TitleSeparatedLinksPanel personNameSubjectWord;
    @FXML private TitleSeparatedLinksPanel corporationNameSubjectWord;
    @FXML private TitleSeparatedLinksPanel popularSeries;
    @FXML private Text catalogCode;
    @FXML private Text acquisitionTerms;


    @FXML private ImageView coverImage;


    @FXML private TitledMultiParagraphPanel connectionToOtherWorksExternalDocs;
    @FXML private TitledMultiParagraphPanel connectionToOtherWorks;


    @FXML private VBox multiVolumeWorksFindBox;
    @FXML private Hyperlink findAllInSection;

    @FXML private Text targetGroup;
    @FXML private Text analyticalTitle;
    @FXML private Text contributors;
    /**
     * Given the cover ImageView during initialize and then run once per record that has a cover
     * URL or id.
     */
    @Inject private FetchCoverImageTask fetchCoverImageTask;
    @Inject private CQLSearchCallbackTopic cqlSearchCallbackTopic;
    /**
     * Last record shown; the find-all actions read their parent ids from it, so they need an
     * update to have run first.
     */
    private BibliographicInformation bibliographicInformation;
    /**
     * Optional context passed with every published search; while it is null the multi-volume find
     * box stays hidden.
     */
    private SearchContext searchContext;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs here because the FXML fields are only injected by the time initialize is called.
        setWrappingWidths();
        // The task must know its target view before updateBibliographicInformation can call
        // runWith.
        fetchCoverImageTask.setCoverImage(coverImage);
    }

    /**
     * Must be called before updateBibliographicInformation for the multi-volume box to be
     * considered, because visibility is decided only during setFields.
     */
    void setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
    }

    private void setWrappingWidths() {
        Stream.of(
                publisherEditionExtent,
                mainLanguage,
                originalTitle,
                isbn,
                targetGroup,
                type,
                physicalDescription,
                analyticalTitle,
                catalogCode,
                acquisitionTerms,
                contributors
        ).forEach(text -> text.setWrappingWidth(WRAP_WIDTH));

        // The explicit type argument lets both panel types go into one stream through their common
        // RepeatedParagraphPanel type, which has setMaxWidth.
        Stream.<RepeatedParagraphPanel>of(
                seriesInformation,
                classifications,
                shelfmarks,
                electronicLocation,
                genres,
                personNameSubjectWord,
                corporationNameSubjectWord,
                connectionToOtherWorks,
                connectionToOtherWorksExternalDocs,
                contentNote,
                historicNote,
                subjectWords,
                universeTitles,
                uncontrolledSubjectWords,
                descriptionOfContents,
                targetAge

        ).forEach(field -> field.setMaxWidth(WRAP_WIDTH));
    }

    /**
     * Stores the record first so the find-all actions always see the record currently shown.
     */
    void updateBibliographicInformation(BibliographicInformation bibliographicInformation) {
        this.bibliographicInformation = bibliographicInformation;
        // A cover is fetched when either a URL or an id is present; with neither, the image is
        // cleared so the previous record's cover does not stay on screen.
        if (bibliographicInformation.getCoverImageUrl() != null || bibliographicInformation.getCoverImageId() != null) {
            fetchCoverImageTask.runWith(bibliographicInformation);
        } else {
            coverImage.setImage(null);
        }
        bibliographicRecordAggregateViewController.updateLinks(bibliographicInformation);
        setFields(bibliographicInformation);
    }

    void updateBibliographicRecordCirculationInfo(BibliographicRecordCirculationInfo bibliographicRecordCirculationInfo) {
        bibliographicRecordAggregateViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
    }

    /**
     * Every field is reset on each call, so no value from an earlier record survives; an empty
     * value hides its row instead of showing a blank label.
     */
    private void setFields(BibliographicInformation model) {
        setField(electronicLocation, model.getElectronicLocation());

        // Builds one row from up to three parts. For example, publishers ["A", "B"], edition
        // ["2nd"] and extent ["300 p."] give "A, B; 2nd; 300 p.". If there are no publishers, the
        // edition leads with no separator.
        String pubEdExString = String.join(LIST_SEPARATOR, model.getPublisher());
        pubEdExString += joinWithSeperator(pubEdExString, model.getEdition());
        pubEdExString += joinWithSeperator(pubEdExString, model.getExtent());
        setField(publisherEditionExtent, pubEdExString);

        String mainLanguageString = String.join(LIST_SEPARATOR, BibliographicInformationTranslator.translateMainLanguage(model));
        // The translator is only appended when a main language exists; without one, the whole row
        // is hidden even if a translator is known.
        if (!mainLanguageString.isEmpty()) {
            mainLanguageString += joinWithSeperator(mainLanguageString, model.getTranslator());
            setField(mainLanguage, mainLanguageString);
        } else {
            setField(mainLanguage, "");
        }

        String originalTitleString = "";
        final List<String> originalTitles = model.getOriginalTitle();

        // availability of original title determines label for printed original language(s)
        if (originalTitles != null && !originalTitles.isEmpty()) {
            originalTitleLabel.setText(Translations.translate("bibliographicrecord.standardview.label.originaltitle"));
            originalTitleString = String.join(LIST_SEPARATOR, originalTitles);
        } else {
            originalTitleLabel.setText(Translations.translate("bibliographicrecord.standardview.label.originalLanguage"));
        }
        // The original language is appended after the titles, or stands alone when there are no
        // titles, which matches the label chosen above.
        originalTitleString += joinWithSeperator(originalTitleString, BibliographicInformationTranslator.translateOriginalLanguage(model));
        setField(originalTitle, originalTitleString);

        setField(isbn, String.join(LIST_SEPARATOR, model.getIsbn()));
        // Uses the four-argument overload, so the series numbers joined with commas are passed as
        // extra text next to the series links.
        setField(seriesInformation, model.getSeriesTitleInformation(),
                Translations.translate("bibliographicrecord.standardview.label.series"),
                String.join(LIST_SEPARATOR, model.getSeriesNumberInformation()));
        setField(classifications, model.getClassifications(),
                Translations.translate("bibliographicrecord.standardview.label.classification"));
        setField(shelfmarks, model.getShelfSignatures(),
                Translations.translate("bibliographicrecord.standardview.label.shelfMark"));
        setField(descriptionOfContents, model.getDescriptionOfContents());

        setField(targetAge, model.getTargetAge(),
                Translations.translate("bibliographicrecord.standardview.label.targetage"));
        setField(targetGroup, getTargetGroupString(model.getTargetGroup()));

        setField(type, MaterialTypeTableCellFactory.getMaterialTypeDisplayValues(model.getMaterialTypes()));
        setField(historicNote, model.getHistoricNotes(), Translations.translate("bibliographicrecord.standardview.label.editions"));
        setField(physicalDescription, getPhysicalDescriptionString(model.getPhysicalDescription()));
        setField(subjectWords, model.getControlledSubjectWords(),
                Translations.translate("bibliographicrecord.standardview.label.subjectwords"));
        setField(genres, model.getGenres(),
                Translations.translate("bibliographicrecord.standardview.label.genre"));
        setField(personNameSubjectWord, model.getPersonNameSubjectWords(),
                Translations.translate("bibliographicrecord.standardview.label.personNameSubjectWords"));
        setField(corporationNameSubjectWord, model.getCorporationNameSubjectWords(),
                Translations.translate("bibliographicrecord.standardview.label.corporationNameSubjectWord"));
        setPopularSeriesField(popularSeries,
                Translations.translate("bibliographicrecord.standardview.label.popularSeries"),
                model.getPopularSeries());
        setField(uncontrolledSubjectWords, model.getUncontrolledSubjectWords(),
                Translations.translate("bibliographicrecord.standardview.label.uncontrolledsubjectwords"));

        // A null universe title becomes an empty list, which hides the panel. Otherwise the value
        // is wrapped as a list for the reference overload.
        setField(universeTitles,
                model.getUniverseTitle() != null ? Arrays.asList(model.getUniverseTitle()) : Collections.emptyList(),
                Translations.translate("bibliographicrecord.standardview.label.universeTitles"));

        setField(catalogCode, String.join(LIST_SEPARATOR, model.getBioCode()));
        setField(acquisitionTerms, String.join(LIST_SEPARATOR, model.getAcquisitionTerms()));
        setField(connectionToOtherWorksExternalDocs, model.getConnectionToOtherWorksExternalDocs());
        setField(connectionToOtherWorks, model.getConnectionToOtherWorks());

        setContentNoteField(contentNote, model.getContentNote());
        // Both conditions are needed: the box offers a search, and searches are published with
        // searchContext.
        multiVolumeWorksFindBox.setVisible(
                searchContext !=null && model.isMultiVolumePost());
        findAllInSection.setVisible(model.isMultiSectionPost());

        // Each analytical title goes on its own line, using the platform line separator rather
        // than NEW_LINE.
        setField(analyticalTitle, String.join(System.lineSeparator(), model.getAnalyticalTitle()));
        setField(contributors, getContributorsString(model.getContributorsDTOList()));
    }

    /**
     * Returns null for a null or empty list, which setField treats as hidden. Otherwise it gives
     * one line per role group, for example "Author: X; Y\n", with a trailing newline after the
     * last group too.
     */
    private String getContributorsString(Collection<Contribution> contributorList) {
        if ((contributorList == null) || contributorList.isEmpty())
            return null;
        StringBuilder contributorsString = new StringBuilder();
        contributorList.forEach(contributorTypeGroup -> {
            contributorsString.append(contributorTypeGroup.getType().getDisplayValue(Locale.getDefault()))
             .append(": ")
             .append(String.join("; ", contributorTypeGroup.getNames()))
             .append(NEW_LINE);
        });
        return contributorsString.toString();
    }

    /**
     * The collection must not be null; an empty one joins to "", which hides the row.
     */
    private String getTargetGroupString(Collection<TargetAge> targetGroups) {
        return targetGroups.stream()
             .map(tg -> tg.getDisplayValue(Locale.getDefault()))
             .collect(Collectors.joining(LIST_SEPARATOR));
    }

    private String getPhysicalDescriptionString(Collection<PhysicalDescription> physicalDescriptions) {
        return physicalDescriptions.stream()
             .map(pd -> pd.getDisplayValue(Locale.getDefault()))
             .collect(Collectors.joining(LIST_SEPARATOR));
    }

    /**
     * Null and empty are treated the same way: the text is cleared and the row is hidden.
     */
    private void setField(Text field, String text) {
        if (text != null && !text.isEmpty()) {
            setVisible(field, true);
            field.setText(text);
        } else {
            field.setText(null);
            setVisible(field, false);
        }
    }

    /**
     * Clearing first keeps paragraphs from the previous record from piling up before the panel is
     * refilled.
     */
    private void setContentNoteField(TitledMultiParagraphPanel field, Collection<ContentNote> values) {
        field.clear();
        if (CollectionUtils.isEmpty(values)) {
            field.hide();
        } else {
            field.show();
            InternalLinkReferenceHelper.populateContentNoteBuilder(field, values);
        }
    }

    private void setField(TitledMultiParagraphPanel field, Collection<DescriptionAndReferences> values) {
        field.clear();
        if (CollectionUtils.isEmpty(values)) {
            field.hide();
        } else {
            field.show();
            InternalLinkReferenceHelper.populateParagraphMultiParagraphPanel(field, values);
        }
    }

    /**
     * Fills a single titled paragraph from the description-and-references values; an empty or null
     * collection only hides the panel.
     */
    private void setField(TitleSeparatedLinksPanel field, Collection<DescriptionAndReferences> values, String title) {
        field.clear();
        if (CollectionUtils.isEmpty(values)) {
            field.hide();
        } else {
            field.show();
            InternalLinkReferenceHelper.populateTitleLinksParagraphBuilder(
                    field.addParagraph(), values, title);
        }
    }

    /**
     * Wraps the bare references in a DescriptionAndReferences that uses the title as its
     * description, and passes optionalText through as extra text for the paragraph.
     */
    private void setField(TitleSeparatedLinksPanel field, List<LabeledReference> labeledReferenceList, String title, String optionalText) {
        field.clear();

        if (CollectionUtils.isEmpty(labeledReferenceList)) {
            field.hide();
        } else {
            field.show();
            DescriptionAndReferences descriptionAndReferences = new DescriptionAndReferences(title, labeledReferenceList);
            InternalLinkReferenceHelper.populateTitleLinksParagraphBuilderFromDescriptionAndReferences(
                    field.addParagraph(), descriptionAndReferences, title, optionalText);
        }
    }

    /**
     * Same as the four-argument overload but with no extra text.
     */
    private void setField(TitleSeparatedLinksPanel field, List<LabeledReference> labeledReferenceList, String title) {
        field.clear();
        if (CollectionUtils.isEmpty(labeledReferenceList)) {
            field.hide();
        } else {
            field.show();
            DescriptionAndReferences descriptionAndReferences = new DescriptionAndReferences(title, labeledReferenceList);
            InternalLinkReferenceHelper.populateTitleLinksParagraphBuilderFromDescriptionAndReferences(
                    field.addParagraph(), descriptionAndReferences, title);
        }
    }

    /**
     * Builds one titled paragraph with a link per series. Each link shows the series title and
     * searches with the series' search term.
     */
    private void setPopularSeriesField(TitleSeparatedLinksPanel field, String title, Collection<PopularSeries> popularSeries) {
        field.clear();

        if (CollectionUtils.isEmpty(popularSeries)) {
            field.hide();
        } else {
            field.show();
            final TitleSeparatedLinksPanel.TitleLinksParagraphBuilder titleLinksParagraphBuilder = field.addParagraph().setTitle(title);
            popularSeries.forEach(popularSeriesEntry -> {
                titleLinksParagraphBuilder.addLink(
                        popularSeriesEntry.getSeriesTitle(),
                        popularSeriesEntry.getSearchTerm(),
                    Stream.of(popularSeriesEntry.getSeriesNumber(),
                                    Translations.translateEnumValue(popularSeriesEntry.getReadingOrder()))
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.joining(", ", ", ", ""))
                );
            });
            // build is called once, after all links are added, to finish the paragraph.
            titleLinksParagraphBuilder.build();
        }
    }

    /**
     * Acts on the parent row rather than the Text itself, so each field needs a parent that holds
     * its label. Binding managed to visible makes a hidden row also give up its layout space
     * instead of leaving a gap.
     */
    private void setVisible(Node field, boolean value) {
        field.getParent().managedProperty().bind(field.getParent().visibleProperty());
        field.getParent().setVisible(value);
    }

    /**
     * Returns only the text to append, not the joined whole. If second is empty or every element
     * is null or empty, it returns "". If first is empty, the list has no leading separator.
     * Otherwise "; " comes first. second must not be null.
     */
    private String joinWithSeperator(String first, Collection<String> second) {
        if (second.stream().allMatch(StringUtils::isEmpty)) {
            return "";
        } else if (first.isEmpty()) {
            return String.join(LIST_SEPARATOR, second);
        } else {
            return FIELD_SEPARATOR + String.join(LIST_SEPARATOR, second);
        }
    }

    /**
     * Publishes the clicked link's reference as the CQL query, together with the current search
     * context.
     */
    @FXML
    private void onInternalLinkActivated(HyperlinkEvent event) {
        cqlSearchCallbackTopic.publishUpdate(new CQLSearchCallback(searchContext, event.getReference()));
    }

    /**
     * Surrounding whitespace is trimmed before parsing. A malformed reference throws
     * URISyntaxException, and the URI is then opened with the desktop's default handler.
     */
    @FXML
    private void onExternalUrl(HyperlinkEvent event) throws IOException, URISyntaxException {
        final URI uri = new URI(event.getReference().trim());
        Desktop.getDesktop().browse(uri);

    }

    /**
     * Searches for records whose parent id equals the section record's id. This needs
     * bibliographicInformation to have been set by an update.
     */
    @FXML
    private void executeFindAllInSection() {
        cqlSearchCallbackTopic.publishUpdate(new CQLSearchCallback(searchContext, CQLIndexTemplates.PARENT_ID +
                " = " + bibliographicInformation.getSectionBibliographicRecordId()));
    }

    /**
     * Same query shape as the section search, but uses the main record id, so it finds every
     * record under the whole work.
     */
    @FXML
    private void executeFindAllInWork() {
        cqlSearchCallbackTopic.publishUpdate(new CQLSearchCallback(searchContext, CQLIndexTemplates.PARENT_ID +
                " = " + bibliographicInformation.getMainBibliographicRecordId()));
    }

}
