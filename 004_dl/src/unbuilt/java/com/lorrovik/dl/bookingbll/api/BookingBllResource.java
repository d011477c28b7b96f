/*
 * Maps the booking operations onto REST endpoints under /{agencyId}/bookings, exchanging JSON
 * unless an endpoint overrides it, with the agency taken from the path on every method. The whole
 * interface is AgencyWhitelisted. Lookups, searches and availability queries need only an
 * authenticated employee. The endpoints that create, update, reject, delete, check out, fulfil,
 * forward or check in bookings, and the title update, also require CREATE_EDIT_BOOKING. Most calls
 * mirror BookingBllService or BookingFulfillBllService, though several take or return different
 * types.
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

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyId}/bookings")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface BookingBllResource {
	
	@KeycloakEmployeeAuthenticatedResource
	@POST
	@Path("bookingcalendardates")
	public BookingCalendarResultDTO fetchUnavailableFromAndToDateToCalendars(@Library @PathParam("agencyId") AgencyId agencyId, @Valid BookingCalendarRequestDTO bookingCalendarRequestDTO) ;
	
	/**
	 * A PUT on the collection root updates a list; the next endpoint, at update, takes and returns
	 * a single booking.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	public List<BookingCreateResponse> updateBookings(@Library @PathParam("agencyId") AgencyId agencyId, @Valid List<BookingEntity> bookings) ;
	
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	@Path("update")
	public BookingEntity updateBooking(@Library @PathParam("agencyId") AgencyId agencyId, @Valid BookingEntity bookings) ;

	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	@Path("reject")
	public BookingEntity rejectBooking(@Library @PathParam("agencyId") AgencyId agencyId, @Valid BookingEntity bookings) ;
		
	/**
	 * Searches with BookingInfoSearchParameters and returns BookingInfo pages, whereas
	 * BookingBllService.searchBookingEntities works on BookingEntity and BookingSearchParameters.
	 */
	@KeycloakEmployeeAuthenticatedResource
	@POST
	@Path("search")
	public PaginationResult<BookingInfo> searchBooking(@Library @PathParam("agencyId") AgencyId agencyId, PaginationQuery<BookingInfoSearchParameters> bookingListParametersQuery);
		
	/**
	 * Returns a list of AvailableMaterialsDTO, while BookingBllService.evaluateAvailableMaterials
	 * yields a SortedMap from date to Long; the agency comes from the path here but is not a
	 * parameter of that service method.
	 */
	@KeycloakEmployeeAuthenticatedResource
	@POST
	@Path("availablematerials")
	public List<AvailableMaterialsDTO> evaluateAvailableMaterials(@Library @PathParam("agencyId") AgencyId agencyId, @Valid EvaluateAvailableMaterialsParametersDTO parameters);
	
	@KeycloakEmployeeAuthenticatedResource
	@GET
	@Path("findShortestMaxBookingPeriodDays")
	public Integer findShortestMaxBookingPeriodDays(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull @QueryParam("branch") BranchId branchId,  @NotNull @QueryParam("internalRecordId") Long internalRecordId);
	
	@KeycloakEmployeeAuthenticatedResource
	@GET
	@Path("materialsexternal")
	public BookingMaterialInfoDTO getMaterialInfoWithExternalRecordId(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull @QueryParam("externalRecordId") RecordId externalRecordId);

	@KeycloakEmployeeAuthenticatedResource
	@GET
	@Path("materialsinternal")
	public BookingMaterialInfoDTO getMaterialInfoWithInternalRecordId(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull @QueryParam("internalRecordId") Long internalRecordId);

	/**
	 * The body is a CreateBookingsDTO, unlike the service's createBookings, which takes a booking
	 * list and a suggestion flag as separate arguments.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@POST
	public List<BookingCreateResponse> createBookings(@Library @PathParam("agencyId") AgencyId agencyId, @Valid CreateBookingsDTO createBookings);
	
	/**
	 * DELETE carries the bookings to remove as a JSON request body.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@DELETE
	public List<BookingEntity> deleteBookings(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull List<BookingEntity> bookings);
	
	/**
	 * The bookingId query parameter binds to internalBookingId and is required.
	 */
	@KeycloakEmployeeAuthenticatedResource
	@GET
	@Path("loansonbooking")
	public List<BookingMaterialLoanInfoDTO> getMaterialLoanInfoOnBooking(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull @QueryParam("bookingId") Long internalBookingId);
	
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	@Path("checkout")
	public CheckoutMaterialOnBookingResponseDTO checkoutMaterialOnBooking(@Library @PathParam("agencyId") AgencyId agencyId, @QueryParam("branch") BranchId branchId, @Valid CheckoutMaterialOnBookingInput input);

	@PUT
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@Path("fulfill")
	public List<CheckoutRandomMaterialsResponse> fulfillBookings(@Library @PathParam("agencyId") AgencyId agencyId, @QueryParam("branch") BranchId branchId, @Valid BookingFulfillInputDTO fulfillBookingsInput);
	

	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	@Path("autoforward")
	public AutoForwardMaterialLoansOnBookingResponseDTO autoForwardLoansInBooking(@Library @PathParam("agencyId") AgencyId agencyId, @Valid BookingEntity booking);

	/**
	 * Takes no body and returns nothing, acting on the whole agency named in the path.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@PUT
	@Path("updateTitles")
	public void updateAllBookingTitles(@Library @PathParam("agencyId") AgencyId agencyId);
	
	@KeycloakEmployeeAuthenticatedResource
	@GET
	@Path("routepossbile")
	public boolean isRoutePossible(@Library @PathParam("agencyId") AgencyId agencyId, @NotNull @QueryParam("fromBranchId") BranchId fromBranchId, @NotNull @QueryParam("toBranchId") BranchId toBranchId);
	
	/**
	 * Overrides the interface-wide JSON input with form encoding; repeated materials fields
	 * collect into the list, and the primitive bookingId binds to 0 when the field is absent.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@POST
	@Path("checkin")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public CheckinMaterialLoansOnBookingResponseDTO checkinMaterialNumbersOnBooking(@Library @PathParam("agencyId") AgencyId agencyId, @FormParam("branch") BranchId branchId, @FormParam("bookingId") long bookingId, @FormParam("materials") @NotNull List<String> materialNumbers);

	/**
	 * Uses the same form encoding as checkin but counts materials instead of naming them; unlike
	 * BookingFulfillBllService.checkinNumberOfMaterialsOnBooking, it has no loaner id parameter.
	 */
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_BOOKING)
	@POST
	@Path("checkinnumber")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public BookingInfoUpdateDTO checkinNumberOfMaterialsOnBooking(@Library @PathParam("agencyId") AgencyId agencyId, @FormParam("branch") BranchId branchId, @FormParam("bookingId") long bookingId, @FormParam("numberOfMaterials") long numberOfMaterials);


}
