/*
 * Declares lookups returning LocalizedData collections for supplier types and for material types.
 */
package com.lorrovik.dl.client.administrationclient.supplier.service;

import com.lorrovik.dl.configuration.types.LocalizedData;

import java.util.Collection;

public interface LocalizedDataService {


    Collection<LocalizedData> getSupplierTypes();

    Collection<LocalizedData> getMaterialTypes();

}
