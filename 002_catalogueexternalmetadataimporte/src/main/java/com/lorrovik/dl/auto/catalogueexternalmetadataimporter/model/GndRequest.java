/*
 * Bundles an agency id with its catalogue authentication info as the JSON body that asks for a GND
 * authority import. Both fields are declared required properties, and each can be set through a
 * chaining method that returns this or through its plain setter. equals, hashCode and toString
 * each cover both fields, so the authentication object's own equals, hashCode and toString decide
 * the outcome for that part.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Starts a GND authority import for an agency.
 */
@JsonTypeName("GndRequest")
public class GndRequest {

    private String agencyId;
    /**
     * Held by reference: the chaining method and the setter store the given object itself, so
     * changes the caller makes to it afterwards show up here.
     */
    private CatalogueAuthenticationInfo catalogueAuthenticationInfo;

    public GndRequest() {

    }

    public GndRequest agencyId(String agencyId) {
        this.agencyId = agencyId;
        return this;
    }

    @JsonProperty(required = true, value = "agencyId")
    public String getAgencyId() {
        return this.agencyId;
    }

    @JsonProperty(required = true, value = "agencyId")
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public GndRequest catalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
        this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
        return this;
    }

    @JsonProperty(required = true, value = "catalogueAuthenticationInfo")
    public CatalogueAuthenticationInfo getCatalogueAuthenticationInfo() {
        return this.catalogueAuthenticationInfo;
    }

    @JsonProperty(required = true, value = "catalogueAuthenticationInfo")
    public void setCatalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
        this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GndRequest gndRequest = (GndRequest) o;
        return Objects.equals(this.agencyId, gndRequest.agencyId)
                && Objects.equals(this.catalogueAuthenticationInfo, gndRequest.catalogueAuthenticationInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.agencyId, this.catalogueAuthenticationInfo);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndRequest {\n");
        sb.append("    agencyId: ").append(toIndentedString(this.agencyId)).append("\n");
        // The nested object's toString is indented by toIndentedString so its lines sit under this
        // field's label.
        sb.append("    catalogueAuthenticationInfo: ").append(toIndentedString(this.catalogueAuthenticationInfo)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
