/*
 * Background task that yields a list of statistics DTOs and takes no input. onBeforeExecute
 * returns true only while the task is not active, and cancel just delegates to BaseTask.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.task;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;

import java.util.List;

public class FetchMaterialStatisticsNonBlockingTask extends BaseTask<List<MaterialStatisticsDTO>, Void> {

    @Override
    public boolean onBeforeExecute() {
        return !isActive();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

}
