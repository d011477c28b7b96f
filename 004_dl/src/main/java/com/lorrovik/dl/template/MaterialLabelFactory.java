/*
 * Builds the template models that material labels are printed from, starting either from a stored
 * material with its bibliographic information or from edited preview values. createMaterialModel
 * flattens a Material into a MaterialModel: its default and active placements, its theme, note and
 * acquisition date, and its shortened item number. createExtendedMaterialModel pairs that model
 * with a bibliographic print model built from the locale and shelfmark settings. For previews,
 * buildUpdatedPrintModel first turns a MaterialLabelPrintPreviewData snapshot into an unsaved
 * Material and a BibliographicInformationForMaterialLabelPrint, then sends them through that same
 * path, so edited values go through the same model-building code as stored ones.
 * MaterialLabelPrintPreviewData is filled through its Builder and has no setters afterwards.
 */
package com.lorrovik.dl.template;

import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.template.model.BibliographicInformationForMaterialLabelPrintModel;
import com.lorrovik.dl.template.model.BibliographicRecordShelfmarkModel;
import com.lorrovik.dl.template.model.BranchModel;
import com.lorrovik.dl.template.model.DepartmentModel;
import com.lorrovik.dl.template.model.DisplayValueDataModel;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.template.model.LocationModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.SectionModel;
import com.lorrovik.dl.template.model.SublocationModel;
import com.lorrovik.dl.template.model.ThemeModel;
import com.lorrovik.dl.util.CiceroDateTime;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Language;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Holder for static factory methods only; every public entry point ends in createMaterialModel,
 * and the preview path first builds its entities with the private helpers below.
 */
public class MaterialLabelFactory {
    /**
     * Private so the class, which has only static methods, cannot be instantiated.
     */
    private MaterialLabelFactory() {
    }

    /**
     * Combines a material model and a bibliographic model into the object that label templates
     * read. Only the first six arguments reach createMaterialModel; locale, the shelfmark
     * classifications config value, the template's shelfmark and the provider flag are passed
     * unchanged to the bibliographic model's constructor.
     */
    public static ExtendedMaterialModel createExtendedMaterialModel(
            Material materialEntity,
            BibliographicInformationForMaterialLabelPrint bibliographicInformation,
            BranchModel lastScannedBranch,
            String periodicalName,
            String groupName,
            String barcode,
            String activeFloatGroupName,
            Locale locale,
            String shelfmarkClassificationsConfigValue,
            String shelfmarkFromTemplate,
            boolean isEdmProvider) {

        // createMaterialModel takes activeFloatGroupName before groupName, the reverse of this
        // method's parameter order, and the call reorders them to match.
        MaterialModel materialModel = createMaterialModel(materialEntity, lastScannedBranch, periodicalName, activeFloatGroupName, groupName, barcode);
        return new ExtendedMaterialModel(materialModel, new BibliographicInformationForMaterialLabelPrintModel(bibliographicInformation, locale, shelfmarkClassificationsConfigValue, shelfmarkFromTemplate, isEdmProvider));
    }

    /**
     * Overload for callers that hold a BranchEntity: it wraps the branch in a BranchModel and
     * passes no barcode. Its parameters put periodicalName before lastScannedBranch, unlike the
     * six-argument overload, so check argument positions when switching between the two.
     */
    public static MaterialModel createMaterialModel(Material materialEntity, String periodicalName, BranchEntity lastScannedBranch, String activeFloatGroupName, String groupName) {
        return createMaterialModel(materialEntity, new BranchModel(lastScannedBranch), periodicalName, activeFloatGroupName, groupName, null);
    }

