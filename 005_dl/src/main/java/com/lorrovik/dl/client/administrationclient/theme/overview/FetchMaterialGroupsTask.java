/*
 * Declares a busy task type with a list of material groups and Void as its type arguments, adding
 * no behaviour of its own.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.util.List;

public class FetchMaterialGroupsTask extends BusyTask<List<MaterialGroupEntity>, Void> {

}
