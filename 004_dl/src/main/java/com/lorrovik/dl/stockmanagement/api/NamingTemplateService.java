/*
 * Declares periodical name generation and CRUD for NamingTemplateEntity. The three
 * generatePeriodicalName overloads differ in how the attributes and template arrive: as a
 * HasPeriodicalAttributes plus template, as one object that also carries a record id, or as title,
 * volume and issue strings plus template. A batch form maps each input to its generated String.
 * Deletion takes a VersionedIdDTO and returns a DeleteResponseEnum, the same pattern
 * NumberSequenceService uses.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateByRecordIdDTO;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface NamingTemplateService {

    /**
     * This overload takes the template explicitly. The next overload takes no template and
     * receives an object that also carries a record id.
     */
    String generatePeriodicalName(AgencyId agencyId, HasPeriodicalAttributes materialInformation, NamingTemplateEntity materialNamingTemplate);

    String generatePeriodicalName(AgencyId agencyId, HasPeriodicalAttributesAndRecordId materialLightDTO);

    String generatePeriodicalName(AgencyId agencyId, String title , String volume ,String issue, NamingTemplateEntity namingTemplate);

    /**
     * Keys the result by the input PeriodicalAttributesAndRecordId objects themselves, so lookups
     * into the map rely on that type's equality.
     */
    Map<PeriodicalAttributesAndRecordId, String> generatePeriodicalNames(AgencyId agencyId,
                                                                         Collection<PeriodicalAttributesAndRecordId> inputs);

    List<NamingTemplateEntity> fetchNamingTemplates(AgencyId agencyId);

    NamingTemplateEntity fetchNamingTemplate(Long id);

    /**
     * Takes a primitive long sequence id, the same type NumberSequenceService.fetchNumberSequence
     * accepts.
     */
    List<NamingTemplateEntity> fetchNamingTemplatesByNumberSequence(long sequenceId);

    /**
     * Has the same parameters and return type as fetchNamingTemplatesByRecordIds below. Only the
     * names tell them apart.
     */
    List<NamingTemplateByRecordIdDTO> fetchNamingTemplateTextsByRecordIds(AgencyId agencyId, Collection<Long> recordIds);

    NamingTemplateEntity createNamingTemplate(NamingTemplateEntity namingTemplate);

    /**
     * Takes the Long database id separately from the entity rather than reading it from the
     * entity.
     */
    NamingTemplateEntity updateNamingTemplate(Long namingTemplateDbId, NamingTemplateEntity namingTemplate);

    DeleteResponseEnum deleteNamingTemplate(VersionedIdDTO versionedId);

    List<NamingTemplateByRecordIdDTO> fetchNamingTemplatesByRecordIds(AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Returns a Map keyed by Long record id instead of the DTO list returned by the two methods
     * above.
     */
    Map<Long, NamingTemplateEntity> fetchNamingTemplatesMappedByRecordId(AgencyId agencyId, Collection<Long> recordIds);

    List<Long> fetchNamingTemplateIdsByAgency(AgencyId agencyId);
}
