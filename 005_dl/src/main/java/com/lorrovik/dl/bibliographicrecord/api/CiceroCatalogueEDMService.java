/*
 * Declares the agency-scoped operations on the EDM catalogue: value sets and their values,
 * authority search with cursor paging, entity and relation lookups, content validation, id
 * generation, entity creation and type changes, record deletion and shelfmark templating. Every
 * method takes an AgencyId, so each call is bound to one agency. Several reads come in single and
 * batch forms, for example getEntity and getEntities, or listRelations and
 * listRelationsForMultipleEntities. Writes that return nothing, such as addValue, doAsUnitOfWork
 * and createEntity, can only signal failure by throwing.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ChangeEntityTypeRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.UnitOfWorkRequest;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.WriteValueRequest;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.Entity;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.EntityToCreate;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.UsageOfValue;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.ValueConfiguration;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.ValueSetConfiguration;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord.AuthorityPresentation;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord.AuthorityResultPage;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord.AuthorityType;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.draftmanifestation.DraftManifestationsResultpage;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.CloudEntityResponse;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.generateid.CloudIdResponse;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.oldentitywithoutrelations.OldEntityWithoutRelationsResponse;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.relation.CloudRelationResponse;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.unitofwork.CloudValidationResponse;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

import java.util.List;
import java.util.Map;

public interface CiceroCatalogueEDMService {
    ValueSetConfiguration[] getValueSets(AgencyId agencyId);

    ValueConfiguration[] getValuesOfValueSet(AgencyId agencyId, String valueSetId);

    /**
     * Returns all value sets at once as lists of values grouped under a string key, instead of one
     * getValuesOfValueSet call per set.
     */
    Map<String, List<ValueConfiguration>> listValuesOfValueSets(AgencyId agencyId);

    void addValue(AgencyId agencyId, String valueSetId, String entityId, WriteValueRequest valueConfiguration);

    /**
     * removeValue and updateValue take an entityVersion alongside the value id, while addValue
     * takes an entityId and no version.
     */
    void removeValue(AgencyId agencyId, String valueSetId, String valueId, Long entityVersion);

    void updateValue(AgencyId agencyId, String valueSetId, String valueId, Long entityVersion, WriteValueRequest valueConfiguration);

    ValueConfiguration getValue(AgencyId agencyId, String valueSetId, String valueId);

    /**
     * Looks up a single value by URL rather than by the pair of value-set id and value id that
     * getValue uses.
     */
    ValueConfiguration getValueFromUrl(AgencyId agencyId, String url);

    UsageOfValue usageOfValue(AgencyId agencyId, String valueSetId, String valueId);

    /**
     * Starts a search from a Lucene query string, an authority type, a page size and the fields to
     * scroll on.
     */
    AuthorityResultPage searchAuthorityRecord(AgencyId agencyId, String luceneQuery, AuthorityType authorityType, int quantityPerPage, List<String> scrollFields);

    /**
     * Takes only the agency and a cursor string, with no query, page size or scroll fields.
     */
    AuthorityResultPage fetchFromCursor(AgencyId agencyId, String cursor);

    AuthorityPresentation getSearchPresentation(AgencyId agencyId, String presentationId);

    /**
     * Batch form of getSearchPresentation that takes a list of presentation ids.
     */
    List<AuthorityPresentation> getSearchPresentations(AgencyId agencyId, List<String> presentationIds);

    /**
     * Applies one UnitOfWorkRequest and returns nothing.
     */
    void doAsUnitOfWork(AgencyId agencyId, UnitOfWorkRequest unitOfWorkRequest);

    /**
     * Unlike most methods here, the content comes before the agencyId; entityType is an
     * AuthorityType.
     */
    CloudValidationResponse validateEntityContent(String content, AgencyId agencyId, AuthorityType entityType, String entityId);

    /**
     * Validates a relation context for the relation from sourceId to targetId.
     */
    CloudValidationResponse validateRelationContext(String relationContext, AgencyId agencyId, String sourceId, String targetId);

    CloudEntityResponse getEntity(AgencyId agencyId, String id);

    List<CloudEntityResponse> getEntities(AgencyId agencyId, List<String> ids);

    CloudRelationResponse listRelations(AgencyId agencyId, String entityId);

    Map<String, CloudRelationResponse> listRelationsForMultipleEntities(AgencyId agencyId, List<String> entityIds);

    /**
     * Returns a boxed Long count, unlike the CloudRelationResponse that listRelations returns for
     * the same entity id.
     */
    Long countRelations(AgencyId agencyId, String entityId);

    String getSuggestionFromClassificationNumber(AgencyId agencyId, String classificationNumber);

    /**
     * generateIds asks for count ids of an AuthorityType and gets a CloudIdResponse, whereas
     * generateId takes an exportTag and an Integer count and returns plain strings.
     */
    CloudIdResponse generateIds(AgencyId agencyId, AuthorityType entityType, int count);

    /**
     * The result maps string keys to lists of entities matched by externalId within
     * externalIdSource.
     */
    Map<String, List<Entity>> getEntityByExternalId(AgencyId agencyId, String externalId, String externalIdSource);
    List<String> generateId(AgencyId agencyId, String exportTag, Integer count);

    void createEntity(AgencyId agencyId, EntityToCreate entityToCreate);

    DraftManifestationsResultpage getDraftManifestations(AgencyId agencyId);

    void changeEntityType(AgencyId agencyId, ChangeEntityTypeRequest changeEntityTypeRequest);

    /**
     * Here the entity type is a plain string, not an AuthorityType, and age is given in whole days
     * as a long.
     */
    List<OldEntityWithoutRelationsResponse> getOldEntitiesWithoutRelations(AgencyId agencyId, String entityType, long maxAgeInDays);

    void deleteRecord(AgencyId agencyId, String recordId);

    /**
     * Has the same parameters and return type as getShelfmarkFromTemplate on
     * CiceroCatalogueEDMResource.
     */
    String getShelfmarkFromTemplate(AgencyId agencyId, ShelfmarkFields shelfmarkFields);
}
