package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;
import com.lorrovik.dl.stockmanagement.domain.MaterialBuilder;
import com.lorrovik.dl.template.MaterialLabelFactory;
import com.lorrovik.dl.template.model.BibliographicInformationForMaterialLabelPrintModel;
import com.lorrovik.dl.template.model.BibliographicRecordShelfmarkModel;
import com.lorrovik.dl.template.model.BranchModel;
import com.lorrovik.dl.template.model.DisplayValueDataModel;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.ThemeModel;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Language;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Keeps data variables that are necessary for the material label print form.
 */
@Singleton
public class MaterialLabelPrintModel {
  private final ConfigurationFacade configurationFacade;
  private final StringProperty author = new SimpleStringProperty();
  private final StringProperty title = new SimpleStringProperty();
  private final StringProperty isbn = new SimpleStringProperty();
  private final StringProperty issn = new SimpleStringProperty();
  private final StringProperty faust = new SimpleStringProperty();
  private final StringProperty classification = new SimpleStringProperty();
  private final StringProperty attachmentCount = new SimpleStringProperty();
  private final StringProperty edition = new SimpleStringProperty();
  private final StringProperty bookInfo = new SimpleStringProperty();
  private final StringProperty lixNumber = new SimpleStringProperty();
  private final StringProperty letNumber = new SimpleStringProperty();
  private final StringProperty periodicalName = new SimpleStringProperty();
  private final StringProperty branchName = new SimpleStringProperty();
  private final StringProperty branchShortName = new SimpleStringProperty();
  private final StringProperty departmentName = new SimpleStringProperty();
  private final StringProperty sectionName = new SimpleStringProperty();
  private final StringProperty locationName = new SimpleStringProperty();
  private final StringProperty sublocationName = new SimpleStringProperty();
  private final StringProperty departmentShortName = new SimpleStringProperty();
  private final StringProperty sectionShortName = new SimpleStringProperty();
  private final StringProperty locationShortName = new SimpleStringProperty();
  private final StringProperty sublocationShortName = new SimpleStringProperty();
  private final StringProperty note = new SimpleStringProperty();
  private final StringProperty themeName = new SimpleStringProperty();
  private final StringProperty themeDepartmentName = new SimpleStringProperty();
  private final StringProperty themeDepartmentShortName = new SimpleStringProperty();
  private final StringProperty themeSectionName = new SimpleStringProperty();
  private final StringProperty themeSectionShortName = new SimpleStringProperty();
  private final StringProperty themeLocationName = new SimpleStringProperty();
  private final StringProperty themeLocationShortName = new SimpleStringProperty();
  private final StringProperty themeSublocationName = new SimpleStringProperty();
  private final StringProperty themeSublocationShortName = new SimpleStringProperty();
  private final StringProperty itemNumber = new SimpleStringProperty();
  private final StringProperty group = new SimpleStringProperty();
  private final StringProperty barcode = new SimpleStringProperty();
  private final ObjectProperty<LocalDate> acquisitionDate = new SimpleObjectProperty<>();
  private final StringProperty shelfSignature = new SimpleStringProperty();
  private final ObjectProperty<ShelfmarkFields> shelfmarkFields = new SimpleObjectProperty<>();
  private final StringProperty publishedInYear = new SimpleStringProperty();
  private final StringProperty seriesTitleInformation = new SimpleStringProperty();
  private final StringProperty seriesNumberInformation = new SimpleStringProperty();
  private final StringProperty popularSeriesTitleInformation = new SimpleStringProperty();
  private final StringProperty popularSeriesNumberInformation = new SimpleStringProperty();
  /**
   * Set only by setTemplate. It stays null until a template has been loaded.
   */
  private BranchModel lastScannedBranch;

  @Inject
  public MaterialLabelPrintModel(ConfigurationFacade configurationFacade) {
    this.configurationFacade = configurationFacade;
  }

  /**
   * Get author property.
   *
   * @return author
   */
  public StringProperty authorProperty() {
    return author;
  }

  /**
   * Get title property.
   *
   * @return title
   */
  public StringProperty titleProperty() {
    return title;
  }

  /**
   * Get isbn property.
   *
   * @return isbn
   */
  public StringProperty isbnProperty() {
    return isbn;
  }

  /**
   * Get issn property.
   *
   * @return issn
   */
  public StringProperty issnProperty() {
    return issn;
  }

  /**
   * Get faust property.
   *
   * @return faust
   */
  public StringProperty faustProperty() {
    return faust;
  }

  /**
   * Get classification property.
   *
   * @return classification
   */
  public StringProperty classificationProperty() {
    return classification;
  }

  /**
   * Get attachment count property.
   *
   * @return attachment count
   */
  public StringProperty attachmentCountProperty() {
    return attachmentCount;
  }

