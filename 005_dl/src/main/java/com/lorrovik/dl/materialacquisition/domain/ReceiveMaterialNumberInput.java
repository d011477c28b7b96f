/*
 * Lists the three material number input modes carried by the receive settings and action info.
 */
package com.lorrovik.dl.materialacquisition.domain;

public enum ReceiveMaterialNumberInput
{
    UNCHANGED,
    NUMBERROLL,
    SCAN;
}
