/*
 * Declares the JAX-RS contract for booking operations under /{agencyId}/bookings. Every endpoint
 * takes the agency from the path, marked @Library, and the class-level @AgencyWhitelisted covers
 * all of them. Bodies are JSON by default, and only the two check-in endpoints switch to
 * form-encoded input. Every PUT and DELETE, plus the create and check-in POSTs, requires the
 * CREATE_EDIT_BOOKING permission, while the GET endpoints and the calendar, search and
 * availability POSTs need only an authenticated employee. Create, bulk update and delete share the
 * bare bookings path and are told apart by HTTP method alone.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.AutoForwardMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.AvailableMaterialsDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarRequestDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCalendarResultDTO;
import com.lorrovik.dl.bookingbll.domain.BookingCreateResponse;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInputDTO;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingInfoSearchParameters;
import com.lorrovik.dl.bookingbll.domain.BookingInfoUpdateDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialInfoDTO;
import com.lorrovik.dl.bookingbll.domain.BookingMaterialLoanInfoDTO;
import com.lorrovik.dl.bookingbll.domain.CheckinMaterialLoansOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingInput;
import com.lorrovik.dl.bookingbll.domain.CheckoutMaterialOnBookingResponseDTO;
import com.lorrovik.dl.bookingbll.domain.CheckoutRandomMaterialsResponse;
import com.lorrovik.dl.bookingbll.domain.CreateBookingsDTO;
import com.lorrovik.dl.bookingbll.domain.EvaluateAvailableMaterialsParametersDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyId}/bookings")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface BookingBllResource {

  @POST
  @Path("bookingcalendardates")
  @KeycloakEmployeeAuthenticatedResource
  BookingCalendarResultDTO fetchUnavailableFromAndToDateToCalendars(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid BookingCalendarRequestDTO bookingCalendarRequest);

  @PUT
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  List<BookingCreateResponse> updateBookings(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid List<BookingEntity> bookingEntities);

  /**
   * Single-booking counterpart of the bulk PUT, reached at /update, and it returns the booking
   * entity instead of a create response.
   */
  @PUT
  @Path("update")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  BookingEntity updateBooking(@Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid BookingEntity bookingEntity);

  /**
   * Same body type, permission and return type as /update; only the sub-path selects the reject
   * operation.
   */
  @PUT
  @Path("reject")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  BookingEntity rejectBooking(@Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid BookingEntity bookingEntity);

  @POST
  @Path("search")
  @KeycloakEmployeeAuthenticatedResource
  PaginationResult<BookingInfo> searchBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      PaginationQuery<BookingInfoSearchParameters> paginationQuery);

  /**
   * Returns dated availability counts for the validated parameters, using POST so those parameters
   * travel in the body.
   */
  @POST
  @Path("availablematerials")
  @KeycloakEmployeeAuthenticatedResource
  List<AvailableMaterialsDTO> evaluateAvailableMaterials(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid EvaluateAvailableMaterialsParametersDTO params);

  @GET
  @Path("findShortestMaxBookingPeriodDays")
  @KeycloakEmployeeAuthenticatedResource
  Integer findShortestMaxBookingPeriodDays(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @NotNull @QueryParam("branch") BranchId branchId,
      @NotNull @QueryParam("internalRecordId") Long internalRecordId) ;

  /**
   * Looks up material info by an external RecordId; the sibling /materialsinternal returns the
   * same DTO keyed by a numeric internal id instead.
   */
  @GET
  @Path("materialsexternal")
  @KeycloakEmployeeAuthenticatedResource
  BookingMaterialInfoDTO getMaterialInfoWithExternalRecordId(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @NotNull @QueryParam("externalRecordId") RecordId externalRecordId);

  @GET
  @Path("materialsinternal")
  @KeycloakEmployeeAuthenticatedResource
  BookingMaterialInfoDTO getMaterialInfoWithInternalRecordId(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @NotNull @QueryParam("internalRecordId") Long internalRecordId);

  /**
   * Create new bookings.
   *
   * @param bookingCreateDTO A DTO of type {@code CreateBookingsDTO} containing the information
   *                         required to create the bookings.
   * @return A list of {@code BookingCreateResponse}s for the requested bookings.
   */
  @POST
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  List<BookingCreateResponse> createBookings(
      @Library @PathParam("agencyId") AgencyId agencyId,
      @Valid CreateBookingsDTO bookingCreateDTO);

  @DELETE
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  List<BookingEntity> deleteBookings(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      final @NotNull List<BookingEntity> bookingEntities);

  /**
   * Lists the material loans on the booking named by the required bookingId query parameter.
   */
  @GET
  @Path("loansonbooking")
  @KeycloakEmployeeAuthenticatedResource
  List<BookingMaterialLoanInfoDTO> getMaterialLoanInfoOnBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      final @NotNull @QueryParam("bookingId") Long bookingId);

  /**
   * Try to checkout a specific material on a booking.
   *
   * @param agencyId  the actual agencyId.
   * @param branchId  the branch the checkout is made at.
   * @param checkoutInput DTO containing the information necessary to perform the checkout.
   * @return A {@code CheckoutMaterialOnBookingResponseDTO} describing the result of the checkout.
   */
  @PUT
  @Path("checkout")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  CheckoutMaterialOnBookingResponseDTO checkoutMaterialOnBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @QueryParam("branch") final BranchId branchId,
      @Valid final CheckoutMaterialOnBookingInput checkoutInput);

  @Path("fulfill")
  @PUT
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  List<CheckoutRandomMaterialsResponse> fulfillBookings(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @QueryParam("branch") final BranchId branchId,
      @Valid final BookingFulfillInputDTO fulfillInput);

  /**
   * Returns a list of loan infos together with a group loaner count.
   */
  @PUT
  @Path("autoforward")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  AutoForwardMaterialLoansOnBookingResponseDTO autoForwardLoansInBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @Valid final BookingEntity bookingEntity);

  /**
   * Has no body and a void return, so JAX-RS answers 204 No Content on success; the agency path
   * parameter is the only input.
   */
  @PUT
  @Path("updateTitles")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  void updateAllBookingTitles(
      @Library final @PathParam("agencyId") AgencyId agencyId);

  /**
   * The path segment is spelled routepossbile, and clients must use that exact spelling; both
   * branch ids are required.
   */
  @GET
  @Path("routepossbile")
  @KeycloakEmployeeAuthenticatedResource
  boolean isRoutePossible(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @NotNull @QueryParam("fromBranchId") BranchId fromBranchId,
      @NotNull @QueryParam("toBranchId") BranchId toBranchId);

  @POST
  @Path("checkin")
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  CheckinMaterialLoansOnBookingResponseDTO checkinMaterialNumbersOnBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @FormParam("branch") BranchId branchId,
      @FormParam("bookingId") final long bookingId,
      @FormParam("materials") @NotNull final List<String> materialNumbers);

  /**
   * Form-encoded like /checkin, but takes a count of materials instead of their numbers, and
   * returns a BookingInfoUpdateDTO rather than per-material states.
   */
  @POST
  @Path("checkinnumber")
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
  BookingInfoUpdateDTO checkinNumberOfMaterialsOnBooking(
      @Library final @PathParam("agencyId") AgencyId agencyId,
      @FormParam("branch") BranchId branchId,
      @FormParam("bookingId") final long bookingId,
      @FormParam("numberOfMaterials") final long numberOfMaterials);
}
