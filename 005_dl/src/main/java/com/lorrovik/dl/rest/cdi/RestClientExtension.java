package com.lorrovik.dl.rest.cdi;

import com.lorrovik.dl.rest.client.RestClient;
import com.lorrovik.dl.rest.client.RestClientConfiguration;

import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.UnsatisfiedResolutionException;
import jakarta.enterprise.inject.spi.AfterBeanDiscovery;
import jakarta.enterprise.inject.spi.AnnotatedMember;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.enterprise.inject.spi.Extension;
import jakarta.enterprise.inject.spi.InjectionPoint;
import jakarta.enterprise.inject.spi.ProcessInjectionPoint;
import jakarta.enterprise.inject.spi.ProcessProducer;
import jakarta.enterprise.inject.spi.Producer;
import jakarta.ws.rs.Path;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extension for creating REST client interfaces at runtime
 */
public class RestClientExtension implements Extension {
    private static final Logger L = LoggerFactory.getLogger(RestClientExtension.class.getName());

    // collected rest services, sorted by its name
    private final Map<Annotation, Set<Class<?>>> services = new HashMap<>();
    // collected producers that produces RestClientConfiguration instances
    private final Map<Annotation, Producer<RestClientConfiguration>> producers = new HashMap<>();
    // clients per configuration to utilize connection pooling
    private final ConcurrentHashMap<RestClientConfiguration, RestClient> clients = new ConcurrentHashMap<>();
    
    final static Default DEFAULT = Default.Literal.INSTANCE;
    private static final Comparator<Class<?>> BY_NAME = Comparator.comparing(Class::getName);

    /**
     * Collects injected REST client interfaces annotated with {@link Path} or {@link RestChannel}
     */
    <T, X> void collectInjectedInterfaces(@Observes ProcessInjectionPoint<T, X> event) {
        InjectionPoint inj = event.getInjectionPoint();
        // Accepts both a plain client interface and Instance<ClientInterface>; other generic types
        // are ignored.
        if (!(unwrapInstance(inj.getType()) instanceof Class<?>)) {
            return;
        }

        Class<?> beanType = (Class<?>) unwrapInstance(inj.getType()) ;

        if (!beanType.isInterface()) return;

        if (!beanType.isAnnotationPresent(Path.class)) {
            // Client interfaces are annotated with @Path or @RestChannel
            if (!beanType.isAnnotationPresent(RestChannel.class)) {
                return;
            }
        }

        RestChannel channel = inj.getAnnotated().getAnnotation(RestChannel.class);

        // A qualifier on the injection point takes precedence over one on the interface.
        if (channel == null) {
            // If not set on injection field, then try to find at the interface
            channel = beanType.getAnnotation(RestChannel.class);
            if (channel != null) {
                // Rewrites the injection point to carry the interface's channel, so it resolves to
                // the bean registered under that qualifier below.
                event.setInjectionPoint(new RestInjectionPoint(inj, channel));
            }
        }

        L.debug("REST client found: {}", inj.getAnnotated());

        // A null channel files the interface under the default qualifier.
        Set<Class<?>> classes = lookupClassesList(channel);
        classes.add(beanType);
    }

	private static Type unwrapInstance(Type type) {
		if (type instanceof ParameterizedType p && p.getRawType() == Instance.class) {
			return p.getActualTypeArguments()[0];
		}
		return type;
	}

    /**
     * Observes producers of RestClientConfiguration and collects them
     */
    <T> void collectConfigurationProducers(@Observes ProcessProducer<T, RestClientConfiguration> event) {
        final AnnotatedMember<T> annotatedMember = event.getAnnotatedMember();

        final Type t = annotatedMember.getBaseType();
        // Only producers whose declared type is exactly RestClientConfiguration are kept; subtypes
        // are skipped.
        if (t != RestClientConfiguration.class) return;

        Annotation annotation = annotatedMember.getAnnotation(RestChannel.class);
        if (annotation == null) {
            annotation = DEFAULT;
        }

        L.debug("REST producer for {} -> {}", annotation, annotatedMember.getJavaMember());
        // A later producer with an equal qualifier replaces the earlier one.
        producers.put(annotation, event.getProducer());
    }

