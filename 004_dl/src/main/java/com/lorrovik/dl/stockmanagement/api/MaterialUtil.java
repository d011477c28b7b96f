package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for which state changes a material's current state allows.
 */
public class MaterialUtil {
	
	/**
	 * The current state always comes first in the list, so keeping it unchanged is always allowed.
	 * For example, DISCARDED gives [DISCARDED, LOST, AVAILABLE].
	 */
	public static List<MaterialState> getAllowedMaterialStates(MaterialState currentState) {
		List<MaterialState> allowedMaterialStates = new ArrayList<MaterialState>();
		allowedMaterialStates.add(currentState);
		
		// CLOSED_ILL only allows keeping the current state
		if (currentState == MaterialState.CLOSED_ILL) {
			return allowedMaterialStates;
		}
		
		// LOST is offered unless the material is already lost, still on order or lent out
		if (!(currentState == MaterialState.LOST ||
			currentState == MaterialState.SENT_FROM_SUPPLIER ||
			currentState == MaterialState.ORDERED ||
			currentState == MaterialState.LENDOUT ||
			currentState == MaterialState.LENDOUT_WITH_COMPENSATION)) {
			allowedMaterialStates.add(MaterialState.LOST);
		}
		// AVAILABLE is offered to restore material that is discarded, lost or lent out with
		// compensation.
		if (currentState == MaterialState.DISCARDED || currentState == MaterialState.LOST || 
				currentState == MaterialState.LENDOUT_WITH_COMPENSATION) {
			allowedMaterialStates.add(MaterialState.AVAILABLE);	
		}
		return allowedMaterialStates;
	}

}
