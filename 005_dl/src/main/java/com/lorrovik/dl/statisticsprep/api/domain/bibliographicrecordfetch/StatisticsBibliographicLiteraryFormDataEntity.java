/*
 * JPA entity for literary form statistics rows, named the same for queries and the table. It
 * inherits its whole shape and is marked to skip the agency id check.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = "StatisticsBibliographicLiteraryFormData")
@Table(name = "StatisticsBibliographicLiteraryFormData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicLiteraryFormDataEntity extends StatisticsBibliographicDataEntity {
}
