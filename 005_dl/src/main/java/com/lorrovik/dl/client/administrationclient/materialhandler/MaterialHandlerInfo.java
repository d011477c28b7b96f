/*
 * Carries the values a material-handling dialog is set up with: the item's descriptive texts, RFID
 * settings, progress and button captions, and the callback for the action button. All values are
 * fixed at construction apart from the item number, which the setter can replace afterwards, so
 * readers of getItemNumber see the latest value rather than the one passed in.
 */
package com.lorrovik.dl.client.administrationclient.materialhandler;

import java.util.function.Consumer;

public class MaterialHandlerInfo {
	private boolean allowInputItemNumber;
	private String itemNumber;
	private String periodicalName;
	private String title;
	private String author;
	private String branchName;
	private boolean useRFID;
	/**
	 * Stored as given; nothing here ties it to useRFID or rejects a negative count.
	 */
	private int numberOfRFIDTags;
	private String progressLabel;
	private String progressString;
	private String actionButtonText;
	private String dialogTitle;
	/**
	 * Callback that takes a String; which String it receives is decided by whoever obtains it
	 * through getButtonAction and calls accept.
	 */
	private Consumer<String> buttonAction;
	
	public MaterialHandlerInfo(
			boolean allowInputItemNumber, 
			String itemNumber,
			String periodicalName,
			String title,
			String author,
			String branchName,
			boolean useRFID, 
			int numberOfRFIDTags,
			String progressLabel,
			String progressString,
			String actionButtonText,
			String dialogTitle, 
			Consumer<String> buttonAction) {
		super();
		this.allowInputItemNumber = allowInputItemNumber;
		this.itemNumber = itemNumber;
		this.periodicalName = periodicalName;
		this.title = title;
		this.author = author;
		this.branchName = branchName;
		this.useRFID = useRFID;
		this.numberOfRFIDTags = numberOfRFIDTags;
		this.progressLabel = progressLabel;
		this.progressString = progressString;
		this.actionButtonText = actionButtonText;
		this.dialogTitle = dialogTitle;
		this.buttonAction = buttonAction;

	}

	public String getItemNumber() {
		return itemNumber;
	}


	/**
	 * The only mutator in the class; every other field keeps its constructor value for the
	 * object's lifetime.
	 */
	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}


	public boolean allowInputItemNumber() {
		return allowInputItemNumber;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getBranchName() {
		return branchName;
	}

	public boolean useRFID() {
		return useRFID;
	}

	public int getNumberOfRFIDTags() {
		return numberOfRFIDTags;
	}

	public String getProgressLabel() {
		return progressLabel;
	}

	public String getProgressString() {
		return progressString;
	}

	public String getActionButtonText() {
		return actionButtonText;
	}
	
	public String getDialogTitle() {
		return dialogTitle;
	}

	public Consumer<String> getButtonAction() {
		return buttonAction;
	}

}
