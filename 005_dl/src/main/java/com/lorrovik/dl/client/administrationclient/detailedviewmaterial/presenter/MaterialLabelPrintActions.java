package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;

import java.awt.print.PageFormat;

public interface MaterialLabelPrintActions extends Presenter<MaterialLabelPrintPresenter.View> {
    /**
     * Shows the print label (preview) dialog for the given material.
     *
     * @param material The material to print the label for
     */
    void showPrintLabelPreview(ExtendedMaterialModel material);

    /**
     * Prepares the label preview for the currently set template.
     */
    void renderPreview();

    /**
     * Prints the currently set label template.
     */
    void print();

    /**
     * Returns the page format of the configured label printer, or null when it cannot be read; a
     * null result makes the preview fall back to the available area.
     */
    PageFormat getPreviewPageFormat();
}
