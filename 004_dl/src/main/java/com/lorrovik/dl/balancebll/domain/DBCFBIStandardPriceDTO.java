/*
 * Supplies the codes for bibliographic category, general and specific material type and placement
 * when StandardPriceDTO builds its display value. The other codes and the three language-dependent
 * texts are empty strings.
 */
package com.lorrovik.dl.balancebll.domain;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("dbcFbiStandardPrice")
public class DBCFBIStandardPriceDTO extends StandardPriceDTO {

    protected static final String BIBLIOGRAPHIC_CATEGORY_CODE = "008";
    /**
     * Unlike DBCStandardPriceDTO, the material type parts are labelled with these word codes, e.g.
     * "materialTypeGeneral=x".
     */
    protected static final String GENERAL_MATERIAL_DESCRIPTION_CODE = "materialTypeGeneral";
    protected static final String SPECIFIC_MATERIAL_DESCRIPTION_CODE = "materialTypeSpecific";
    /**
     * Shared with DBCStandardPriceDTO, so both show a placement value p as "038=p".
     */
    protected static final String PLACEMENT_CODE = "038";

    public DBCFBIStandardPriceDTO(StandardPriceEntity standardPriceEntity) {
        super(standardPriceEntity);
    }

    /**
     * No-argument constructor used when Jackson reads the "dbcFbiStandardPrice" type name.
     */
    public DBCFBIStandardPriceDTO() {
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
        return "";
    }

    @Override
    protected String getPlacementCode() {
        return PLACEMENT_CODE;
    }

    /**
     * Returns empty text, which addEdmText skips; the audience and expression-type overrides below
     * do the same.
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

    @Override
    String getTargetAudienceCode() {
        return "";
    }

    @Override
    String getRecordTypeCode() {
        return "";
    }
}
