package com.lorrovik.dl.domain;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Replaces the server tokens (see AdjustableEndpoint) by sample values and checks that the result
 * is an absolute http or https URL with a host.
 */
public class UrlOrWildflyHostTokenValidator implements ConstraintValidator<UrlOrWildflyHostToken, String> {

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Null or empty values pass; requiring a value is left to other constraints.
        if (StringUtils.isEmpty(value)) {
            return true;
        }
        String url = value.replace("${wildfly.host}", "http://localhost:8080")
                .replace("${wildfly-hostname}", "localhost")
                .replace("${wildfly-http-port}", "8080");
        try {
            URI uri = new URI(url);
            // The host check is needed too: "http:foo" parses with an http scheme but has no host,
            // so it fails.
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null;
        } catch (URISyntaxException e) {
            // Text that does not parse, e.g. with a space, fails instead of throwing.
            return false;
        }
    }
}