    /**
     * Reads everything from materialEntity and its placements, so materialEntity itself must not
     * be null. Missing placements, branches or descriptors only become null arguments to the model
     * constructors. lastScannedBranch, groupName, periodicalName, activeFloatGroupName and barcode
     * are copied into the result as given.
     */
    public static MaterialModel createMaterialModel(Material materialEntity, BranchModel lastScannedBranch, String periodicalName, String activeFloatGroupName, String groupName, String barcode) {
        // The stored item number is shortened using the licence number of the active placement's
        // branch. A missing active placement, branch or licence number makes the second argument
        // null. That is what preview materials produce, because createMaterial sets no licence
        // number on its branch.
        String itemNumber = BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(materialEntity.getItemNumber(),
                Optional.ofNullable(materialEntity)
                        .map(Material::getActivePlacementEntity)
                        .map(PlacementEntity::getBranch)
                        .map(BranchEntity::getLicenseNumber)
                        .orElse(null));
        String note = materialEntity.getMaterialNote();

        // Kept as a LocalDateTime. For preview data it is midnight of the chosen date, or null.
        LocalDateTime acquisitionDate = materialEntity.getAcquisitionDate();
        // Each of the five default-placement parts is read separately through Optional. A material
        // without a default placement therefore yields five models built from null rather than
        // throwing.
        BranchModel defaultBranch =
                new BranchModel(Optional.ofNullable(materialEntity.getDefaultPlacementEntity())
                        .map(PlacementEntity::getBranch)
                        .orElse(null));
        DepartmentModel defaultDepartment =
                new DepartmentModel(Optional.ofNullable(materialEntity.getDefaultPlacementEntity())
                        .map(PlacementEntity::getDepartment)
                        .orElse(null));
        SectionModel defaultSection =
                new SectionModel(Optional.ofNullable(materialEntity.getDefaultPlacementEntity())
                        .map(PlacementEntity::getSection)
                        .orElse(null));
        LocationModel defaultLocation =
                new LocationModel(Optional.ofNullable(materialEntity.getDefaultPlacementEntity())
                        .map(PlacementEntity::getLocation)
                        .orElse(null));
        SublocationModel defaultSublocation =
                new SublocationModel(Optional.ofNullable(materialEntity.getDefaultPlacementEntity())
                        .map(PlacementEntity::getSublocation)
                        .orElse(null));

        // The active placement is read the same way. In preview materials the default and active
        // placements are one object, so both groups of models hold identical values.
        BranchModel activeBranch =
                new BranchModel(Optional.ofNullable(materialEntity.getActivePlacementEntity())
                        .map(PlacementEntity::getBranch)
                        .orElse(null));
        DepartmentModel activeDepartment =
                new DepartmentModel(Optional.ofNullable(materialEntity.getActivePlacementEntity())
                        .map(PlacementEntity::getDepartment)
                        .orElse(null));
        SectionModel activeSection =
                new SectionModel(Optional.ofNullable(materialEntity.getActivePlacementEntity())
                        .map(PlacementEntity::getSection)
                        .orElse(null));
        LocationModel activeLocation =
                new LocationModel(Optional.ofNullable(materialEntity.getActivePlacementEntity())
                        .map(PlacementEntity::getLocation)
                        .orElse(null));
        SublocationModel activeSublocation =
                new SublocationModel(Optional.ofNullable(materialEntity.getActivePlacementEntity())
                        .map(PlacementEntity::getSublocation)
                        .orElse(null));

        // The theme model gets the theme plus one placement: the theme's first placement when it
        // has any, otherwise the material's active placement. For example, a theme with placements
        // [P1, P2] yields P1. A theme with an empty list, or no theme at all, falls back to the
        // active placement, which may itself be null. When a theme is present, getPlacements()
        // must not return null, or the filter throws.
        ThemeModel theme = new ThemeModel(
                materialEntity.getTheme(),
                Optional.ofNullable(materialEntity.getTheme())
                        .filter(t -> !t.getPlacements().isEmpty())
                        .map(t -> t.getPlacements().get(0))
                        .orElse(materialEntity.getActivePlacementEntity())
        );

        // This positional constructor takes many arguments of the same types. The order of the
        // default and active placement models, and of the trailing group, periodical, float group
        // and barcode strings, must match MaterialModel's constructor, because swapped strings
        // still compile.
        return new MaterialModel(
                itemNumber,
                note,
                acquisitionDate,
                lastScannedBranch,
                defaultBranch,
                defaultDepartment,
                defaultSection,
                defaultLocation,
                defaultSublocation,
                activeBranch,
                activeDepartment,
                activeSection,
                activeLocation,
                activeSublocation,
                theme,
                groupName,
                periodicalName,
                activeFloatGroupName,
                barcode);
    }

