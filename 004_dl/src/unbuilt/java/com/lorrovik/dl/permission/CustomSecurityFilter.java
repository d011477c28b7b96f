package com.lorrovik.dl.permission;

import javax.ws.rs.container.ContainerRequestFilter;

/**
 * This interface represents a custom security filter for the resources it handles.
 */
public interface CustomSecurityFilter extends ContainerRequestFilter {

    /**
     * Return true if a custom security filter handles the resource.
     * @param resource A resource
     * @return true if the security filter handles it.
     */
    public boolean handles(Class<?> resource);
}
