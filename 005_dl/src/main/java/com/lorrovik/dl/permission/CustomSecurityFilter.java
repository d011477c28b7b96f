/*
 * Request filter that also reports whether it handles a given client class.
 */
package com.lorrovik.dl.permission;

import jakarta.ws.rs.container.ContainerRequestFilter;

public interface CustomSecurityFilter extends ContainerRequestFilter {
    boolean handles(Class<?> clientType);
}
