/*
 * Resolves a standard price's work type, audience and expression type into readable labels by
 * looking them up in value sets passed in alongside the entity. Every code-based getter returns an
 * empty string. Each lookup takes the first matching entry, prefers its display name for the
 * requested language or a similar one, falls back to its URI, and yields an empty string when
 * nothing matches.
 */
package com.lorrovik.dl.balancebll.domain;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.bibliographicrecord.domain.ValueOfValueSet;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@JsonTypeName("edmStandardPrice")
public class EDMStandardPriceDTO extends StandardPriceDTO {
    /**
     * Each getter calls get on this map, so all three StandardPriceValueSet keys must be present;
     * a missing key gives null and the stream call throws.
     */
    private final Map<StandardPriceValueSet, List<ValueOfValueSet>> valueSets;

    public EDMStandardPriceDTO(StandardPriceEntity standardPriceEntity, Map<StandardPriceValueSet, List<ValueOfValueSet>> valueSets) {
        super(standardPriceEntity);
        this.valueSets = valueSets;
    }

    /**
     * The map starts empty, so the value sets must be filled in before any language-dependent
     * getter runs.
     */
    public EDMStandardPriceDTO() {
        valueSets = new EnumMap<>(StandardPriceValueSet.class);
        standardPriceEntity = new StandardPriceEntity();
    }

    @Override
    protected String getBibliographicCategoryCode() {
        return "";
    }

    @Override
    protected String getGeneralMaterialDescriptionCode() {
        return "";
    }

    @Override
    protected String getSpecificMaterialDescriptionCode() {
        return "";
    }

    @Override
    String getExtendedMaterialDescriptionCode() {
        return "";
    }

    @Override
    protected String getPlacementCode() {
        return "";
    }

    /**
     * Matches on value set id, so an entity work type equal to an entry's id with no display name
     * for "da" returns that entry's URI.
     */
    @Override
    protected String getWorkType(String localeLanguage) {
        return valueSets.get(StandardPriceValueSet.WORK_TYPE).stream()
                        .filter(w -> w.getValueSetId().equals(standardPriceEntity.getWorkType()))
                        .findFirst()
                        .map(v -> {
                            String displayName = v.getDisplayNameForLanguageOrSimilarLanguage(localeLanguage);
                            return null != displayName ? displayName : v.getUri();
                        }).orElse("");
    }

    @Override
    protected String getAudience(String localeLanguage) {
        // Matches the entity's audience against entry ids, the same way getWorkType does.
        return valueSets.get(StandardPriceValueSet.INTENDED_AUDIENCE).stream()
                        .filter(w -> w.getValueSetId().equals(standardPriceEntity.getAudience()))
                        .findFirst()
                        .map(v -> {
                            String displayName = v.getDisplayNameForLanguageOrSimilarLanguage(localeLanguage);
                            return null != displayName ? displayName : v.getUri();
                        }).orElse("");
    }

    @Override
    protected String getExpressionType(String localeLanguage) {
        // Unlike the other two lookups, this one compares the entity's expression type with each
        // entry's URI rather than its id.
        return valueSets.get(StandardPriceValueSet.EXPRESSION_TYPE).stream()
                        .filter(w -> w.getUri().equals(standardPriceEntity.getExpressionType()))
                        .findFirst()
                        .map(v -> {
                            String displayName = v.getDisplayNameForLanguageOrSimilarLanguage(localeLanguage);
                            return null != displayName ? displayName : v.getUri();
                        }).orElse("");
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
