/*
 * Declares a search over an agency's Agresso files by date range and file status, a way to fetch
 * one file's content by id and download type, and deletion of an invoice file. Each search result
 * pairs an invoice file with a customer file and builds an AgressoFileDownload for both when it is
 * built. Report downloads start empty and are appended later through addReportFileDownload. The id
 * and type held by a download are the two arguments getFileContent expects.
 */
package com.lorrovik.dl.agresso;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public interface AgressoSearchService {

  List<AgressoFileSearchResult> searchFiles(AgencyId agencyId, LocalDate fromDate, LocalDate toDate, List<AgressoFileStatus> fileStatuses);

  /**
   * fileType says which kind of file fileId names, matching the type carried by an
   * AgressoFileDownload.
   */
  String getFileContent(long fileId, AgressoFileDownloadType fileType);

  void deleteInvoiceFile(long invoiceFileId);

  class AgressoFileSearchResult {
    private final long invoiceFileId;
    private final String invoiceFilename;
    private final long customerFileId;
    private final String customerFilename;
    private final LocalDateTime created;
    private final Long numberOfPatrons;
    private final Money sum;
    private final LocalDateTime modified;
    private final AgressoFileStatus invoiceFileStatus;
    private final AgressoFileStatus customerFileStatus;
    private final AgressoFileDownload invoiceFileDownload;
    private final AgressoFileDownload customerFileDownload;
    /**
     * Filled only after construction; the getter returns this same list, so anything added through
     * it is kept as well.
     */
    private final List<AgressoFileDownload> reportFileDownloads = new ArrayList<>();

    public AgressoFileSearchResult(long invoiceFileId, String invoiceFilename, long customerFileId,
                                   String customerFilename, LocalDateTime created, Long numberOfPatrons, Money sum,
                                   LocalDateTime modified, AgressoFileStatus invoiceFileStatus,
                                   AgressoFileStatus customerFileStatus) {
      this.invoiceFileId = invoiceFileId;
      this.invoiceFilename = invoiceFilename;
      this.customerFileId = customerFileId;
      this.customerFilename = customerFilename;
      this.created = created;
      this.numberOfPatrons = numberOfPatrons;
      this.sum = sum;
      this.modified = modified;
      this.invoiceFileStatus = invoiceFileStatus;
      this.customerFileStatus = customerFileStatus;
      // Both descriptors reuse the ids and filenames passed in, so they always agree with the
      // matching getters.
      this.invoiceFileDownload = new AgressoFileDownload(invoiceFileId, AgressoFileDownloadType.INVOICE, invoiceFilename);
      this.customerFileDownload = new AgressoFileDownload(customerFileId, AgressoFileDownloadType.CUSTOMER, customerFilename);
    }

    public long getInvoiceFileId() {
      return invoiceFileId;
    }

    public String getInvoiceFilename() {
      return invoiceFilename;
    }

    public long getCustomerFileId() {
      return customerFileId;
    }

    public String getCustomerFilename() {
      return customerFilename;
    }

    public LocalDateTime getCreated() {
      return created;
    }

    public Long getNumberOfPatrons() {
      return numberOfPatrons;
    }

    public Money getSum() {
      return sum;
    }

    public LocalDateTime getModified() {
      return modified;
    }

    public AgressoFileStatus getInvoiceFileStatus() {
      return invoiceFileStatus;
    }

    public AgressoFileStatus getCustomerFileStatus() {
      return customerFileStatus;
    }

    public AgressoFileDownload getInvoiceFileDownload() {
      return invoiceFileDownload;
    }

    public AgressoFileDownload getCustomerFileDownload() {
      return customerFileDownload;
    }

    public List<AgressoFileDownload> getReportFileDownloads() {
      return reportFileDownloads;
    }

    /**
     * Appends in call order, with no check for duplicates or null.
     */
    public void addReportFileDownload(AgressoFileDownload fileDownload) {
      reportFileDownloads.add(fileDownload);
    }
  }

  class AgressoFileDownload {
    private final long id;
    private final AgressoFileDownloadType type;
    private final String filename;

    public AgressoFileDownload(long id, AgressoFileDownloadType type, String filename) {
      this.id = id;
      this.type = type;
      this.filename = filename;
    }

    /**
     * Takes the type as text, so "REPORT" gives REPORT. Enum.valueOf needs the exact,
     * case-sensitive constant name and throws IllegalArgumentException for any other text and
     * NullPointerException for null.
     */
    public AgressoFileDownload(long id, String type, String filename) {
      this.id = id;
      this.type = AgressoFileDownloadType.valueOf(type);
      this.filename = filename;
    }

    public long getId() {
      return id;
    }

    public AgressoFileDownloadType getType() {
      return type;
    }

    public String getFilename() {
      return filename;
    }
  }

  /**
   * The result constructor builds only INVOICE and CUSTOMER downloads; REPORT downloads come in
   * through addReportFileDownload.
   */
  enum AgressoFileDownloadType {
    INVOICE, CUSTOMER, REPORT
  }
}
