/*
 * Wraps one BibliographicInformation record and exposes its fields to a document template engine
 * as getters, each tagged with DocTemplateDataModel metadata: a Danish description, an example
 * value and, for lists, a ONE_TO_MANY cardinality. Each getter reads the wrapped record again on
 * every call and uses one of four approaches: it passes the record's value straight through, keeps
 * only the labels of a reference list, resolves display values in the JVM default locale, or
 * converts source datatypes into the nested static model classes. Those nested classes are built
 * only through their private listOf factories, which turn a null collection into an empty list and
 * copy each source element's fields when they are constructed. Language fields go through
 * splitLanguageCodes, which either translates space-separated raw codes or uses the ready display
 * value.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.BibType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNoteDetailInformationSubfields;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Displayable;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries.ReadingOrder;
import com.systematic.ll.cicero.bibliographicinformation.translations.TranslatedDisplayValues;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no state of its own beyond the wrapped record, so one instance can be read repeatedly and
 * always reflects the record's current contents.
 */
public class PrecalculatedBibliographicRecordDataModel implements TemplateDataModel {

    /**
     * Read by every getter; the constructor does not check it, so a null record makes every getter
     * fail with a NullPointerException.
     */
    private final BibliographicInformation data;

    public PrecalculatedBibliographicRecordDataModel(BibliographicInformation data) {
        this.data = data;
    }

    @DocTemplateDataModel(
            description = "Forfatter",
            example = "Reuter, Bjarne")
    public String getAuthor() {
        // Calls getValue on the author object, so the record must supply a non-null author; only
        // the plain value is exposed, not any display value.
        return data.getAuthor().getValue();
    }

    @DocTemplateDataModel(
            description = "Katalogkoder",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "BØK199801")
    public List<String> getBioCode() {
        // Passed straight through without wrapping, so whatever list the record returns, null
        // included, reaches the template unchanged; the other plain List getters behave the same
        // way.
        return data.getBioCode();
    }

