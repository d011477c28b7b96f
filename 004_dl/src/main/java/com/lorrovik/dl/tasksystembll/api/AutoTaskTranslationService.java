/*
 * Declares lookups that turn a task type and agency, plus optional formatting parameters, into the
 * strings for a task's name, description and import-file report status.
 */
package com.lorrovik.dl.tasksystembll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.tasksystem.domain.TaskType;

public interface AutoTaskTranslationService {

    String translateTaskTypeName(TaskType taskType, AgencyId agencyId, Object... nameParams);

    String translateTaskTypeDescription(TaskType taskType, AgencyId agencyId, Object... descriptionParams);

    String translateImportFileReportStatus(TaskType taskType, AgencyId agencyId, Object... reportStatusParams);
}
