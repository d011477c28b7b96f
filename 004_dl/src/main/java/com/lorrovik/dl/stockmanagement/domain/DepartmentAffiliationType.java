/*
 * Department affiliations: child or adult audience, each with public, school or joint library.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum DepartmentAffiliationType {
    CHILDREN_PUBLIC_LIBRARY,
    ADULT_PUBLIC_LIBRARY,
    CHILDREN_SCHOOL_LIBRARY,
    ADULT_SCHOOL_LIBRARY,
    CHILDREN_JOINT_LIBRARY,
    ADULT_JOINT_LIBRARY;
}
