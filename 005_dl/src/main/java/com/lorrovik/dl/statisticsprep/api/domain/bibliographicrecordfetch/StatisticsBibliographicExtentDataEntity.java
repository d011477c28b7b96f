/*
 * JPA entity for extent statistics rows with an identical entity and table name. It adds no fields
 * of its own and is marked to skip the agency id check.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = "StatisticsBibliographicExtentData")
@Table(name = "StatisticsBibliographicExtentData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicExtentDataEntity extends StatisticsBibliographicDataEntity {
}
