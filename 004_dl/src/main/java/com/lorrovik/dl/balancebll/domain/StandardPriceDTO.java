/*
 * Wraps a stored standard price and renders it as a single display string. Subclasses supply the
 * field codes and language-dependent labels. getDisplayValue asks for them in a fixed order, pairs
 * each code with the entity's value, skips empty ones and joins the rest with ", ". When reading
 * JSON, Jackson picks the concrete subclass from a type name. Material type, priority and
 * compensation cost come straight from the entity.
 */
package com.lorrovik.dl.balancebll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
                @JsonSubTypes.Type(value = CiceroCatalogueStandardPriceDTO.class, name = "ciceroCatalogueStandardPrice"),
                @JsonSubTypes.Type(value = DBCStandardPriceDTO.class, name = "dbcStandardPrice"),
                @JsonSubTypes.Type(value = DBCFBIStandardPriceDTO.class, name = "dbcFbiStandardPrice"),
                @JsonSubTypes.Type(value = EDMStandardPriceDTO.class, name = "edmStandardPrice")
})
public abstract class StandardPriceDTO extends POJO {
    // Used both between parts and between target-audience values, so the two cannot be told apart
    // in the result.
    private static final String DELIMITOR = ", ";

    protected StandardPriceEntity standardPriceEntity;

    protected StandardPriceDTO(StandardPriceEntity standardPriceEntity) {
        this.standardPriceEntity = standardPriceEntity;
    }

    public StandardPriceDTO() {
    }

    // Package-private abstract methods; subclasses may widen them to protected, as most overrides
    // here do.
    abstract String getBibliographicCategoryCode();

    abstract String getGeneralMaterialDescriptionCode();

    abstract String getSpecificMaterialDescriptionCode();

    abstract String getExtendedMaterialDescriptionCode();

    abstract String getPlacementCode();

    abstract String getWorkType(String localeLanguage);

    abstract String getAudience(String localeLanguage);

    abstract String getExpressionType(String localeLanguage);

    abstract String getTargetAudienceCode();

    abstract String getRecordTypeCode();

    public StandardPriceEntity getStandardPriceEntity() {
        return standardPriceEntity;
    }

    public String getMaterialType() {
        return standardPriceEntity.getMaterialType();
    }

    public Integer getPriority() {
        return standardPriceEntity.getPriority();
    }

    // With target audience [x, y], record type "a" and every other value empty, the Cicero
    // subclass yields "008/22=x, y, Leader/06=a".
    public String getDisplayValue(String localeLanguage) {

        Collection<String> stringList = new ArrayList<>();

        addListText(stringList, getTargetAudienceCode(), standardPriceEntity.getTargetAudience());
        addText(stringList, getRecordTypeCode(), standardPriceEntity.getRecordType());
        addText(stringList, getBibliographicCategoryCode(), standardPriceEntity.getBibliographicCategory());
        addText(stringList, getGeneralMaterialDescriptionCode(), standardPriceEntity.getGeneralMaterialType());
        addText(stringList, getSpecificMaterialDescriptionCode(), standardPriceEntity.getSpecificMaterialType());
        addText(stringList, getExtendedMaterialDescriptionCode(), standardPriceEntity.getExtendedMaterialType());
        addText(stringList, getPlacementCode(), standardPriceEntity.getPlacementCode());

        addEdmText(stringList, getWorkType(localeLanguage));
        addEdmText(stringList, getAudience(localeLanguage));
        addEdmText(stringList, getExpressionType(localeLanguage));


        return String.join(DELIMITOR, stringList);
    }

    // Uses isNotBlank, so whitespace-only labels are dropped, while addText keeps whitespace-only
    // values.
    private void addEdmText(Collection<String> stringList, String text) {
        if (StringUtils.isNotBlank(text)) {
            stringList.add(text);
        }
    }

    // Adds nothing for null or empty text; otherwise adds "code=text", e.g. "038=A" for code "038"
    // and text "A".
    protected void addText(Collection<String> list, String code, CharSequence text) {
        if ((text != null) && !StringUtils.isEmpty(text)) {
            list.add(code + "=" + text);
        }
    }

    // A null or empty collection adds nothing; otherwise all values are joined after one code.
    protected void addListText(Collection<String> list, String code, Collection<String> text) {
        if ((text != null) && !text.isEmpty()) {
            list.add(code + "=" + String.join(DELIMITOR, text));
        }
    }

    // Returns the VAT-inclusive cost stored on the entity.
    public Money getCompensationCost() {
        return standardPriceEntity.getCompensationCostVatIncl();
    }
}
