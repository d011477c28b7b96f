/*
 * Drives the paged message table: the pagination task fetches a page from MessageResource using
 * filters read from the View and appends its rows. Handle, unhandle, delete and resend act on the
 * checked rows through busy tasks bound in initialize. Action handlers first store the checked set
 * in checkedItems, and the task execute methods read that field to build id lists. Handle,
 * unhandle and resend results are written back into the checked row models by id, the selection
 * state is recomputed and a notification is shown. A delete instead clears the table and reloads
 * the first page. The details presenter also calls these success handlers.
 */
package com.lorrovik.dl.client.administrationclient.communication.presenter;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.communication.model.MessagePrintModel;
import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.communication.model.SelectableMessageStatus;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.notification.print.PrintMessageHelper;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.domain.message.PrintMessage;
import com.lorrovik.dl.message.api.MessageResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import jakarta.inject.Inject;

public class MessagesListViewPresenter implements Presenter<MessagesListViewPresenter.View> {

	/**
	 * Translated once when the class is initialized, so these texts reflect the translations
	 * available at that moment.
	 */
	public static final String MESSAGE_HANDLED = Translations.translate("lists.messageslistview.notification.message.handled");
	public static final String MESSAGES_HANDLED = Translations.translate("lists.messageslistview.notification.messages.handled");
	public static final String MESSAGE_UNHANDLED = Translations.translate("lists.messageslistview.notification.message.unhandled");
	public static final String MESSAGES_UNHANDLED = Translations.translate("lists.messageslistview.notification.messages.unhandled");
	public static final String MESSAGE_RESEND = Translations.translate("lists.messageslistview.notification.message.resend");
	public static final String MESSAGES_RESEND = Translations.translate("lists.messageslistview.notification.messages.resend");
	public static final String DELETE_MESSAGE_CAPTION = Translations.translate("desk.loaner.messages.confirm.delete.message.caption");
	public static final String DELETE_MESSAGE_MESSAGE = Translations.translate("desk.loaner.messages.confirm.delete.message.message");
	public static final String DELETE_MESSAGES_CAPTION = Translations.translate("desk.loaner.messages.confirm.delete.messages.caption");
	/**
	 * Kept as a key rather than a text because the message count is passed as an argument at
	 * translation time.
	 */
	public static final String DELETE_MESSAGES_MESSAGE_KEY = "desk.loaner.messages.confirm.delete.messages.message";


	private View view;

	protected ObservableList<MessageQueueViewModel> messages;

	/**
	 * Set by each action handler from the view before its task runs; the execute methods read this
	 * field, so it must be assigned first.
	 */
	protected ObservableSet<MessageQueueViewModel> checkedItems;

	/**
	 * Set by a successful delete and reset by the next pagination success, which empties the table
	 * before adding the fetched page.
	 */
	private boolean clearTablePriorToPagination;

	protected static final ConfigurationKey<FreemarkerTemplate> htmlTemplateKey = ConfigurationConstants.templatePrintTableView;
	protected static final ConfigurationKey<FreemarkerTemplate> csvTemplateKey = ConfigurationConstants.templatePrintTableViewCSV;

	@Inject
	private User user;

	@Inject
	private IBusyTask<List<MessageQueueDTO>> handleMessagesTask;

	@Inject
	private IBusyTask<List<MessageQueueDTO>> unhandleMessagesTask;

	@Inject
	private IBusyTask<Void> deleteMessagesTask;

	@Inject
	private IBusyTask<List<MessageQueueDTO>> resendMessagesTask;

	@Inject
	private MessageResource messageResource;

	@Inject
	private PrintMessageHelper printMessageHelper;

	@Inject
	private PrintingUtils printingUtils;

	@Inject
	private TransformAndPrintService transformAndPrintService;

	@Inject
	private MessageService messageService;

	@Inject
	private BusyTask<PaginationResult<MessageQueueDTO>, Integer> paginationTask;

	@Inject
	private PersistentClientState persistentClientState;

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

