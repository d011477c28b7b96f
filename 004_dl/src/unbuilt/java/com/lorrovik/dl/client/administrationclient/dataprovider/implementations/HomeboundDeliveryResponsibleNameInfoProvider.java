/*
 * Resolves names of homebound delivery responsibles by id from two sources. The first is the
 * cached list built from the resource's responsible infos, reduced to id and name. The second is a
 * side map of names that callers record with rememberResolvedName. getResponsibleName checks the
 * cached list first and falls back to the side map, and clearData empties both.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleNameInfoDTO;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class HomeboundDeliveryResponsibleNameInfoProvider extends AbstractDataProvider<List<HomeboundDeliveryResponsibleNameInfoDTO>> {

    @Inject
    private HomeboundDeliveryResource homeboundDeliveryResource;

    @Inject
    private User user;

    /**
     * Holds fallback names for ids missing from the cached list. ConcurrentHashMap rejects null
     * keys and values, so a null name passed to rememberResolvedName throws NullPointerException.
     */
    private final Map<Long, String> resolvedNamesById = new ConcurrentHashMap<>();

    @Override
    protected List<HomeboundDeliveryResponsibleNameInfoDTO> onFetch() {
        final List<HomeboundDeliveryResponsibleInfoDTO> responsibleDTOs = this.homeboundDeliveryResource.fetchHomeboundDeliveryResponsibleInfos(user.getAgencyId());
        return responsibleDTOs.stream()
                .map(responsibleDTO -> new HomeboundDeliveryResponsibleNameInfoDTO(responsibleDTO.getId(), responsibleDTO.getName()))
                .collect(Collectors.toList());
    }

    /**
     * Suppose the cached list holds id 3 named "A" and id 9 was remembered as "B". Then id 3 gives
     * "A", id 9 gives "B", and id 4 gives null. A cached entry whose name is null also falls
     * through to the side map.
     */
    public String getResponsibleName(final Long responsibleId) {
        if (responsibleId == null) {
            return null;
        }
        final List<HomeboundDeliveryResponsibleNameInfoDTO> responsibles = getCachedData();
        // A null cache is tolerated and simply skips ahead to the side map.
        if (responsibles != null) {
            final String cachedName = responsibles.stream()
                    .filter(responsible -> responsibleId.equals(responsible.getId()))
                    .map(HomeboundDeliveryResponsibleNameInfoDTO::getName)
                    .findFirst()
                    .orElse(null);
            if (cachedName != null) {
                return cachedName;
            }
        }
        return this.resolvedNamesById.get(responsibleId);
    }

    public void rememberResolvedName(final long id, final String name) {
        this.resolvedNamesById.put(id, name);
    }

    /**
     * Clears the side map as well, so names remembered alongside one cached list are not served
     * after that list is reset.
     */
    @Override
    public void clearData() {
        super.clearData();
        this.resolvedNamesById.clear();
    }
}