    /**
     * Rebuilds the print model from user-edited preview values instead of a stored material. The
     * snapshot has no float group, so the active float group name is passed as null. All other
     * material-level strings and the last scanned branch come from the snapshot.
     */
    public static ExtendedMaterialModel buildUpdatedPrintModel(
            MaterialLabelFactory.MaterialLabelPrintPreviewData updatedMaterialLabelPrintPreviewData,
            Locale locale,
            String shelfmarkClassificationsConfigValue,
            String shelfmarkFromTemplate,
            boolean isEdmProvider) {
        return createExtendedMaterialModel(
                createMaterial(updatedMaterialLabelPrintPreviewData),
                createBibliographicInformationForMaterialLabelPrint(updatedMaterialLabelPrintPreviewData),
                updatedMaterialLabelPrintPreviewData.getLastScannedBranch(),
                updatedMaterialLabelPrintPreviewData.getPeriodicalName(),
                updatedMaterialLabelPrintPreviewData.getGroup(),
                updatedMaterialLabelPrintPreviewData.getBarcode(),
                null,
                locale,
                shelfmarkClassificationsConfigValue,
                shelfmarkFromTemplate,
                isEdmProvider);
    }

    /**
     * Assembles an unsaved Material whose fields mirror the preview snapshot, so that
     * createMaterialModel can read it like a stored one. The fields set here are the two
     * placements, theme, note, item number and acquisition date, which are the parts
     * createMaterialModel reads.
     */
    private static Material createMaterial(MaterialLabelPrintPreviewData materialLabelPrintPreviewData) {
        Material material = new Material();
        // This one BranchEntity carries only the name and short name. It is shared by the
        // material's placement and by the theme placement below, so both show the same branch.
        BranchEntity branchEntity = new BranchEntity();
        branchEntity.setName(materialLabelPrintPreviewData.getBranchName());
        branchEntity.setShortName(materialLabelPrintPreviewData.getBranchShortName());

        DepartmentDescriptorEntity departmentDescriptorEntity = new DepartmentDescriptorEntity();
        departmentDescriptorEntity.setShortName(materialLabelPrintPreviewData.getDepartmentShortName());
        departmentDescriptorEntity.setName(materialLabelPrintPreviewData.getDepartmentName());

        SectionDescriptorEntity sectionDescriptorEntity = new SectionDescriptorEntity();
        sectionDescriptorEntity.setShortName(materialLabelPrintPreviewData.getSectionShortName());
        sectionDescriptorEntity.setName(materialLabelPrintPreviewData.getSectionName());

        LocationDescriptorEntity locationDescriptorEntity = new LocationDescriptorEntity();
        locationDescriptorEntity.setShortName(materialLabelPrintPreviewData.getLocationShortName());
        locationDescriptorEntity.setName(materialLabelPrintPreviewData.getLocationName());

        SublocationDescriptorEntity sublocationDescriptorEntity = new SublocationDescriptorEntity();
        sublocationDescriptorEntity.setShortName(materialLabelPrintPreviewData.getSublocationShortName());
        sublocationDescriptorEntity.setName(materialLabelPrintPreviewData.getSublocationName());

        // A single placement holds the preview's branch and its department, section, location and
        // sublocation descriptors.
        PlacementEntity placementEntity = new PlacementEntity();
        placementEntity.setBranch(branchEntity);
        placementEntity.setDepartment(departmentDescriptorEntity);
        placementEntity.setSection(sectionDescriptorEntity);
        placementEntity.setLocation(locationDescriptorEntity);
        placementEntity.setSublocation(sublocationDescriptorEntity);

        // The same instance serves as both the default and the active placement, because the
        // preview supplies only one set of placement values. Any change made through one reference
        // is seen through the other.
        material.setDefaultPlacementEntity(placementEntity);
        material.setActivePlacementEntity(placementEntity);

        // Theme descriptors come from the snapshot's separate theme values, so the theme can show
        // a different placement from the material while still sharing its branch.
        DepartmentDescriptorEntity themeDepartmentDescriptorEntity = new DepartmentDescriptorEntity();
        themeDepartmentDescriptorEntity.setShortName(materialLabelPrintPreviewData.getThemeDepartmentShortName());
        themeDepartmentDescriptorEntity.setName(materialLabelPrintPreviewData.getThemeDepartmentName());

        SectionDescriptorEntity themeSectionDescriptorEntity = new SectionDescriptorEntity();
        themeSectionDescriptorEntity.setShortName(materialLabelPrintPreviewData.getThemeSectionShortName());
        themeSectionDescriptorEntity.setName(materialLabelPrintPreviewData.getThemeSectionName());

        LocationDescriptorEntity themeLocationDescriptorEntity = new LocationDescriptorEntity();
        themeLocationDescriptorEntity.setShortName(materialLabelPrintPreviewData.getThemeLocationShortName());
        themeLocationDescriptorEntity.setName(materialLabelPrintPreviewData.getThemeLocationName());

        SublocationDescriptorEntity themeSublocationDescriptorEntity = new SublocationDescriptorEntity();
        themeSublocationDescriptorEntity.setShortName(materialLabelPrintPreviewData.getThemeSublocationShortName());
        themeSublocationDescriptorEntity.setName(materialLabelPrintPreviewData.getThemeSublocationName());

        // The theme placement mirrors the material placement's structure but uses the theme
        // descriptors built above.
        PlacementEntity themePlacementEntity = new PlacementEntity();
        themePlacementEntity.setBranch(branchEntity);
        themePlacementEntity.setDepartment(themeDepartmentDescriptorEntity);
        themePlacementEntity.setSection(themeSectionDescriptorEntity);
        themePlacementEntity.setLocation(themeLocationDescriptorEntity);
        themePlacementEntity.setSublocation(themeSublocationDescriptorEntity);

        // The theme has exactly one placement. createMaterialModel's first-placement rule
        // therefore always picks themePlacementEntity for previews and never falls back to the
        // active placement.
        ThemeEntity themeEntity = new ThemeEntity();
        themeEntity.setName(materialLabelPrintPreviewData.getThemeName());
        themeEntity.setPlacements(Collections.singletonList(themePlacementEntity));
        // The start and end dates are both set to the same day, one day before the value
        // CiceroDateTime.today() returns.
        themeEntity.setToDate(CiceroDateTime.today().minusDays(1));
        themeEntity.setFromDate(CiceroDateTime.today().minusDays(1));

        material.setTheme(themeEntity);
        // The note and item number are copied as given; the item number is shortened later, in
        // createMaterialModel.
        material.setMaterialNote(materialLabelPrintPreviewData.getMaterialNote());
        material.setItemNumber(materialLabelPrintPreviewData.getItemNumber());
        // A LocalDate from the preview becomes a LocalDateTime at 00:00 of that day. A null date
        // stays null instead of throwing on atStartOfDay.
        material.setAcquisitionDate(materialLabelPrintPreviewData.getAcquisitionDate() != null ?
                materialLabelPrintPreviewData.getAcquisitionDate().atStartOfDay() : null);

        return material;
    }

