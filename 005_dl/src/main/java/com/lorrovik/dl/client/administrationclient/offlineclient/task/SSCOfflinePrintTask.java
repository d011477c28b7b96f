/*
 * Renders exactly as its parent does, but sends the rendered strings through
 * PrintingUtils.sscPrint instead of print.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.List;

@Typed(SSCOfflinePrintTask.class)
public class SSCOfflinePrintTask<T extends TemplateDataModel>
    extends OfflinePrintTask<T>
{

    /**
     * Hides the parent's printingUtils field; onSucceeded in this class uses this one.
     */
    @Inject
    PrintingUtils                           printingUtils;
    @Inject
    PersistentClientState                   persistentClientState;

    /**
     * The parent's job field is private, so this class keeps its own copy for onSucceeded.
     */
    private PrintJobConfiguration<T> printJobConfiguration;

    @Override
    protected List<String> onExecuteWith(PrintJobConfiguration<T> printJobConfiguration) throws TemplateEngineException
    {
        // Stored before delegating, because the parent renders the templates and may throw
        // TemplateEngineException when no template is stored for the key.
        this.printJobConfiguration = printJobConfiguration;

        return super.onExecuteWith(printJobConfiguration);
    }

    @Override
    protected void onSucceeded(List<String> result)
    {
        // Same guard as the parent: a null or empty result prints nothing.
        if(result == null || result.isEmpty())
            return;

        printingUtils.sscPrint(printJobConfiguration, result);
    }


}
