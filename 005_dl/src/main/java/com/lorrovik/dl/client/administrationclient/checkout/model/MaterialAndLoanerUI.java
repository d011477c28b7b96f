/*
 * A table row that can hold a loaner, a material or both, plus return and first booking dates, a
 * display number, a checkout response and a status. Each constructor fills only one side and the
 * other is added by setter; the row counts as editable only once both are present. The nested
 * TableViewLoaner passes each getter through to a LoanerSummary, while TableViewMaterial keeps the
 * author, title and material number it was given.
 */
package com.lorrovik.dl.client.administrationclient.checkout.model;

import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckOutStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;

public class MaterialAndLoanerUI implements UIEditable {


    /**
     * Either of these may be null, since each constructor sets just one of them.
     */
    private TableViewLoaner loaner;
    private TableViewMaterial material;

    private LocalDate returnDate;
    private LocalDate firstBookingDate;

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public LocalDate getFirstBookingDate() {
        return firstBookingDate;
    }

    public void setFirstBookingDate(LocalDate firstBookingDate) {
        this.firstBookingDate = firstBookingDate;
    }

    public MaterialAndLoanerUI(TableViewLoaner loaner) {
        this.loaner = loaner;
    }

    public MaterialAndLoanerUI(TableViewMaterial material) {
        this.material = material;
    }

    public TableViewLoaner getLoaner() {
        return loaner;
    }

    public TableViewMaterial getMaterial() {
        return material;
    }

    public void setLoaner(TableViewLoaner loaner) {
        this.loaner = loaner;
    }

    public void setMaterial(TableViewMaterial material) {
        this.material = material;
    }


    /* Cicero */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /* Common */
    CheckoutResponse response;
    /**
     * Starts with an empty result list and true as the second argument, the position
     * MaterialLoanUI fills with its RFID set-complete flag, so a new row reports no results until
     * setStatus replaces it.
     */
    private CheckinCheckOutStatus status = new CheckinCheckOutStatus(new ArrayList<>(), true);

    public CheckoutResponse getResponse() {
        return response;
    }

    public void setResponse(CheckoutResponse response) {
        this.response = response;
    }


    public CheckinCheckOutStatus getStatus() {
        return status;
    }

    public void setStatus(CheckinCheckOutStatus status) {
        this.status = status;
    }

    @Override
    public boolean isEditable() {
        // Editable only when both the loaner and the material are set.
        return getLoaner() != null && getMaterial() != null;
    }



    public static class TableViewLoaner {
        /**
         * Every getter reads through to this summary on each call, so it must be non-null by the
         * time a getter is used.
         */
        private LoanerSummary loanerSummary;

        public TableViewLoaner(LoanerSummary loanerSummary) {
            this.loanerSummary = loanerSummary;
        }

        public String getLoanerNumber() {
            return loanerSummary.getLoanerNumber();
        }

        public String getLoanerName() {
            return loanerSummary.getName();
        }

        public Collection<String> getLoanerGroups() {
            return loanerSummary.getLoanerGroupNames();
        }

        public Long getLoanerId() {
            return loanerSummary.getLoanerId();
        }

        public LoanerSummary getLoanerSummary() {
            return loanerSummary;
        }
    }

    public static class TableViewMaterial {
        private Author author;
        private Title title;
        private String materialNumber;

        public TableViewMaterial(Author author, Title title, String materialNumber) {
            this.author = author;
            this.title = title;
            this.materialNumber = materialNumber;
        }

        public Author getAuthor() {
            return author;
        }

        public Title getTitle() {
            return title;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }
    }
}
