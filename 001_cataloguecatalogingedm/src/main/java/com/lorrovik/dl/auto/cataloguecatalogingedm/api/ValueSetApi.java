/*
 * Declares JAX-RS endpoints under /valueSet for maintaining an agency's value sets and their
 * values. Sets and single values each have POST create, GET read, PUT update and DELETE remove,
 * with update and remove adding a numeric version segment. Other GET calls list sets and values,
 * resolve a value from a url, and report a value's usage, and a bootstrap POST takes a request
 * body for the agency.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.api;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.BootstrapValueSetRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ListValueSetsResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ListValuesOfValueSetResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ListValuesOfValueSetsResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.UsageOfValueResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValueResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValueSetResponse;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.WriteValueRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.WriteValueSetRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

@Path("/valueSet")
public interface ValueSetApi {

    /**
     * Identifies the value by a url passed as the url query parameter rather than by value-set and
     * value ids in the path.
     */
    @GET
    @Path("/value/v1/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    ValueResponse getValueFromUrl(@PathParam("agencyId") String agencyId, @QueryParam("url") String url);

    /**
     * Parameters bind by name, not position. The path puts valueSetId before valueId, but the
     * signature declares valueId first, so getValue("A", "v1", "set1") requests
     * /value/v1/A/set1/v1. The same order holds for removeValue, updateValue, addValue and
     * usageOfValue.
     */
    @GET
    @Path("/value/v1/{agencyId}/{valueSetId}/{valueId}")
    @Produces(MediaType.APPLICATION_JSON)
    ValueResponse getValue(@PathParam("agencyId") String agencyId, @PathParam("valueId") String valueId, @PathParam("valueSetId") String valueSetId);

    /**
     * The version segment must convert to a Long. removeValue and updateValue share this template
     * and differ only by HTTP method.
     */
    @DELETE
    @Path("/value/v1/{agencyId}/{valueSetId}/{valueId}/{version}")
    void removeValue(@PathParam("agencyId") String agencyId, @PathParam("valueId") String valueId, @PathParam("valueSetId") String valueSetId, @PathParam("version") Long version);

    @PUT
    @Path("/value/v1/{agencyId}/{valueSetId}/{valueId}/{version}")
    @Consumes(MediaType.APPLICATION_JSON)
    void updateValue(@PathParam("agencyId") String agencyId, @PathParam("valueId") String valueId, @PathParam("valueSetId") String valueSetId, @PathParam("version") Long version, WriteValueRequest writeValueRequest);

    @POST
    @Path("/value/v1/{agencyId}/{valueSetId}/{valueId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void addValue(@PathParam("agencyId") String agencyId, @PathParam("valueId") String valueId, @PathParam("valueSetId") String valueSetId, WriteValueRequest writeValueRequest);

    @GET
    @Path("/v1/{agencyId}/{valueSetId}")
    @Produces(MediaType.APPLICATION_JSON)
    ValueSetResponse getValueSet(@PathParam("agencyId") String agencyId, @PathParam("valueSetId") String valueSetId);

    /**
     * deleteValueSet and updateValueSet share /v1/{agencyId}/{valueSetId}/{version}, and DELETE or
     * PUT selects between them. A POST on the shorter path without a version creates the set.
     */
    @DELETE
    @Path("/v1/{agencyId}/{valueSetId}/{version}")
    @Produces(MediaType.APPLICATION_JSON)
    void deleteValueSet(@PathParam("agencyId") String agencyId, @PathParam("valueSetId") String valueSetId, @PathParam("version") Long version);

    @PUT
    @Path("/v1/{agencyId}/{valueSetId}/{version}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void updateValueSet(@PathParam("agencyId") String agencyId, @PathParam("valueSetId") String valueSetId, @PathParam("version") Long version, WriteValueSetRequest writeValueSetRequest);

    @POST
    @Path("/v1/{agencyId}/{valueSetId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void createValueSet(@PathParam("agencyId") String agencyId, @PathParam("valueSetId") String valueSetId, WriteValueSetRequest writeValueSetRequest);

    /**
     * A POST to /valueSet/v1/bootstrap/A also fits createValueSet's /v1/{agencyId}/{valueSetId}.
     * JAX-RS chooses the template with more literal characters, so such a request lands here.
     */
    @POST
    @Path("/v1/bootstrap/{agencyId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    void bootstrapValueSets(@PathParam("agencyId") String agencyId, BootstrapValueSetRequest bootstrapValueSetRequest);

    /**
     * The listing paths use distinct literal prefixes, valuesets versus values, and the two values
     * paths differ in segment count, so listing sets, values of one set and values of all sets do
     * not overlap.
     */
    @GET
    @Path("/valuesets/v1/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    ListValueSetsResponse listValueSets(@PathParam("agencyId") String agencyId);

    @GET
    @Path("/values/v1/{agencyId}/{valueSetId}")
    @Produces(MediaType.APPLICATION_JSON)
    ListValuesOfValueSetResponse listValuesOfValueSet(@PathParam("agencyId") String agencyId, @PathParam("valueSetId") String valueSetId);

    @GET
    @Path("/values/v1/{agencyId}")
    @Produces(MediaType.APPLICATION_JSON)
    ListValuesOfValueSetsResponse listValuesOfValueSets(@PathParam("agencyId") String agencyId);

    @GET
    @Path("/value/usage/v1/{agencyId}/{valueSetId}/{valueId}")
    @Produces(MediaType.APPLICATION_JSON)
    UsageOfValueResponse usageOfValue(@PathParam("agencyId") String agencyId, @PathParam("valueId") String valueId, @PathParam("valueSetId") String valueSetId);

}