    /**
     * Turns the preview's bibliographic strings into the value types used for stored records.
     * Author and Title each wrap a plain string. The classification string fills only the third
     * slot of Classification, and the other four slots are null.
     */
    private static BibliographicInformationForMaterialLabelPrint createBibliographicInformationForMaterialLabelPrint(MaterialLabelPrintPreviewData materialLabelPrintPreviewData) {
        var shelfmarkModel = materialLabelPrintPreviewData.getBibliographicRecordShelfmarkModel();

        // Language stays null when there is no shelfmark model or the model has no language. It is
        // used only inside ShelfmarkFields, which is itself skipped when there is no shelfmark
        // model.
        Language language = null;
        if (shelfmarkModel != null && shelfmarkModel.getLanguage() != null) {
            // Maps each language code to its display value. Collectors.toMap throws
            // IllegalStateException when two display values share a language code, and
            // NullPointerException when a display value is null. For example, entries (c1, X) and
            // (c2, Y) give {c1=X, c2=Y}, while a second entry for c1 would throw.
            var displayValueMap = shelfmarkModel.getLanguage().getDisplayValues().stream()
                    .collect(Collectors.toMap(DisplayValueDataModel::getLanguageCode, DisplayValueDataModel::getDisplayValue));
            language =
                    new Language(shelfmarkModel.getLanguage().getValue(), displayValueMap);
        }

        // The arguments are positional and mostly strings, so their order must follow the
        // constructor exactly. ShelfmarkFields is built only when a shelfmark model exists,
        // otherwise null is passed. Its language argument is the Language built above.
        return new BibliographicInformationForMaterialLabelPrint(
                materialLabelPrintPreviewData.getAttachmentCount(),
                new Author(materialLabelPrintPreviewData.getAuthor()),
                materialLabelPrintPreviewData.getBookInfo(),
                new Classification(null,
                        null,
                        materialLabelPrintPreviewData.getClassification(),
                        null,
                        null),
                materialLabelPrintPreviewData.getEdition(),
                materialLabelPrintPreviewData.getFaust(),
                materialLabelPrintPreviewData.getIsbn(),
                materialLabelPrintPreviewData.getIssn(),
                materialLabelPrintPreviewData.getLixNumber(),
                materialLabelPrintPreviewData.getLetNumber(),
                new Title(materialLabelPrintPreviewData.getTitle()),
                materialLabelPrintPreviewData.getShelfSignature(),
                shelfmarkModel != null ? new ShelfmarkFields(
                        shelfmarkModel.getGenre(),
                        shelfmarkModel.getClassification(),
                        shelfmarkModel.getSorting(),
                        language,
                        shelfmarkModel.getKeyword(),
                        shelfmarkModel.getVolume(),
                        shelfmarkModel.getAge(),
                        shelfmarkModel.getMediaTypes(),
                        shelfmarkModel.getAuthor()) : null,
                materialLabelPrintPreviewData.getPublishedInYear(),
                materialLabelPrintPreviewData.getSeriesTitleInformation(),
                materialLabelPrintPreviewData.getSeriesNumberInformation(),
                materialLabelPrintPreviewData.getPopularSeriesTitleInformation(),
                materialLabelPrintPreviewData.getPopularSeriesNumberInformation());

    }

