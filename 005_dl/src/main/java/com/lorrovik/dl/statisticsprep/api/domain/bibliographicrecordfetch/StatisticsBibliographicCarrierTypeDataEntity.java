/*
 * JPA entity for carrier type statistics rows, addressed in queries and tables by the same name.
 * It inherits all its fields and is exempt from agency id verification.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = "StatisticsBibliographicCarrierTypeData")
@Table(name = "StatisticsBibliographicCarrierTypeData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicCarrierTypeDataEntity extends StatisticsBibliographicDataEntity {
}
