/*
 * Exposes one BibliographicInformation as getter properties, each annotated with
 * DocTemplateDataModel to give a Danish description and a sample value. Plain fields and string
 * lists are passed straight through from the record. Fields that carry references are either
 * reduced to their labels or wrapped in the nested read-only classes declared below. Each nested
 * class is built by a private static listOf factory that maps every source element through a
 * private constructor, so wrapper trees are rebuilt on each getter call and read the record as it
 * is at that moment. Localized values are rendered with the JVM default locale at the time of the
 * call.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicInformationTranslator;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.BibType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformationSubfields;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Template DataModel for a BibliographicInformation
 * <p>
 * Lists have cardinality ONE_TO_MANY
 * When a field has multiple translations, the Locale.getDefault is used
 */
public class PrecalculatedBibliographicRecordDataModel implements TemplateDataModel {

    /**
     * The record every getter reads. It is held by reference, so each getter sees the record's
     * state when it is called, not its state at construction.
     */
    private final BibliographicInformation data;

    /**
     * Stores the record without validating it; nothing is computed until a getter runs.
     */
    public PrecalculatedBibliographicRecordDataModel(BibliographicInformation data) {
        this.data = data;
    }

    @DocTemplateDataModel(description = "Forfatter", example = "Reuter, Bjarne")
    public String getAuthor() {
        // Unwraps the author value object to its plain string.
        return data.getAuthor().getValue();
    }