    /**
     * Snapshot of the values shown and edited in a label print preview, consumed by
     * buildUpdatedPrintModel. Every field is final and set once from a Builder, and anything left
     * unset on the builder is null.
     */
    public static class MaterialLabelPrintPreviewData {
        /**
         * Bibliographic values that createBibliographicInformationForMaterialLabelPrint passes on,
         * wrapping author, title and classification first.
         */
        private final String author;
        private final String title;
        private final String isbn;
        private final String issn;
        private final String faust;
        private final String classification;
        private final String attachmentCount;
        private final String edition;
        private final String bookInfo;
        private final String lixNumber;
        private final String letNumber;
        /**
         * Goes straight to the material model, not into the bibliographic information.
         */
        private final String periodicalName;

        /**
         * Names for the single placement that createMaterial uses as both the default and the
         * active placement. The branch values also serve the theme placement.
         */
        private final String branchName;
        private final String branchShortName;
        private final String departmentName;
        private final String sectionName;
        private final String locationName;
        private final String sublocationName;
        private final String departmentShortName;
        private final String sectionShortName;
        private final String locationShortName;
        private final String sublocationShortName;
        /**
         * Copied onto the preview Material as its note.
         */
        private final String materialNote;
        /**
         * The theme name and the theme placement's descriptors. The theme placement reuses
         * branchName and branchShortName and has no branch of its own.
         */
        private final String themeName;
        private final String themeDepartmentName;
        private final String themeDepartmentShortName;
        private final String themeSectionName;
        private final String themeSectionShortName;
        private final String themeLocationName;
        private final String themeLocationShortName;
        private final String themeSublocationName;
        private final String themeSublocationShortName;
        /**
         * Set on the preview Material and then shortened by createMaterialModel, which receives a
         * null licence number for previews.
         */
        private final String itemNumber;
        /**
         * Passed to the material model as its group name.
         */
        private final String group;
        /**
         * Passed to the material model unchanged.
         */
        private final String barcode;
        /**
         * A date without a time; createMaterial turns it into midnight of that day.
         */
        private final LocalDate acquisitionDate;
        /**
         * Passed directly into the material model as the last scanned branch.
         */
        private final BranchModel lastScannedBranch;

