package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListResult;
import com.lorrovik.dl.stockmanagement.domain.pickuplist.MaterialPickupListResult;

import java.util.List;

/**
 * POJO containing data about a reservation and its materials in the pickuplist.
 * There can be more {@link MaterialPickupListResult} related to one {@link ReservationPickupListResult} when there are more materials
 * for one reservation/record.
 */
public class PickupListReservationAndMaterialData {

	private ReservationPickupListResult reservationPickupListResult;
	private List<MaterialPickupListResult> materialPickupListResult;
	private String periodicalName;

	/**
	 * The periodical name comes first in the signature, ahead of the reservation, so argument
	 * order differs from the field order.
	 */
	public PickupListReservationAndMaterialData(String periodicalName, ReservationPickupListResult reservationPickupListResult, List<MaterialPickupListResult> materialPickupListResult) {
		this.periodicalName = periodicalName;
		this.reservationPickupListResult = reservationPickupListResult;
		this.materialPickupListResult = materialPickupListResult;
	}

	public ReservationPickupListResult getReservationPickupListResult() {
		return reservationPickupListResult;
	}

	public List<MaterialPickupListResult> getMaterialPickupListResult() {
		return materialPickupListResult;
	}

	/**
	 * The only mutable field, so the material list can be replaced after construction, for example
	 * once it is filtered.
	 */
	public void setMaterialPickupListResult(List<MaterialPickupListResult> materialPickupListResult) {
		this.materialPickupListResult = materialPickupListResult;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

}
