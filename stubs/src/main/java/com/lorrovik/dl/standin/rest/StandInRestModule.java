// Stand-in for the library system's server (not part of the code): its REST endpoints, the
// project's own *Resource interfaces implemented over the in-memory store.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.lorrovik.dl.standin.RestStandIns;
import com.lorrovik.dl.standin.SeedData;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.standin.Store;

import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Listed in META-INF/services/com.lorrovik.dl.standin.RestStandIns. */
public class StandInRestModule implements RestStandIns {

    /** The classes declaring configuration keys, which the client registers through CDI. */
    static final List<String> CONFIGURATION_KEY_REPOSITORIES = List.of(
        "com.lorrovik.dl.configuration.keys.ConfigurationConstants",
        "com.lorrovik.dl.configuration.keys.SurfConfigurationKeys",
        "com.lorrovik.dl.configuration.keys.NotificationKeys",
        "com.lorrovik.dl.configuration.keys.CiceroSlideConfigurationKeys",
        "com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys",
        "com.lorrovik.dl.balancebll.api.configuration.BalanceConfigurationKeys",
        "com.lorrovik.dl.agresso.configuration.AgressoConfigurationKeys",
        "com.lorrovik.dl.oir.configuration.OirConfigurationKeys",
        "com.lorrovik.dl.ill.api.InterLibraryLoanConfigurationKeys",
        "com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys",
        "com.lorrovik.dl.innkrevingsetaten.InnkrevingsetatenConfigurationKeys",
        "com.lorrovik.dl.materiallogistics.configuration.MaterialLogisticsConfigurationKeys");

    @Override
    public Set<Object> create(SeedData seed, SignInService signIn, String signInUrl) {
        loadConfigurationKeys();
        ObjectMapper mapper = new JsonObjectMapperImpl().getObjectMapper();
        StandInContext context = new StandInContext(seed, new Store(mapper, seed), signIn, signInUrl,
            new ConcurrentHashMap<>());
        Set<Object> resources = new HashSet<>(Set.of(
            new JacksonResolver(mapper),
            new LibraryExceptionMapper(),
            new EmployeeAuthFeature(seed, signIn),
            new KeycloakJavafxResourceStandIn(context),
            new LoginResourceStandIn(context),
            new AccessRightsResourceStandIn(context),
            new OrganisationResourceStandIn(context),
            new CiceroCatalogueEDMResourceStandIn(context),
            new LoanerRegistryResourceStandIn(context),
            new StockManagementResourceStandIn(context),
            new StockManagementBllResourceStandIn(context),
            new ConfigurationResourceStandIn(context),
            new CCLSearchResourceStandIn(context),
            new EconomyResourceStandIn(context),
            new UserInfoResourceStandIn(context),
            new HomeboundDeliveryResourceStandIn(context),
            new MaterialLogisticsResourceStandIn(context),
            new LoanerGroupBLLResourceStandIn(context),
            new BibliographicRecordBllResourceStandIn(context),
            new SortingProfileResourceStandIn(context),
            new SupplierResourceStandIn(context),
            new TaskSystemBllResourceStandIn(context),
            new MeasurementLogResourceStandIn(context),
            new AnalyticsEventResourceStandIn(context)));
        ServiceLoader.load(StandInArea.class).forEach(area -> resources.addAll(area.create(context)));
        return resources;
    }

    static void loadConfigurationKeys() {
        for (String name : CONFIGURATION_KEY_REPOSITORIES) {
            try {
                Class.forName(name, true, StandInRestModule.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Configuration keys " + name + " missing", e);
            }
        }
    }
}
