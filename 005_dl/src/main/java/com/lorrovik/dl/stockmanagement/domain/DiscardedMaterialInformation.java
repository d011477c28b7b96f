/*
 * Embeddable value whose columns live in the owning entity's table. It records the required moment
 * of discard plus an optional reason code of up to 10 characters and an optional reason text of up
 * to 255 characters. Callers can build it from the time alone or from all three values.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@Embeddable
public class DiscardedMaterialInformation extends POJO {

	/**
	 * Required both by validation and by the NOT NULL column.
	 */
	@NotNull
	@Column(name = "DiscardedDateTime", nullable = false)
	private LocalDateTime discardedDateTime;

	@Column(name = "DiscardReasonID")
	@Size(max = 10)
	private String discardReasonID;

	@Column(name = "DiscardReasonText")
	@Size(max = 255)
	private String discardReasonText;


	public DiscardedMaterialInformation() {
	}

	public DiscardedMaterialInformation(LocalDateTime discardedDateTime) {
		this.discardedDateTime = discardedDateTime;
	}

	public DiscardedMaterialInformation(LocalDateTime discardedDateTime, String discardReasonID, String discardReasonText) {
		this.discardedDateTime = discardedDateTime;
		this.discardReasonID = discardReasonID;
		this.discardReasonText = discardReasonText;

	}

	public LocalDateTime getDiscardedDateTime() {
		return this.discardedDateTime;
	}

	/**
	 * Writes the same field that getDiscardedDateTime reads.
	 */
	public void setDiscardedDate(LocalDateTime discardedDateTime) {
		this.discardedDateTime = discardedDateTime;
	}

	public String getDiscardReasonID() {
		return this.discardReasonID;
	}

	public void setDiscardReasonID(String discardReasonID) {
		this.discardReasonID = discardReasonID;
	}

	public String getDiscardReasonText() {
		return this.discardReasonText;
	}

	public void setDiscardReasonText(String discardReasonText) {
		this.discardReasonText = discardReasonText;
	}
}
