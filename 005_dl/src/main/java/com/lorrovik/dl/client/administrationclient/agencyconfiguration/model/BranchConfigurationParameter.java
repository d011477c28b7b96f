/*
 * Holds one branch's setting of a configuration parameter: the branch name and ISIL, the value as
 * text, its value level and its audit trail. All six fields are set in the constructor. Value,
 * type, level and audit trail can be changed afterwards, while name and ISIL have getters only.
 * Unlike AgencyConfigurationParameter, it defines no equals or hashCode of its own.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.model;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.ISIL;
import com.lorrovik.dl.configuration.ValueLevel;
import com.lorrovik.dl.domain.AuditTrail;

public class BranchConfigurationParameter extends POJO implements AuditTrail.HasAuditTrail {

    private String name;

    private ISIL isilNumber;

    private String type;

    private String configurationValue;

    private ValueLevel level;

    private AuditTrail auditTrail;

    public BranchConfigurationParameter(String name, ISIL isilNumber, String type, String configurationValue, ValueLevel level, AuditTrail auditTrail) {
        this.level = level;
        this.isilNumber = isilNumber;
        this.name = name;
        this.type = type;
        this.configurationValue = configurationValue;
        this.auditTrail = auditTrail;
    }

    /**
     * The accessor names say ValueLevel while the field is called level; both refer to the same
     * value.
     */
    public ValueLevel getValueLevel() {
        return level;
    }

    public void setValueLevel(ValueLevel level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public ISIL getIsilNumber() {
        return isilNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfigurationValue() {
        return configurationValue;
    }

    public void setConfigurationValue(String configurationValue) {
        this.configurationValue = configurationValue;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

}
