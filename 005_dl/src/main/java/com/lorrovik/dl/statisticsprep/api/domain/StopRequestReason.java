/*
 * Why a stop request was made, stored by constant name; USER is the only reason.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

public enum StopRequestReason {
    USER,
}
