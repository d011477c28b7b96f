/*
 * Names the three orders a pickup list can be sorted in: by position, classification or material
 * type.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.enumeration;

public enum  PickupListSortingOptions
{
    POSITION,
    CLASSIFICATION,
    MATERIAL_TYPE
}
