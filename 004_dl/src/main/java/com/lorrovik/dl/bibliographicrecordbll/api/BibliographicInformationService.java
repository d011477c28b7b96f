/*
 * Declares a service that turns external MARC XML into BibliographicInformation for an agency and
 * derives labeled external links from that information.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.util.List;

/**
 * Interface for bibliographic information services
 */
public interface BibliographicInformationService {
  /**
   * Interface fields are implicitly public static final, so this is a compile-time constant of 145
   * shared by every implementer.
   */
  int COVER_IMAGE_HEIGHT = 145;

  BibliographicInformation extractBibliographicInformationFromExternalMarcXML(AgencyId agencyId, String xml);

  List<LabeledReference> getExternalLinks(AgencyId agencyId, BibliographicInformation bibliographicInformation);
}