  /**
   * Get edition property.
   *
   * @return edition
   */
  public StringProperty editionProperty() {
    return edition;
  }

  /**
   * Get book info property.
   *
   * @return book info
   */
  public StringProperty bookInfoProperty() {
    return bookInfo;
  }

  /**
   * Get lix number property.
   *
   * @return lix number
   */
  public StringProperty lixNumberProperty() {
    return lixNumber;
  }

  /**
   * Get let number property.
   *
   * @return let number
   */
  public StringProperty letNumberProperty() {
    return letNumber;
  }

  /**
   * Get homeBranch name property.
   *
   * @return homeBranch name
   */
  public StringProperty homeBranchNameProperty() {
    return branchName;
  }

  /**
   * Get department name property.
   *
   * @return department name
   */
  public StringProperty departmentNameProperty() {
    return departmentName;
  }

  /**
   * Get section name property.
   *
   * @return section name
   */
  public StringProperty sectionNameProperty() {
    return sectionName;
  }

  /**
   * Get location name property.
   *
   * @return location name
   */
  public StringProperty locationNameProperty() {
    return locationName;
  }

  /**
   * Get sublocation name property.
   *
   * @return sublocation name
   */
  public StringProperty sublocationNameProperty() {
    return sublocationName;
  }

  /**
   * Get homeBranch short name property.
   *
   * @return homeBranch  short name
   */
  public StringProperty homeBranchShortNameProperty() {
    return branchShortName;
  }

  /**
   * Get department short name property.
   *
   * @return department  short name
   */
  public StringProperty departmentShortNameProperty() {
    return departmentShortName;
  }

  /**
   * Get section short name property.
   *
   * @return section  short name
   */
  public StringProperty sectionShortNameProperty() {
    return sectionShortName;
  }

  /**
   * Get location short name property.
   *
   * @return location  short name
   */
  public StringProperty locationShortNameProperty() {
    return locationShortName;
  }

  /**
   * Get sublocation short name property.
   *
   * @return sublocation  short name
   */
  public StringProperty sublocationShortNameProperty() {
    return sublocationShortName;
  }

  /**
   * Get note property.
   *
   * @return note
   */
  public StringProperty noteProperty() {
    return note;
  }

  /**
   * Get theme name property.
   *
   * @return theme name
   */
  public StringProperty themeNameProperty() {
    return themeName;
  }

  /**
   * Get theme department name property.
   *
   * @return theme department name
   */
  public StringProperty themeDepartmentNameProperty() {
    return themeDepartmentName;
  }

  /**
   * Get theme department short name property.
   *
   * @return theme department short name
   */
  public StringProperty themeDepartmentShortNameProperty() {
    return themeDepartmentShortName;
  }

  /**
   * Get theme section name property.
   *
   * @return theme section name
   */
  public StringProperty themeSectionNameProperty() {
    return themeSectionName;
  }

  /**
   * Get theme section short name property.
   *
   * @return theme section short name
   */
  public StringProperty themeSectionShortNameProperty() {
    return themeSectionShortName;
  }

  /**
   * Get theme location name property.
   *
   * @return theme location name
   */
  public StringProperty themeLocationNameProperty() {
    return themeLocationName;
  }

  /**
   * Get theme location short name property.
   *
   * @return theme location short name
   */
  public StringProperty themeLocationShortNameProperty() {
    return themeLocationShortName;
  }

  /**
   * Get theme sublocation name property.
   *
   * @return theme sublocation name
   */
  public StringProperty themeSublocationNameProperty() {
    return themeSublocationName;
  }

  /**
   * Get theme sublocation short name property.
   *
   * @return theme sublocation short name
   */
  public StringProperty themeSublocationShortNameProperty() {
    return themeSublocationShortName;
  }

  /**
   * Get item number property.
   *
   * @return item number
   */
  public StringProperty itemNumberProperty() {
    return itemNumber;
  }

  /**
   * Get group property.
   *
   * @return group
   */
  public StringProperty groupProperty() {
    return group;
  }

  /**
   * Get barcode property.
   *
   * @return barcode
   */
  public StringProperty barcode() {
    return barcode;
  }

  /**
   * Get acquisition date property.
   *
   * @return acquisition date
   */
  public ObjectProperty<LocalDate> acquisitionDateProperty() {
    return acquisitionDate;
  }

  /**
   * Get name of the periodical.
   *
   * @return name of the periodical
   */
  public StringProperty periodicalNameProperty() {
    return periodicalName;
  }

  /**
   * Get shelf signature property.
   *
   * @return shelf signature
   */
  public StringProperty shelfSignatureProperty() {
    return shelfSignature;
  }

  /**
   * Get published in year property.
   *
   * @return published in year
   */
  public StringProperty publishedInYearProperty() {
    return publishedInYear;
  }

