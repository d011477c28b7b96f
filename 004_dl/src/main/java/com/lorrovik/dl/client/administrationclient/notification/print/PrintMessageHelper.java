/*
 * Turns print messages into template models and either queues them for printing or renders one of
 * them to a string. Each path builds a MessageEntityPrintModel per message from the loaner's
 * status, pickup branch, the active agency, the login branch name and a configured adulthood
 * threshold. The template is picked by protocol: physical letters use the address-wrapper template
 * and every other protocol uses the notification-message template. Batch printing hands one
 * portrait job configuration to the print service together with an optional callback.
 */
package com.lorrovik.dl.client.administrationclient.notification.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.task.TransformTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.PrintMessage;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.MessageEntityPrintModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javafx.print.PageOrientation;

import jakarta.inject.Inject;

public class PrintMessageHelper {

    @Inject
    private TransformAndPrintService       transformAndPrintMessageTask;
    @Inject
    private TransformTask<MessageEntityPrintModel> transformMessageTask;
    @Inject
    private User                           user;
    @Inject
    @Login
    private ActiveAgencyProvider           activeAgencyProvider;
    @Inject
    private LoanerResource                 loanerResource;
    @Inject
    @Login
    private BranchProvider                 branchProvider;
    @Inject
    private TemplateEngine                 templateEngine;
    @Inject
    private LoginBranchManager             loginBranchManager;
    @Inject
    private ConfigurationFacade            configurationFacade;

    /**
     * Convenience overload that passes null as the callback, so the print service gets no
     * afterPrint action.
     */
    public void printMessage(PrintMessage message) {
        printMessage(message, null);
    }

    public void printMessage(PrintMessage message, Runnable afterPrint) {
        // Routing happens per message here; the batch methods below do no such check and apply
        // their single template to every message in the collection.
        if (message.getProtocol() == MessageProtocol.PHYSICAL_LETTER) {
            printLetterMessageEntities(Collections.singletonList(message), afterPrint);
        } else {
            printMessageEntities(Collections.singletonList(message), afterPrint);
        }
    }

    /**
     * All messages go into one job with the notification-message template, whatever their
     * protocol; an empty collection still produces a job configuration with an empty model list.
     */
    public void printMessageEntities(Collection<PrintMessage> messages, Runnable afterPrint) {
        List<MessageEntityPrintModel> printModels = messages.stream().map(this::createModel).collect(Collectors.toList());

        StandardPrintJobConfiguration<MessageEntityPrintModel> printJobConfiguration = new StandardPrintJobConfiguration<MessageEntityPrintModel>(printModels, ConfigurationConstants.templatePrintNotificationMessage);
        printJobConfiguration.setPageOrientation(PageOrientation.PORTRAIT);

        // The afterPrint callback is handed on unchanged, so when it runs depends on the print
        // service.
        transformAndPrintMessageTask.transformAndAddToPrintQueue(printJobConfiguration, afterPrint);
    }

    /**
     * Same flow as printMessageEntities, but every model is rendered with the physical-letter
     * address-wrapper template.
     */
    public void printLetterMessageEntities(Collection<PrintMessage> messages, Runnable afterPrint) {
        List<MessageEntityPrintModel> printLetterModels = messages.stream().map(this::createModel).collect(Collectors.toList());

        StandardPrintJobConfiguration<MessageEntityPrintModel> printLetterJobConfiguration =
                new StandardPrintJobConfiguration<MessageEntityPrintModel>(printLetterModels, ConfigurationConstants.templatePhysicalLetterAddressWrapper);
        printLetterJobConfiguration.setPageOrientation(PageOrientation.PORTRAIT);
        transformAndPrintMessageTask.transformAndAddToPrintQueue(printLetterJobConfiguration, afterPrint);
    }

    /**
     * Renders one message synchronously for the user's agency instead of queueing it, choosing the
     * template by protocol the same way printMessage does.
     */
    public String transformMessage(PrintMessage message) {
        MessageEntityPrintModel printModel = createModel(message);
        try {
            if (message.getProtocol() == MessageProtocol.PHYSICAL_LETTER) {
                return templateEngine.process(user.getAgencyId(), ConfigurationConstants.templatePhysicalLetterAddressWrapper, printModel);
            } else {
                return templateEngine.process(user.getAgencyId(), ConfigurationConstants.templatePrintNotificationMessage, printModel);
            }
        } catch (TemplateEngineException e) {
            // FIXME error handling
            return null;
        }
    }

    /**
     * Builds the model from the agency cache plus a loaner status looked up for this message, so
     * batch printing performs one status lookup and one branch lookup per message.
     */
    private MessageEntityPrintModel createModel(PrintMessage queueMessage) {
        AgencyEntity agency = activeAgencyProvider.getCachedData();
        LoanerStatus loanerStatus = loanerResource.fetchLoanerStatus(user.getAgencyId(), queueMessage.getLoanerId());
        // The branch comes from the loaner's configured pickup branch, not from the branch the
        // user is logged into; the login branch name is added separately below.
        BranchEntity loanerBranch =
                branchProvider.findBranchEntity(loanerStatus.getLoaner().getLoanerPickupBranch());
        AgencyModel agencyModel = new AgencyModel(agency);
        LoanerModel loanerModel = new LoanerModel(loanerStatus.getLoaner(), loanerBranch);
        String message = queueMessage.getMessage();
        Country loanerCountry = loanerStatus.getLoaner().getAddressCountry();
        // The country enum name is passed through the translations; when the loaner has no country
        // the translated value is null.
        String loanerCountryTranslated = loanerCountry == null ? null : Translations.translate(loanerCountry.name());
        // Plain-text messages get newline characters replaced by HTML breaks, so "a\nb" becomes
        // "a<br/>b"; a Windows line ending leaves its carriage return in front of the break. HTML
        // messages pass through as-is.
        if (!queueMessage.isHtml()) {
            message = queueMessage.getMessage().replace("\n", "<br/>");
        }
        // The underage model is derived from the loaner using the configured adulthood threshold
        // and the JVM default locale.
        return new MessageEntityPrintModel(agencyModel, loanerModel, queueMessage.getProtocol(), message, queueMessage.getSubject(),
                queueMessage.getModifiedTime(), loginBranchManager.getLoginBranchName(), loanerCountryTranslated,
                UnderageLoanerModel.fromLoanerEntity(loanerStatus.getLoaner(), configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood), Locale.getDefault()),
                queueMessage.getMessageId());
    }
}
