/*
 * Lists the operations the agency status view can start through its presenter, none of which
 * returns a value: batch updates of holdings, titles and compensations, mail and IMAP connectivity
 * tests, synchronizations, report generation and a CSV import from a chosen file.
 */
package com.lorrovik.dl.client.administrationclient.status.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

import java.io.File;

/**
 * The administrative tools of the agency status view, each started at the server.
 */
public interface AgencyStatusPresenterActions extends Presenter<AgencyStatusPresenter.View> {

    void batchUpdateHoldings();

    void getSmtpAndImapConnectivity(String receipientToAddress);

    void testShipNoticeImapSettings();

    void testLibraryOrderProposalImapSettings();

    void sendMail(String recipientToAddress);

    void updateAllBookingTitles();

    void updateCompensations();

    void updateSubscriptionBasicTitles();

    void synchronizeWithIMS();

    void synchronizeWithCULR();

    void generateAndSendBestandReport();

    void generateAndSendDSTReports();

    void startImportCsv(File value);
}
