/*
 * Collects material ids during one request so later code in the same request can ask whether an id
 * was added. A repeated id is stored once.
 */
package com.lorrovik.dl.materiallogistics.creation;

import jakarta.enterprise.context.RequestScoped;

import java.util.HashSet;
import java.util.Set;

@RequestScoped
public class ItemCreatedOrUpdatedContext {
    Set<Long> materialIds = new HashSet<>();

    public void addMaterialId(Long materialId) {
        materialIds.add(materialId);
    }

    public boolean isMaterialUpdateFromIMS(Long materialId) {
        return materialIds.contains(materialId);
    }


}
