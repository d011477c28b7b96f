/*
 * Reuses every mapped field of StatisticsBibliographicDataEntity unchanged, binding them to a
 * table whose name matches the entity name; AgencyIdVerifier skips this entity.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicExtentData")
@Table(name = "StatisticsBibliographicExtentData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicExtentDataEntity extends StatisticsBibliographicDataEntity { }
