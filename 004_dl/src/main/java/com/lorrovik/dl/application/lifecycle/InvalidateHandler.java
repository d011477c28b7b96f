/*
 * Undo action returned by setActive; execute removes that activation and republishes the new
 * front.
 */
package com.lorrovik.dl.application.lifecycle;

public interface InvalidateHandler {

    void execute();
}
