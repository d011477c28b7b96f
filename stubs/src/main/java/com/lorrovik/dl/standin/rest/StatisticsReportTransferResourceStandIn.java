// Stand-in for the library system's server (not part of the code): StatisticsReportTransferResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.statisticsprep.api.StatisticsReportTransferResource;

/** The statistics reports are generated and sent as jobs. */
public class StatisticsReportTransferResourceStandIn extends StandInResource implements StatisticsReportTransferResource {

    public StatisticsReportTransferResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public void generateAndSendBestandReport(AgencyId agencyId) {
        AdminJobs.record(this, agencyId, "bestandReport");
    }

    @Override
    public void generateAndSendYearlyDSTReports(AgencyId agencyId) {
        AdminJobs.record(this, agencyId, "yearlyDstReports");
    }
}
