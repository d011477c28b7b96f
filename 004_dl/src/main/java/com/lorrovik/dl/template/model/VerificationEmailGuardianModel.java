/*
 * Provides the data for the email sent to a financial guardian to verify their email address: the
 * guardian's name, the verification link, the link's lifetime in hours, the agency and the
 * preferred language, along with whatever HasPrivacyPolicy contributes. The constructor turns the
 * expiration into text straight away. The loaner entity is kept so that library card numbers are
 * derived from its identifiers only when the template asks for them.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;

import java.util.List;
import java.util.stream.Collectors;

@DocTemplate(
        chapter = DocTemplate.Chapter.EMAIL_VERIFICATION,
        title = "Email verifikation",
        description = "Email skabelon for emailen, der sendes til en økonomisk ansvarlig," +
                " ved tilføjelse/opdatering af den økonomiske ansvarliges email.",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "emailverification.template.guardian",
                description = "Skabelon for email der sendes til den økonomiske ansvarlige."
        )
)
public class VerificationEmailGuardianModel extends HasPrivacyPolicy implements TemplateDataModel {

    private String preferredLanguage;
    private String guardianName;
    private String verificationLink;
    /**
     * Hours until the link expires, held as text; for example, 72 becomes "72".
     */
    private String emailVerificationExpiration;
    private AgencyModel agency;
    /**
     * The entity itself is kept rather than copied values, so card numbers reflect its identifiers
     * at the moment the template reads them.
     */
    private LoanerEntity loaner;

    public VerificationEmailGuardianModel(AgencyModel agency, String preferredLanguage, String guardianName, String verificationLink, Integer emailVerificationExpiration, LoanerEntity loaner) {
        this.agency = agency;
        this.preferredLanguage = preferredLanguage;
        this.guardianName = guardianName;
        this.verificationLink = verificationLink;
        // Calling toString needs a non-null expiration; a null Integer throws NullPointerException
        // here, during construction.
        this.emailVerificationExpiration = emailVerificationExpiration.toString();
        this.loaner = loaner;
    }

    @DocTemplateDataModel(
            description = "Lånerens foretrukne sprog",
            example = "dk"
    )
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    @DocTemplateDataModel(
            description = "Den økonomiske ansvarliges navn",
            example = "Jens Kristian"
    )
    public String getGuardianName() {
        return guardianName;
    }

    @DocTemplateDataModel(
            description = "Verificationslink som sendes til den økonomiske ansvarlige",
            example = "https://library.example/verify-email/weuirhuoewahr.2384qpefio2qf3.2q83ruoliqfhiq34u"
    )
    public String getVerificationLink() {
        return verificationLink;
    }

    @DocTemplateDataModel(
            description = "Hvornår linket udløber i timer.",
            example = "72"
    )
    public String getEmailVerificationExpiration() {
        return emailVerificationExpiration;
    }

    @DocTemplateDataModel(
            description = "Biblioteket"
    )
    public AgencyModel getAgency() {
        return agency;
    }

    @DocTemplateDataModel(
            description = "Lånerens lånerkort",
            example = "1234567890"
    )
    public List<String> getLoanerLibraryCardNumbers(){
        // Keeps only the identifiers flagged as library cards and returns their numbers in the
        // collection's iteration order. A loaner without cards gives an empty list.
        return loaner.getLoanerIdentifiers().stream()
                .filter(LoanerIdentifierEntity::isLibraryCard)
                .map(LoanerIdentifierEntity::getNumber)
                .collect(Collectors.toList());
    }
}