		initializeFetchMessagesTask();
	}

	/**
	 * Runs a task only for a uniform selection: rows that are all failed are handled, and rows
	 * that are all handled are unhandled. Mixed selections, or ones containing SENT or PENDING
	 * rows, do nothing.
	 */
	public void onHandled() {
		checkedItems = view.getCheckedItems();
		MessageListSelection selection = MessageListSelection.forItems(checkedItems);
		if (selection.none()) {
			return;
		}

		if (selection.onlyFailed()) {
			handleMessagesTask.run();
		} else if (selection.onlyHandled()) {
			unhandleMessagesTask.run();
		}
	}

	/**
	 * The print helper gets the checked DTOs and a callback that runs the handle task, which reads
	 * the checkedItems set stored here.
	 */
	public void onPrintMessage() {
		checkedItems = view.getCheckedItems();
		if (checkedItems.isEmpty()) {
			return;
		}

		List<PrintMessage> messageEntities = checkedItems.stream().map(MessageQueueViewModel::getMessageQueueDTO).collect(Collectors.toList());
		printMessageHelper.printMessageEntities(messageEntities, () -> handleMessagesTask.run());
	}


	public void onRemoveMessage() {
		checkedItems = view.getCheckedItems();
		if (!checkedItems.isEmpty()) {
			if (confirmDeletion(checkedItems.size())) {
				deleteMessagesTask.run();
			}
		}
	}

	/**
	 * A single item uses the singular texts; three items, for example, use the plural caption and
	 * a message translated with the argument 3.
	 */
	private boolean confirmDeletion(int checkedItemsCount) {
		String caption = DELETE_MESSAGE_CAPTION;
		String message = DELETE_MESSAGE_MESSAGE;
		if (checkedItemsCount > 1) {
			caption = DELETE_MESSAGES_CAPTION;
			message = Translations.translate(DELETE_MESSAGES_MESSAGE_KEY, checkedItemsCount);
		}
		return messageService.ask(caption, message);
	}

	public void onResendMessage() {
		checkedItems = view.getCheckedItems();
		if (!checkedItems.isEmpty()) {
			resendMessagesTask.run();
		}
	}

	/**
	 * Prints the results of the view's current print model with the HTML table template.
	 */
	public void printList() {
		transformAndPrintService.transformAndAddToPrintQueue(new StandardPrintJobConfiguration(view.getPrintModel().getResults(), htmlTemplateKey));
	}

	public void onPagination(int pageOffset)
	{
		paginationTask.runWith(pageOffset);
	}

	/**
	 * Sends only the checked rows not yet handled, so printing a mixed selection skips rows that
	 * are already handled.
	 */
	protected List<MessageQueueDTO> handleMessages() {
		List<Long> ids = checkedItems.stream().filter(model -> !model.handled()).map(MessageQueueViewModel::getId).collect(Collectors.toList());
		return messageResource.handleMessages(user.getAgencyId(), ids);
	}

	/**
	 * Mirrors handleMessages: only rows that are already handled are sent.
	 */
	protected List<MessageQueueDTO> unhandleMessages() {
		List<Long> ids = checkedItems.stream().filter(MessageQueueViewModel::handled).map(MessageQueueViewModel::getId).collect(Collectors.toList());
		return messageResource.unhandleMessages(user.getAgencyId(), ids);
	}

	protected Void deleteMessages() {
		List<Long> ids = checkedItems.stream().map(MessageQueueViewModel::getId).collect(Collectors.toList());
		messageResource.deleteMessages(user.getAgencyId(), ids);
		return null;
	}

	protected List<MessageQueueDTO> resendMessages() {
		final List<Long> asList = checkedItems.stream().map(MessageQueueViewModel::getId).collect(Collectors.toList());
		return messageResource.resendMessages(user.getAgencyId(), asList);
	}

	/**
	 * The details presenter also calls this with its result; rows are updated only if they are
	 * among the view's currently checked items.
	 */
	protected void handleMessagesSucceeded(Collection<MessageQueueDTO> messages) {
		ObservableSet<MessageQueueViewModel> items = view.getCheckedItems();
		if (applyMessageEntitiesToCheckedItems(messages)) {
			onItemsChecked(items);

			// More than one returned message selects the plural text; two messages, for example,
			// give MESSAGES_HANDLED.
			messageService.showInformalNotification(messages.size() > 1 ? MESSAGES_HANDLED : MESSAGE_HANDLED);
		}
	}

	protected void unhandleMessagesSucceeded(Collection<MessageQueueDTO> messages) {
		ObservableSet<MessageQueueViewModel> items = view.getCheckedItems();
		if (applyMessageEntitiesToCheckedItems(messages)) {
			onItemsChecked(items);

			messageService.showInformalNotification(messages.size() > 1 ? MESSAGES_UNHANDLED : MESSAGE_UNHANDLED);
		}
	}

	/**
	 * Reloads from page offset 0 with the clear flag set, so deleted rows vanish instead of the
	 * first page being appended to the old rows.
	 */
	protected void deleteMessagesSucceeded(Void ignore) {
		clearTablePriorToPagination = true;
		onPagination(0);
	}

	protected void resendMessagesSucceeded(Collection<MessageQueueDTO> messages) {
		ObservableSet<MessageQueueViewModel> items = view.getCheckedItems();
		if (applyMessageEntitiesToCheckedItems(messages)) {
			onItemsChecked(items);

			messageService.showInformalNotification(messages.size() > 1 ? MESSAGES_RESEND : MESSAGE_RESEND);
		}
	}

	/**
	 * Replaces the DTO of each checked row whose id appears in the response; rows without a match
	 * keep their old DTO. Returns true whenever both collections are non-empty, even if no id
	 * matched, and false otherwise, which suppresses the caller's refresh and notification.
	 */
	private boolean applyMessageEntitiesToCheckedItems(Collection<MessageQueueDTO> messages) {
		ObservableSet<MessageQueueViewModel> items = view.getCheckedItems();
		if (!items.isEmpty() && !messages.isEmpty()) {
			// Collectors.toMap throws IllegalStateException if the response holds two DTOs with
			// the same id.
			final Map<Long, MessageQueueDTO> idMap = messages.stream().collect(Collectors.toMap(MessageQueueDTO::getId, Function.identity()));
			items.forEach(model -> {
								MessageQueueDTO matching = idMap.get(model.getId());
								if (matching != null) {
									model.setMessageQueueDTO(matching);
								}
			});
			return true;
		}
		return false;
	}

	/**
	 * Saves only when the transformation produced exactly one string; null or any other count is
	 * ignored.
	 */
	protected void onTransformAndExportAsHTMLSucceeded(List<String> content) {
		if (content == null || content.size() != 1) {
			return;
		}

		printingUtils.saveToFile(content.get(0), TransformationType.HTML_TRANSFORMATION);
	}

	protected void onTransformAndExportAsCSVSucceeded(List<String> content) {
		if (content == null || content.size() != 1) {
			return;
		}

		printingUtils.saveToFile(content.get(0), TransformationType.CSV_TRANSFORMATION);
	}

	/**
	 * Passes the set to the process presenter and disables the remove button when nothing is
	 * checked.
	 */
	public void onItemsChecked(Set<MessageQueueViewModel> checkedItems) {
		MessageListSelection selection = MessageListSelection.forItems(checkedItems);
		view.getProcessMesasgePresenter().onSelectionChanged(checkedItems);
		view.removeButtonDisableProperty().set(selection.none());
	}

	private void initializeFetchMessagesTask() {
		paginationTask.onExecuteWith(pageOffset -> onPaginationTaskExecute(pageOffset));
		paginationTask.onSucceeded(this::onPaginationTaskSuccess);
	}

	/**
	 * Builds the query from the current view filters, the given page offset and the page size held
	 * in persistent client state.
	 */
	public PaginationResult<MessageQueueDTO> onPaginationTaskExecute(Integer pageOffset) {
		final MessageAndLoanerSearchParameters searchParameters = getSearchParameters();

		return  messageResource.fetchMessages(user.getAgencyId(), new PaginationQuery(searchParameters, pageOffset, persistentClientState.getPaginationPageSize()));
	}

	/**
	 * A null status selection or message type leaves that filter null, and a chosen type is
	 * wrapped in a one-element EnumSet. The handling dates are copied as they are, null included.
	 */
	private MessageAndLoanerSearchParameters getSearchParameters() {
		MessageAndLoanerSearchParameters searchParams = new MessageAndLoanerSearchParameters();
		searchParams.setStatuses(view.getSelectedMessageStatusProperty() != null ? view.getSelectedMessageStatusProperty().getStates() : null);
		searchParams.setTypes(view.getMessageTypeProperty() != null ? EnumSet.of(view.getMessageTypeProperty()) : null);
		searchParams.setHandlingTimeFrom(view.getFromHandlingDatePickerProperty());
		searchParams.setHandlingTimeTo(view.getToHandlingDatePickerProperty());

		return searchParams;
	}

	/**
	 * Each DTO is wrapped in a new MessageQueueViewModel, and the converted list is paired with
	 * the original result before being added to the table.
	 */
	public void onPaginationTaskSuccess(PaginationResult<MessageQueueDTO> results) {
		if (clearTablePriorToPagination) {
			view.clearTableItems();
			clearTablePriorToPagination = false;
		}

		List<MessageQueueViewModel> transformed = results
				.getData()
				.stream()
				.map(MessageQueueViewModel::new)
				.collect(Collectors.toList());
		view.addTableContent(new PaginationResult(transformed, results));
	}

	/**
	 * Contract of the table view: adding and clearing rows, the checked-row set, the filter values
	 * used for searches, the print model, the remove button state and the process presenter
	 * notified on selection changes.
	 */
	public interface View {

		void addTableContent(PaginationResult<MessageQueueViewModel> items);

		void clearTableItems();

		ObservableSet<MessageQueueViewModel> getCheckedItems();

		MessagePrintModel getPrintModel();

		BooleanProperty removeButtonDisableProperty();

        SelectableMessageStatus getSelectedMessageStatusProperty();

        MessageType getMessageTypeProperty();

        LocalDate getFromHandlingDatePickerProperty();

        LocalDate getToHandlingDatePickerProperty();

        ProcessMessageEntityPresenter getProcessMesasgePresenter();
    }
}
