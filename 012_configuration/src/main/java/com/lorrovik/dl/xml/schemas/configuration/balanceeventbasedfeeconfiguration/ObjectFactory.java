package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This registry must list every type in the package, including the nested Marc21, so JAXB can
 * build instances during unmarshalling.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * 
     * @return
     *     the new instance of {@link BibliographicRecordsExemptFromFee }
     *     
     */
    public BibliographicRecordsExemptFromFee createBibliographicRecordsExemptFromFee() {
        return new BibliographicRecordsExemptFromFee();
    }

    /**
     * 
     * @return
     *     the new instance of {@link BalanceEventBasedFeeConfiguration }
     * 
     */
    public BalanceEventBasedFeeConfiguration createBalanceEventBasedFeeConfiguration() {
        return new BalanceEventBasedFeeConfiguration();
    }

    /**
     * 
     * @return
     *     the new instance of {@link PersonLoaner }
     *     
     */
    public PersonLoaner createPersonLoaner() {
        return new PersonLoaner();
    }

    /**
     *
     * @return
     *     the new instance of {@link CompanyLoaner }
     *
     */
    public CompanyLoaner createCompanyLoaner() {
        return new CompanyLoaner();
    }

    /**
     * 
     * @return
     *     the new instance of {@link LibraryLoaner }
     *     
     */
    public LibraryLoaner createLibraryLoaner() {
        return new LibraryLoaner();
    }

    /**
     * 
     * @return
     *     the new instance of {@link AgeValue }
     *     
     */
    public AgeValue createAgeValue() {
        return new AgeValue();
    }

    /**
     * 
     * @return
     *     the new instance of {@link FeeValue }
     *     
     */
    public FeeValue createFeeValue() {
        return new FeeValue();
    }

    /**
     * 
     * @return
     *     the new instance of {@link BibliographicRecordsExemptFromFee.Marc21 }
     *     
     */
    public BibliographicRecordsExemptFromFee.Marc21 createBibliographicRecordsExemptFromFeeMarc21() {
        // The nested class gets its own factory method, named after its outer class and its own
        // name.
        return new BibliographicRecordsExemptFromFee.Marc21();
    }

}
