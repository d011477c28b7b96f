package com.lorrovik.dl.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Base of the DTOs exchanged with the cloud services, which may send fields this client does not
 * know yet: those are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class CloudDTO extends POJO {

    /**
     * Fixed, so the serialised form does not change between builds.
     */
    private static final long serialVersionUID = 1L;
}
