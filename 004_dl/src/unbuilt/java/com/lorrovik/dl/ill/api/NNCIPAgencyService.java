package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.NNCIPAgency;

import java.util.List;
import java.util.Optional;

/**
 * Lookups by ISIL code return empty when the library does not use the NNCIP protocol.
 */
public interface NNCIPAgencyService {

    /**
     Slår et fjernlånsbibliotek op i fjernlånsprotokoller på ISIL-koden.
     Hvis der er en NNCIP protokol så returneres agencyName hvis det findes.
     Hvis der ikke er en NNCIP protokol så returneres Optional.empty

     @param libCode - bibliotekskode = ISIL-kode
     @return agencyName eller Optional.empty
     */
    Optional<String> getNNCIPAgencyNameByIsil(String libCode);

    /**
     Slå alle fjernlånsbiblioteker op i fjernlånsprotokoller på en agencyid
     Returnere en liste med ISIL-koder og bibliotekets navn på biblioteker der bruger NNCIP protokollen

     @param agencyId agency ID
     @return NNCIPAgency liste
     */
    List<NNCIPAgency> getNNCIPAgencies(AgencyId agencyId);

    /**
     * Same protocol filter as the name lookup, but returns the whole agency entry.
     */
    Optional<NNCIPAgency> getNNCIPAgencyByIsil(String libCode);
}
