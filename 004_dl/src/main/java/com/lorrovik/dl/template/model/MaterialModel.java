/*
 * Carries the data about one library material that a template can read: item number, note,
 * acquisition date, theme, group, periodical name, float group name, barcode, the last scanned
 * branch, and two five-level placements (default and active) running from branch down to
 * sublocation. The constructor fills every field in one call. Each getter then returns the value
 * as stored, with two exceptions. isPeriodical is derived from whether a periodical name is
 * present, and getAcquisitionDate converts the stored local date-time to a java.util.Date. The
 * barcode is the only field with a setter, so it is the only value that can be filled in or
 * replaced after construction.
 */
package com.lorrovik.dl.template.model;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Every getter except isPeriodical's companions carries a DocTemplateDataModel annotation with a
 * Danish description and, for some, an example value. Renaming a getter changes the name under
 * which templates reach the value.
 */
public class MaterialModel implements TemplateDataModel {

    private String itemNumber;
    private String note;
    /**
     * Stored without a zone; a zone is applied only when getAcquisitionDate converts it.
     */
    private LocalDateTime acquisitionDate;
    /**
     * Kept apart from the default and active placements, so the branch where the material was last
     * scanned can differ from both.
     */
    private BranchModel lastScannedBranch;

    /**
     * Default placement, five levels from branch down to sublocation. Each level is stored on its
     * own, and nothing here checks that they belong to the same branch.
     */
    private BranchModel defaultBranch;
    private DepartmentModel defaultDepartment;
    private SectionModel defaultSection;
    private LocationModel defaultLocation;
    private SublocationModel defaultSublocation;

    /**
     * Active placement, with the same five levels as the default one. Its getters reuse the
     * default getters' descriptions word for word, so only the getter name tells the two apart in
     * the documentation.
     */
    private BranchModel activeBranch;
    private DepartmentModel activeDepartment;
    private SectionModel activeSection;
    private LocationModel activeLocation;
    private SublocationModel activeSublocation;

    private ThemeModel theme;
    private String group;

    /**
     * Also serves as the periodical flag: a null name means the material is not a periodical.
     */
    private String periodicalName;
    private String activeFloatGroupName;
    /**
     * The only field with a setter. The example documented on its getter is SVG markup rather than
     * a plain number.
     */
    private String barcode;

    /**
     * Stores all nineteen arguments as given, with no null checks. Six parameters are Strings and
     * three are BranchModel, so swapped arguments of the same type still compile and land in the
     * wrong field; keep the call sites in this exact order.
     */
    public MaterialModel(String itemNumber, String note, LocalDateTime acquisitionDate, BranchModel lastScannedBranch,
                         BranchModel defaultBranch, DepartmentModel defaultDepartment, SectionModel defaultSection,
                         LocationModel defaultLocation, SublocationModel defaultSublocation,
                         BranchModel activeBranch, DepartmentModel activeDepartment, SectionModel activeSection,
                         LocationModel activeLocation, SublocationModel activeSublocation, ThemeModel theme, String group,
                         String periodicalName, String activeFloatGroupName, String barcode) {
        this.itemNumber = itemNumber;
        this.note = note;
        this.acquisitionDate = acquisitionDate;
        this.lastScannedBranch = lastScannedBranch;

        this.defaultBranch = defaultBranch;
        this.defaultDepartment = defaultDepartment;
        this.defaultSection = defaultSection;
        this.defaultLocation = defaultLocation;
        this.defaultSublocation = defaultSublocation;

        this.activeBranch = activeBranch;
        this.activeDepartment = activeDepartment;
        this.activeSection = activeSection;
        this.activeLocation = activeLocation;
        this.activeSublocation = activeSublocation;

        this.theme = theme;
        this.group = group;
        this.periodicalName = periodicalName;
        this.activeFloatGroupName = activeFloatGroupName;
        this.barcode = barcode;
    }

    @DocTemplateDataModel(description = "Udgave af periodika, hvis materialet er et periodikum",
            example = "Vol. 1, nr. 6, år 2015")
    public String getPeriodicalName() {
        return periodicalName;
    }

    @DocTemplateDataModel(description = "Sand hvis materiale er et periodikum, ellers falsk", example = "true")
    public boolean isPeriodical() {
        // Any non-null name counts as a periodical, including an empty string: periodicalName ""
        // gives true, and only null gives false.
        return periodicalName != null;
    }

    @DocTemplateDataModel(description = "Materialets materialenummer", example = "123456789")
    public String getItemNumber() {
        return itemNumber;
    }

    @DocTemplateDataModel(description = "Materialets sidste scannede placering")
    public BranchModel getLastScannedBranch() {
        return lastScannedBranch;
    }

    @DocTemplateDataModel(description = "Materialets placering (filial)")
    public BranchModel getDefaultBranch() {
        return defaultBranch;
    }

    @DocTemplateDataModel(description = "Materialets placering (afdeling)")
    public DepartmentModel getDefaultDepartment() {
        return defaultDepartment;
    }

    @DocTemplateDataModel(description = "Materialets placering (sektion)")
    public SectionModel getDefaultSection() {
        return defaultSection;
    }

    @DocTemplateDataModel(description = "Materialets placering (opstilling)")
    public LocationModel getDefaultLocation() {
        return defaultLocation;
    }

    @DocTemplateDataModel(description = "Materialets placering (delopstilling)")
    public SublocationModel getDefaultSublocation() {
        return defaultSublocation;
    }

