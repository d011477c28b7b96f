package com.lorrovik.dl.xml.schemas.configuration.balancecompensationconfiguration;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds the bindings in this package through this registry, so every new type here needs a
 * create method.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * 
     * @return
     *     the new instance of {@link BalanceCompensationConfiguration }
     *
     */
    public BalanceCompensationConfiguration createBalanceCompensationConfiguration() {
        return new BalanceCompensationConfiguration();
    }

    /**
     * 
     * @return
     *     the new instance of {@link Common }
     *     
     */
    public Common createCommon() {
        return new Common();
    }

}
