/*
 * Drives the material label print dialog: showPrintLabelPreview stores the material in the model
 * and opens the view, renderPreview transforms the template in a task and hands the result to the
 * web or text view, and print sends the same job to the print queue. Every operation builds a
 * fresh print job configuration from the model's current updated template through
 * LabelPrintWrapper, so edits made in the dialog are used. initialize must run before the other
 * methods, since they call the stored view.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model.MaterialLabelPrintModel;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.printmodel.LabelPrintWrapper;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.task.TransformTask;
import com.lorrovik.dl.configuration.keys.FreemarkerTemplateConfigurationTypeHandler;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;

import jakarta.inject.Inject;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaterialLabelPrintPresenter implements MaterialLabelPrintActions {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private View view;

    @Inject
    private MaterialLabelPrintModel model;

    @Inject
    private TransformTask<ExtendedMaterialModel> transformTask;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private LabelPrintWrapper labelPrintWrapper;

    @Override
    public void initialize(View view) {
        this.view = view;
    }

    @Override
    public void showPrintLabelPreview(ExtendedMaterialModel material){
        model.setTemplate(material);
        view.display();
    }

    @Override
    public void renderPreview() {
        // The success handler is registered before the task starts, so the transformed text
        // reaches renderPreviewTemplate when the task completes.
        transformTask.onSucceeded(this::renderPreviewTemplate);
        transformTask.runWith(getPrintJobConfiguration());
    }

    void renderPreviewTemplate(String processedTemplate){
        // The template type is read from the processed text itself, so an HTML result goes to the
        // web view and anything else goes to the plain text view.
        if (FreemarkerTemplateConfigurationTypeHandler.getType(processedTemplate) == FreemarkerTemplateConfigurationTypeHandler.Type.HTML){
            view.renderWebView(processedTemplate);
        } else {
            view.renderTextView(processedTemplate);
        }
    }

    @Override
    public void print() {
        // Printing does not depend on a rendered preview; the job is transformed again from the
        // current model.
        transformAndPrintService.transformAndAddToPrintQueue(getPrintJobConfiguration());
    }

    @Override
    public PageFormat getPreviewPageFormat() {
        final PrintJobConfiguration<ExtendedMaterialModel> configuration = getPrintJobConfiguration();
        try {
            // The page format comes from the print service selected through the persistent client
            // state; on PrinterException the error is logged and null is returned.
            return configuration.getPageFormat(configuration.getPrintService(persistentClientState));
        } catch (final PrinterException e) {
            logger.error("Unable to get page format for label printer", e);
            return null;
        }
    }

    private PrintJobConfiguration<ExtendedMaterialModel> getPrintJobConfiguration(){
        // Called anew for each operation, so the configuration always reflects the model's latest
        // template and HTML templates get barcodes applied again.
        return labelPrintWrapper.getConfiguration(model.getUpdatedTemplate());
    }

    public interface View {
        MaterialLabelPrintActions getPresenter();

        void display();
        void renderWebView(String processedTemplate);
        void renderTextView(String processedTemplate);
    }
}