  /**
   * Get series title information property.
   *
   * @return series title information
   */
  public StringProperty seriesTitleInformationProperty() {
    return seriesTitleInformation;
  }

  /**
   * Get series number information property.
   *
   * @return series number information
   */
  public StringProperty seriesNumberInformationProperty() {
    return seriesNumberInformation;
  }

  /**
   * Get popular series title information property.
   *
   * @return popular series title information
   */
  public StringProperty popularSeriesTitleInformationProperty() {
    return popularSeriesTitleInformation;
  }

  /**
   * Get popular series number information property.
   *
   * @return popular series number information
   */
  public StringProperty popularSeriesNumberInformationProperty() {
    return popularSeriesNumberInformation;
  }

  /**
   * Set template values on model.
   *
   * @param template template
   */
  public void setTemplate(ExtendedMaterialModel template) {
    // Copies every field of the template into the editable properties. The record, the material,
    // the theme, and each default branch, department, section, location and sublocation, plus the
    // theme's department, section, location and sublocation, must all be non-null, or this method
    // throws.
    BibliographicInformationForMaterialLabelPrintModel bibliographicRecord = template.getBibliographicRecord();
    MaterialModel material = template.getMaterial();
    ThemeModel theme = material.getTheme();

    author.setValue(bibliographicRecord.getAuthor());
    title.setValue(bibliographicRecord.getTitle());
    isbn.setValue(bibliographicRecord.getIsbn());
    issn.setValue(bibliographicRecord.getIssn());
    faust.setValue(bibliographicRecord.getFaust());
    attachmentCount.setValue(bibliographicRecord.getAttachmentCount());
    classification.setValue(bibliographicRecord.getClassification());
    edition.setValue(bibliographicRecord.getEdition());
    bookInfo.setValue(bibliographicRecord.getBookInfo());
    lixNumber.setValue(bibliographicRecord.getLixNumber());
    letNumber.setValue(bibliographicRecord.getLetNumber());
    shelfSignature.setValue(bibliographicRecord.getShelfSignature());
    // The shelfmark has no editable property of its own. It is converted once here and passed
    // through unchanged by getUpdatedTemplate.
    shelfmarkFields.setValue(getShelfmarkFields(bibliographicRecord.getShelfmark()));
    publishedInYear.setValue(bibliographicRecord.getPublishedInYear());
    seriesTitleInformation.setValue(bibliographicRecord.getSeriesTitleInformation());
    seriesNumberInformation.setValue(bibliographicRecord.getSeriesNumberInformation());
    popularSeriesTitleInformation.setValue(bibliographicRecord.getPopularSeriesTitleInformation());
    popularSeriesNumberInformation.setValue(bibliographicRecord.getPopularSeriesNumberInformation());
    branchName.setValue(material.getDefaultBranch().getName());
    branchShortName.setValue(material.getDefaultBranch().getShortName());
    departmentName.setValue(material.getDefaultDepartment().getName());
    sectionName.setValue(material.getDefaultSection().getName());
    locationName.setValue(material.getDefaultLocation().getName());
    sublocationName.setValue(material.getDefaultSublocation().getName());
    departmentShortName.setValue(material.getDefaultDepartment().getShortName());
    sectionShortName.setValue(material.getDefaultSection().getShortName());
    locationShortName.setValue(material.getDefaultLocation().getShortName());
    sublocationShortName.setValue(material.getDefaultSublocation().getShortName());
    note.setValue(material.getNote());
    itemNumber.setValue(material.getItemNumber());
    group.setValue(material.getGroup());
    // Material.getAcquisitionDate() is converted through the system default zone, so the shown day
    // follows the zone of the machine running the client. A null acquisition date stays null here,
    // and getAcquisitionDate() below returns null for it on the way back.
    acquisitionDate.setValue(material.getAcquisitionDate() == null ? null
        : material.getAcquisitionDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    periodicalName.setValue(material.getPeriodicalName());
    themeName.setValue(theme.getName());
    themeDepartmentName.setValue(theme.getDepartment().getName());
    themeDepartmentShortName.setValue(theme.getDepartment().getShortName());
    themeSectionName.setValue(theme.getSection().getName());
    themeSectionShortName.setValue(theme.getSection().getShortName());
    themeLocationName.setValue(theme.getLocation().getName());
    themeLocationShortName.setValue(theme.getLocation().getShortName());
    themeSublocationName.setValue(theme.getSublocation().getName());
    themeSublocationShortName.setValue(theme.getSublocation().getShortName());
    barcode.setValue(material.getBarcode());
    // Kept as a plain field rather than a property because it is not edited in the form, only
    // handed back in getUpdatedTemplate.
    lastScannedBranch = material.getLastScannedBranch();
  }

  /**
   * Converts the template's shelfmark model into the domain ShelfmarkFields type. A missing
   * shelfmark gives a value with all fields null except an empty media type list. This keeps the
   * shelfmarkFields property itself non-null, which getUpdatedTemplate relies on.
   */
  private ShelfmarkFields getShelfmarkFields(BibliographicRecordShelfmarkModel shelfmark) {
    if (shelfmark == null) {
      return new ShelfmarkFields(null, null, null, null, null, null, null, new ArrayList<>(), null);
    }

    // Display values are keyed by language code. Collectors.toMap throws IllegalStateException if
    // two display values share a code, and throws NullPointerException if any display value is
    // null.
    Language language = null == shelfmark.getLanguage() ? null : new Language(shelfmark.getLanguage().getValue(), shelfmark.getLanguage().getDisplayValues().stream()
        .collect(Collectors.toMap(DisplayValueDataModel::getLanguageCode, DisplayValueDataModel::getDisplayValue)));

    return new ShelfmarkFields(
        shelfmark.getGenre(),
        shelfmark.getClassification(),
        shelfmark.getSorting(), language,
        shelfmark.getKeyword(),
        shelfmark.getVolume(),
        shelfmark.getAge(),
        shelfmark.getMediaTypes(),
        shelfmark.getAuthor());
  }

  /**
   * Get updated template.
   *
   * @return updated template
   */
  public ExtendedMaterialModel getUpdatedTemplate() {
    // Builds the material only from the edited location and theme properties. Barcode is not
    // passed to the builder, so edits to the barcode property do not reach the returned template.
    MaterialBuilder builder = new MaterialBuilder()
        .branchName(branchName.getValue())
        .branchShortName(branchShortName.getValue())
        .departmentName(departmentName.getValue())
        .sectionName(sectionName.getValue())
        .locationName(locationName.getValue())
        .sublocationName(sublocationName.getValue())
        .departmentShortName(departmentShortName.getValue())
        .sectionShortName(sectionShortName.getValue())
        .locationShortName(locationShortName.getValue())
        .sublocationShortName(sublocationShortName.getValue())
        .note(note.getValue())
        .itemNumber(itemNumber.getValue())
        .acquisitionDate(getAcquisitionDate())
        .theme(themeName.getValue())
        .themeDepartmentName(themeDepartmentName.getValue())
        .themeDepartmentShortName(themeDepartmentShortName.getValue())
        .themeSectionName(themeSectionName.getValue())
        .themeSectionShortName(themeSectionShortName.getValue())
        .themeLocationName(themeLocationName.getValue())
        .themeLocationShortName(themeLocationShortName.getValue())
        .themeSubLocationName(themeSublocationName.getValue())
        .themeSublocationShortName(themeSublocationShortName.getValue());

    // The bibliographic data is rebuilt from the edited strings. Author and Title are wrapped from
    // plain text, and Classification carries only the edited text, in its third argument, with all
    // other parts null. Anything in the original record beyond these strings is not carried over.
    BibliographicInformationForMaterialLabelPrint data = new BibliographicInformationForMaterialLabelPrint(
        attachmentCount.getValue(),
        new Author(author.getValue()),
        bookInfo.getValue(),
        new Classification(null, null, classification.getValue(), null, null),
        edition.getValue(),
        faust.getValue(),
        isbn.getValue(),
        issn.getValue(),
        lixNumber.getValue(),
        letNumber.getValue(),
        new Title(title.getValue()),
        shelfSignature.getValue(),
        shelfmarkFields.getValue(),
        publishedInYear.getValue(),
        seriesTitleInformation.getValue(),
        seriesNumberInformation.getValue(),
        popularSeriesTitleInformation.getValue(),
        popularSeriesNumberInformation.getValue()
    );

    // The periodical name, group and last scanned branch are passed here separately rather than
    // through the builder. The last scanned branch is never edited and is returned exactly as
    // setTemplate stored it. The two null arguments and the false flag are fixed for every label,
    // and the shelf signature is passed both in the data and again here.
    return MaterialLabelFactory.createExtendedMaterialModel(
        builder.createMaterial(),
        data,
        lastScannedBranch,
        periodicalName.getValue(),
        groupProperty().getValue(),
        null,
        null,
        Locale.getDefault(),
        configurationFacade.getValue(ConfigurationConstants.shelfmarkClassifications),
        shelfSignature.getValue(),
        false);
  }

  /**
   * Turns the edited date back into midnight at the start of that day. Any time of day from the
   * original value is lost: an acquisition at 14:30 on a given day comes back as 00:00 of that
   * same day.
   */
  private LocalDateTime getAcquisitionDate() {
    return acquisitionDate.getValue() != null
        ?
        acquisitionDate.getValue().atStartOfDay()
        :
        null;
  }
}
