/*
 * Supplies the codes that StandardPriceDTO puts in front of the entity's target audience, record
 * type, bibliographic category and three material description values when it builds the display
 * value. The placement code and the three language-dependent texts are empty strings.
 */
package com.lorrovik.dl.balancebll.domain;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("ciceroCatalogueStandardPrice")
public class CiceroCatalogueStandardPriceDTO extends StandardPriceDTO {

    /**
     * Each code becomes the prefix of a "code=value" part in getDisplayValue, so a record type of
     * "a" would be shown as "Leader/06=a".
     */
    protected static final String TARGET_AUDIENCE_CODE = "008/22";
    protected static final String RECORD_TYPE_CODE = "Leader/06";
    protected static final String BIBLIOGRAPHIC_CATEGORY_CODE = "Leader/07";
    protected static final String GENERAL_MATERIAL_DESCRIPTION_CODE = "007/00";
    protected static final String SPECIFIC_MATERIAL_DESCRIPTION_CODE = "007/01";
    protected static final String EXTENDED_MATERIAL_DESCRIPTION_CODE = "007/10";

    public CiceroCatalogueStandardPriceDTO(StandardPriceEntity standardPriceEntity) {
        super(standardPriceEntity);
    }

    /**
     * No-argument constructor for creating the object without an entity, as Jackson does when it
     * reads JSON carrying the "ciceroCatalogueStandardPrice" type name.
     */
    public CiceroCatalogueStandardPriceDTO() {
    }

    @Override
    protected String getBibliographicCategoryCode() {
        return BIBLIOGRAPHIC_CATEGORY_CODE;
    }

    @Override
    protected String getGeneralMaterialDescriptionCode() {
        return GENERAL_MATERIAL_DESCRIPTION_CODE;
    }

    @Override
    protected String getSpecificMaterialDescriptionCode() {
        return SPECIFIC_MATERIAL_DESCRIPTION_CODE;
    }

    @Override
    String getExtendedMaterialDescriptionCode() {
        return EXTENDED_MATERIAL_DESCRIPTION_CODE;
    }

    @Override
    protected String getPlacementCode() {
        return "";
    }

    /**
     * Empty text counts as blank in addEdmText, so no work-type part appears; the audience and
     * expression-type overrides below behave the same way.
     */
    @Override
    protected String getWorkType(String localeLanguage) {
        return "";
    }

    @Override
    protected String getAudience(String localeLanguage) {
        return "";
    }

    @Override
    protected String getExpressionType(String localeLanguage) {
        return "";
    }

    /**
     * Used with addListText, which joins every target-audience value behind this single code, so
     * values x and y give "008/22=x, x" with y in place of the second x, that is "008/22=x, y".
     */
    @Override
    String getTargetAudienceCode() {
        return TARGET_AUDIENCE_CODE;
    }

    @Override
    String getRecordTypeCode() {
        return RECORD_TYPE_CODE;
    }
}
