/*
 * Static helpers for a REST client proxy: resolveTarget joins a base target with a type's @Path
 * value, and handleException turns a failed remote call into the exception the caller should see.
 * For a WebApplicationException it reads marker headers on the response. When those headers
 * announce exception details, it loads the named class and builds an instance by reflection, with
 * matchType widening collection argument types so that constructor lookups succeed. Every path
 * through handleException ends in a throw.
 */
package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.rest.RestException;
import com.lorrovik.dl.rest.RestExceptionInfo;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.util.LOG;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.validation.ConstraintViolationException;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.ProcessingException;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

final class RestInvocationUtils {

    private static final Logger logger = LOG.get();

    static String resolveTarget(Class<?> type, String target) {
        var buf = new StringBuilder(target);
        Path path = type.getAnnotation(Path.class);
        if (path != null) {
            if (path.value().startsWith("/")) {
                buf.append(path.value().substring(1));
            } else {
                buf.append(path.value());
            }

            if (!path.value().endsWith("/")) {
                buf.append('/');
            }
        }
        return buf.toString();
    }

    static void handleException(Exception e) throws Throwable {
        // Checks run in a fixed order: I/O failures become ProcessingException before the web or
        // reflection wrappers are looked at.
        IOException io = LibraryException.unwrap(IOException.class, e);
        if (io != null) {
            throw new ProcessingException(io);
        }

        WebApplicationException we = LibraryException.unwrap(WebApplicationException.class, e);
        if (we != null) {
            // RESTEasy hands out a copy of the response without headers and body; the original has them
            handleWebException(org.jboss.resteasy.client.exception.WebApplicationExceptionWrapper.unwrap(we));
        }

        // Reached only when no WebApplicationException was found, since handleWebException always
        // throws; the reflective wrapper is stripped so the remote method's own exception
        // surfaces.
        InvocationTargetException ie = LibraryException.unwrap(InvocationTargetException.class, e);
        if (ie != null) {
            throw ie.getCause();
        }
        throw e;
    }

    private static void handleWebException(WebApplicationException we) throws Throwable {
        Response response = we.getResponse();
        // A missing header parses as false. With neither header the original exception is thrown;
        // with only the exception header, the body is read as RestException and its validation
        // errors, if any, become a RestFBSValidationException.
        boolean hasRestExceptionInfo = Boolean.parseBoolean(response.getHeaderString(RestConstants.REST_EXCEPTION_INFO.stringValue()));
        boolean hasRestException = Boolean.parseBoolean(response.getHeaderString(RestConstants.REST_EXCEPTION.stringValue()));
        if (!hasRestExceptionInfo) {
            if (!hasRestException) {
                throw we;
            }

            var ent = response.readEntity(RestException.class);
            if (ent.getValidationErrors().isEmpty()) {
                throw we;
            }
            throw new RestFBSValidationException(ent.getValidationErrors());
        }

        var exceptionInfo = response.readEntity(RestExceptionInfo.class);
        Throwable t = null;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The class named in the body is loaded through the thread's context class loader and
            // must be a Throwable. Validation types are built from the validation errors and
            // library types from info plus error type. Anything else, or a library type with no
            // matching constructor, is built from the info string alone.
            Class<? extends Throwable> cls = classLoader.loadClass(exceptionInfo.getClassName()).asSubclass(Throwable.class);
            if (cls == null) {
                throw we;
            }

            if (RestFBSValidationException.class.isAssignableFrom(cls)) {
                t = createValidationException(cls, exceptionInfo);
            } else {
                if (LibraryException.class.isAssignableFrom(cls)) {
                    t = createLibraryException(cls, exceptionInfo.getInfo(), exceptionInfo.getErrorType());
                }

                if (t == null) {
                    t = createException(cls, exceptionInfo.getInfo());
                }
            }
        } catch (ClassNotFoundException e) {
            logger.error("Cannot load class {}", exceptionInfo.getClassName());
        } catch (Exception e) {
            logger.error(String.format("Cannot create exception %s", exceptionInfo.getClassName()), e);
        }

        if (t != null) {
            // The rebuilt exception keeps the web exception, and with it the response, as its
            // cause.
            t.initCause(we);
            throw t;
        } else {
            throw we;
        }
    }

    /**
     * With an error type, tries an (ErrorType, String) constructor, then (String, ErrorType); with
     * none, a (String) constructor. A null result makes the caller fall back to the info-only
     * constructor.
     */
    private static <T extends Throwable> T createLibraryException(Class<T> type, String info, ErrorType kind) {
        if (kind == null) {
            return createException(type, info);
        }

        T t = createException(type, kind, info);
        if (t != null) {
            return t;
        }

        return createException(type, info, kind);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T createValidationException(Class<T> type, RestExceptionInfo exceptionInfo) throws Exception {
        // A ConstraintViolationException subtype is deserialized from the info text rather than
        // constructed; other types get a constructor taking the validation errors.
        if (ConstraintViolationException.class.isAssignableFrom(type)) {
            return (T) decode(exceptionInfo.getInfo());
        } else {
            return createException(type, exceptionInfo.getValidationErrors());
        }
    }

    @SuppressWarnings("unchecked")
    @SuppressFBWarnings("OBJECT_DESERIALIZATION")
    private static <T extends Serializable> T decode(String text) throws IOException, ClassNotFoundException {
        // Null or empty text yields null, which ends with the caller rethrowing the web exception.
        if (text == null || text.isEmpty()) {
            return null;
        }

        byte[] buf = Base64.getDecoder().decode(text.getBytes(StandardCharsets.ISO_8859_1));
        var ois = new ObjectInputStream(new ByteArrayInputStream(buf));
        // The filter admits classes under java.lang, java.util, jakarta.validation and
        // org.hibernate.validator, including subpackages, and rejects every other class.
        ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                "java.lang.**;java.util.**;jakarta.validation.**;org.hibernate.validator.**;!*"));
        return (T) ois.readObject();
    }

    private static <T extends Throwable> T createException(Class<T> type, Object... args) {
        // Parameter types come from the runtime classes of the arguments, so each argument must be
        // non-null: a null one throws from getClass, which handleWebException catches and logs. A
        // failed lookup or construction returns null.
        var types = new Class[args.length];
        for (int k = 0; k < args.length; k++) {
            types[k] = matchType(args[k].getClass());
        }
        try {
            return type.getConstructor(types).newInstance(args);
        } catch (NoSuchMethodException |
                 InvocationTargetException |
                 IllegalAccessException |
                 IllegalArgumentException |
                 InstantiationException e) {
            return null;
        }
    }

    private static Class<?> matchType(Class<?> type) {
        // getConstructor matches declared parameter types exactly, so an ArrayList argument is
        // reported as List, a HashSet as Set, another collection as Collection and any map as Map;
        // other types pass through.
        if (Collection.class.isAssignableFrom(type)) {
            if (List.class.isAssignableFrom(type)) {
                return List.class;
            }
            if (Set.class.isAssignableFrom(type)) {
                return Set.class;
            }
            return Collection.class;
        }

        if (Map.class.isAssignableFrom(type)) {
            return Map.class;
        }

        return type;
    }

    private RestInvocationUtils(){}
}