    @DocTemplateDataModel(
            description = "Bidrag",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Anden: Linhus, Svend")
    public List<Contributor> getContributors() {
        // Contributor.listOf turns each source contributor into a name plus display-value types; a
        // null collection becomes an empty list instead of a null.
        return Contributor.listOf(data.getContributors());
    }

    @DocTemplateDataModel(
            description = "Relaterede materialer (ekstern henvisning)",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Samhørende: Harry Potter og De Vises Sten; Harry Potter og Hemmelighedernes Kammer")
    public List<DescriptionAndReferences> getConnectionToOtherWorksExternalDocs() {
        // Same conversion as getConnectionToOtherWorks but over the record's external-document
        // links; a null source yields an empty list.
        return DescriptionAndReferences.listOf(data.getConnectionToOtherWorksExternalDocs());
    }

    @DocTemplateDataModel(
            description = "Relaterede materialer",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Samhørende: Gøngehøvdingen; Dronningens vagtmester")
    public List<DescriptionAndReferences> getConnectionToOtherWorks() {
        // Each entry keeps its description text, and its references become LabeledReference models
        // that carry both a label and a reference.
        return DescriptionAndReferences.listOf(data.getConnectionToOtherWorks());
    }

    @DocTemplateDataModel(
            description = "Indhold",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Fantasy. Den 11-årige forældreløse dreng Harry Potter bliver adopteret af sin onkel og tante som ikke bryder sig om ham. ...")
    public List<DescriptionAndReferences> getDescriptionOfContents() {
        // Uses the same description-plus-references shape as the related-works getters, so
        // templates can treat all of them alike.
        return DescriptionAndReferences.listOf(data.getDescriptionOfContents());
    }

    @DocTemplateDataModel(
            description = "Forudberegnede klassifikation",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "99.4 Tolkien J. R. R.")
    public List<String> getClassificationDisplay() {
        // Keeps only each classification's label and drops its reference, e.g. a label "99.4
        // Tolkien J. R. R." comes out as that single string; unlike the listOf helpers there is no
        // null guard, so a null list throws.
        return data.getClassifications().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "DK5 Decimalklassedeling",
            example = "99.4")
    public String getDk5Classification() {
        // Comes from a separate accessor on the record, not from the labels listed by
        // getClassificationDisplay.
        return data.getFirstSearchableClassification();
    }

    @DocTemplateDataModel(
            description = "Udgave",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "2. udgave")
    public List<String> getEdition() {
        return data.getEdition();
    }

    @DocTemplateDataModel(
            description = "FAUST-Nr.",
            example = "22629344")
    public String getFaustNumber() {
        // The FAUST number shown to templates is the record's bibliographic record id.
        return data.getBibliographicRecordId();
    }

    @DocTemplateDataModel(
            description = "ISBN",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "87-00-46708-1")
    public List<String> getIsbn() {
        return data.getIsbn();
    }

    @DocTemplateDataModel(
            description = "Hovedsprog",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Engelsk")
    public List<String> getMainLanguage() {
        // Delegates to translateMainLanguage, which may return more entries than the record holds,
        // because one raw entry can hold several codes.
        return translateMainLanguage(data);
    }

    @DocTemplateDataModel(
            description = "Omfang",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "600 sider; 4 bind")
    public List<String> getExtent() {
        return data.getExtent();
    }

    @DocTemplateDataModel(
            description = "Forlag",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Gyldendal 1999")
    public List<String> getPublisher() {
        return data.getPublisher();
    }

    @DocTemplateDataModel(
            description = "Seriebetegnelse",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Gyldendals tranebøger")
    public List<String> getSeriesInformation() {
        // Like the other label getters, exposes only the series labels; a template cannot reach
        // the references from here.
        return data.getSeriesTitleInformation().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Præsentation af populærserie",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Gyldendals tranebøger, 2. del")
    public List<PopularSeries> getPopularSeries() {
        // Each entry keeps title, number and reading order separately, so a template composes text
        // such as "Gyldendals tranebøger, 2. del" itself.
        return PopularSeries.listOf(data.getPopularSeries());
    }

    @DocTemplateDataModel(
            description = "Indholdsnote",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Indhold: Wolfgang Amadeus Mozart: Sonate for violin og klaver nr 16, C-dur, Köchel 296; Sonate for violin og klaver nr 17, G-dur, Köchel 301; ...")
    public List<ContentNoteDataModel> getContentNote() {
        // Builds a three-level tree: notes, their detail information, and each detail's subfields,
        // with a null collection at any level becoming an empty list.
        return ContentNoteDataModel.listOf(data.getContentNote());
    }

    @DocTemplateDataModel(
            description = "Niveau",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "for højskoler")
    public List<String> getTargetAge() {
        // Target ages are label strings taken from references; a null list from the record would
        // throw here.
        return data.getTargetAge().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Titel",
            example = "Harry Potter og De Vises Sten")
    public String getTitle() {
        // Like getAuthor, requires a non-null title object and exposes only its raw value.
        return data.getTitle().getValue();
    }

    @DocTemplateDataModel(
            description = "Materialetype",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Lydbog (cd)")
    public List<String> getMaterialTypes() {
        // Display values follow the JVM default locale at call time, so changing the default
        // locale changes the text templates see.
        return data.getMaterialTypes().stream().map(m -> m.getDisplayValue(Locale.getDefault())).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Dataproducentens biblioteksnummer",
            example = "761500")
    public String getCatalogueIntegrationIdentifier() {
        // The producer id is exposed under the catalogue-integration name used by templates.
        return data.getProducerId();
    }

    @DocTemplateDataModel(
            description = "Materialekategori",
            example = "materialesamling")
    public String getMaterialCategory() {
        return data.getMaterialCategory();
    }

    @DocTemplateDataModel(
            description = "Originaltitel",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Harry Potter and the philosopher's stone")
    public List<String> getOriginalTitle() {
        return data.getOriginalTitle();
    }

    @DocTemplateDataModel(
            description = "Originalsprog",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Engelsk")
    public List<String> getOriginalLanguage() {
        // Uses the same split-and-translate rules as getMainLanguage, applied to the
        // original-language entries.
        return translateOriginalLanguage(data);
    }

    @DocTemplateDataModel(
            description = "Bibliografisk post type",
            example = "e = Enkeltstående post<br/>h = Hovedpost<br/>s = Sektionspost<br/>b = Bindpost<br/>f = Underordnet analysepost (reserveret til fremtidigt brug)<br/>i = Enkeltstående analysepost (I-analyse)")
    public BibType getBibType() {
        // Returns the BibType object itself, so a template renders whatever that type produces;
        // the example lists the single-letter record kinds.
        return data.getBibType();
    }

    @DocTemplateDataModel(
            description = "Oversætter",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Hanna Lützen")
    public List<String> getTranslator() {
        return data.getTranslator();
    }

    @DocTemplateDataModel(
            description = "Lokation",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Adgangsmåde: internet; http://danske-dyr.dk")
    public List<DescriptionAndReferences> getElectronicLocation() {
        // Electronic locations reuse DescriptionAndReferences, so an access note becomes the
        // description and the addresses become references.
        return DescriptionAndReferences.listOf(data.getElectronicLocation());
    }

    @DocTemplateDataModel(
            description = "Beskrivelse",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "9 kassettebånd i 2 mapper, 12 t., 15 min.")
    public List<String> getPhysicalDescription() {
        // Each physical description is turned into its display value in the JVM default locale.
        return data.getPhysicalDescription().stream().map(p -> p.getDisplayValue(Locale.getDefault())).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Kontrolleret DBC emneord",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "istider, naturen")
    public List<String> getOfficialControlledSubjects() {
        // Controlled subject words become plain labels such as "istider" and "naturen"; references
        // are dropped.
        return data.getControlledSubjectWords().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Genre",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Tegneserier")
    public List<String> getGenres() {
        // Genre references are reduced to their labels, with no null guard on the source list.
        return data.getGenres().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Personnavn som emneord",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Reuter, Bjarne")
    public List<String> getPersonNameSubjectWords() {
        // Person-name subject references are reduced to labels, in the record's order.
        return data.getPersonNameSubjectWords().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Korporationsnavn som emneord",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "N. Zahles Seminarieskole")
    public List<String> getCorporationNameSubjectWords() {
        // Corporation-name subject references are reduced to labels, in the record's order.
        return data.getCorporationNameSubjectWords().stream().map(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference::getLabel).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Anskaffelsesvilkår",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Gyldendal, gennem Biblioteksmedier")
    public List<String> getAcquisitionTerms() {
        return data.getAcquisitionTerms();
    }

    @DocTemplateDataModel(
            description = "Udgaver",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Originaludgave: 1997; Tidligere: 1. udgave. 1998")
    public List<DescriptionAndReferences> getHistoricNote() {
        // Reads the record's plural historic-notes accessor and wraps each note with its
        // references.
        return DescriptionAndReferences.listOf(data.getHistoricNotes());
    }

    @DocTemplateDataModel(
            description = "Målgruppe",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Til brug i matematikundervisningen på htx-uddannelsen")
    public List<String> getTargetGroup() {
        // Target groups are resolved to display values in the default locale rather than reduced
        // to labels.
        return data.getTargetGroup().stream().map(tg -> tg.getDisplayValue(Locale.getDefault())).collect(Collectors.toList());
    }

    @DocTemplateDataModel(
            description = "Analytisk titel",
            cardinality = Cardinality.ONE_TO_MANY,
            example = "Heavy metal 6; Mudhoney; Interstellar overdrive; Robot love; Like a virgin; The king; Opal inquest; The ballad of bow evil; ...")
    public List<String> getAnalyticalTitle() {
        return data.getAnalyticalTitle();
    }

    /**
     * Template view of a description with its references, copied once at construction so later
     * reads do not touch the source object.
     */
    public static class DescriptionAndReferences implements TemplateDataModel {

        private final String description;
        private final List<LabeledReference> references;

        /**
         * A null collection becomes an immutable empty list; otherwise there is one model per
         * element, in iteration order. A null element would fail in the constructor.
         */
        private static List<DescriptionAndReferences> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(DescriptionAndReferences::new).collect(Collectors.toList());
        }

        /**
         * The reference list goes through LabeledReference.listOf, so a source with null
         * references still gives an empty list.
         */
        private DescriptionAndReferences(com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences source) {
            this.description = source.getDescription();
            this.references = LabeledReference.listOf(source.getReferences());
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
     * Template view of a content note: a description, nested detail information and references,
     * all copied when it is constructed.
     */
    public static class ContentNoteDataModel implements TemplateDataModel {

        private final String description;
        private final List<ContentNoteDetailInformationDataModel> detailInformation;
        private final List<LabeledReference> references;

        /**
         * Same null-to-empty rule as the other factories, so getContentNote never returns null.
         */
        private static List<ContentNoteDataModel> listOf(Collection<ContentNote> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(ContentNoteDataModel::new).collect(Collectors.toList());
        }

        /**
         * The source note itself must be non-null, while its detail and reference collections may
         * be null because their factories guard against it.
         */
        private ContentNoteDataModel(ContentNote source) {
            this.description = source.getDescription();
            this.detailInformation = ContentNoteDetailInformationDataModel.listOf(source.getDetailInformation());
            this.references = LabeledReference.listOf(source.getReferences());
        }

        @DocTemplateDataModel(description = "Beskrivelse", example = "Samhørende")
        public String getDescription() {
            return description;
        }

        @DocTemplateDataModel(
                description = "Indhold",
                example = "Historie og oplevelse (Livstilens rum / Johannes Møllgaard. Politisk kultur og landskabsopfattelse i Danmark / Uffe Østergård. Krigen mellem stranden og bjerget / Anne Knudsen). Kort og plan (Om det usynlige i de synlige byer / Astrid Bonesmo. Erindringen og den arkitektoniske iagttagelse / Gregers Algreen-Ussing. Rytme i oplevelsesforløb / Michael Varming)")
        public List<ContentNoteDetailInformationDataModel> getDetailInformation() {
            return detailInformation;
        }

        @DocTemplateDataModel(description = "Referencer", example = "Harry Potter og De Vises Sten; http://harrypotter.dk")
        public List<LabeledReference> getReferences() {
            return references;
        }
    }

    /**
     * Fields are not final, yet they are set only in the constructor and no setters exist, so
     * instances do not change after construction.
     */
    public static class ContentNoteDetailInformationDataModel implements TemplateDataModel {

        private String introductoryText;
        private String subheading;
        private List<ContentNoteDetailInformationSubfieldsDataModel> detailInformationSubFields;

        private static List<ContentNoteDetailInformationDataModel> listOf(Collection<ContentNoteDetailInformation> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(ContentNoteDetailInformationDataModel::new).collect(Collectors.toList());
        }

        /**
         * The subfields are converted eagerly, so the whole note tree is built when the outer note
         * model is created.
         */
        private ContentNoteDetailInformationDataModel(ContentNoteDetailInformation source) {
            this.introductoryText = source.getIntroductoryText();
            this.subheading = source.getSubheading();
            this.detailInformationSubFields = ContentNoteDetailInformationSubfieldsDataModel.listOf(source.getDetailInformationSubFields());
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
     * Leaf of the content-note tree: four strings copied from a source subfield and exposed
     * unchanged.
     */
    public static class ContentNoteDetailInformationSubfieldsDataModel implements TemplateDataModel {

        private String copyrightStatement;
        private String title;
        private String subtitle;
        private String parallelTitle;

        /**
         * Returns an empty list for null so templates can loop over subfields without a null
         * check.
         */
        private static List<ContentNoteDetailInformationSubfieldsDataModel> listOf(Collection<ContentNoteDetailInformationSubfields> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(ContentNoteDetailInformationSubfieldsDataModel::new).collect(Collectors.toList());
        }

        private ContentNoteDetailInformationSubfieldsDataModel(ContentNoteDetailInformationSubfields source) {
            this.copyrightStatement = source.getCopyrightStatement();
            this.title = source.getTitle();
            this.subtitle = source.getSubtitle();
            this.parallelTitle = source.getParallelTitle();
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
     * Shares its simple name with the library datatype it wraps, which is why the library type is
     * always written fully qualified in this file.
     */
    public static class LabeledReference implements TemplateDataModel {

        private final String label;
        private final String reference;

        /**
         * Converts each source reference into a label/reference pair; null input gives an
         * immutable empty list.
         */
        private static List<LabeledReference> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(LabeledReference::new).collect(Collectors.toList());
        }

        private LabeledReference(com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference source) {
            this.label = source.getLabel();
            this.reference = source.getReference();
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
     * Template view of a contributor with all of its role types resolved to display text, plus the
     * contributor's name.
     */
    public static class Contributor implements TemplateDataModel {

        private final List<String> types;
        private final String       name;

        private static List<Contributor> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.Contributor> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(Contributor::new).collect(Collectors.toList());
        }

        private Contributor(com.systematic.ll.cicero.bibliographicinformation.datatypes.Contributor source) {
            // Each role type is resolved in the JVM default locale at construction time; the
            // source must return a non-null type collection.
            this.types = source.getTypes().stream().map(type -> type.getDisplayValue(Locale.getDefault())).collect(Collectors.toList());
            this.name = source.getName();
        }

        @DocTemplateDataModel(description = "Bidrag type", example = "Anden")
        public String getType() {
            // Exposes only the first role for simple templates, e.g. types ["Anden",
            // "Illustrator"] give "Anden", and no types give null.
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
     * Template view of a popular-series entry with its title, its number as text, and a reading
     * order.
     */
    public static class PopularSeries implements TemplateDataModel {

        private final String       seriesTitle;
        private final String       seriesNumber;
        private final ReadingOrder readingOrder;

        private static List<PopularSeries> listOf(Collection<com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries> items) {
            if (items == null) {
                return Collections.emptyList();
            }
            return items.stream().map(PopularSeries::new).collect(Collectors.toList());
        }

        private PopularSeries(com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries source) {
            this.seriesTitle = source.getSeriesTitle();
            this.seriesNumber = source.getSeriesNumber();
            // The reading order stays an enum value, so templates see constants such as START_WITH
            // rather than translated text.
            this.readingOrder = source.getReadingOrder();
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
        public ReadingOrder getReadingOrder() {
            return readingOrder;
        }
    }

    /**
     * Each language entry becomes a list through splitLanguageCodes, the lists are flattened in
     * order, and nulls are dropped, e.g. ["Engelsk" display value, raw "eng dan"] gives "Engelsk"
     * followed by translations of both codes, with any code lacking a translation omitted.
     */
    private static List<String> translateMainLanguage(BibliographicInformation bibliographicInformation) {
        return bibliographicInformation.getMainLanguage().stream().map(PrecalculatedBibliographicRecordDataModel::splitLanguageCodes).flatMap(Collection::stream).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Same pipeline as translateMainLanguage, run over the original-language entries.
     */
    private static List<String> translateOriginalLanguage(BibliographicInformation bibliographicInformation) {
        return bibliographicInformation.getOriginalLanguage().stream().map(PrecalculatedBibliographicRecordDataModel::splitLanguageCodes).flatMap(Collection::stream).filter(Objects::nonNull).collect(Collectors.toList());
    }

    // Without display values, the raw value holds space-separated language codes that are translated one by one
    private static List<String> splitLanguageCodes(Displayable d) {
        // Splitting is used only when there are no display values and the raw value has
        // non-whitespace text; a blank raw value with no display values falls through to the
        // single-value branch.
        if (d.getDisplayValues().isEmpty() && !StringUtils.isBlank(d.getValue())) {
            // Splits on single spaces, so doubled spaces produce empty codes; each code is looked
            // up under the default locale's language, and a null result is removed by the callers'
            // filter.
            return Arrays.stream(d.getValue().split(" ")).map(code -> TranslatedDisplayValues.getForLanguage(code).get(Locale.getDefault().getLanguage())).collect(Collectors.toList());
        }
        // Resolves the entry's own display value in the default locale and returns it as an
        // immutable one-element list; a null value here is also filtered out by the callers.
        return Collections.singletonList(d.getDisplayValue(Locale.getDefault()));
    }
}
