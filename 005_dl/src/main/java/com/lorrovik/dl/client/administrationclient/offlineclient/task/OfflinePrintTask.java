/*
 * Renders a print job offline and then prints it. onExecuteWith looks up a stored template by the
 * job's template key, applies it to each model and returns the rendered strings. onSucceeded hands
 * those strings and the job to PrintingUtils. The job is held in a field between the two calls, so
 * onSucceeded relies on onExecuteWith having run first on the same instance.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.template.SimpleTemplateHandler;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@Typed(OfflinePrintTask.class)
public class OfflinePrintTask<T extends TemplateDataModel>
    extends BusyTask<List<String>, PrintJobConfiguration<T>>
{

    @Inject
    PrintingUtils                           printingUtils;
    @Inject
    PersistentClientState                   persistentClientState;

    private PrintJobConfiguration<T> printJobConfiguration;

    @Override
    protected List<String> onExecuteWith(PrintJobConfiguration<T> printJobConfiguration) throws TemplateEngineException
    {
        // Kept because onSucceeded receives only the result and still needs the job configuration
        // for printing.
        this.printJobConfiguration = printJobConfiguration;

        List<String> result =
            new ArrayList<>(printJobConfiguration.getModels().size());

        String printTemplate =
            persistentClientState.getOfflinePrintTemplate(printJobConfiguration
                .getTemplateKey().getKey());

        // Without a stored template nothing can be rendered, so the task fails here instead of
        // returning an empty list.
        if(printTemplate == null)
        {
            throw new TemplateEngineException(
                "Missing offline print template for "
                    + printJobConfiguration.getTemplateKey().getKey());
        }

        // Produces one string per model in the job's model order; a job with two models yields a
        // two-element list.
        for(T t : printJobConfiguration.getModels())
        {
            result.add(SimpleTemplateHandler.applyTemplateToModel(printTemplate,
                t));
        }

        return result;
    }

    @Override
    protected void onSucceeded(List<String> result)
    {
        // A job with no models renders nothing, so there is nothing to send to the printer.
        if(result == null || result.isEmpty())
            return;

        printingUtils.print(printJobConfiguration, result);
    }


}
