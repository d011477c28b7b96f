package com.lorrovik.dl.materiallogistics.api;

/**
 * The service providing functions to do the actual Synchronization of ILL only materials.
 */
public interface ILLSynchronizeService {

    /**
     * Synchronizes all ILL only materials.
     */
    void synchronizeIllOnlyMaterials();

}
