/*
 * Immutable value that bundles a route's id, agency, name and due date with a loaner's name and
 * number and a responsible employee id. The constructor takes the agency id and due date as text
 * and converts them once, so each getter returns an already-typed value. Equality, hash code and
 * string form all cover the same seven fields, so two instances built from equal inputs compare
 * equal and hash alike.
 */
package com.lorrovik.dl.loanerregistry;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDate;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class HomeboundDeliveryTaskCreationInfo
{
   private final Long routeId;
   private final AgencyId routeAgencyId;
   private final String routeName;
   private final LocalDate routeDueDate;
   private final String loanerName;
   private final String loanerNumber;
   private final Long responsibleEmployeeId;

   /**
    * The two text inputs are converted here, so malformed text fails when the object is built
    * rather than later in a getter.
    */
   public HomeboundDeliveryTaskCreationInfo(Long routeId, String routeAgencyIdString, String routeName, String routeDueDateString, String loanerName, String loanerNumber, Long responsibleEmployeeId)
   {
      this.routeId = routeId;
      // Conversion is delegated to AgencyId.valueOf, so that type's rules for malformed or null
      // text apply at construction.
      this.routeAgencyId = AgencyId.valueOf(routeAgencyIdString);
      this.routeName = routeName;
      // LocalDate.parse accepts only ISO-8601 year-month-day text; any other format throws
      // DateTimeParseException, and a null string throws NullPointerException.
      this.routeDueDate = LocalDate.parse(routeDueDateString);
      this.loanerName = loanerName;
      this.loanerNumber = loanerNumber;
      this.responsibleEmployeeId = responsibleEmployeeId;
   }

   public Long getRouteId()
   {
      return routeId;
   }

   public AgencyId getRouteAgencyId()
   {
      return routeAgencyId;
   }

   public String getRouteName()
   {
      return routeName;
   }

   public LocalDate getRouteDueDate()
   {
      return routeDueDate;
   }

   public String getLoanerName()
   {
      return loanerName;
   }

   public String getLoanerNumber()
   {
      return loanerNumber;
   }

   public Long getResponsibleEmployeeId()
   {
      return responsibleEmployeeId;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      // Compares exact classes instead of using instanceof, so an instance of a subclass never
      // equals an instance of this class, which keeps equals symmetric.
      if ((obj == null) || (getClass() != obj.getClass()))
      {
         return false;
      }
      HomeboundDeliveryTaskCreationInfo that = (HomeboundDeliveryTaskCreationInfo) obj;
      return new EqualsBuilder().append(this.routeId, that.routeId)
            .append(this.routeAgencyId, that.routeAgencyId)
            .append(this.routeName, that.routeName)
            .append(this.routeDueDate, that.routeDueDate)
            .append(this.loanerName, that.loanerName)
            .append(this.loanerNumber, that.loanerNumber)
            .append(this.responsibleEmployeeId, that.responsibleEmployeeId)
            .isEquals();
   }

   /**
    * Appends the same fields as equals so that equal objects get equal hashes; HashCodeBuilder
    * requires both seed numbers to be odd, which 17 and 37 are.
    */
   @Override
   public int hashCode()
   {
      return new HashCodeBuilder(17, 37).append(routeId)
            .append(routeAgencyId)
            .append(routeName)
            .append(routeDueDate)
            .append(loanerName)
            .append(loanerNumber)
            .append(responsibleEmployeeId)
            .toHashCode();
   }

   /**
    * Prints every field by name using ToStringBuilder's default style.
    */
   @Override
   public String toString()
   {
      return new ToStringBuilder(this).append("routeId", routeId)
            .append("routeAgencyId", routeAgencyId)
            .append("routeName", routeName)
            .append("routeDueDate", routeDueDate)
            .append("loanerName", loanerName)
            .append("loanerNumber", loanerNumber)
            .append("responsibleEmployeeId", responsibleEmployeeId)
            .toString();
   }
}
