// Stand-in for the library system's server (not part of the code): DanMARC2MetadataResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2FieldMetadata;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2MetadataResource;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** The field descriptions the cataloguing editor shows ("danMARC2Fields": field, description, subfields by code). */
public class DanMARC2MetadataResourceStandIn extends StandInResource implements DanMARC2MetadataResource {

    public DanMARC2MetadataResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public Map<String, DanMARC2FieldMetadata> getMetadata(AgencyId agencyId) {
        Map<String, DanMARC2FieldMetadata> fields = new LinkedHashMap<>();
        for (JsonNode field : list(agencyId, "danMARC2Fields", JsonNode.class)) {
            fields.put(field.path("field").asText(), store().mapper().convertValue(
                ((com.fasterxml.jackson.databind.node.ObjectNode) field.deepCopy()).without("field"), DanMARC2FieldMetadata.class));
        }
        return fields;
    }
}
