/*
 * Typed BusyTask for homebound delivery loaner searches: it takes search parameters and produces a
 * list of search DTOs. QuickSearchHomeboundDeliveryLoanerTemplate supplies its execute and success
 * handlers.
 */
package com.lorrovik.dl.ui.controls.search;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchParameters;

import java.util.List;

public class SearchHomeboundDeliveryLoanersTask extends BusyTask<List<HomeboundDeliveryLoanerSearchDTO>, HomeboundDeliveryLoanerSearchParameters> {}
