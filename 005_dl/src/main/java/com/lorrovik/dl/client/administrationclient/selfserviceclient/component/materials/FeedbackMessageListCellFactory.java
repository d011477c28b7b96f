/*
 * Gives a ListView a new FeedbackMessageListCell each time the view asks for a cell; the view then
 * reuses those cells across its items.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class FeedbackMessageListCellFactory implements Callback<ListView<FeedbackMessageCellData>, ListCell<FeedbackMessageCellData>>{

	@Override
	public ListCell<FeedbackMessageCellData> call(ListView<FeedbackMessageCellData> param) {
		return new FeedbackMessageListCell();
	}

}
