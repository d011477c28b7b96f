/*
 * Declares fetch, create, update and delete for NumberSequenceEntity. Lookups go by agency, by a
 * collection of ids or by one primitive long id. Update takes the database id apart from the
 * entity, and delete takes a VersionedIdDTO and returns a DeleteResponseEnum.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;

import java.util.Collection;
import java.util.List;

/**
 * Same update and delete shapes as NamingTemplateService: the Long id passed beside the entity,
 * and a VersionedIdDTO passed to delete.
 */
public interface NumberSequenceService {

    List<NumberSequenceEntity> fetchNumberSequences(AgencyId agencyId);

    NumberSequenceEntity createNumberSequence(NumberSequenceEntity numberSequence);

    NumberSequenceEntity updateNumberSequence(Long numberSequenceDbId, NumberSequenceEntity numberSequence);

    DeleteResponseEnum deleteNumberSequence(VersionedIdDTO versionedId);

    /**
     * Overload of fetchNumberSequences that takes a Collection of Long ids instead of an AgencyId.
     */
    List<NumberSequenceEntity> fetchNumberSequences(Collection<Long> ids);

    NumberSequenceEntity fetchNumberSequence(long sequenceId);

    List<Long> fetchNumberSequenceIdsByAgency(AgencyId agencyId);
}
