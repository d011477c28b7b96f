package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.guardian;

import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import javafx.beans.property.BooleanProperty;

/**
 * Presenter actions of the guardian dialog
 *
 */
public interface GuardianPresenterActions
{
	/**
	 * Sets the selected loaner.
	 *
	 * @param loaner
	 * 		selected loaner
	 * @param dirtyProperty
	 * 		the property caught from the calling presenter to mark the calling view as updated
	 */
	void setLoaner(PersonLoanerEntity loaner, BooleanProperty dirtyProperty);

	/**
	 * Saves the guardian object.
	 */
	void save();

	/**
	 * Deletes the guardian object.
	 */
	void delete();

	/**
	 * Cancels the guardian object, so that no data will be saved.
	 */
	void cancel();
}
