package com.lorrovik.dl.domain;

/**
 * Interface to be implemented by those resources that are shareable across every Agency (i.e. are a not real "agency resource").
 */
public interface IsGloballyShareableAgencyResource extends IsAgencyResource {
}
