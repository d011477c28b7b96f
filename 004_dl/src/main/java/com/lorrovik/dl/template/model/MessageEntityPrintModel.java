/*
 * Gathers what a template needs to print a notification message: the agency, the loaner, the
 * message text and subject, the protocol, timestamps, status, recipient address and an optional
 * underage-loaner block. The short constructor forwards to the full one with fixed defaults. The
 * full constructor rejects nulls in five required arguments before storing anything, and turns the
 * protocol enum into translated display text once. The two time getters convert stored local
 * date-times to java.util.Date using the JVM default zone.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.MessageStatus;
import com.lorrovik.dl.translation.client.Translations;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;

/**
 * The two configuration keys listed here name the templates that render this model: one for a
 * failed notification and one for a letter notification sent by post.
 */
@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Notificationsprint",
        description = "Model til print af notifikationer fra administrationsklienten",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "smartclient.template.print.notification.message",
                        description = "Skabelon for udskrift af fejlet notifikation, til brug for fremsendelse af " +
                                "notifikation via f.eks. brevpost."),
                @DocTemplate.ConfigurationKey(
                        key = "cloud.template.print.physical.letter.address.wrapper",
                        description =
                                "Skabelon for udskrift af brev notifikation, til brug for fremsendelse af" +
                                        " notifikation via brevpost.")
        })
public class MessageEntityPrintModel implements TemplateDataModel {

    private final AgencyModel agencyModel;
    private final LoanerModel loanerModel;
    // Holds the translated protocol name rather than the MessageProtocol value. The text is fixed
    // when the object is built.
    private final String protocol;
    private final String message;
    private final String messageType;
    private final String subject;
    private final LocalDateTime createdTime;
    private final LocalDateTime modifiedTime;
    private String loginBranchName;
    private final String country;
    private final String recipientAddress;
    private final UnderageLoanerModel underageLoanerModel;
    private final MessageStatus status;
    private final Integer numberOfFailures;
    private final Long messageId;

    // Forwards to the full constructor with these defaults: messageType null, createdTime null,
    // recipientAddress "", status null and numberOfFailures 0.
    public MessageEntityPrintModel(AgencyModel agencyModel, LoanerModel loanerModel,
                                   MessageProtocol protocol, String message, String subject, LocalDateTime modifiedTime,
                                   String loginBranchName, String country, UnderageLoanerModel underageLoanerModel,
                                   Long messageId) {
        this(agencyModel, loanerModel, protocol, message, null, subject, null, modifiedTime, loginBranchName, country,
                "", null, 0, underageLoanerModel, messageId);
    }

    public MessageEntityPrintModel(AgencyModel agencyModel, LoanerModel loanerModel,
                                   MessageProtocol protocol, String message, String messageType, String subject, LocalDateTime createdTime,
                                   LocalDateTime modifiedTime, String loginBranchName, String country, String recipientAddress,
                                   MessageStatus status, int numberOfFailures, UnderageLoanerModel underageLoanerModel, Long messageId) {
        // These five are required. The first null among them throws NullPointerException before
        // any field is assigned. The subject, the timestamps other than modifiedTime, and the
        // remaining fields may be null.
        Objects.requireNonNull(agencyModel);
        Objects.requireNonNull(loanerModel);
        Objects.requireNonNull(protocol);
        Objects.requireNonNull(message);
        Objects.requireNonNull(modifiedTime);

        this.agencyModel = agencyModel;
        this.loanerModel = loanerModel;
        // The protocol is known to be non-null here because of the check above.
        this.protocol = getProtocolName(protocol);
        this.message = message;
        this.messageType = messageType;
        this.subject = subject;
        this.loginBranchName = loginBranchName;
        this.country = country;
        this.recipientAddress = recipientAddress;
        this.underageLoanerModel = underageLoanerModel;
        this.status = status;
        this.numberOfFailures = numberOfFailures;
        this.messageId = messageId;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
    }

    // Delegates entirely to Translations.translateEnumValue; the display text depends on that
    // lookup.
    private String getProtocolName(MessageProtocol protocol) {
        return Translations.translateEnumValue(protocol);
    }

    @DocTemplateDataModel(description = "Låneren som skal modtage beskeden")
    public LoanerModel getLoaner() {
        return loanerModel;
    }

    @DocTemplateDataModel(description = "Bibliotek som afsendte beskeden")
    public AgencyModel getAgency() {
        return agencyModel;
    }

    @DocTemplateDataModel(description = "Beskedprotokol brugt til afsendelse", example = "E-mail")
    public String getProtocol() {
        return protocol;
    }

    @DocTemplateDataModel(description = "Beskedens indhold", example = "Material number 1 er bestilt.")
    public String getMessage() {
        return message;
    }

    @DocTemplateDataModel(description = "Beskedens type", example = "Material number 1 er bestilt.")
    public String getMessageType() {
        return messageType;
    }

    @DocTemplateDataModel(description = "Beskedens type", example = "Materiale klar til afhentning")
    public String getSubject() {
        return subject;
    }

    @DocTemplateDataModel(description = "Tidspunkt for oprettelse af beskeden", example = "10. oktober 2015")
    public Date getCreatedTime() {
        // Null when the short constructor was used. Otherwise the value is interpreted in the JVM
        // default zone, so the printed instant moves if the server zone changes.
        return createdTime != null ? Date.from(createdTime.atZone(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Tidspunkt for afsendelse af beskeden", example = "10. oktober 2015")
    public Date getModifiedTime() {
        // Converts with the JVM default zone, in the same way as getCreatedTime.
        return modifiedTime != null ? Date.from(modifiedTime.atZone(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Horsens Bibliotek")
    @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    public String getLoginBranchName() {
        return loginBranchName;
    }

    @DocTemplateDataModel(description = "Lånerens land", example = "Danmark")
    public String getCountry() {
        return country;
    }

    @DocTemplateDataModel(description = "Sendt til", example = "laaner@mail.example")
    public String getRecipientAddress() {
        return recipientAddress;
    }

    @DocTemplateDataModel(description = "Status", example = "Afsendt")
    public MessageStatus getStatus() {
        return status;
    }

    @DocTemplateDataModel(description = "Antal fejlende forsøg", example = "0")
    public Integer getNumberOfFailures() {
        // Boxed from an int constructor argument, so it is never null; the short constructor
        // stores 0.
        return numberOfFailures;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner() {
        return underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Beskedens ID", example = "123456")
    public Long getMessageId() {
        return messageId;
    }
}
