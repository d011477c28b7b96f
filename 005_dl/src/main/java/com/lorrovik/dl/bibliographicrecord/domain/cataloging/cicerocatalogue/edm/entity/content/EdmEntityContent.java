/*
 * Base for entity content beans: null fields are left out of serialized JSON, and unknown JSON
 * properties are ignored when reading.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.api.CloudDTO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EdmEntityContent extends CloudDTO {
    public EdmEntityContent() {
    }
}
