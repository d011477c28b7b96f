/*
 * Loads the material types used as criteria for the current user's agency from the bibliographic
 * record business resource, and returns that list as is.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provide {@link MaterialType}
 * 
 *
 */
@Singleton
@Login
public class ParsedMaterialTypeProvider extends AbstractDataProvider<List<MaterialType>> {

	@Inject
	private BibliographicRecordBllResource bibliographicRecordBllResource;

	@Inject
	private User user;

	@Override
	protected List<MaterialType> onFetch() {
		// The agency id comes from the injected user and is read again on every fetch.
		return bibliographicRecordBllResource.getMaterialTypesCriteria(user.getAgencyId());
	}

}
