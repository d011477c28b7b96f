/*
 * Shows one message queue entry in a details pane and lets the user handle, unhandle, print,
 * delete or resend it. setModel copies the model's fields into the View's properties. Each user
 * action starts one of four busy tasks whose execute and success callbacks are bound in
 * initialize. Each task calls MessageResource with the current user's agency id and a one-element
 * list holding this message's id. On success the result goes to the list presenter first; the pane
 * is then redisplayed from the returned message and hidden. initialize must run before setModel,
 * and setListPresenter before any task succeeds, because both fields are used without checks.
 */
package com.lorrovik.dl.client.administrationclient.communication.presenter;

import com.lorrovik.dl.api.message.NotificationErrorResponseHelper;
import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.DateUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class MessageDetailsViewPresenter implements Presenter<MessageDetailsViewPresenter.View> {

	public static final String TRANSLATION_PREFIX_MESSAGE_CATEGORY = "desk.loaner.messages.category.";
	public static final String TRANSLATION_PREFIX_MESSAGE_STATUS = "desk.loaner.messages.status.";
	public static final String DELETE_MESSAGE_CAPTION = "desk.loaner.messages.confirm.delete.message.caption";
	public static final String DELETE_MESSAGE_MESSAGE = "desk.loaner.messages.confirm.delete.message.message";

	@Inject
	private User user;

	@Inject
	private PrintMessageHelper printMessageHelper;

	@Inject
	private MessageService messageService;

	@Inject
	private MessageResource messageResource;

	/**
	 * Bound in initialize to handleMessages and handleMessagesSucceeded, and started both by
	 * onHandleMessage and by the print callback.
	 */
	@Inject
	private IBusyTask<List<MessageQueueDTO>> handleMessagesTask;

	@Inject
	private IBusyTask<List<MessageQueueDTO>> unhandleMessagesTask;

	@Inject
	private IBusyTask<Void> deleteMessagesTask;

	@Inject
	private IBusyTask<List<MessageQueueDTO>> resendMessagesTask;

	private MessageQueueViewModel model;

	private View view;

	/**
	 * Receives every task result before this pane updates, so the table row and the details stay
	 * in step; it is set through setListPresenter rather than injected.
	 */
	private MessagesListViewPresenter listPresenter;

	@Override
	public void initialize(View view) {
		this.view = view;
		handleMessagesTask.onExecute(this::handleMessages);
		handleMessagesTask.onSucceeded(this::handleMessagesSucceeded);

		unhandleMessagesTask.onExecute(this::unhandleMessages);
		unhandleMessagesTask.onSucceeded(this::unhandleMessagesSucceeded);

		deleteMessagesTask.onExecute(this::deleteMessages);
		deleteMessagesTask.onSucceeded(this::deleteMessagesSucceeded);

		resendMessagesTask.onExecute(this::resendMessages);
		resendMessagesTask.onSucceeded(this::resendMessagesSucceeded);
	}

	public void setListPresenter(MessagesListViewPresenter listPresenter) {
		this.listPresenter = listPresenter;
	}

	/**
	 * Stores the model and rewrites the View's texts, subject visibility and preview from it; task
	 * success handlers also call it to redisplay the updated message.
	 */
	public void setModel(MessageQueueViewModel model) {
		this.model = model;

		view.messageCreatedTimeTextProperty().setValue(DateUtils.dateTimeToDateTimeString(model.getCreatedTime()));
		view.loanerNameTextProperty().setValue(model.getLoanerName());
		view.loanerNumberTextProperty().setValue(model.getLoanerNumber());
		// Status and category labels come from translation keys built from a prefix plus the enum
		// name; for example, status FAILED gives the key desk.loaner.messages.status.FAILED.
		view.messageStateTextProperty().setValue(Translations.translate(TRANSLATION_PREFIX_MESSAGE_STATUS + model.getMessageQueueDTO().getStatus().name()));
		view.lastUpdateTextProperty().setValue(DateUtils.dateTimeToDateTimeString(model.getDateTime()));
		view.messageTypeTextProperty().setValue(Translations.translate(TRANSLATION_PREFIX_MESSAGE_CATEGORY + model.getMessageType().name()));
		view.messageProtocolTextProperty().setValue(model.getStringProtocol());

		// The fail-cause key depends on both the raw failure cause and the protocol, and the raw
		// cause is also passed to the translation as an argument.
		String failCauseTranslationKey = NotificationErrorResponseHelper.getFailCauseTranslationKey(model.getFailureCause(), model.getProtocol());
		view.failReasonTextProperty().setValue(Translations.translate(failCauseTranslationKey, model.getFailureCause()));

		// The subject row is visible only for EMAIL and DIGITAL_POST messages, though the subject
		// text is still set for other protocols.
		view.showSubjectProperty().setValue(  model.getProtocol() == MessageProtocol.EMAIL ||
											  model.getProtocol() == MessageProtocol.DIGITAL_POST );
		view.messageSubjectTextProperty().setValue(model.getSubject());
		view.messageBodyTextProperty().setValue(model.getMessage());
		view.setMessagePreviewText(printMessageHelper.transformMessage(model.getMessageQueueDTO()));
	}

	/**
	 * A HANDLED message is toggled back by the unhandle task, and FAILED or FAILED_RETRYING
	 * messages are handled; any other status, such as SENT or PENDING, starts no task.
	 */
	public void onHandleMessage() {
		MessageQueueDTO message = model.getMessageQueueDTO();
		if (message.getStatus() == MessageStatus.HANDLED) {
			unhandleMessagesTask.run();
		} else if (EnumSet.of(MessageStatus.FAILED, MessageStatus.FAILED_RETRYING).contains(message.getStatus())) {
			handleMessagesTask.run();
		}
	}

	/**
	 * The print helper gets the DTO and a callback that, when invoked, runs the handle task, so a
	 * printed message goes through the same path as onHandleMessage.
	 */
	public void onPrintMessage() {
		printMessageHelper.printMessage(model.getMessageQueueDTO(), () -> handleMessagesTask.run());
	}

	/**
	 * The delete task runs only after the user confirms the translated question.
	 */
	public void onDeleteMessage() {
		if (messageService.ask(
				Translations.translate(DELETE_MESSAGE_CAPTION),
				Translations.translate(DELETE_MESSAGE_MESSAGE)
		)) {
			deleteMessagesTask.run();
		}
	}

	public void onResendMessage()
	{
		resendMessagesTask.run();
	}

	/**
	 * The list presenter applies the returned DTOs only to rows currently checked in its table;
	 * updateAndHidePane then refreshes this pane.
	 */
	protected void handleMessagesSucceeded(List<MessageQueueDTO> messages) {
		listPresenter.handleMessagesSucceeded(messages);
		updateAndHidePane(messages);
	}

	/**
	 * Expects at least one returned message. The first one replaces the model's DTO, setModel
	 * redisplays it, and finally the pane is hidden.
	 */
	private void updateAndHidePane(List<MessageQueueDTO> messages) {
		model.setMessageQueueDTO(messages.get(0));
		setModel(model);
		view.hidePane();
	}

	protected void unhandleMessagesSucceeded(List<MessageQueueDTO> messages) {
		listPresenter.unhandleMessagesSucceeded(messages);
		updateAndHidePane(messages);
	}

	protected void resendMessagesSucceeded(List<MessageQueueDTO> messages) {
		listPresenter.resendMessagesSucceeded(messages);
		updateAndHidePane(messages);
	}

	/**
	 * A delete returns nothing, so the pane is only hidden; the list presenter reloads the first
	 * page from the server.
	 */
	protected void deleteMessagesSucceeded(Void messages) {
		listPresenter.deleteMessagesSucceeded(messages);
		view.hidePane();
	}

	protected List<MessageQueueDTO> handleMessages() {
		return messageResource.handleMessages(user.getAgencyId(), getModelIdAsList()).stream().collect(Collectors.toList());
	}

	protected List<MessageQueueDTO> unhandleMessages() {
		return messageResource.unhandleMessages(user.getAgencyId(), getModelIdAsList()).stream().collect(Collectors.toList());
	}

	/**
	 * Returns null only to satisfy the Void task type; the outcome of the resource call is not
	 * inspected here.
	 */
	protected Void deleteMessages() {
		messageResource
			.deleteMessages(user.getAgencyId(), getModelIdAsList());
		return null;
	}

	protected List<MessageQueueDTO> resendMessages() {
		return messageResource.resendMessages(user.getAgencyId(), Collections.singletonList(model.getMessageQueueDTO().getId()));
	}

	/**
	 * Builds the immutable one-element id list used by the handle, unhandle and delete requests.
	 */
	private List<Long> getModelIdAsList() {
		return Collections.singletonList(model.getMessageQueueDTO().getId());
	}


	public interface View {

		void hidePane();

		StringProperty loanerNameTextProperty();

		StringProperty loanerNumberTextProperty();

		StringProperty messageStateTextProperty();

		StringProperty lastUpdateTextProperty();

		StringProperty messageTypeTextProperty();

		StringProperty messageProtocolTextProperty();

		StringProperty failReasonTextProperty();

		StringProperty messageSubjectTextProperty();

		BooleanProperty showSubjectProperty();

		StringProperty messageBodyTextProperty();

		StringProperty messageCreatedTimeTextProperty();

		void setMessagePreviewText(String messagePreviewText);
	}




}
