package com.lorrovik.dl.injectable;

/**
 * CDI event fired to request that pending entities be flushed.
 */
public class FlushEvent {
}
