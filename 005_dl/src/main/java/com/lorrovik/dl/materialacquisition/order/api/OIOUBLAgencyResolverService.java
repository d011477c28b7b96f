/*
 * Contract for resolving an agency from an EAN or from order line supplier numbers, and for
 * updating an agency's EAN.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Optional;

public interface OIOUBLAgencyResolverService {

  Optional<AgencyId> retrieveAgencyIdFromEAN(Optional<String> ean);

  Optional<AgencyId> retrieveAgencyIdFromOrderLines(List<String> orderLineSupplierNumbers);

  void updateEAN(Optional<AgencyId> agencyId, Optional<String> ean);

}
