package com.lorrovik.dl.client.javafx.utils;

/**
 * Special input elements which might come into use while the UI is busy.<br>
 */
public interface AllowBusyInput {
}
