/*
 * Declares JSON POST endpoints under /metadata/configuration that accept per-agency settings for
 * EDM merging, Libris integration, Libris merging and shelfmarks. Three of the four setting kinds
 * come as a pair of routes. One route carries an {agencyId} segment, and a sibling route without
 * that segment takes the same body and has a name ending in Default. Shelfmark values have only
 * the agency form. Every method returns void, which JAX-RS answers with 204 No Content.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmMergeSpecification;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.LibrisIntegration;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.MergeSpecification;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.ShelfmarkConfiguredValues;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

@Path("/metadata/configuration")
public interface ConfigurationApi {

    /**
     * Class and method paths join, so agencyId "a1" routes to POST
     * /metadata/configuration/edm/merge/v1/a1, and the unannotated parameter is bound from the
     * JSON body.
     */
    @POST
    @Path("/edm/merge/v1/{agencyId}")
    @Consumes({ "application/json" })
    void setEdmMergeSpecification(@PathParam(value = "agencyId") String agencyId, EdmMergeSpecification edmMergeSpecification);


    @POST
    @Path("/edm/merge/v1")
    @Consumes({ "application/json" })
    void setEdmMergeSpecificationDefault(EdmMergeSpecification edmMergeSpecification);


    @POST
    @Path("/libris/integration/v1/{agencyId}")
    @Consumes({ "application/json" })
    void setLibrisIntegration(@PathParam(value = "agencyId") String agencyId, LibrisIntegration librisIntegration);


    @POST
    @Path("/libris/integration/v1")
    @Consumes({ "application/json" })
    void setLibrisIntegrationDefault(LibrisIntegration librisIntegration);


    @POST
    @Path("/libris/merge/v1/{agencyId}")
    @Consumes({ "application/json" })
    void setLibrisMergeSpecification(@PathParam(value = "agencyId") String agencyId, MergeSpecification mergeSpecification);


    @POST
    @Path("/libris/merge/v1")
    @Consumes({ "application/json" })
    void setLibrisMergeSpecificationDefault(MergeSpecification mergeSpecification);


    @POST
    @Path("/shelfmark/configuration/v1/{agencyId}")
    @Consumes({ "application/json" })
    void setShelfmarkConfiguredValues(@PathParam(value = "agencyId") String agencyId, ShelfmarkConfiguredValues shelfmarkConfiguredValues);
}
