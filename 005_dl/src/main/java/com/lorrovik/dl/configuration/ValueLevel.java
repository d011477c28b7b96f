/*
 * The level a stored value came from: global, agency or branch.
 */
package com.lorrovik.dl.configuration;

public enum ValueLevel
{
    GLOBAL,
    AGENCY,
    BRANCH
}
