// Stand-in for the library system's server (not part of the code): HomeboundDeliveryResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.homebounddelivery.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.permission.FBSPermission;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeboundDeliveryResourceStandIn extends StandInResource implements HomeboundDeliveryResource {

    public HomeboundDeliveryResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<HomeboundDeliveryRouteEntity> fetchHomeboundDeliveryRoutes(AgencyId agencyId) {
        return list(agencyId, "homeboundDeliveryRoutes", HomeboundDeliveryRouteEntity.class);
    }

    @Override
    public List<HomeboundDeliveryRouteInfoDTO> fetchHomeboundDeliveryRouteInfos(AgencyId agencyId) {
        return store().list(agency(agencyId), "homeboundDeliveryRoutes", com.fasterxml.jackson.databind.JsonNode.class).stream()
            .map(r -> store().mapper().convertValue(store().mapper().createObjectNode()
                .put("routeId", r.path("id").asLong()).put("routeName", r.path("name").asText()), HomeboundDeliveryRouteInfoDTO.class))
            .toList();
    }

    @Override
    public List<HomeboundDeliveryRouteEntity> createHomeboundDeliveryRoute(AgencyId agencyId, HomeboundDeliveryRouteEntity route) {
        return savedFirst(agencyId, save(agencyId, "homeboundDeliveryRoutes", route).getId());
    }

    @Override
    public List<HomeboundDeliveryRouteEntity> updateHomeboundDeliveryRoute(AgencyId agencyId, HomeboundDeliveryRouteEntity routeToUpdate) {
        update(agencyId, "homeboundDeliveryRoutes", routeToUpdate);
        return savedFirst(agencyId, routeToUpdate.getId());
    }

    /** All routes, the saved one first: the overview adds and selects the first route it gets back. */
    private List<HomeboundDeliveryRouteEntity> savedFirst(AgencyId agencyId, Long id) {
        List<HomeboundDeliveryRouteEntity> routes = new ArrayList<>(fetchHomeboundDeliveryRoutes(agencyId));
        routes.sort(Comparator.comparing(route -> !route.getId().equals(id)));
        return routes;
    }

    @Override
    public void deleteHomeboundDeliveryRoute(AgencyId agencyId, VersionedIdDTO id) {
        delete(agencyId, "homeboundDeliveryRoutes", id.getId());
    }

    @Override
    public List<HomeboundDeliveryLoanerSearchDTO> searchHomeboundDeliveryLoaners(AgencyId agencyId, HomeboundDeliveryLoanerSearchParameters searchParameters) {
        return LoanerDeskData.homeboundLoaners(store(), agency(agencyId), searchParameters);
    }

    @Override
    public List<HomeboundDeliveryResponsibleInfoDTO> fetchHomeboundDeliveryResponsibleInfos(AgencyId agencyId) {
        return list(agencyId, "homeboundDeliveryResponsibles", HomeboundDeliveryResponsibleInfoDTO.class);
    }

    @Override
    public HomeboundDeliveryResponsibleInfoDTO getOrCreateHomeboundDeliveryResponsible(AgencyId agencyId, String name) {
        return store().find(agency(agencyId), "homeboundDeliveryResponsibles", "name", name, HomeboundDeliveryResponsibleInfoDTO.class)
            .orElseGet(() -> save(agencyId, "homeboundDeliveryResponsibles",
                store().mapper().convertValue(store().mapper().createObjectNode().put("name", name), HomeboundDeliveryResponsibleInfoDTO.class)));
    }
}
