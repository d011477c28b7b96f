/*
 * Drives the view for creating new bibliographic records. initialize stores the view and sets
 * create mode, and it must run first because every other method uses the stored view. A blank
 * record opens in the simple or advanced create view according to the persisted client state.
 * Closing the sliding pane writes the view's current choice back, so the preference carries over
 * to the next creation.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.RecordAndTemplateMerger;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordArguments;
import com.lorrovik.dl.client.mvp.Presenter;

import jakarta.inject.Inject;

public class CatalogingCreatePresenter implements Presenter<CatalogingCreatePresenter.View> {
	public interface View {
		void showSlidingPane();
		void createBibliographicRecord();
		void setEditorMode(CatalogingStateEnum state);
		void createBibliographicRecordFromCopy(String template, String content);
		void selectAdvancedCreateView();
		void selectSimpleCreateView();
		boolean isSimpleCreateViewSelected();
	}
	
	@Inject
	private RecordAndTemplateMerger recordAndTemplateMerger;

	@Inject
	private PersistentClientState persistentClientState;

	private View view;
	
	@Override
	public void initialize(View view) {
		this.view = view;
		view.setEditorMode(CatalogingStateEnum.CREATE_BIBLIOGRAPHIC_RECORD);
	}

	public void onCreateBibliographicRecord() {
		view.showSlidingPane();
		view.createBibliographicRecord();

		if( persistentClientState.getUseSimpleCataloging() ) {
			view.selectSimpleCreateView();
		} else {
			view.selectAdvancedCreateView();
		}
	}

	/**
	 * A copy is merged into the template and always opens in the advanced view, whatever the
	 * stored preference is.
	 */
	public void createBibliographicRecordFromCopy(CopyRecordArguments copyRecordArguments) {
		String copy = recordAndTemplateMerger.mergeRecordWithTemplate(copyRecordArguments.getRecordToCopy(), copyRecordArguments.getTemplate());
		view.createBibliographicRecordFromCopy(copyRecordArguments.getTemplateName(), copy);
		view.selectAdvancedCreateView();
		view.showSlidingPane();
	}


	public void onSlidingPaneClosed() {
		persistentClientState.setUseSimpleCataloging(view.isSimpleCreateViewSelected());
	}
}
