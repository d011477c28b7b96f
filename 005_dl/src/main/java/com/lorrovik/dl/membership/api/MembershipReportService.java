package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDate;

/**
 * Service to create membership report.
 */
public interface MembershipReportService {

    /**
     * Create a direct debit membership report.
     *
     * @param agencyId of membership report.
     * @param type the kind of report to create
     * @param from start of the reported period
     * @param to end of the reported period
     * @return the location of the created report.
     */
    String createDirectDebitMembershipReport(AgencyId agencyId, MembershipReportType type, LocalDate from, LocalDate to);
}
