/*
 * Supplies the DanMARC2 field metadata map, keyed by string, taking no agency argument.
 */
package com.lorrovik.dl.danMARC2Metadata.api;

import java.util.Map;

public interface DanMARC2MetadataService {

    public Map<String, DanMARC2FieldMetadata> getMetadata();
}
