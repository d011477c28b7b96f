/*
 * Holds the criteria for searching subscription basic data: an agency, a name and a type. Jackson
 * builds it through the annotated constructor, mapping the JSON keys agencyId, name and type to
 * the fields. The setters let callers change any criterion afterwards.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SubscriptionBasicDataSearchParametersDTO extends POJO {
    AgencyId agencyId;
    String name;
    SubscriptionBasicDataType type;

    /**
     * A key missing from the JSON arrives as null, and no argument is checked here.
     */
    @JsonCreator
    public SubscriptionBasicDataSearchParametersDTO(
            @JsonProperty("agencyId") AgencyId agencyId,
            @JsonProperty("name") String name,
            @JsonProperty("type") SubscriptionBasicDataType type) {
        this.agencyId = agencyId;
        this.name = name;
        this.type = type;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubscriptionBasicDataType getType() {
        return type;
    }

    public void setType(SubscriptionBasicDataType type) {
        this.type = type;
    }
}
