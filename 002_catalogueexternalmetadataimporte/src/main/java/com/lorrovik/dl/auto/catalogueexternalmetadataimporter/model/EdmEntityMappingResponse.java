/*
 * Collects up to six groups of entity suggestions returned for a mapping: manifestation,
 * expression, work, agent, subject and genre-and-form. Unlike the request types, none of its JSON
 * properties is declared required, so any group may be absent from the input and stay null.
 * Jackson uses the annotated getters and setters, while code can chain the fluent methods that
 * each store one group and return this. equals, hashCode and toString all walk the six fields in
 * the same order.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("EdmEntityMappingResponse")
public class EdmEntityMappingResponse {
  /**
   * Null when the manifestation group is missing from the JSON or was never set, so a caller has
   * to check before calling anything on it.
   */
  private ManifestationEntitySuggestions manifestationEntitySuggestions;

  private ExpressionEntitySuggestions expressionEntitySuggestions;

  private WorkEntitySuggestions workEntitySuggestions;

  private AgentEntitySuggestions agentEntitySuggestions;

  private SubjectEntitySuggestions subjectEntitySuggestions;

  /**
   * Like the other five groups, left null when absent; no group defaults to an empty object.
   */
  private GenreAndFormEntitySuggestions genreAndFormEntitySuggestions;

  /**
   * Stores the value as given, null included, and returns this, so several groups can be set in
   * one chained expression.
   */
  public EdmEntityMappingResponse manifestationEntitySuggestions(ManifestationEntitySuggestions manifestationEntitySuggestions) {
    this.manifestationEntitySuggestions = manifestationEntitySuggestions;
    return this;
  }

  /**
   * Get manifestationEntitySuggestions
   * @return manifestationEntitySuggestions
   */
  @JsonProperty("manifestationEntitySuggestions")
  public ManifestationEntitySuggestions getManifestationEntitySuggestions() {
    return manifestationEntitySuggestions;
  }

  @JsonProperty("manifestationEntitySuggestions")
  public void setManifestationEntitySuggestions(ManifestationEntitySuggestions manifestationEntitySuggestions) {
    this.manifestationEntitySuggestions = manifestationEntitySuggestions;
  }

  public EdmEntityMappingResponse expressionEntitySuggestions(ExpressionEntitySuggestions expressionEntitySuggestions) {
    this.expressionEntitySuggestions = expressionEntitySuggestions;
    return this;
  }

  /**
   * Get expressionEntitySuggestions
   * @return expressionEntitySuggestions
   */
  @JsonProperty("expressionEntitySuggestions")
  public ExpressionEntitySuggestions getExpressionEntitySuggestions() {
    return expressionEntitySuggestions;
  }

  @JsonProperty("expressionEntitySuggestions")
  public void setExpressionEntitySuggestions(ExpressionEntitySuggestions expressionEntitySuggestions) {
    this.expressionEntitySuggestions = expressionEntitySuggestions;
  }

  public EdmEntityMappingResponse workEntitySuggestions(WorkEntitySuggestions workEntitySuggestions) {
    this.workEntitySuggestions = workEntitySuggestions;
    return this;
  }

  /**
   * Get workEntitySuggestions
   * @return workEntitySuggestions
   */
  @JsonProperty("workEntitySuggestions")
  public WorkEntitySuggestions getWorkEntitySuggestions() {
    return workEntitySuggestions;
  }

  @JsonProperty("workEntitySuggestions")
  public void setWorkEntitySuggestions(WorkEntitySuggestions workEntitySuggestions) {
    this.workEntitySuggestions = workEntitySuggestions;
  }

  public EdmEntityMappingResponse agentEntitySuggestions(AgentEntitySuggestions agentEntitySuggestions) {
    this.agentEntitySuggestions = agentEntitySuggestions;
    return this;
  }

  /**
   * Get agentEntitySuggestions
   * @return agentEntitySuggestions
   */
  @JsonProperty("agentEntitySuggestions")
  public AgentEntitySuggestions getAgentEntitySuggestions() {
    return agentEntitySuggestions;
  }

  @JsonProperty("agentEntitySuggestions")
  public void setAgentEntitySuggestions(AgentEntitySuggestions agentEntitySuggestions) {
    this.agentEntitySuggestions = agentEntitySuggestions;
  }

  public EdmEntityMappingResponse subjectEntitySuggestions(SubjectEntitySuggestions subjectEntitySuggestions) {
    this.subjectEntitySuggestions = subjectEntitySuggestions;
    return this;
  }

  /**
   * Get subjectEntitySuggestions
   * @return subjectEntitySuggestions
   */
  @JsonProperty("subjectEntitySuggestions")
  public SubjectEntitySuggestions getSubjectEntitySuggestions() {
    return subjectEntitySuggestions;
  }

  @JsonProperty("subjectEntitySuggestions")
  public void setSubjectEntitySuggestions(SubjectEntitySuggestions subjectEntitySuggestions) {
    this.subjectEntitySuggestions = subjectEntitySuggestions;
  }

  public EdmEntityMappingResponse genreAndFormEntitySuggestions(GenreAndFormEntitySuggestions genreAndFormEntitySuggestions) {
    this.genreAndFormEntitySuggestions = genreAndFormEntitySuggestions;
    return this;
  }

  /**
   * Get genreAndFormEntitySuggestions
   * @return genreAndFormEntitySuggestions
   */
  @JsonProperty("genreAndFormEntitySuggestions")
  public GenreAndFormEntitySuggestions getGenreAndFormEntitySuggestions() {
    return genreAndFormEntitySuggestions;
  }

  @JsonProperty("genreAndFormEntitySuggestions")
  public void setGenreAndFormEntitySuggestions(GenreAndFormEntitySuggestions genreAndFormEntitySuggestions) {
    this.genreAndFormEntitySuggestions = genreAndFormEntitySuggestions;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Classes are compared exactly, so a subclass instance is never equal to a plain
      // EdmEntityMappingResponse.
      return false;
    }
    EdmEntityMappingResponse edmEntityMappingResponse = (EdmEntityMappingResponse) o;
    // Objects.equals counts two nulls as equal, so two responses with no groups set are equal.
    // Where a group is present, that group's own equals decides.
    return Objects.equals(this.manifestationEntitySuggestions, edmEntityMappingResponse.manifestationEntitySuggestions) &&
        Objects.equals(this.expressionEntitySuggestions, edmEntityMappingResponse.expressionEntitySuggestions) &&
        Objects.equals(this.workEntitySuggestions, edmEntityMappingResponse.workEntitySuggestions) &&
        Objects.equals(this.agentEntitySuggestions, edmEntityMappingResponse.agentEntitySuggestions) &&
        Objects.equals(this.subjectEntitySuggestions, edmEntityMappingResponse.subjectEntitySuggestions) &&
        Objects.equals(this.genreAndFormEntitySuggestions, edmEntityMappingResponse.genreAndFormEntitySuggestions);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the same six fields in the same order as equals. A null field contributes
    // 0 to the mix rather than failing, which keeps hashing consistent with equals for partly
    // empty responses.
    return Objects.hash(manifestationEntitySuggestions, expressionEntitySuggestions, workEntitySuggestions, agentEntitySuggestions, subjectEntitySuggestions, genreAndFormEntitySuggestions);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmEntityMappingResponse {\n");
    
    // Each group's text comes from its own toString, with inner lines pushed four spaces right. An
    // absent group prints as null.
    sb.append("    manifestationEntitySuggestions: ").append(toIndentedString(manifestationEntitySuggestions)).append("\n");
    sb.append("    expressionEntitySuggestions: ").append(toIndentedString(expressionEntitySuggestions)).append("\n");
    sb.append("    workEntitySuggestions: ").append(toIndentedString(workEntitySuggestions)).append("\n");
    sb.append("    agentEntitySuggestions: ").append(toIndentedString(agentEntitySuggestions)).append("\n");
    sb.append("    subjectEntitySuggestions: ").append(toIndentedString(subjectEntitySuggestions)).append("\n");
    sb.append("    genreAndFormEntitySuggestions: ").append(toIndentedString(genreAndFormEntitySuggestions)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // The null check keeps toString from being called on an absent group.
    if (o == null) {
      return "null";
    }
    // Example: a group whose text is "x {\n  a: 1\n}" appears as "x {\n      a: 1\n    }", nesting
    // it under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