    /**
     * Creates beans for all collected REST interfaces
     * @param bm bean manager instance for producing configurations
     * @param event event for configuring beans
     */
    void createClientBeans(BeanManager bm, @Observes AfterBeanDiscovery event) {
		// Each interface appears once per qualifier, but the same interface may be registered
		// under several qualifiers.
		for (Map.Entry<Annotation, Set<Class<?>>> e : services.entrySet()) {
			for (Class<?> t : e.getValue()) {
				configureClientBean(bm, event, t, e.getKey());
			}
		}
	}

    /**
     * Creates bean from given configuration
     * @param bm bean manager producing the configuration
     * @param event event for configuring beans
     * @param t client interface type
     * @param q qualifier of the configuration
     * @param <T> type of client interface
     */
    private <T> void configureClientBean(BeanManager bm, AfterBeanDiscovery event, Class<T> t, Annotation q) {
        // Fails deployment early when a client has no matching configuration producer, instead of
        // failing at first injection.
        verifyConfigurationForBeanExists(q);

		// The random id keeps bean ids distinct when one interface is registered under several
		// qualifiers.
		event.addBean().beanClass(t).types(t).qualifiers(q).scope(Dependent.class)
				.id(String.format("%s#%s", t.getName(), UUID.randomUUID()))
				.createWith(creationalContext -> createInterface(bm, t, q))
				.destroyWith((instance, creationalContext) -> destroyInterface(instance, q));
    }

    /**
     * Returns alphabetically sorted set of classes bound to qualifier
     * @param qualifier qualifier the classes are bound to, default when null
     * @return set of all classes with same qualifier
     */
    private Set<Class<?>> lookupClassesList(Annotation qualifier) {
        // TreeSet by class name drops duplicates and keeps a stable, name-sorted order.
        return services.computeIfAbsent(qualifier == null ? DEFAULT : qualifier, q -> new TreeSet<>(BY_NAME));
    }

    /**
     * Checks whether a configuration for interface exists, which it should.
     * @param qualifier qualifier of configuration
     */
    private void verifyConfigurationForBeanExists(Annotation qualifier) {
        Producer<RestClientConfiguration> prod = producers.get(qualifier);
        if (prod == null) {
            throw new UnsatisfiedResolutionException(String.format("No producer for RestClientConfiguration (%s)", qualifier));
        }
    }

    /**
     * Creates new interface - client - and binds it to a configuration given by qualifier
     * @param bm bean manager which produces the configuration
     * @param clazz interface type
     * @param qualifier qualifier defining a used configuration
     * @param <T> type of client interface
     * @return client implementation
     */
    private <T> T createInterface(BeanManager bm, Class<T> clazz, Annotation qualifier) {
		// A new configuration is produced for every injection; computeIfAbsent then reuses a
		// client for equal configurations.
		RestClientConfiguration conf = createConfiguration(bm, qualifier);
		// Use existing instance so to do not break connection pooling.
		RestClient client = clients.computeIfAbsent(conf, RestClient::new);
		return client.getInterface(clazz);
	}

    /**
     * Creates configuration for given qualifier
     * @param bm bean manager
     * @param qualifier configuration identifier
     * @return instance of RestClientConfiguration
     */
    private RestClientConfiguration createConfiguration(BeanManager bm, Annotation qualifier) {
        Producer<RestClientConfiguration> prod = producers.get(qualifier);
        // No contextual bean is passed, so the context is not tied to any bean's lifecycle.
        CreationalContext<RestClientConfiguration> context = bm.createCreationalContext(null);
        return prod.produce(context);
    }

    // Nothing to release; clients stay cached per configuration
    private void destroyInterface(Object instance, Annotation qualifier) {

    }
}
