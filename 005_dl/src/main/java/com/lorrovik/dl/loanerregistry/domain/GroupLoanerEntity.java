/*
 * Group subtype of LoanerEntity, stored under discriminator value Group. It adds a required
 * contact person of 1 to 512 characters and reports LoanerType.GROUP.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@DiscriminatorValue("Group")
public class GroupLoanerEntity extends LoanerEntity {

  @Column(name = "ContactPerson")
  @NotNull
  @Size(min = 1, max = 512)
  @LoanerDataField
  private String contactPerson;

  public String getContactPerson() {
    return contactPerson;
  }

  public void setContactPerson(String contactPerson) {
    this.contactPerson = contactPerson;
  }

  @Override
  public LoanerType getLoanerType() {
    return LoanerType.GROUP;
  }

  @Override
  protected ToStringBuilder toString(ToStringBuilder b) {
    // The inherited name is rendered under the label groupName, and the contact person is
    // appended.
    return super.toString(b)
        .append("groupName", getName())
        .append("contactPerson", contactPerson);
  }
}