    /**
     * Same description as getDefaultBranch, but it returns the separately stored active branch.
     * The same pairing holds for the department, section, location and sublocation getters below.
     */
    @DocTemplateDataModel(description = "Materialets placering (filial)")
    public BranchModel getActiveBranch() {
        return activeBranch;
    }

    @DocTemplateDataModel(description = "Materialets placering (afdeling)")
    public DepartmentModel getActiveDepartment() {
        return activeDepartment;
    }

    @DocTemplateDataModel(description = "Materialets placering (sektion)")
    public SectionModel getActiveSection() {
        return activeSection;
    }

    @DocTemplateDataModel(description = "Materialets placering (opstilling)")
    public LocationModel getActiveLocation() {
        return activeLocation;
    }

    @DocTemplateDataModel(description = "Materialets placering (delopstilling)")
    public SublocationModel getActiveSublocation() {
        return activeSublocation;
    }

    @DocTemplateDataModel(description = "Materialets tema")
    public ThemeModel getTheme() {
        return theme;
    }

    @DocTemplateDataModel(description = "Note om materialet", example = "Mangler CD")
    public String getNote() {
        return note;
    }

    @DocTemplateDataModel(description = "Materialets materialegruppe", example = "14 dages lån")
    public String getGroup() {
        return group;
    }

    @DocTemplateDataModel(description = "Materialets accessionsdato", example = "22. oktober 2012")
    public Date getAcquisitionDate() {
        // Reads the stored local date-time in the JVM's default zone. A stored midnight under a
        // zone two hours ahead of UTC becomes 22:00 UTC on the previous day, so the instant moves
        // if the server zone changes. A null date stays null instead of throwing.
        return acquisitionDate == null ? null : Date.from(acquisitionDate.atZone(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Materialets aktive flydegruppe", example = "Flydegruppe")
    public String getActiveFloatGroupName() {
        return activeFloatGroupName;
    }

    /**
     * getBarcode returns the stored string unchanged, whatever was passed to the constructor or to
     * setBarcode.
     */
    @DocTemplateDataModel(description = "Materialets stregkode",
            example = "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"8mm\" viewBox=\"0 0 45.27 8\" " +
                    "width=\"45.27mm\"><g fill=\"black\" stroke=\"none\"><rect height=\"8\" width=\"0.1693\" x=\"6.35\" " +
                    "y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"7.0273\" y=\"0\"/><rect height=\"8\" width=\"0" +
                    ".508\" x=\"7.366\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"8.0433\" y=\"0\"/><rect " +
                    "height=\"8\" width=\"0.1693\" x=\"8.7207\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"9.08\" " +
                    "y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"9.7573\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.1693\" x=\"10.7733\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"11.112\" " +
                    "y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"11.4507\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"11.81\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"12.4873\" y=\"0\"/>" +
                    "<rect height=\"8\" width=\"0.1693\" x=\"13.1647\" y=\"0\"/><rect height=\"8\" width=\"0.508\" " +
                    "x=\"13.5033\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"14.1807\" y=\"0\"/><rect " +
                    "height=\"8\" width=\"0.1693\" x=\"14.54\" y=\"0\"/><rect height=\"8\" width=\"0.508\" " +
                    "x=\"14.8787\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"15.8947\" y=\"0\"/><rect " +
                    "height=\"8\" width=\"0.1693\" x=\"16.2333\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"16" +
                    ".572\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"17.27\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"17.6087\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"18.6247\" y=\"0\"/>" +
                    "<rect height=\"8\" width=\"0.508\" x=\"18.9633\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" " +
                    "x=\"19.6407\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"20\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"20.3387\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"21.3547\" y=\"0\"/>" +
                    "<rect height=\"8\" width=\"0.1693\" x=\"21.6933\" y=\"0\"/><rect height=\"8\" width=\"0.508\" " +
                    "x=\"22.032\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"22.73\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.1693\" x=\"23.4073\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"24.0847\" y=\"0\"/" +
                    "><rect height=\"8\" width=\"0.1693\" x=\"24.4233\" y=\"0\"/><rect height=\"8\" width=\"0.508\" " +
                    "x=\"24.762\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"25.46\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"26.1373\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"27.1533\" y=\"0\"/>" +
                    "<rect height=\"8\" width=\"0.1693\" x=\"27.492\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" " +
                    "x=\"27.8307\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"28.19\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.1693\" x=\"28.8673\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"29.5447\" y=\"0\"/" +
                    "><rect height=\"8\" width=\"0.1693\" x=\"30.222\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x" +
                    "=\"30.5607\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"30.92\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"31.5973\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"32.6133\" y=\"0\"/" +
                    "><rect height=\"8\" width=\"0.1693\" x=\"32.952\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" " +
                    "x=\"33.2907\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"33.65\" y=\"0\"/><rect height=\"8\" " +
                    "width=\"0.508\" x=\"33.9887\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"35.0047\" y=\"0\"/>" +
                    "<rect height=\"8\" width=\"0.1693\" x=\"35.3433\" y=\"0\"/><rect height=\"8\" width=\"0.508\" " +
                    "x=\"35.682\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" x=\"36.38\" y=\"0\"/><rect height=\"8\"" +
                    " width=\"0.1693\" x=\"37.0573\" y=\"0\"/><rect height=\"8\" width=\"0.508\" x=\"37.396\" y=\"0\"/" +
                    "><rect height=\"8\" width=\"0.508\" x=\"38.0733\" y=\"0\"/><rect height=\"8\" width=\"0.1693\" " +
                    "x=\"38.7507\" y=\"0\"/></g></svg>")
    public String getBarcode() { return barcode; }

    /**
     * Replaces the value set by the constructor. It is the only way to change a MaterialModel
     * after it is built.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
