/*
 * Renders print jobs exactly like its parent but sends the result to sscPrint instead of print. It
 * declares its own injected fields and configuration field, separate from the parent's, so its
 * onExecuteWith records the configuration here before delegating.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.task;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed({SSCOfflinePrintTask.class})
public class SSCOfflinePrintTask<T extends TemplateDataModel> extends OfflinePrintTask<T> {
    @Inject
    PrintingUtils printingUtils;
    @Inject
    PersistentClientState persistentClientState;

    private PrintJobConfiguration<T> printJobConfiguration;

    @Override
    protected List<String> onExecuteWith(PrintJobConfiguration<T> printJobConfiguration) throws TemplateEngineException {
        // Without this, onSucceeded below would pass this class's still unset field to sscPrint.
        this.printJobConfiguration = printJobConfiguration;
        return super.onExecuteWith(printJobConfiguration);
    }

    @Override
    protected void onSucceeded(List<String> result) {
        if (result != null && !result.isEmpty()) {
            printingUtils.sscPrint(printJobConfiguration, result);
        }
    }
}
