/*
 * Getters for one bulk loaner update: the loaner ids, and the branch, language and block values.
 */
package com.lorrovik.dl.loaner.api;

import java.time.LocalDate;
import java.util.List;

public interface BulkLoanerUpdateInfo {

    List<Long> getLoanerIds();

    String getBranchId();

    String getPreferredLanguage();

    String getBlockedCause();

    LocalDate getBlockedDate();
}
