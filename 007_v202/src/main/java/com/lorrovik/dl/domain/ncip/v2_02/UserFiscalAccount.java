/*
 * Carries an account balance and a repeating list of transaction details for XML binding, with
 * JAXB filling the fields directly under FIELD access.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance of a user account plus its individual transactions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountBalance",
    "accountDetailss",
    "ext"
})
@XmlRootElement(name = "UserFiscalAccount")
public class UserFiscalAccount {

    @XmlElement(name = "AccountBalance", required = true)
    protected AccountBalance accountBalance;
    // Each list entry becomes one AccountDetails element. The field stays null until the getter or
    // the unmarshaller creates it.
    @XmlElement(name = "AccountDetails")
    protected List<AccountDetails> accountDetailss;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public AccountBalance getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(final AccountBalance value) {
        this.accountBalance = value;
    }

    // Creates the list on first call and returns the live list, not a copy. Callers add entries
    // through it, since there is no setter.
    public List<AccountDetails> getAccountDetailss() {
        if (accountDetailss == null) {
            accountDetailss = new ArrayList<AccountDetails>();
        }
        return this.accountDetailss;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