    @DocTemplateDataModel(description = "Katalogkoder", example = "BØK199801", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getBioCode() {
        return data.getBioCode();
    }

    @DocTemplateDataModel(description = "Bidrag", example = "Anden: Linhus, Svend", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<Contributor> getContributors() {
        // Builds new Contributor wrappers on every call. A null contributor collection gives null,
        // not an empty list.
        return Contributor.listOf(data.getContributors());
    }

    @DocTemplateDataModel(description = "Relaterede materialer (ekstern henvisning)", example = "Samhørende: Harry Potter og De Vises Sten; Harry Potter og Hemmelighedernes Kammer", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<DescriptionAndReferences> getConnectionToOtherWorksExternalDocs() {
        // Turns each source entry into a DescriptionAndReferences wrapper; a null source
        // collection yields null.
        return DescriptionAndReferences.listOf(data.getConnectionToOtherWorksExternalDocs());
    }

    @DocTemplateDataModel(description = "Relaterede materialer", example = "Samhørende: Gøngehøvdingen; Dronningens vagtmester", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<DescriptionAndReferences> getConnectionToOtherWorks() {
        return DescriptionAndReferences.listOf(data.getConnectionToOtherWorks());
    }

    @DocTemplateDataModel(description = "Indhold", example = "Fantasy. Den 11-årige forældreløse dreng Harry Potter bliver adopteret af sin onkel og tante som ikke bryder sig om ham. ...", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<DescriptionAndReferences> getDescriptionOfContents() {
        return DescriptionAndReferences.listOf(data.getDescriptionOfContents());
    }

    @DocTemplateDataModel(description = "Forudberegnede klassifikation", example = "99.4 Tolkien J. R. R.", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getClassificationDisplay() {
        // Keeps only the label of each classification and drops its reference, in the collection's
        // iteration order. Two classifications with the same label therefore both appear.
        return data.getClassifications()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "DK5 Decimalklassedeling", example = "99.4")
    public String getDk5Classification() {
        // Returns the single value from getFirstSearchableClassification, whereas
        // getClassificationDisplay lists every classification label.
        return data.getFirstSearchableClassification();
    }

    @DocTemplateDataModel(description = "Udgave", example = "2. udgave", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getEdition() {
        return data.getEdition();
    }

    @DocTemplateDataModel(description = "FAUST-Nr.", example = "22629344")
    public String getFaustNumber() {
        // The FAUST number exposed here is the record's bibliographic record id.
        return data.getBibliographicRecordId();
    }

    @DocTemplateDataModel(description = "ISBN", example = "87-00-46708-1", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getIsbn() {
        return data.getIsbn();
    }

    @DocTemplateDataModel(description = "Hovedsprog", example = "Engelsk", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getMainLanguage() {
        // Delegates to BibliographicInformationTranslator, which is given the whole record,
        // instead of returning a record field directly.
        return BibliographicInformationTranslator.translateMainLanguage(data);
    }

    @DocTemplateDataModel(description = "Omfang", example = "600 sider; 4 bind", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getExtent() {
        return data.getExtent();
    }

    @DocTemplateDataModel(description = "Forlag", example = "Gyldendal 1999", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getPublisher() {
        return data.getPublisher();
    }

    @DocTemplateDataModel(description = "Seriebetegnelse", example = "Gyldendals tranebøger", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getSeriesInformation() {
        // Series entries are reduced to their labels, as with classifications; the reference part
        // is dropped.
        return data.getSeriesTitleInformation()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Præsentation af populærserie", example = "Gyldendals tranebøger, 2. del", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<PopularSeries> getPopularSeries() {
        // Each popular series is wrapped with its title, number and reading order; a null source
        // collection yields null.
        return PopularSeries.listOf(data.getPopularSeries());
    }

    @DocTemplateDataModel(description = "Indholdsnote", example = "Indhold: Wolfgang Amadeus Mozart: Sonate for violin og klaver nr 16, C-dur, Köchel 296; Sonate for violin og klaver nr 17, G-dur, Köchel 301; ...", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<ContentNoteDataModel> getContentNote() {
        // Unlike most wrapper lists in this class, a null content-note collection becomes an empty
        // list here.
        return ContentNoteDataModel.listOf(data.getContentNote());
    }

    @DocTemplateDataModel(description = "Niveau", example = "for højskoler", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getTargetAge() {
        // Target ages are exposed as labels only. The similarly named getTargetGroup uses
        // localized display values instead.
        return data.getTargetAge()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Titel", example = "Harry Potter og De Vises Sten")
    public String getTitle() {
        return data.getTitle().getValue();
    }

    @DocTemplateDataModel(description = "Materialetype", example = "Lydbog (cd)", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getMaterialTypes() {
        // Each material type is rendered by getDisplayValue with the default locale read at call
        // time, so a change to the default locale shows up on the next call.
        return data.getMaterialTypes()
                .stream()
                .map(materialType -> materialType.getDisplayValue(Locale.getDefault()))
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Dataproducentens biblioteksnummer", example = "761500")
    public String getCatalogueIntegrationIdentifier() {
        // The catalogue integration identifier is the record's producer id.
        return data.getProducerId();
    }

    @DocTemplateDataModel(description = "Materialekategori", example = "materialesamling")
    public String getMaterialCategory() {
        return data.getMaterialCategory();
    }

    @DocTemplateDataModel(description = "Originaltitel", example = "Harry Potter and the philosopher's stone", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getOriginalTitle() {
        return data.getOriginalTitle();
    }

    @DocTemplateDataModel(description = "Originalsprog", example = "Engelsk", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getOriginalLanguage() {
        return BibliographicInformationTranslator.translateOriginalLanguage(data);
    }

    @DocTemplateDataModel(description = "Bibliografisk post type", example = "e = Enkeltstående post<br/>h = Hovedpost<br/>s = Sektionspost<br/>b = Bindpost<br/>f = Underordnet analysepost (reserveret til fremtidigt brug)<br/>i = Enkeltstående analysepost (I-analyse)")
    public BibType getBibType() {
        // Returns the record's BibType object unconverted, not a localized string like the getters
        // that call getDisplayValue.
        return data.getBibType();
    }

    @DocTemplateDataModel(description = "Oversætter", example = "Hanna Lützen", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getTranslator() {
        return data.getTranslator();
    }

    @DocTemplateDataModel(description = "Lokation", example = "Adgangsmåde: internet; http://danske-dyr.dk", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<DescriptionAndReferences> getElectronicLocation() {
        // Electronic locations use the same DescriptionAndReferences wrapper, so each reference
        // exposes a separate label and reference string.
        return DescriptionAndReferences.listOf(data.getElectronicLocation());
    }

    @DocTemplateDataModel(description = "Beskrivelse", example = "9 kassettebånd i 2 mapper, 12 t., 15 min.", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getPhysicalDescription() {
        // Physical descriptions are localized per element with the default locale at call time, as
        // with material types.
        return data.getPhysicalDescription()
                .stream()
                .map(physicalDescription -> physicalDescription.getDisplayValue(Locale.getDefault()))
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Kontrolleret DBC emneord", example = "istider, naturen", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getOfficialControlledSubjects() {
        // Controlled subject words are reduced to their labels.
        return data.getControlledSubjectWords()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Genre", example = "Tegneserier", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getGenres() {
        return data.getGenres()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Personnavn som emneord", example = "Reuter, Bjarne", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getPersonNameSubjectWords() {
        return data.getPersonNameSubjectWords()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Korporationsnavn som emneord", example = "N. Zahles Seminarieskole", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getCorporationNameSubjectWords() {
        return data.getCorporationNameSubjectWords()
                .stream()
                .map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel)
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Anskaffelsesvilkår", example = "Gyldendal, gennem Biblioteksmedier", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getAcquisitionTerms() {
        return data.getAcquisitionTerms();
    }

    @DocTemplateDataModel(description = "Udgaver", example = "Originaludgave: 1997; Tidligere: 1. udgave. 1998", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<DescriptionAndReferences> getHistoricNote() {
        // Reads the record's plural getHistoricNotes and wraps each note with its description and
        // references.
        return DescriptionAndReferences.listOf(data.getHistoricNotes());
    }

    @DocTemplateDataModel(description = "Målgruppe", example = "Til brug i matematikundervisningen på htx-uddannelsen", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getTargetGroup() {
        // Target groups are rendered through getDisplayValue with the default locale, not through
        // labels as in getTargetAge.
        return data.getTargetGroup()
                .stream()
                .map(tg -> tg.getDisplayValue(Locale.getDefault()))
                .collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Analytisk titel", example = "Heavy metal 6; Mudhoney; Interstellar overdrive; Robot love; Like a virgin; The king; Opal inquest; The ballad of bow evil; ...", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<String> getAnalyticalTitle() {
        return data.getAnalyticalTitle();
    }


    /**
     * Read-only snapshot of one source description-and-references entry: its description text plus
     * its references converted into this file's LabeledReference wrappers.
     */
    public static class DescriptionAndReferences implements TemplateDataModel {

        private final String description;
        private final List<LabeledReference> references;

        private static List<DescriptionAndReferences> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences> outer) {
            // Null input returns null rather than an empty list, so anything reading this list
            // must handle null.
            if (outer == null) return null;
            // One wrapper per source element, collected into a new list in the source's iteration
            // order.
            return outer.stream().map(DescriptionAndReferences::new).collect(Collectors.toList());
        }

        private DescriptionAndReferences(com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences outer) {
            description = outer.getDescription();
            // If the source has no reference collection, references stays null, because
            // LabeledReference.listOf passes null through.
            references = LabeledReference.listOf(outer.getReferences());
        }

        @DocTemplateDataModel(description = "Beskrivelse", example = "Samhørende")
        public String getDescription() {
            return description;
        }

        @DocTemplateDataModel(description = "Referencer", example = "Harry Potter og De Vises Sten; http://harrypotter.dk")
        public List<LabeledReference> getReferences() {
            return references;
        }
    }

    /**
     * One content note in a three-level tree: the note holds detail-information entries, and each
     * of those holds subfield entries.
     */
    public static class ContentNoteDataModel implements TemplateDataModel {

        private final String description;
        private final List<ContentNoteDetailInformationDataModel> detailInformation;
        private final List<LabeledReference> references;

        private static List<ContentNoteDataModel> listOf(Collection<ContentNote> outer) {
            if (outer == null) {
                // A null collection becomes an immutable empty list, so callers can iterate
                // without a null check but cannot add to the result.
                return Collections.emptyList();
            }
            return outer.stream().map(ContentNoteDataModel::new).collect(Collectors.toList());
        }

        private ContentNoteDataModel(ContentNote outer) {
            description = outer.getDescription();
            // A null detail collection becomes an empty list, while a null reference collection on
            // the next line stays null.
            detailInformation = ContentNoteDetailInformationDataModel.listOf(outer.getDetailInformation());
            references = LabeledReference.listOf(outer.getReferences());
        }

        @DocTemplateDataModel(description = "Beskrivelse", example = "Samhørende")
        public String getDescription() {
            return description;
        }

        @DocTemplateDataModel(description = "Indhold", example = "Historie og oplevelse (Livstilens rum / Johannes Møllgaard. Politisk kultur og landskabsopfattelse i Danmark / Uffe Østergård. Krigen mellem stranden og bjerget / Anne Knudsen). Kort og plan (Om det usynlige i de synlige byer / Astrid Bonesmo. Erindringen og den arkitektoniske iagttagelse / Gregers Algreen-Ussing. Rytme i oplevelsesforløb / Michael Varming)")
        public List<ContentNoteDetailInformationDataModel> getDetailInformation() {
            return detailInformation;
        }

        @DocTemplateDataModel(description = "Referencer", example = "Harry Potter og De Vises Sten; http://harrypotter.dk")
        public List<LabeledReference> getReferences() {
            return references;
        }
    }

    /**
     * One detail-information entry of a content note. Its fields are assigned only in the
     * constructor and it has no setters, so an instance does not change after it is built.
     */
    public static class ContentNoteDetailInformationDataModel implements TemplateDataModel {

        private String introductoryText;
        private String subheading;
        private List<ContentNoteDetailInformationSubfieldsDataModel> detailInformationSubFields;

        private static List<ContentNoteDetailInformationDataModel> listOf(Collection<ContentNoteDetailInformation> outer) {
            if (outer == null) {
                // A null collection gives an empty list here, matching
                // ContentNoteDataModel.listOf.
                return Collections.emptyList();
            }
            return outer.stream().map(ContentNoteDetailInformationDataModel::new).collect(Collectors.toList());
        }

        private ContentNoteDetailInformationDataModel(ContentNoteDetailInformation outer) {
            introductoryText = outer.getIntroductoryText();
            subheading = outer.getSubheading();
            // Nested subfields are converted eagerly, so the whole tree is built when the note is
            // wrapped.
            detailInformationSubFields = ContentNoteDetailInformationSubfieldsDataModel.listOf(outer.getDetailInformationSubFields());
        }

        @DocTemplateDataModel(description = "Indledende tekst", example = "Bikort")
        public String getIntroductoryText() {
            return introductoryText;
        }

        @DocTemplateDataModel(description = "Deloverskrift", example = "Historie og oplevelse")
        public String getSubheading() {
            return subheading;
        }

        @DocTemplateDataModel(description = "Ophavsangivelse, Titel, Undertitel, Paralleltitel", example = "Ophavsangivelse: Titel Undertitel (Paralleltitel)")
        public List<ContentNoteDetailInformationSubfieldsDataModel> getDetailInformationSubFields() {
            return detailInformationSubFields;
        }
    }

    /**
     * Holds the four subfield strings separately; this class does not join them into the combined
     * form shown in the getter annotation's example.
     */
    public static class ContentNoteDetailInformationSubfieldsDataModel implements TemplateDataModel {

        private String copyrightStatement;
        private String title;
        private String subtitle;
        private String parallelTitle;

        private static List<ContentNoteDetailInformationSubfieldsDataModel> listOf(Collection<ContentNoteDetailInformationSubfields> outer) {
            if (outer == null) {
                // A null collection gives an empty list, as for the other content-note levels.
                return Collections.emptyList();
            }
            return outer.stream().map(ContentNoteDetailInformationSubfieldsDataModel::new).collect(Collectors.toList());
        }

        private ContentNoteDetailInformationSubfieldsDataModel(ContentNoteDetailInformationSubfields outer) {
            copyrightStatement = outer.getCopyrightStatement();
            title = outer.getTitle();
            subtitle = outer.getSubtitle();
            parallelTitle = outer.getParallelTitle();
        }

        @DocTemplateDataModel(description = "Ophavsangivelse", example = "Ophavsangivelse")
        public String getCopyrightStatement() {
            return copyrightStatement;
        }

        @DocTemplateDataModel(description = "Titel", example = "Titel")
        public String getTitle() {
            return title;
        }

        @DocTemplateDataModel(description = "Undertitel", example = "Undertitel")
        public String getSubtitle() {
            return subtitle;
        }

        @DocTemplateDataModel(description = "Paralleltitel", example = "Paralleltitel")
        public String getParallelTitle() {
            return parallelTitle;
        }
    }

    /**
     * Copies a label and a reference string from the source type with the same simple name. The
     * file names that source type by its fully qualified name, because an unqualified
     * LabeledReference would resolve to this nested class.
     */
    public static class LabeledReference implements TemplateDataModel {

        private final String label;
        private final String reference;

        private static List<LabeledReference> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference> outer) {
            // Null input returns null, and DescriptionAndReferences and ContentNoteDataModel pass
            // that null on in their references field.
            if (outer == null) return null;
            return outer.stream().map(LabeledReference::new).collect(Collectors.toList());
        }

        private LabeledReference(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference outer) {
            label = outer.getLabel();
            reference = outer.getReference();
        }

        @DocTemplateDataModel(description = "Label", example = "Harry Potter og De Vises Sten")
        public String getLabel() {
            return label;
        }

        @DocTemplateDataModel(description = "Reference", example = "http://harrypotter.dk")
        public String getReference() {
            return reference;
        }
    }

    /**
     * One contributor with its name and every contributor type as localized text.
     */
    public static class Contributor implements TemplateDataModel {

        private final List<String> types;
        private final String name;

        private static List<Contributor> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.Contributor> outer) {
            if (outer == null) return null;
            return outer.stream().map(Contributor::new).collect(Collectors.toList());
        }

        private Contributor(com.systematic.ll.cicero.bibliographicinformation.datatypes.Contributor outer) {
            // Types are localized once, here, with the default locale. Because getContributors
            // rebuilds the wrappers on every call, the locale in effect at that call is the one
            // used.
            types = outer.getTypes().stream()
                    .map(type -> type.getDisplayValue(Locale.getDefault()))
                    .collect(Collectors.toList());
            name = outer.getName();
        }

        @DocTemplateDataModel(description = "Bidrag type", example = "Anden")
        public String getType() {
            // Returns the first localized type or null when there are none. For example, types
            // Anden and Illustrator give Anden, and an empty type list gives null.
            return types.isEmpty() ? null : types.get(0);
        }

        @DocTemplateDataModel(description = "Bidrags typer", example = "Anden")
        public List<String> getTypes() {
            return types;
        }

        @DocTemplateDataModel(description = "Bidragsyder", example = "Linhus, Svend")
        public String getName() {
            return name;
        }
    }

    /**
     * One popular-series entry. Its reading order keeps the source enum type, which is written
     * fully qualified because this nested class shares the name PopularSeries.
     */
    public static class PopularSeries implements TemplateDataModel {

        private final String seriesTitle;
        private final String seriesNumber;
        private final com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries.ReadingOrder readingOrder;

        private static List<PopularSeries> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries> outer) {
            if (outer == null) return null;
            return outer.stream().map(PopularSeries::new).collect(Collectors.toList());
        }

        private PopularSeries(com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries outer) {
            seriesTitle = outer.getSeriesTitle();
            seriesNumber = outer.getSeriesNumber();
            // Stored as the source enum value, not as localized text, so a template receives the
            // constant itself.
            readingOrder = outer.getReadingOrder();
        }

        @DocTemplateDataModel(description = "Titel på serien", example = "Gyldendals tranebøger")
        public String getSeriesTitle() {
            return seriesTitle;
        }

        @DocTemplateDataModel(description = "Værkets nummer i serien", example = "2. del")
        public String getSeriesNumber() {
            return seriesNumber;
        }

        @DocTemplateDataModel(description = "Læse rækkefølge for værket", example = "START_WITH, ANY_ORDER eller NOT_SPECIFIED")
        public com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries.ReadingOrder getReadingOrder() {
            return readingOrder;
        }
    }

}
