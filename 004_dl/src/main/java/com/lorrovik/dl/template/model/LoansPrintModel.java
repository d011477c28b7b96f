/*
 * Holds the data for a loan-list print as a three-level tree: the top model holds the login
 * branch, print type, server language and loaner groups. Each group holds its loaners, and each
 * loaner holds loan lines. Callers build the tree from the bottom up and pass finished lists in.
 * Constructors store them by reference and getters hand them straight to the template. Loan lines
 * keep their dates as LocalDate and convert them to Date when read, and they format the price as
 * text when read.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loanerregistry.domain.LoansListPrintType;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/**
 * Registers this model in the template documentation for the loans-list print configuration key.
 */
@DocTemplate(
    chapter = DocTemplate.Chapter.PRINT_MODELS,
    title = "Printskabelon for udlånsliste",
    description = "Printskabelon for udlån filtreret på lånergrupper", configurationKeys = @DocTemplate.ConfigurationKey(key = "smartclient.template.print.loans.list", description = "Printskabelon for udlån filtreret på lånergrupper"))
public class LoansPrintModel implements TemplateDataModel {

  private String loginBranch;
  /**
   * Stored as passed, without copying, so the caller's list order is the print order.
   */
  private List<LoansLoanerGroupPrintModel> loanerGroups;
  /**
   * Passed through to the template, which uses it to decide how the print is laid out.
   */
  private LoansListPrintType printType;
  private String serverLanguage;
  
  public LoansPrintModel(
		  String loginBranch, 
		  List<LoansLoanerGroupPrintModel> loanerGroups,
		  LoansListPrintType printType,
		  String serverLanguage) {
    this.loginBranch = loginBranch;
    this.loanerGroups = loanerGroups;
    this.printType = printType;
    this.serverLanguage = serverLanguage;
  }

  @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Brædstrup Bibliotek")
  public String getLoginBranch() {
    return loginBranch;
  }

  @DocTemplateDataModel(description = "Lånergrupper med tilhørende print, grupperet på lånere", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
  public List<LoansLoanerGroupPrintModel> getLoanerGroups() {
    return loanerGroups;
  }
  
  @DocTemplateDataModel(description = "Information om hvordan print skal foretages", example = "ONE_LOANER_PER_PAGE")
  public LoansListPrintType getPrintType() {
	  return printType;
  }
  
  @DocTemplateDataModel(description = "Det sprog, der bruges af serveren (konfigureret i F7)", example = "da-DK")
  public String getServerLanguage() {
	  return serverLanguage;
  }

  /**
   * Middle level: one loaner group and the loaners listed under it.
   */
  public static class LoansLoanerGroupPrintModel implements TemplateDataModel {

    private String loanerGroupName;
    private List<LoansLoanerPrintModel> loaners;

    public LoansLoanerGroupPrintModel(String loanerGroupName, List<LoansLoanerPrintModel> loaners) {
      this.loanerGroupName = loanerGroupName;
      this.loaners = loaners;
    }

    @DocTemplateDataModel(description = "Navn på lånergruppe", example = "1.C")
    public String getLoanerGroupName() {
      return loanerGroupName;
    }

    @DocTemplateDataModel(description = "Lån grupperet på lånere", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<LoansLoanerPrintModel> getLoaners() {
      return loaners;
    }
  }

  /**
   * Lowest grouping level: one loaner with the pickup branch name and that loaner's loan lines.
   */
  public static class LoansLoanerPrintModel implements TemplateDataModel {

    private String loanerName;

    private String loanerPickupBranch;

    private List<LoanerLoansPrintModel> loans;

    public LoansLoanerPrintModel(String loanerName, String loanerPickupBranch, List<LoanerLoansPrintModel> loans) {
      this.loanerName = loanerName;
      this.loanerPickupBranch = loanerPickupBranch;
      this.loans = loans;
    }

    @DocTemplateDataModel(description = "Navn på låner", example = "Sofie Lund")
    public String getLoanerName() {
      return loanerName;
    }

    @DocTemplateDataModel(description = "Filial som låneren bruger, som standard bibliotek til afhentning", example = "Horsens Bibliotek")
    public String getLoanerPickupBranch() {
      return loanerPickupBranch;
    }

    @DocTemplateDataModel(description = "Lån", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<LoanerLoansPrintModel> getLoans() {
      return loans;
    }
  }

  /**
   * One loan line. Each value is supplied by the caller and stored without validation.
   */
  public static class LoanerLoansPrintModel implements TemplateDataModel {

    private String materialNumber;
    private String title;
    private String author;
    private String dk5;
    private LocalDate loanDate;
    private LocalDate returnDate;
    /**
     * These are boxed types, so null values are passed through to the template unchanged.
     */
    private Long daysOverdue;
    private Boolean isLongTermLoan;
    /**
     * Kept as Money and turned into text only in the getter, so formatting happens at print time.
     */
    private Money materialPriceVatIncl;

    public LoanerLoansPrintModel(String materialNumber, String title, String author, String dk5, LocalDate loanDate, LocalDate returnDate, Long daysOverdue, Boolean isLongTermLoan, Money materialPriceVatIncl) {
      this.materialNumber = materialNumber;
      this.title = title;
      this.author = author;
      this.dk5 = dk5;
      this.loanDate = loanDate;
      this.returnDate = returnDate;
      this.daysOverdue = daysOverdue;
      this.isLongTermLoan = isLongTermLoan;
      this.materialPriceVatIncl = materialPriceVatIncl;
    }
    
    @DocTemplateDataModel(description = "Postens titel", example = "Zappa")
    public String getTitle() {
      return title;
    }
    
    @DocTemplateDataModel(description = "Postens forfatter", example = "Reuter Bjarne")
    public String getAuthor() {
		return author;
	}
    
    @DocTemplateDataModel(description = "DK5 markering", example = "SK")
    public String getDk5() {
		return dk5;
	}

    @DocTemplateDataModel(description = "Materialenummer", example = "1234567890")
    public String getMaterialNumber() {
      return materialNumber;
    }

    @DocTemplateDataModel(description = "Lånets udlånsdato", example = "21. marts 2015")
    public Date getLoanDate() {
      // Converts to midnight in the system default zone. A null loanDate throws a
      // NullPointerException here, not in the constructor.
      return Date.from(loanDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Lånets afleveringsdato", example = "21. marts 2015")
    public Date getReturnDate() {
      // Same conversion as getLoanDate, so returnDate must be non-null when the template reads it.
      return Date.from(returnDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(description = "Antal dage lånet er overskredet med", example = "5")
    public Long getDaysOverdue() {
      return daysOverdue;
    }

    @DocTemplateDataModel(description = "Langtidslån", example = "true")
    public Boolean getIsLongTermLoan() {
      return isLongTermLoan;
    }
    
    @DocTemplateDataModel(description = "Materialets pris inkl. moms. Hvis materialet ikke har angivet pris, så benyttes standardprisen", example="199,95")
    public String getMaterialPriceVatIncl() {
      // A missing price prints as an empty string instead of failing. Otherwise, for example,
      // 199.95 is formatted with grouping.
      if (materialPriceVatIncl == null) {
    	  return "";
      }
      return MoneyFormatter.formatWithGrouping(materialPriceVatIncl);
    }
  }
}
