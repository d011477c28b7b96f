/*
 * Holds one agency-level configuration entry for display and editing, built from a
 * ConfigurationInfoDTO. The constructor turns the configuration key string into translated
 * category, name and description texts through ConfigurationTranslationHelper. It also copies the
 * value, value level, modifier level, branch overrides and audit trail. getShortValue gives a
 * single-line preview of at most 60 characters plus an ellipsis. Two instances count as equal
 * whenever their ConfigurationKey is equal, whatever their other fields hold.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.model;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ConfigurationValue;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.ValueLevel;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AgencyConfigurationParameter extends POJO implements AuditTrail.HasAuditTrail {

    /**
     * Maximum length of the preview text produced by formatToShortValue, before the "..." suffix
     * is added.
     */
    private static final int NUMBER_OF_CHARACTERS = 60;

    private String category;

    private String name;

    private String value;

    private String globalValue;

    private String description;

    private ConfigurationKey key;

    /**
     * Not filled by the constructor, so it stays null until setType is called.
     */
    private String type;

    private ValueLevel valueLevel;

    private ModifierLevel modifier;

    private Map<BranchId, ConfigurationValue> branchConfigurations;

    private AuditTrail auditTrail;

    public AgencyConfigurationParameter(ConfigurationInfoDTO configurationInfoDTO) {
        ConfigurationKey configurationKey = configurationInfoDTO.getConfigurationKey();
        String key = configurationKey.getKey();
        this.category = Translations.translate(ConfigurationTranslationHelper.makeCategoryKey(key));
        this.name = Translations.translate(ConfigurationTranslationHelper.makeNameKey(key));
        this.value = configurationInfoDTO.getConfigurationValue();
        // Gives an empty string rather than null when the DTO has no global value or that value
        // holds null, so callers can show it directly.
        this.globalValue = Optional.of(configurationInfoDTO)
                .map(ConfigurationInfoDTO::getGlobalConfigurationValue)
                .map(ConfigurationValue::getValue)
                .orElse("");
        this.description = Translations.translate(ConfigurationTranslationHelper.makeDescriptionKey(key));
        this.key = configurationKey;
        this.valueLevel = configurationInfoDTO.getValueLevel();
        // The modifier comes from the key's own level, not from the DTO's value level.
        this.modifier = configurationKey.getLevel();
        this.auditTrail = configurationInfoDTO.getAuditTrail();
        this.branchConfigurations = configurationInfoDTO.getBranchConfigurations();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGlobalValue() {
        return globalValue;
    }

    public String getShortValue() {
        return formatToShortValue(this.value);
    }

    public ConfigurationKey getKey() {
        return key;
    }

    public void setKey(ConfigurationKey key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ModifierLevel getModifier() {
        return modifier;
    }

    public void setModifier(ModifierLevel modifier) {
        this.modifier = modifier;
    }

    public ValueLevel getValueLevel() {
        return valueLevel;
    }

    public void setValueLevel(ValueLevel valueLevel) {
        this.valueLevel = valueLevel;
    }

    public Map<BranchId, ConfigurationValue> getBranchConfigurations() {
        return branchConfigurations;
    }

    public void setBranchConfigurations(Map<BranchId, ConfigurationValue> branchConfigurations) {
        this.branchConfigurations = branchConfigurations;
    }

    public static String formatToShortValue(String value) {
        if (value == null) {
            return null;
        }
        // CRLF is listed before the lone CR and LF so that a Windows line break becomes one space,
        // not two.
        String substitutedNewLineWithSpaces = value.replaceAll("\\r\\n|\\r|\\n", " ");
        // For example, a 75-character value is cut to its first 60 characters, while a
        // 40-character value is kept whole.
        String shorterValue = substitutedNewLineWithSpaces.substring(0, Math.min(NUMBER_OF_CHARACTERS, substitutedNewLineWithSpaces.length()));

        // The ellipsis is added only when something was cut, so the 75-character example returns
        // 63 characters and the 40-character one comes back unchanged.
        return substitutedNewLineWithSpaces.length() > shorterValue.length() ? shorterValue + "..." : shorterValue;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return this.auditTrail;
    }

    /**
     * Identity rests on the key alone, matching hashCode, so edits to the value or description do
     * not change equality or the hash bucket in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AgencyConfigurationParameter that = (AgencyConfigurationParameter) o;

        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

}
