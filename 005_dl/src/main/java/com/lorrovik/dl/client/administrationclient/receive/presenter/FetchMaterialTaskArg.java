/*
 * Immutable argument for the material fetch task: a material number paired with the flag that
 * decides whether the fetched material is marked as a complete set.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import java.util.Objects;

public class FetchMaterialTaskArg {
    private final String materialNumber;
    private final boolean setComplete;

    public FetchMaterialTaskArg(String materialNumber, boolean setComplete) {

        this.materialNumber = materialNumber;
        this.setComplete = setComplete;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public boolean isSetComplete() {
        return setComplete;
    }

    /**
     * Two arguments are equal when both the flag and the number match; Objects.equals makes two
     * null numbers match.
     */
    @Override
    public boolean equals(Object o) {
        FetchMaterialTaskArg fetchMaterialTaskArg = (FetchMaterialTaskArg) o;
        return setComplete == fetchMaterialTaskArg.setComplete && Objects.equals(materialNumber, fetchMaterialTaskArg.materialNumber);
    }
}
