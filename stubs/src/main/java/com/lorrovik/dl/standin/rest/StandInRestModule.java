// Stand-in for the library system's server (not part of the code): its REST endpoints, the
// project's own *Resource interfaces implemented over the in-memory store.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrovik.dl.agresso.configuration.AgressoConfigurationKeys;
import com.lorrovik.dl.balancebll.api.configuration.BalanceConfigurationKeys;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.configuration.keys.CiceroSlideConfigurationKeys;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.keys.SurfConfigurationKeys;
import com.lorrovik.dl.ill.api.InterLibraryLoanConfigurationKeys;
import com.lorrovik.dl.innkrevingsetaten.InnkrevingsetatenConfigurationKeys;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.materiallogistics.configuration.MaterialLogisticsConfigurationKeys;
import com.lorrovik.dl.oir.configuration.OirConfigurationKeys;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.lorrovik.dl.standin.SeedData;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.standin.news.NewsStandIn;

import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The REST endpoints of the stand-in server: the core ones and those of every area of screens. */
public class StandInRestModule {

    /** The classes declaring configuration keys, which the client registers through CDI. */
    static final List<Class<?>> CONFIGURATION_KEY_REPOSITORIES = List.of(
        ConfigurationConstants.class,
        SurfConfigurationKeys.class,
        NotificationKeys.class,
        CiceroSlideConfigurationKeys.class,
        BibliographicRecordConfigurationKeys.class,
        BalanceConfigurationKeys.class,
        AgressoConfigurationKeys.class,
        OirConfigurationKeys.class,
        InterLibraryLoanConfigurationKeys.class,
        LoanerConfigurationKeys.class,
        InnkrevingsetatenConfigurationKeys.class,
        MaterialLogisticsConfigurationKeys.class);

    public Set<Object> create(SeedData seed, SignInService signIn, String signInUrl) {
        loadConfigurationKeys();
        ObjectMapper mapper = new JsonObjectMapperImpl().getObjectMapper();
        StandInContext context = new StandInContext(seed, new Store(mapper, seed), signIn, signInUrl,
            new ConcurrentHashMap<>());
        Set<Object> resources = new HashSet<>(Set.of(
            new JacksonResolver(mapper),
            new LibraryExceptionMapper(),
            new FailedCallLog(),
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
            new AnalyticsEventResourceStandIn(context),
            new NewsStandIn(seed)));
        ServiceLoader.load(StandInArea.class).forEach(area -> resources.addAll(area.create(context)));
        return resources;
    }

    /** Each key registers itself when its class initialises. */
    static void loadConfigurationKeys() {
        for (Class<?> repository : CONFIGURATION_KEY_REPOSITORIES) {
            try {
                Class.forName(repository.getName(), true, repository.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Configuration keys " + repository.getName() + " missing", e);
            }
        }
    }
}
