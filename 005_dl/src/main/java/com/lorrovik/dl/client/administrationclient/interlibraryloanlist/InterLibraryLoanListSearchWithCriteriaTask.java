/*
 * Busy task for the criteria search: it takes no input and yields the list of matching loans.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.ill.domain.InterLibraryLoanListSearchResult;

import java.util.List;

public class InterLibraryLoanListSearchWithCriteriaTask extends BusyTask<List<InterLibraryLoanListSearchResult>, Void> {
}
