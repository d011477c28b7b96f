/*
 * Pairs a record id with the naming template that the record's subscription points to.
 * NamingTemplateEntity's record-id query builds one of these for each matching row.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

public class NamingTemplateByRecordIdDTO extends POJO {
  
  private long recordId;
  private NamingTemplateEntity template;
  
  /**
   * The parameter order and types must match the SELECT NEW expression in that query, or the query
   * cannot create the object.
   */
  public NamingTemplateByRecordIdDTO(long recordId, NamingTemplateEntity template) {
    this.recordId = recordId;
    this.template = template;
  }

  public long getRecordId() {
    return recordId;
  }

  public void setRecordId(long recordId) {
    this.recordId = recordId;
  }

  public NamingTemplateEntity getTemplate() {
    return template;
  }

  public void setTemplate(NamingTemplateEntity template) {
    this.template = template;
  }
}
