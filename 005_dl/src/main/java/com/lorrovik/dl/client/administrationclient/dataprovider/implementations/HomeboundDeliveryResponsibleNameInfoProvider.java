/*
 * Resolves the names of homebound-delivery responsibles by id. onFetch loads the agency's
 * responsibles and reduces each one to an id and a name. getResponsibleName looks in that cached
 * list first and then falls back to names recorded through rememberResolvedName, so callers can
 * supply names for ids that are not in the fetched list. clearData empties both sources together.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleNameInfoDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@Singleton
@Login
public class HomeboundDeliveryResponsibleNameInfoProvider extends
		AbstractDataProvider<List<HomeboundDeliveryResponsibleNameInfoDTO>> {

	@Inject
	private HomeboundDeliveryResource homeboundDeliveryResource;

	@Inject
	private User user;

	/**
	 * Fallback names keyed by id, filled by rememberResolvedName. ConcurrentHashMap rejects null
	 * keys and values, so the name passed in must be non-null.
	 */
	private final Map<Long, String> resolvedNamesById = new ConcurrentHashMap<>();

	@Override
	protected List<HomeboundDeliveryResponsibleNameInfoDTO> onFetch() {
		List<HomeboundDeliveryResponsibleInfoDTO> responsibleDTOs = homeboundDeliveryResource
				.fetchHomeboundDeliveryResponsibleInfos(user.getAgencyId());
		return responsibleDTOs.stream()
				.map(responsibleDTO -> new HomeboundDeliveryResponsibleNameInfoDTO(responsibleDTO.getId(),
						responsibleDTO.getName()))
				.collect(Collectors.toList());
	}

	public String getResponsibleName(Long responsibleId) {
		// This check must come before the map lookup at the end, because ConcurrentHashMap.get
		// throws on a null key.
		if (responsibleId == null) {
			return null;
		}

		List<HomeboundDeliveryResponsibleNameInfoDTO> responsibles = getCachedData();
		// The cached list may be null; in that case only the fallback map is consulted.
		if (responsibles != null) {
			String cachedName = responsibles.stream()
					.filter(responsible -> responsibleId.equals(responsible.getId()))
					.map(HomeboundDeliveryResponsibleNameInfoDTO::getName)
					.findFirst()
					.orElse(null);
			if (cachedName != null) {
				return cachedName;
			}
		}

		return resolvedNamesById.get(responsibleId);
	}

	public void rememberResolvedName(long id, String name) {
		resolvedNamesById.put(id, name);
	}

	@Override
	public void clearData() {
		super.clearData();
		// Also clears the remembered names, so fallback entries never outlive the cleared list.
		resolvedNamesById.clear();
	}
}
