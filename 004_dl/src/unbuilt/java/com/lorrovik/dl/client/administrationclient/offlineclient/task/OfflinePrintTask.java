/*
 * Renders each model of a print job through an offline template kept in persistent client state,
 * then passes the rendered strings to the printing utility. onExecuteWith renders and saves the
 * job configuration in a field that onSucceeded later reads, so that field is set only once
 * execution has run on this instance.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.template.SimpleTemplateHandler;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.ArrayList;
import java.util.List;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed({OfflinePrintTask.class})
public class OfflinePrintTask<T extends TemplateDataModel> extends BusyTask<List<String>, PrintJobConfiguration<T>> {
    @Inject
    PrintingUtils printingUtils;
    @Inject
    PersistentClientState persistentClientState;

    private PrintJobConfiguration<T> printJobConfiguration;

    @Override
    protected List<String> onExecuteWith(PrintJobConfiguration<T> printJobConfiguration) throws TemplateEngineException {
        this.printJobConfiguration = printJobConfiguration;

        List<String> result = new ArrayList<>(printJobConfiguration.getModels().size());

        // The template is looked up by the plain key string of the job's template key; null means
        // none is stored for it.
        String printTemplate = persistentClientState.getOfflinePrintTemplate(printJobConfiguration.getTemplateKey().getKey());

        if (printTemplate == null) {
            // Throws instead of returning an empty list, so a missing template ends the task in an
            // error rather than a silent skip.
            throw new TemplateEngineException("Missing offline print template for " + printJobConfiguration.getTemplateKey().getKey());
        } else {
            for (T t : printJobConfiguration.getModels()) {
                // One string per model, in model order; three models yield three strings.
                result.add(SimpleTemplateHandler.applyTemplateToModel(printTemplate, t));
            }
        }

        return result;
    }

    @Override
    protected void onSucceeded(List<String> result) {
        // A job with no models renders nothing and is not printed.
        if (result != null && !result.isEmpty()) {
            printingUtils.print(printJobConfiguration, result);
        }
    }
}
