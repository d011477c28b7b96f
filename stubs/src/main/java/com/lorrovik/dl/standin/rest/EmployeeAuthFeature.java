// Stand-in for the library system's server (not part of the code): its check of the employee's
// access token on the endpoints the client marks as employee-authenticated.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequireMobilePerm;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.standin.SeedData;
import com.lorrovik.dl.standin.SignInService;

import jakarta.annotation.Priority;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.DynamicFeature;
import jakarta.ws.rs.container.ResourceInfo;
import jakarta.ws.rs.core.FeatureContext;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.Provider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Methods annotated (on the interface) with KeycloakEmployeeAuthenticatedResource* need
 * "Authorization: Bearer <access token>" from the stand-in's sign-in (else 401), for the agency in
 * the path (else 403); ...RequirePerm also needs the employee's seed permissions (else 403).
 */
@Provider
public class EmployeeAuthFeature implements DynamicFeature {
    private static final ThreadLocal<SignInService.Session> CURRENT = new ThreadLocal<>();

    private final SeedData seed;
    private final SignInService signIn;

    public EmployeeAuthFeature(SeedData seed, SignInService signIn) {
        this.seed = seed;
        this.signIn = signIn;
    }

    static SignInService.Session currentSession() {
        return CURRENT.get();
    }

    @Override
    public void configure(ResourceInfo resourceInfo, FeatureContext context) {
        Method method = resourceInfo.getResourceMethod();
        if (annotation(resourceInfo.getResourceClass(), method, KeycloakEmployeeAuthenticatedResource.class).isPresent()
            || annotation(resourceInfo.getResourceClass(), method, KeycloakEmployeeAuthenticatedResourceRequireMobilePerm.class).isPresent()) {
            context.register(new Check(Set.of()));
        } else {
            annotation(resourceInfo.getResourceClass(), method, KeycloakEmployeeAuthenticatedResourceRequirePerm.class)
                .ifPresent(perm -> context.register(new Check(Set.of(perm.value()))));
        }
    }

    /** The annotation on the method or on the method it implements. */
    private static <A extends Annotation> Optional<A> annotation(Class<?> type, Method method, Class<A> annotation) {
        if (method.isAnnotationPresent(annotation)) {
            return Optional.of(method.getAnnotation(annotation));
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                try {
                    A a = i.getMethod(method.getName(), method.getParameterTypes()).getAnnotation(annotation);
                    if (a != null) {
                        return Optional.of(a);
                    }
                } catch (NoSuchMethodException e) {
                    // not this interface's method
                }
            }
        }
        return Optional.empty();
    }

    @Priority(Priorities.AUTHENTICATION)
    private final class Check implements ContainerRequestFilter {
        private final Set<FBSPermission> required;

        private Check(Set<FBSPermission> required) {
            this.required = required;
        }

        @Override
        public void filter(ContainerRequestContext request) {
            CURRENT.remove();
            String header = request.getHeaderString(HttpHeaders.AUTHORIZATION);
            Optional<SignInService.Session> session = header != null && header.startsWith("Bearer ")
                ? signIn.session(header.substring("Bearer ".length()).trim()) : Optional.empty();
            if (session.isEmpty()) {
                request.abortWith(Response.status(Response.Status.UNAUTHORIZED)
                    .header(HttpHeaders.WWW_AUTHENTICATE, "Bearer").build());
                return;
            }
            MultivaluedMap<String, String> path = request.getUriInfo().getPathParameters();
            String agency = Optional.ofNullable(path.getFirst("agencyid")).orElse(path.getFirst("agencyId"));
            if (agency != null && !agency.equalsIgnoreCase(session.get().agencyId()) || !hasPermissions(session.get())) {
                request.abortWith(Response.status(Response.Status.FORBIDDEN).build());
                return;
            }
            CURRENT.set(session.get());
        }

        private boolean hasPermissions(SignInService.Session session) {
            if (required.isEmpty()) {
                return true;
            }
            JsonNode permissions = seed.employee(session.agencyId(), session.username())
                .map(e -> e.path("userInfo").path("permissions")).orElse(null);
            if (permissions == null) {
                return false;
            }
            Set<String> granted = StreamSupport.stream(permissions.spliterator(), false)
                .map(JsonNode::asText).collect(Collectors.toSet());
            return Arrays.stream(required.toArray(FBSPermission[]::new)).map(Enum::name).allMatch(granted::contains);
        }
    }
}