        /**
         * Further bibliographic values, passed positionally to
         * BibliographicInformationForMaterialLabelPrint in the order the constructor expects.
         */
        private final String shelfSignature;
        private final String publishedInYear;
        private final String seriesTitleInformation;
        private final String seriesNumberInformation;
        private final String popularSeriesTitleInformation;
        private final String popularSeriesNumberInformation;
        /**
         * Optional shelfmark details. When null, neither ShelfmarkFields nor Language is built.
         */
        private final BibliographicRecordShelfmarkModel bibliographicRecordShelfmarkModel;

        /**
         * Copies every builder field, so later changes to the builder do not affect this instance.
         * The BranchModel and the shelfmark model are shared by reference, not copied.
         */
        private MaterialLabelPrintPreviewData(Builder builder) {
            author = builder.author;
            title = builder.title;
            isbn = builder.isbn;
            issn = builder.issn;
            faust = builder.faust;
            classification = builder.classification;
            attachmentCount = builder.attachmentCount;
            edition = builder.edition;
            bookInfo = builder.bookInfo;
            lixNumber = builder.lixNumber;
            letNumber = builder.letNumber;
            periodicalName = builder.periodicalName;
            branchName = builder.branchName;
            branchShortName = builder.branchShortName;
            departmentName = builder.departmentName;
            sectionName = builder.sectionName;
            locationName = builder.locationName;
            sublocationName = builder.sublocationName;
            departmentShortName = builder.departmentShortName;
            sectionShortName = builder.sectionShortName;
            locationShortName = builder.locationShortName;
            sublocationShortName = builder.sublocationShortName;
            materialNote = builder.materialNote;
            themeName = builder.themeName;
            themeDepartmentName = builder.themeDepartmentName;
            themeDepartmentShortName = builder.themeDepartmentShortName;
            themeSectionName = builder.themeSectionName;
            themeSectionShortName = builder.themeSectionShortName;
            themeLocationName = builder.themeLocationName;
            themeLocationShortName = builder.themeLocationShortName;
            themeSublocationName = builder.themeSublocationName;
            themeSublocationShortName = builder.themeSublocationShortName;
            itemNumber = builder.itemNumber;
            group = builder.group;
            barcode = builder.barcode;
            acquisitionDate = builder.acquisitionDate;
            lastScannedBranch = builder.lastScannedBranch;
            shelfSignature = builder.shelfSignature;
            publishedInYear = builder.publishedInYear;
            seriesTitleInformation = builder.seriesTitleInformation;
            seriesNumberInformation = builder.seriesNumberInformation;
            popularSeriesTitleInformation = builder.popularSeriesTitleInformation;
            popularSeriesNumberInformation = builder.popularSeriesNumberInformation;
            bibliographicRecordShelfmarkModel = builder.bibliographicRecordShelfmarkModel;
        }

        /**
         * Getters return the stored values unchanged, including null for anything not given to the
         * builder.
         */
        public String getAuthor() {
            return author;
        }

        public String getTitle() {
            return title;
        }

        public String getIsbn() {
            return isbn;
        }

        public String getIssn() {
            return issn;
        }

        public String getFaust() {
            return faust;
        }

        public String getClassification() {
            return classification;
        }

        public String getAttachmentCount() {
            return attachmentCount;
        }

        public String getEdition() {
            return edition;
        }

        public String getBookInfo() {
            return bookInfo;
        }

        public String getLixNumber() {
            return lixNumber;
        }

        public String getLetNumber() {
            return letNumber;
        }

        public String getPeriodicalName() {
            return periodicalName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBranchShortName() {
            return branchShortName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getSublocationName() {
            return sublocationName;
        }

        public String getDepartmentShortName() {
            return departmentShortName;
        }

        public String getSectionShortName() {
            return sectionShortName;
        }

        public String getLocationShortName() {
            return locationShortName;
        }

        public String getSublocationShortName() {
            return sublocationShortName;
        }

        public String getMaterialNote() {
            return materialNote;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getThemeDepartmentName() {
            return themeDepartmentName;
        }

        public String getThemeDepartmentShortName() {
            return themeDepartmentShortName;
        }

        public String getThemeSectionName() {
            return themeSectionName;
        }

        public String getThemeSectionShortName() {
            return themeSectionShortName;
        }

        public String getThemeLocationName() {
            return themeLocationName;
        }

        public String getThemeLocationShortName() {
            return themeLocationShortName;
        }

        public String getThemeSublocationName() {
            return themeSublocationName;
        }

        public String getThemeSublocationShortName() {
            return themeSublocationShortName;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public String getGroup() {
            return group;
        }

        public String getBarcode() {
            return barcode;
        }

        public LocalDate getAcquisitionDate() {
            return acquisitionDate;
        }

        public BranchModel getLastScannedBranch() {
            return lastScannedBranch;
        }

        public String getShelfSignature() {
            return shelfSignature;
        }

        public String getPublishedInYear() {
            return publishedInYear;
        }

        public String getSeriesTitleInformation() {
            return seriesTitleInformation;
        }

        public String getSeriesNumberInformation() {
            return seriesNumberInformation;
        }

        public String getPopularSeriesTitleInformation() {
            return popularSeriesTitleInformation;
        }

        public String getPopularSeriesNumberInformation() {
            return popularSeriesNumberInformation;
        }

        public BibliographicRecordShelfmarkModel getBibliographicRecordShelfmarkModel() {
            return bibliographicRecordShelfmarkModel;
        }

        /**
         * Mutable collector for the snapshot's values, with no synchronization. Each setter
         * overwrites its field and returns this, so calls can be chained in any order and
         * repeated, with the last value winning. Nothing is validated or required before build().
         */
        public static final class Builder {
            private String author;
            private String title;
            private String isbn;
            private String issn;
            private String faust;
            private String classification;
            private String attachmentCount;
            private String edition;
            private String bookInfo;
            private String lixNumber;
            private String letNumber;
            private String periodicalName;

            private String branchName;
            private String branchShortName;
            private String departmentName;
            private String sectionName;
            private String locationName;
            private String sublocationName;
            private String departmentShortName;
            private String sectionShortName;
            private String locationShortName;
            private String sublocationShortName;
            private String materialNote;
            private String themeName;
            private String themeDepartmentName;
            private String themeDepartmentShortName;
            private String themeSectionName;
            private String themeSectionShortName;
            private String themeLocationName;
            private String themeLocationShortName;
            private String themeSublocationName;
            private String themeSublocationShortName;
            private String itemNumber;
            private String group;
            private String barcode;
            private LocalDate acquisitionDate;
            private BranchModel lastScannedBranch;

            private String shelfSignature;
            private String publishedInYear;
            private String seriesTitleInformation;
            private String seriesNumberInformation;
            private String popularSeriesTitleInformation;
            private String popularSeriesNumberInformation;
            private BibliographicRecordShelfmarkModel bibliographicRecordShelfmarkModel;

            public Builder() {
            }

            /**
             * For example, new Builder().author(a).title(t).build() yields a snapshot with author
             * a, title t and every other field null.
             */
            public Builder author(String val) {
                author = val;
                return this;
            }

            public Builder title(String val) {
                title = val;
                return this;
            }

            public Builder isbn(String val) {
                isbn = val;
                return this;
            }

            public Builder issn(String val) {
                issn = val;
                return this;
            }

            public Builder faust(String val) {
                faust = val;
                return this;
            }

            public Builder classification(String val) {
                classification = val;
                return this;
            }

            public Builder attachmentCount(String val) {
                attachmentCount = val;
                return this;
            }

            public Builder edition(String val) {
                edition = val;
                return this;
            }

            public Builder bookInfo(String val) {
                bookInfo = val;
                return this;
            }

            public Builder lixNumber(String val) {
                lixNumber = val;
                return this;
            }

            public Builder letNumber(String val) {
                letNumber = val;
                return this;
            }

            public Builder periodicalName(String val) {
                periodicalName = val;
                return this;
            }

            public Builder branchName(String val) {
                branchName = val;
                return this;
            }

            public Builder branchShortName(String val) {
                branchShortName = val;
                return this;
            }

            public Builder departmentName(String val) {
                departmentName = val;
                return this;
            }

            public Builder sectionName(String val) {
                sectionName = val;
                return this;
            }

            public Builder locationName(String val) {
                locationName = val;
                return this;
            }

            public Builder sublocationName(String val) {
                sublocationName = val;
                return this;
            }

            public Builder departmentShortName(String val) {
                departmentShortName = val;
                return this;
            }

            public Builder sectionShortName(String val) {
                sectionShortName = val;
                return this;
            }

            public Builder locationShortName(String val) {
                locationShortName = val;
                return this;
            }

            public Builder sublocationShortName(String val) {
                sublocationShortName = val;
                return this;
            }

            public Builder materialNote(String val) {
                materialNote = val;
                return this;
            }

            public Builder themeName(String val) {
                themeName = val;
                return this;
            }

            public Builder themeDepartmentName(String val) {
                themeDepartmentName = val;
                return this;
            }

            public Builder themeDepartmentShortName(String val) {
                themeDepartmentShortName = val;
                return this;
            }

            public Builder themeSectionName(String val) {
                themeSectionName = val;
                return this;
            }

            public Builder themeSectionShortName(String val) {
                themeSectionShortName = val;
                return this;
            }

            public Builder themeLocationName(String val) {
                themeLocationName = val;
                return this;
            }

            public Builder themeLocationShortName(String val) {
                themeLocationShortName = val;
                return this;
            }

            public Builder themeSublocationName(String val) {
                themeSublocationName = val;
                return this;
            }

            public Builder themeSublocationShortName(String val) {
                themeSublocationShortName = val;
                return this;
            }

            public Builder itemNumber(String val) {
                itemNumber = val;
                return this;
            }

            public Builder group(String val) {
                group = val;
                return this;
            }

            public Builder barcode(String val) {
                barcode = val;
                return this;
            }

            /**
             * Takes a date without a time; the time part is added later, in createMaterial.
             */
            public Builder acquisitionDate(LocalDate val) {
                acquisitionDate = val;
                return this;
            }

            /**
             * Stored as given for the material model; the builder does no conversion from a
             * BranchEntity.
             */
            public Builder lastScannedBranch(BranchModel val) {
                lastScannedBranch = val;
                return this;
            }

            public Builder shelfSignature(String val) {
                shelfSignature = val;
                return this;
            }

            public Builder publishedInYear(String val) {
                publishedInYear = val;
                return this;
            }

            public Builder seriesTitleInformation(String val) {
                seriesTitleInformation = val;
                return this;
            }

            public Builder seriesNumberInformation(String val) {
                seriesNumberInformation = val;
                return this;
            }

            public Builder popularSeriesTitleInformation(String val) {
                popularSeriesTitleInformation = val;
                return this;
            }

            public Builder popularSeriesNumberInformation(String val) {
                popularSeriesNumberInformation = val;
                return this;
            }

            /**
             * Leave this unset to produce labels without shelfmark fields or language.
             */
            public Builder bibliographicRecordShelfmarkModel(BibliographicRecordShelfmarkModel val) {
                bibliographicRecordShelfmarkModel = val;
                return this;
            }

            /**
             * Can be called more than once; each call makes a separate snapshot of the builder's
             * current values.
             */
            public MaterialLabelPrintPreviewData build() {
                return new MaterialLabelPrintPreviewData(this);
            }
        }
    }
}
