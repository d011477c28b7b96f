/*
 * Holds ØIRPartNavn, ØIRAdresseFormatKode and an AdresseFormatValg as a JAXB-bound object tree;
 * AdresseFormatValg holds up to five nested structures, and the last of them wraps a list of
 * strings. JAXB reads and writes each class's fields directly, in the order its propOrder gives,
 * so the getters and setters are used only by Java callers. Every class overrides equals and
 * hashCode member by member, treating two nulls as equal and delegating to the nested types, so
 * comparing two outer objects walks the whole tree. Instances share no state, and no call order is
 * needed.
 */
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * FIELD access makes JAXB bind the three protected fields directly, bypassing the getters and
 * setters. propOrder fixes the child element order on marshalling: ØIRPartNavn, then
 * ØIRAdresseFormatKode, then AdresseFormatValg. Each entry must match a field name exactly,
 * including the ø, or building the JAXBContext fails, so renaming a field means editing this list
 * as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ØIRPartAdresseStrukturType", propOrder = {
		"øirPartNavn",
		"øirAdresseFormatKode",
		"adresseFormatValg"
})
public class ud8IRPartAdresseStrukturType
		implements Serializable {

	// Java serialization compares this value between writer and reader. Because it is fixed at 1L
	// rather than computed, adding a field keeps old streams readable and leaves the new field
	// null on read; removing or retyping a field can still make old streams fail.
	private static final long serialVersionUID = 1L;

	// Marked required for the XML binding, but nothing in this class enforces it: the setter
	// accepts null, equals treats two nulls as a match and hashCode adds 0 for it.
	@XmlElement(name = "ØIRPartNavn", required = true)
	protected String øirPartNavn;
	// Compared with String.equals, so case and surrounding spaces count: "A" and "a " make two
	// otherwise identical objects unequal.
	@XmlElement(name = "ØIRAdresseFormatKode", required = true)
	protected String øirAdresseFormatKode;
	// Points to the nested holder of the alternative structures. equals and hashCode recurse into
	// it, so its content, not its identity, decides whether two outer objects are equal.
	@XmlElement(name = "AdresseFormatValg", required = true)
	protected AdresseFormatValg adresseFormatValg;

	// Returns the field as stored, with no copy and no default. It comes back null when the
	// element was absent from the XML or nothing was set.
	public String getØIRPartNavn() {
		return øirPartNavn;
	}

	// Stores the reference as given with no check, so a member marked required can still be
	// cleared to null from Java.
	public void setØIRPartNavn(String value) {
		this.øirPartNavn = value;
	}

	public String getØIRAdresseFormatKode() {
		return øirAdresseFormatKode;
	}

	public void setØIRAdresseFormatKode(String value) {
		this.øirAdresseFormatKode = value;
	}

	public AdresseFormatValg getAdresseFormatValg() {
		return adresseFormatValg;
	}

	// Keeps the caller's instance rather than a copy, so later changes made through the passed
	// AdresseFormatValg are seen here and change this object's equals and hashCode results.
	public void setAdresseFormatValg(AdresseFormatValg value) {
		this.adresseFormatValg = value;
	}

	// Two objects are equal only when they have exactly the same runtime class and all three
	// fields match pairwise by value, with null matching only null. The first mismatch returns
	// false without looking at later fields.
	@Override
	public boolean equals(Object object) {
		// getClass is used rather than instanceof, so a subclass instance never equals a plain
		// instance, which keeps equals symmetric. The null test comes first so that getClass is
		// never called on a null argument.
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		// The identity shortcut comes after the type test; swapping the two changes no result,
		// because an object always has its own class.
		if (this == object) {
			return true;
		}

		// The cast cannot fail, because the two classes were found identical above.
		ud8IRPartAdresseStrukturType that = (ud8IRPartAdresseStrukturType) object;

		{
			// The getters only return the fields, so reading through them and null-testing the
			// fields directly see the same values. If a getter ever returned a default or a copy
			// instead, the null tests and the compared values would no longer agree.
			String leftØIRPartNavn = this.getØIRPartNavn();
			String rightØIRPartNavn = that.getØIRPartNavn();
			// Each member has three outcomes. Both null passes on to the next member. Exactly one
			// null returns false. Both set defers to the left value's equals, which cannot be null
			// at that point.
			if (this.øirPartNavn != null) {
				if (that.øirPartNavn != null) {
					if (!leftØIRPartNavn.equals(rightØIRPartNavn)) {
						return false;
					}
				} else {
					return false;
				}
			} else if (that.øirPartNavn != null) {
				return false;
			}
		}
		{
			// The same null-aware pattern applied to ØIRAdresseFormatKode. The braces scope the
			// left and right locals, so each block can reuse the same naming without clashes.
			String leftØIRAdresseFormatKode = this.getØIRAdresseFormatKode();
			String rightØIRAdresseFormatKode = that.getØIRAdresseFormatKode();
			if (this.øirAdresseFormatKode != null) {
				if (that.øirAdresseFormatKode != null) {
					if (!leftØIRAdresseFormatKode.equals(rightØIRAdresseFormatKode)) {
						return false;
					}
				} else {
					return false;
				}
			} else if (that.øirAdresseFormatKode != null) {
				return false;
			}
		}
		{
			// Delegates to AdresseFormatValg.equals, which compares its five nested members in
			// turn. The tree is walked recursively, so the cost grows with the number of members
			// that are set.
			AdresseFormatValg leftAdresseFormatValg = this.getAdresseFormatValg();
			AdresseFormatValg rightAdresseFormatValg = that.getAdresseFormatValg();
			if (this.adresseFormatValg != null) {
				if (that.adresseFormatValg != null) {
					if (!leftAdresseFormatValg.equals(rightAdresseFormatValg)) {
						return false;
					}
				} else {
					return false;
				}
			} else if (that.adresseFormatValg != null) {
				return false;
			}
		}
		// Reached only when all three fields passed, including the case where all three are null
		// on both sides.
		return true;
	}

	// Combines the same three fields that equals compares, with null mapped to 0, so equal objects
	// get equal hashes as HashMap and HashSet require. A field added to equals must also be added
	// here.
	@Override
	public int hashCode() {
		// Starts at 1 and multiplies by 31 before each field, the same scheme as
		// java.util.Arrays.hashCode. With all three fields null the result is ((1*31+0)*31+0)*31+0
		// = 29791.
		int currentHashCode = 1;
		{
			currentHashCode*=31;
			{
				String theØIRPartNavn;
				theØIRPartNavn = this.getØIRPartNavn();
				// A null field adds 0. The getter result is dereferenced only after the field
				// itself has been seen non-null, so this line cannot throw a NullPointerException.
				currentHashCode += ((this.øirPartNavn != null)?theØIRPartNavn.hashCode():0);
			}
		}
		{
			currentHashCode*=31;
			{
				String theØIRAdresseFormatKode;
				theØIRAdresseFormatKode = this.getØIRAdresseFormatKode();
				currentHashCode += ((this.øirAdresseFormatKode != null)?theØIRAdresseFormatKode.hashCode():0);
			}
		}
		{
			currentHashCode*=31;
			{
				AdresseFormatValg theAdresseFormatValg;
				theAdresseFormatValg = this.getAdresseFormatValg();
				// int arithmetic wraps silently on overflow. The wrapped value is still
				// deterministic, so equal objects keep equal hashes.
				currentHashCode += ((this.adresseFormatValg != null)?theAdresseFormatValg.hashCode():0);
			}
		}
		// Example: ØIRPartNavn "a" (String hash 97) with the other two fields null gives
		// ((1*31+97)*31+0)*31+0 = 123008.
		return currentHashCode;
	}

	// An anonymous type (empty name), bound inside the outer element. Its five children are all
	// optional, and whichever of them are non-null are marshalled in this propOrder. Nothing in
	// the class makes the five exclusive: each setter touches only its own field.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"struktureretDKAdresse",
			"struktureretLAXAdresse",
			"struktureretRegionAdresse",
			"struktureretIdAdresse",
			"ustruktureretAdresse"
	})
	public static class AdresseFormatValg
			implements Serializable {

		// Fixed so that Java serialization of the outer object, which reaches this instance
		// through its field, stays readable after fields are added.
		private static final long serialVersionUID = 1L;

		// Neither this member nor the four below is marked required, so JAXB leaves any absent one
		// null. Nothing in this class rejects an instance with all five null.
		@XmlElement(name = "StruktureretDKAdresse")
		protected StruktureretDKAdresse struktureretDKAdresse;
		@XmlElement(name = "StruktureretLAXAdresse")
		protected StruktureretLAXAdresse struktureretLAXAdresse;
		@XmlElement(name = "StruktureretRegionAdresse")
		protected StruktureretRegionAdresse struktureretRegionAdresse;
		@XmlElement(name = "StruktureretIdAdresse")
		protected StruktureretIdAdresse struktureretIdAdresse;
		@XmlElement(name = "UstruktureretAdresse")
		protected UstruktureretAdresse ustruktureretAdresse;

		// Returns the member as stored, or null when that structure was absent from the XML or
		// never set.
		public StruktureretDKAdresse getStruktureretDKAdresse() {
			return struktureretDKAdresse;
		}

		// Setting one member leaves the other four as they were. To switch from one structure to
		// another, the caller must null the old member itself; otherwise both are kept and both
		// are marshalled.
		public void setStruktureretDKAdresse(StruktureretDKAdresse value) {
			this.struktureretDKAdresse = value;
		}

		public StruktureretLAXAdresse getStruktureretLAXAdresse() {
			return struktureretLAXAdresse;
		}

		public void setStruktureretLAXAdresse(StruktureretLAXAdresse value) {
			this.struktureretLAXAdresse = value;
		}

		public StruktureretRegionAdresse getStruktureretRegionAdresse() {
			return struktureretRegionAdresse;
		}

		public void setStruktureretRegionAdresse(StruktureretRegionAdresse value) {
			this.struktureretRegionAdresse = value;
		}

		public StruktureretIdAdresse getStruktureretIdAdresse() {
			return struktureretIdAdresse;
		}

		public void setStruktureretIdAdresse(StruktureretIdAdresse value) {
			this.struktureretIdAdresse = value;
		}

		public UstruktureretAdresse getUstruktureretAdresse() {
			return ustruktureretAdresse;
		}

		public void setUstruktureretAdresse(UstruktureretAdresse value) {
			this.ustruktureretAdresse = value;
		}

		// Compares the five members in declaration order using the same null-aware rule as the
		// outer class. Each non-null pair is compared with the nested type's own equals, so
		// equality is structural all the way down.
		@Override
		public boolean equals(Object object) {
			if (object == null || getClass() != object.getClass()) {
				return false;
			}

			if (this == object) {
				return true;
			}

			AdresseFormatValg that = (AdresseFormatValg) object;

			{
				StruktureretDKAdresse leftStruktureretDKAdresse = this.getStruktureretDKAdresse();
				StruktureretDKAdresse rightStruktureretDKAdresse = that.getStruktureretDKAdresse();
				// When this side is set and the other is null, the method returns false at once,
				// before any later member is examined.
				if (this.struktureretDKAdresse != null) {
					if (that.struktureretDKAdresse != null) {
						if (!leftStruktureretDKAdresse.equals(rightStruktureretDKAdresse)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (that.struktureretDKAdresse != null) {
					return false;
				}
			}
			{
				StruktureretLAXAdresse leftStruktureretLAXAdresse = this.getStruktureretLAXAdresse();
				StruktureretLAXAdresse rightStruktureretLAXAdresse = that.getStruktureretLAXAdresse();
				if (this.struktureretLAXAdresse != null) {
					if (that.struktureretLAXAdresse != null) {
						if (!leftStruktureretLAXAdresse.equals(rightStruktureretLAXAdresse)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (that.struktureretLAXAdresse != null) {
					return false;
				}
			}
			{
				StruktureretRegionAdresse leftStruktureretRegionAdresse = this.getStruktureretRegionAdresse();
				StruktureretRegionAdresse rightStruktureretRegionAdresse = that.getStruktureretRegionAdresse();
				if (this.struktureretRegionAdresse != null) {
					if (that.struktureretRegionAdresse != null) {
						if (!leftStruktureretRegionAdresse.equals(rightStruktureretRegionAdresse)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (that.struktureretRegionAdresse != null) {
					return false;
				}
			}
			{
				StruktureretIdAdresse leftStruktureretIdAdresse = this.getStruktureretIdAdresse();
				StruktureretIdAdresse rightStruktureretIdAdresse = that.getStruktureretIdAdresse();
				if (this.struktureretIdAdresse != null) {
					if (that.struktureretIdAdresse != null) {
						if (!leftStruktureretIdAdresse.equals(rightStruktureretIdAdresse)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (that.struktureretIdAdresse != null) {
					return false;
				}
			}
			{
				UstruktureretAdresse leftUstruktureretAdresse = this.getUstruktureretAdresse();
				UstruktureretAdresse rightUstruktureretAdresse = that.getUstruktureretAdresse();
				if (this.ustruktureretAdresse != null) {
					if (that.ustruktureretAdresse != null) {
						if (!leftUstruktureretAdresse.equals(rightUstruktureretAdresse)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (that.ustruktureretAdresse != null) {
					return false;
				}
			}
			// All five members matched, each either null on both sides or equal, so the two
			// holders are equal.
			return true;
		}

		// Five rounds of multiply-by-31-then-add. With every member null the result is 31^5 =
		// 28629151, which is also what a freshly constructed instance returns.
		@Override
		public int hashCode() {
			int currentHashCode = 1;
			{
				currentHashCode*=31;
				{
					StruktureretDKAdresse theStruktureretDKAdresse;
					theStruktureretDKAdresse = this.getStruktureretDKAdresse();
					// Each member's hash comes from its own hashCode, which also starts at 1. A
					// member that is set but has only null content therefore adds an odd, non-zero
					// amount (every power of 31 is odd), while an absent member adds 0.
					currentHashCode += ((this.struktureretDKAdresse != null)?theStruktureretDKAdresse.hashCode():0);
				}
			}
			{
				currentHashCode*=31;
				{
					StruktureretLAXAdresse theStruktureretLAXAdresse;
					theStruktureretLAXAdresse = this.getStruktureretLAXAdresse();
					currentHashCode += ((this.struktureretLAXAdresse != null)?theStruktureretLAXAdresse.hashCode():0);
				}
			}
			{
				currentHashCode*=31;
				{
					StruktureretRegionAdresse theStruktureretRegionAdresse;
					theStruktureretRegionAdresse = this.getStruktureretRegionAdresse();
					currentHashCode += ((this.struktureretRegionAdresse != null)?theStruktureretRegionAdresse.hashCode():0);
				}
			}
			{
				currentHashCode*=31;
				{
					StruktureretIdAdresse theStruktureretIdAdresse;
					theStruktureretIdAdresse = this.getStruktureretIdAdresse();
					currentHashCode += ((this.struktureretIdAdresse != null)?theStruktureretIdAdresse.hashCode():0);
				}
			}
			{
				currentHashCode*=31;
				{
					UstruktureretAdresse theUstruktureretAdresse;
					theUstruktureretAdresse = this.getUstruktureretAdresse();
					currentHashCode += ((this.ustruktureretAdresse != null)?theUstruktureretAdresse.hashCode():0);
				}
			}
			return currentHashCode;
		}

		// Lists twenty-two child elements in a fixed order. JAXB emits them in this order and,
		// under FIELD access, binds each one to the field of the same name.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"øirAdresseTypeKode",
				"øirAdressePostboks",
				"øirAdresseEtage",
				"øirAdresseRum",
				"øirAdresseVejnavn",
				"øirAdresseVejadresseringsnavn",
				"øirAdresseLokalitet",
				"øirAdresseHusnummer",
				"øirAdresseDueslag",
				"øirAdresseAfdeling",
				"øirAdresseAttention",
				"øirAdresseCONavn",
				"øirAdresseGrundIdentifikation",
				"øirAdresseBydelNavn",
				"øirAdresseByNavn",
				"øirAdresseLandsdel",
				"øirAdresseLandsdelsKode",
				"øirAdressePostnummer",
				"øirAdresseRegion",
				"øirAdresseDistrikt",
				"øirAdresseLandekode",
				"øirAdresseLandNavn"
		})
		public static class StruktureretDKAdresse
				implements Serializable {

			private static final long serialVersionUID = 1L;

			// Optional: when absent from the XML it stays null, and null on both sides counts as a
			// match in equals.
			@XmlElement(name = "ØIRAdresseTypeKode")
			protected String øirAdresseTypeKode;
			// The only member here that is not a String. Equality uses BigInteger.equals, so
			// values that parse to the same number compare equal, and its hash comes from
			// BigInteger.hashCode rather than from a String hash.
			@XmlElement(name = "ØIRAdressePostboks")
			protected BigInteger øirAdressePostboks;
			@XmlElement(name = "ØIRAdresseEtage")
			protected String øirAdresseEtage;
			@XmlElement(name = "ØIRAdresseRum")
			protected String øirAdresseRum;
			// One of five members marked required in this class, together with
			// ØIRAdresseHusnummer, ØIRAdresseByNavn, ØIRAdressePostnummer and ØIRAdresseLandekode.
			// The setters still accept null, so the flag matters only where the XML is checked
			// against a schema.
			@XmlElement(name = "ØIRAdresseVejnavn", required = true)
			protected String øirAdresseVejnavn;
			@XmlElement(name = "ØIRAdresseVejadresseringsnavn")
			protected String øirAdresseVejadresseringsnavn;
			@XmlElement(name = "ØIRAdresseLokalitet")
			protected String øirAdresseLokalitet;
			// Kept as a String, so any text, including letters, is stored and compared exactly as
			// given.
			@XmlElement(name = "ØIRAdresseHusnummer", required = true)
			protected String øirAdresseHusnummer;
			@XmlElement(name = "ØIRAdresseDueslag")
			protected String øirAdresseDueslag;
			@XmlElement(name = "ØIRAdresseAfdeling")
			protected String øirAdresseAfdeling;
			@XmlElement(name = "ØIRAdresseAttention")
			protected String øirAdresseAttention;
			@XmlElement(name = "ØIRAdresseCONavn")
			protected String øirAdresseCONavn;
			@XmlElement(name = "ØIRAdresseGrundIdentifikation")
			protected String øirAdresseGrundIdentifikation;
			@XmlElement(name = "ØIRAdresseBydelNavn")
			protected String øirAdresseBydelNavn;
			@XmlElement(name = "ØIRAdresseByNavn", required = true)
			protected String øirAdresseByNavn;
			@XmlElement(name = "ØIRAdresseLandsdel")
			protected String øirAdresseLandsdel;
			@XmlElement(name = "ØIRAdresseLandsdelsKode")
			protected String øirAdresseLandsdelsKode;
			// Also a String, unlike ØIRAdressePostboks, so equality here is textual: two values
			// that differ only in leading zeros or spaces are unequal.
			@XmlElement(name = "ØIRAdressePostnummer", required = true)
			protected String øirAdressePostnummer;
			@XmlElement(name = "ØIRAdresseRegion")
			protected String øirAdresseRegion;
			@XmlElement(name = "ØIRAdresseDistrikt")
			protected String øirAdresseDistrikt;
			// Required, and compared as exact text, so a lower-case code and an upper-case code
			// make otherwise identical objects unequal.
			@XmlElement(name = "ØIRAdresseLandekode", required = true)
			protected String øirAdresseLandekode;
			@XmlElement(name = "ØIRAdresseLandNavn")
			protected String øirAdresseLandNavn;

			// Getters and setters in this class are plain field reads and writes with no
			// defaulting or validation. equals and hashCode rely on this when they mix getter
			// calls with direct null tests on the fields.
			public String getØIRAdresseTypeKode() {
				return øirAdresseTypeKode;
			}

			public void setØIRAdresseTypeKode(String value) {
				this.øirAdresseTypeKode = value;
			}

			public BigInteger getØIRAdressePostboks() {
				return øirAdressePostboks;
			}

			// Stores the given reference. BigInteger is immutable, so sharing it with the caller
			// cannot alter this object later.
			public void setØIRAdressePostboks(BigInteger value) {
				this.øirAdressePostboks = value;
			}

			public String getØIRAdresseEtage() {
				return øirAdresseEtage;
			}

			public void setØIRAdresseEtage(String value) {
				this.øirAdresseEtage = value;
			}

			public String getØIRAdresseRum() {
				return øirAdresseRum;
			}

			public void setØIRAdresseRum(String value) {
				this.øirAdresseRum = value;
			}

			public String getØIRAdresseVejnavn() {
				return øirAdresseVejnavn;
			}

			public void setØIRAdresseVejnavn(String value) {
				this.øirAdresseVejnavn = value;
			}

			public String getØIRAdresseVejadresseringsnavn() {
				return øirAdresseVejadresseringsnavn;
			}

			public void setØIRAdresseVejadresseringsnavn(String value) {
				this.øirAdresseVejadresseringsnavn = value;
			}

			public String getØIRAdresseLokalitet() {
				return øirAdresseLokalitet;
			}

			public void setØIRAdresseLokalitet(String value) {
				this.øirAdresseLokalitet = value;
			}

			public String getØIRAdresseHusnummer() {
				return øirAdresseHusnummer;
			}

			public void setØIRAdresseHusnummer(String value) {
				this.øirAdresseHusnummer = value;
			}

			public String getØIRAdresseDueslag() {
				return øirAdresseDueslag;
			}

			public void setØIRAdresseDueslag(String value) {
				this.øirAdresseDueslag = value;
			}

			public String getØIRAdresseAfdeling() {
				return øirAdresseAfdeling;
			}

			public void setØIRAdresseAfdeling(String value) {
				this.øirAdresseAfdeling = value;
			}

			public String getØIRAdresseAttention() {
				return øirAdresseAttention;
			}

			public void setØIRAdresseAttention(String value) {
				this.øirAdresseAttention = value;
			}

			public String getØIRAdresseCONavn() {
				return øirAdresseCONavn;
			}

			public void setØIRAdresseCONavn(String value) {
				this.øirAdresseCONavn = value;
			}

			public String getØIRAdresseGrundIdentifikation() {
				return øirAdresseGrundIdentifikation;
			}

			public void setØIRAdresseGrundIdentifikation(String value) {
				this.øirAdresseGrundIdentifikation = value;
			}

			public String getØIRAdresseBydelNavn() {
				return øirAdresseBydelNavn;
			}

			public void setØIRAdresseBydelNavn(String value) {
				this.øirAdresseBydelNavn = value;
			}

			public String getØIRAdresseByNavn() {
				return øirAdresseByNavn;
			}

			public void setØIRAdresseByNavn(String value) {
				this.øirAdresseByNavn = value;
			}

			public String getØIRAdresseLandsdel() {
				return øirAdresseLandsdel;
			}

			public void setØIRAdresseLandsdel(String value) {
				this.øirAdresseLandsdel = value;
			}

			public String getØIRAdresseLandsdelsKode() {
				return øirAdresseLandsdelsKode;
			}

			public void setØIRAdresseLandsdelsKode(String value) {
				this.øirAdresseLandsdelsKode = value;
			}

			public String getØIRAdressePostnummer() {
				return øirAdressePostnummer;
			}

			public void setØIRAdressePostnummer(String value) {
				this.øirAdressePostnummer = value;
			}

			public String getØIRAdresseRegion() {
				return øirAdresseRegion;
			}

			public void setØIRAdresseRegion(String value) {
				this.øirAdresseRegion = value;
			}

			public String getØIRAdresseDistrikt() {
				return øirAdresseDistrikt;
			}

			public void setØIRAdresseDistrikt(String value) {
				this.øirAdresseDistrikt = value;
			}

			public String getØIRAdresseLandekode() {
				return øirAdresseLandekode;
			}

			public void setØIRAdresseLandekode(String value) {
				this.øirAdresseLandekode = value;
			}

			public String getØIRAdresseLandNavn() {
				return øirAdresseLandNavn;
			}

			public void setØIRAdresseLandNavn(String value) {
				this.øirAdresseLandNavn = value;
			}

			// Walks all 22 members in propOrder and stops at the first difference. A field left
			// out of this method would not affect equality, so any new field needs a block here
			// and one in hashCode.
			@Override
			public boolean equals(Object object) {
				if (object == null || getClass() != object.getClass()) {
					return false;
				}

				if (this == object) {
					return true;
				}

				StruktureretDKAdresse that = (StruktureretDKAdresse) object;

				{
					String leftØIRAdresseTypeKode = this.getØIRAdresseTypeKode();
					String rightØIRAdresseTypeKode = that.getØIRAdresseTypeKode();
					if (this.øirAdresseTypeKode != null) {
						if (that.øirAdresseTypeKode != null) {
							if (!leftØIRAdresseTypeKode.equals(rightØIRAdresseTypeKode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseTypeKode != null) {
						return false;
					}
				}
				{
					// The BigInteger member uses the same three-way null rule; non-null values are
					// compared by numeric value.
					BigInteger leftØIRAdressePostboks = this.getØIRAdressePostboks();
					BigInteger rightØIRAdressePostboks = that.getØIRAdressePostboks();
					if (this.øirAdressePostboks != null) {
						if (that.øirAdressePostboks != null) {
							if (!leftØIRAdressePostboks.equals(rightØIRAdressePostboks)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdressePostboks != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseEtage = this.getØIRAdresseEtage();
					String rightØIRAdresseEtage = that.getØIRAdresseEtage();
					if (this.øirAdresseEtage != null) {
						if (that.øirAdresseEtage != null) {
							if (!leftØIRAdresseEtage.equals(rightØIRAdresseEtage)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseEtage != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRum = this.getØIRAdresseRum();
					String rightØIRAdresseRum = that.getØIRAdresseRum();
					if (this.øirAdresseRum != null) {
						if (that.øirAdresseRum != null) {
							if (!leftØIRAdresseRum.equals(rightØIRAdresseRum)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRum != null) {
						return false;
					}
				}
				{
					// Members marked required get no special treatment here: ØIRAdresseVejnavn
					// missing on both sides counts as a match, exactly as an optional member
					// would.
					String leftØIRAdresseVejnavn = this.getØIRAdresseVejnavn();
					String rightØIRAdresseVejnavn = that.getØIRAdresseVejnavn();
					if (this.øirAdresseVejnavn != null) {
						if (that.øirAdresseVejnavn != null) {
							if (!leftØIRAdresseVejnavn.equals(rightØIRAdresseVejnavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseVejnavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseVejadresseringsnavn = this.getØIRAdresseVejadresseringsnavn();
					String rightØIRAdresseVejadresseringsnavn = that.getØIRAdresseVejadresseringsnavn();
					if (this.øirAdresseVejadresseringsnavn != null) {
						if (that.øirAdresseVejadresseringsnavn != null) {
							if (!leftØIRAdresseVejadresseringsnavn.equals(rightØIRAdresseVejadresseringsnavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseVejadresseringsnavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLokalitet = this.getØIRAdresseLokalitet();
					String rightØIRAdresseLokalitet = that.getØIRAdresseLokalitet();
					if (this.øirAdresseLokalitet != null) {
						if (that.øirAdresseLokalitet != null) {
							if (!leftØIRAdresseLokalitet.equals(rightØIRAdresseLokalitet)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLokalitet != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseHusnummer = this.getØIRAdresseHusnummer();
					String rightØIRAdresseHusnummer = that.getØIRAdresseHusnummer();
					if (this.øirAdresseHusnummer != null) {
						if (that.øirAdresseHusnummer != null) {
							if (!leftØIRAdresseHusnummer.equals(rightØIRAdresseHusnummer)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseHusnummer != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseDueslag = this.getØIRAdresseDueslag();
					String rightØIRAdresseDueslag = that.getØIRAdresseDueslag();
					if (this.øirAdresseDueslag != null) {
						if (that.øirAdresseDueslag != null) {
							if (!leftØIRAdresseDueslag.equals(rightØIRAdresseDueslag)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseDueslag != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseAfdeling = this.getØIRAdresseAfdeling();
					String rightØIRAdresseAfdeling = that.getØIRAdresseAfdeling();
					if (this.øirAdresseAfdeling != null) {
						if (that.øirAdresseAfdeling != null) {
							if (!leftØIRAdresseAfdeling.equals(rightØIRAdresseAfdeling)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseAfdeling != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseAttention = this.getØIRAdresseAttention();
					String rightØIRAdresseAttention = that.getØIRAdresseAttention();
					if (this.øirAdresseAttention != null) {
						if (that.øirAdresseAttention != null) {
							if (!leftØIRAdresseAttention.equals(rightØIRAdresseAttention)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseAttention != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseCONavn = this.getØIRAdresseCONavn();
					String rightØIRAdresseCONavn = that.getØIRAdresseCONavn();
					if (this.øirAdresseCONavn != null) {
						if (that.øirAdresseCONavn != null) {
							if (!leftØIRAdresseCONavn.equals(rightØIRAdresseCONavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseCONavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseGrundIdentifikation = this.getØIRAdresseGrundIdentifikation();
					String rightØIRAdresseGrundIdentifikation = that.getØIRAdresseGrundIdentifikation();
					if (this.øirAdresseGrundIdentifikation != null) {
						if (that.øirAdresseGrundIdentifikation != null) {
							if (!leftØIRAdresseGrundIdentifikation.equals(rightØIRAdresseGrundIdentifikation)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseGrundIdentifikation != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseBydelNavn = this.getØIRAdresseBydelNavn();
					String rightØIRAdresseBydelNavn = that.getØIRAdresseBydelNavn();
					if (this.øirAdresseBydelNavn != null) {
						if (that.øirAdresseBydelNavn != null) {
							if (!leftØIRAdresseBydelNavn.equals(rightØIRAdresseBydelNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseBydelNavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseByNavn = this.getØIRAdresseByNavn();
					String rightØIRAdresseByNavn = that.getØIRAdresseByNavn();
					if (this.øirAdresseByNavn != null) {
						if (that.øirAdresseByNavn != null) {
							if (!leftØIRAdresseByNavn.equals(rightØIRAdresseByNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseByNavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandsdel = this.getØIRAdresseLandsdel();
					String rightØIRAdresseLandsdel = that.getØIRAdresseLandsdel();
					if (this.øirAdresseLandsdel != null) {
						if (that.øirAdresseLandsdel != null) {
							if (!leftØIRAdresseLandsdel.equals(rightØIRAdresseLandsdel)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandsdel != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandsdelsKode = this.getØIRAdresseLandsdelsKode();
					String rightØIRAdresseLandsdelsKode = that.getØIRAdresseLandsdelsKode();
					if (this.øirAdresseLandsdelsKode != null) {
						if (that.øirAdresseLandsdelsKode != null) {
							if (!leftØIRAdresseLandsdelsKode.equals(rightØIRAdresseLandsdelsKode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandsdelsKode != null) {
						return false;
					}
				}
				{
					String leftØIRAdressePostnummer = this.getØIRAdressePostnummer();
					String rightØIRAdressePostnummer = that.getØIRAdressePostnummer();
					if (this.øirAdressePostnummer != null) {
						if (that.øirAdressePostnummer != null) {
							if (!leftØIRAdressePostnummer.equals(rightØIRAdressePostnummer)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdressePostnummer != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRegion = this.getØIRAdresseRegion();
					String rightØIRAdresseRegion = that.getØIRAdresseRegion();
					if (this.øirAdresseRegion != null) {
						if (that.øirAdresseRegion != null) {
							if (!leftØIRAdresseRegion.equals(rightØIRAdresseRegion)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRegion != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
					String rightØIRAdresseDistrikt = that.getØIRAdresseDistrikt();
					if (this.øirAdresseDistrikt != null) {
						if (that.øirAdresseDistrikt != null) {
							if (!leftØIRAdresseDistrikt.equals(rightØIRAdresseDistrikt)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseDistrikt != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandekode = this.getØIRAdresseLandekode();
					String rightØIRAdresseLandekode = that.getØIRAdresseLandekode();
					if (this.øirAdresseLandekode != null) {
						if (that.øirAdresseLandekode != null) {
							if (!leftØIRAdresseLandekode.equals(rightØIRAdresseLandekode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandekode != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandNavn = this.getØIRAdresseLandNavn();
					String rightØIRAdresseLandNavn = that.getØIRAdresseLandNavn();
					if (this.øirAdresseLandNavn != null) {
						if (that.øirAdresseLandNavn != null) {
							if (!leftØIRAdresseLandNavn.equals(rightØIRAdresseLandNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandNavn != null) {
						return false;
					}
				}
				// Every one of the 22 members matched.
				return true;
			}

			// Multiplying by 31 makes the result depend on position. Swapping the ØIRAdresseEtage
			// and ØIRAdresseRum values between two otherwise identical instances usually changes
			// the hash. Such instances are also unequal, so the contract with equals still holds.
			@Override
			public int hashCode() {
				int currentHashCode = 1;
				{
					currentHashCode*=31;
					{
						String theØIRAdresseTypeKode;
						theØIRAdresseTypeKode = this.getØIRAdresseTypeKode();
						currentHashCode += ((this.øirAdresseTypeKode != null)?theØIRAdresseTypeKode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						BigInteger theØIRAdressePostboks;
						theØIRAdressePostboks = this.getØIRAdressePostboks();
						// BigInteger.hashCode depends only on the numeric value, so instances
						// judged equal above also agree here.
						currentHashCode += ((this.øirAdressePostboks != null)?theØIRAdressePostboks.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseEtage;
						theØIRAdresseEtage = this.getØIRAdresseEtage();
						currentHashCode += ((this.øirAdresseEtage != null)?theØIRAdresseEtage.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRum;
						theØIRAdresseRum = this.getØIRAdresseRum();
						currentHashCode += ((this.øirAdresseRum != null)?theØIRAdresseRum.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseVejnavn;
						theØIRAdresseVejnavn = this.getØIRAdresseVejnavn();
						currentHashCode += ((this.øirAdresseVejnavn != null)?theØIRAdresseVejnavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseVejadresseringsnavn;
						theØIRAdresseVejadresseringsnavn = this.getØIRAdresseVejadresseringsnavn();
						currentHashCode += ((this.øirAdresseVejadresseringsnavn != null)?theØIRAdresseVejadresseringsnavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLokalitet;
						theØIRAdresseLokalitet = this.getØIRAdresseLokalitet();
						currentHashCode += ((this.øirAdresseLokalitet != null)?theØIRAdresseLokalitet.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseHusnummer;
						theØIRAdresseHusnummer = this.getØIRAdresseHusnummer();
						currentHashCode += ((this.øirAdresseHusnummer != null)?theØIRAdresseHusnummer.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseDueslag;
						theØIRAdresseDueslag = this.getØIRAdresseDueslag();
						currentHashCode += ((this.øirAdresseDueslag != null)?theØIRAdresseDueslag.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseAfdeling;
						theØIRAdresseAfdeling = this.getØIRAdresseAfdeling();
						currentHashCode += ((this.øirAdresseAfdeling != null)?theØIRAdresseAfdeling.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseAttention;
						theØIRAdresseAttention = this.getØIRAdresseAttention();
						currentHashCode += ((this.øirAdresseAttention != null)?theØIRAdresseAttention.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseCONavn;
						theØIRAdresseCONavn = this.getØIRAdresseCONavn();
						currentHashCode += ((this.øirAdresseCONavn != null)?theØIRAdresseCONavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseGrundIdentifikation;
						theØIRAdresseGrundIdentifikation = this.getØIRAdresseGrundIdentifikation();
						currentHashCode += ((this.øirAdresseGrundIdentifikation != null)?theØIRAdresseGrundIdentifikation.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseBydelNavn;
						theØIRAdresseBydelNavn = this.getØIRAdresseBydelNavn();
						currentHashCode += ((this.øirAdresseBydelNavn != null)?theØIRAdresseBydelNavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseByNavn;
						theØIRAdresseByNavn = this.getØIRAdresseByNavn();
						currentHashCode += ((this.øirAdresseByNavn != null)?theØIRAdresseByNavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandsdel;
						theØIRAdresseLandsdel = this.getØIRAdresseLandsdel();
						currentHashCode += ((this.øirAdresseLandsdel != null)?theØIRAdresseLandsdel.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandsdelsKode;
						theØIRAdresseLandsdelsKode = this.getØIRAdresseLandsdelsKode();
						currentHashCode += ((this.øirAdresseLandsdelsKode != null)?theØIRAdresseLandsdelsKode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdressePostnummer;
						theØIRAdressePostnummer = this.getØIRAdressePostnummer();
						currentHashCode += ((this.øirAdressePostnummer != null)?theØIRAdressePostnummer.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRegion;
						theØIRAdresseRegion = this.getØIRAdresseRegion();
						currentHashCode += ((this.øirAdresseRegion != null)?theØIRAdresseRegion.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseDistrikt;
						theØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
						currentHashCode += ((this.øirAdresseDistrikt != null)?theØIRAdresseDistrikt.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandekode;
						theØIRAdresseLandekode = this.getØIRAdresseLandekode();
						currentHashCode += ((this.øirAdresseLandekode != null)?theØIRAdresseLandekode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandNavn;
						theØIRAdresseLandNavn = this.getØIRAdresseLandNavn();
						currentHashCode += ((this.øirAdresseLandNavn != null)?theØIRAdresseLandNavn.hashCode():0);
					}
				}
				// This sum runs over 22 rounds. With every member null the result is 31^22 reduced
				// modulo 2^32, which is odd and therefore never 0.
				return currentHashCode;
			}

		}

		// Twenty-four members: the same 22 as StruktureretDKAdresse in the same relative order,
		// preceded by ØIRAdresseId and ØIRAdresseRegisterId. None of them is marked required, so
		// nothing here singles out any mandatory member.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"øirAdresseId",
				"øirAdresseRegisterId",
				"øirAdresseTypeKode",
				"øirAdressePostboks",
				"øirAdresseEtage",
				"øirAdresseRum",
				"øirAdresseVejnavn",
				"øirAdresseVejadresseringsnavn",
				"øirAdresseLokalitet",
				"øirAdresseHusnummer",
				"øirAdresseDueslag",
				"øirAdresseAfdeling",
				"øirAdresseAttention",
				"øirAdresseCONavn",
				"øirAdresseGrundIdentifikation",
				"øirAdresseBydelNavn",
				"øirAdresseByNavn",
				"øirAdresseLandsdel",
				"øirAdresseLandsdelsKode",
				"øirAdressePostnummer",
				"øirAdresseRegion",
				"øirAdresseDistrikt",
				"øirAdresseLandekode",
				"øirAdresseLandNavn"
		})
		public static class StruktureretLAXAdresse
				implements Serializable {

			private static final long serialVersionUID = 1L;

			// Optional here, while the member of the same name in StruktureretIdAdresse is marked
			// required.
			@XmlElement(name = "ØIRAdresseId")
			protected String øirAdresseId;
			@XmlElement(name = "ØIRAdresseRegisterId")
			protected String øirAdresseRegisterId;
			@XmlElement(name = "ØIRAdresseTypeKode")
			protected String øirAdresseTypeKode;
			@XmlElement(name = "ØIRAdressePostboks")
			protected BigInteger øirAdressePostboks;
			@XmlElement(name = "ØIRAdresseEtage")
			protected String øirAdresseEtage;
			@XmlElement(name = "ØIRAdresseRum")
			protected String øirAdresseRum;
			// Not required here, unlike ØIRAdresseVejnavn in StruktureretDKAdresse. The two
			// classes share field names but no code, so a change made to one is not picked up by
			// the other.
			@XmlElement(name = "ØIRAdresseVejnavn")
			protected String øirAdresseVejnavn;
			@XmlElement(name = "ØIRAdresseVejadresseringsnavn")
			protected String øirAdresseVejadresseringsnavn;
			@XmlElement(name = "ØIRAdresseLokalitet")
			protected String øirAdresseLokalitet;
			@XmlElement(name = "ØIRAdresseHusnummer")
			protected String øirAdresseHusnummer;
			@XmlElement(name = "ØIRAdresseDueslag")
			protected String øirAdresseDueslag;
			@XmlElement(name = "ØIRAdresseAfdeling")
			protected String øirAdresseAfdeling;
			@XmlElement(name = "ØIRAdresseAttention")
			protected String øirAdresseAttention;
			@XmlElement(name = "ØIRAdresseCONavn")
			protected String øirAdresseCONavn;
			@XmlElement(name = "ØIRAdresseGrundIdentifikation")
			protected String øirAdresseGrundIdentifikation;
			@XmlElement(name = "ØIRAdresseBydelNavn")
			protected String øirAdresseBydelNavn;
			@XmlElement(name = "ØIRAdresseByNavn")
			protected String øirAdresseByNavn;
			@XmlElement(name = "ØIRAdresseLandsdel")
			protected String øirAdresseLandsdel;
			@XmlElement(name = "ØIRAdresseLandsdelsKode")
			protected String øirAdresseLandsdelsKode;
			@XmlElement(name = "ØIRAdressePostnummer")
			protected String øirAdressePostnummer;
			@XmlElement(name = "ØIRAdresseRegion")
			protected String øirAdresseRegion;
			@XmlElement(name = "ØIRAdresseDistrikt")
			protected String øirAdresseDistrikt;
			@XmlElement(name = "ØIRAdresseLandekode")
			protected String øirAdresseLandekode;
			@XmlElement(name = "ØIRAdresseLandNavn")
			protected String øirAdresseLandNavn;

			// Accessors follow the same plain read and write pattern as in StruktureretDKAdresse.
			public String getØIRAdresseId() {
				return øirAdresseId;
			}

			public void setØIRAdresseId(String value) {
				this.øirAdresseId = value;
			}

			public String getØIRAdresseRegisterId() {
				return øirAdresseRegisterId;
			}

			public void setØIRAdresseRegisterId(String value) {
				this.øirAdresseRegisterId = value;
			}

			public String getØIRAdresseTypeKode() {
				return øirAdresseTypeKode;
			}

			public void setØIRAdresseTypeKode(String value) {
				this.øirAdresseTypeKode = value;
			}

			public BigInteger getØIRAdressePostboks() {
				return øirAdressePostboks;
			}

			public void setØIRAdressePostboks(BigInteger value) {
				this.øirAdressePostboks = value;
			}

			public String getØIRAdresseEtage() {
				return øirAdresseEtage;
			}

			public void setØIRAdresseEtage(String value) {
				this.øirAdresseEtage = value;
			}

			public String getØIRAdresseRum() {
				return øirAdresseRum;
			}

			public void setØIRAdresseRum(String value) {
				this.øirAdresseRum = value;
			}

			public String getØIRAdresseVejnavn() {
				return øirAdresseVejnavn;
			}

			public void setØIRAdresseVejnavn(String value) {
				this.øirAdresseVejnavn = value;
			}

			public String getØIRAdresseVejadresseringsnavn() {
				return øirAdresseVejadresseringsnavn;
			}

			public void setØIRAdresseVejadresseringsnavn(String value) {
				this.øirAdresseVejadresseringsnavn = value;
			}

			public String getØIRAdresseLokalitet() {
				return øirAdresseLokalitet;
			}

			public void setØIRAdresseLokalitet(String value) {
				this.øirAdresseLokalitet = value;
			}

			public String getØIRAdresseHusnummer() {
				return øirAdresseHusnummer;
			}

			public void setØIRAdresseHusnummer(String value) {
				this.øirAdresseHusnummer = value;
			}

			public String getØIRAdresseDueslag() {
				return øirAdresseDueslag;
			}

			public void setØIRAdresseDueslag(String value) {
				this.øirAdresseDueslag = value;
			}

			public String getØIRAdresseAfdeling() {
				return øirAdresseAfdeling;
			}

			public void setØIRAdresseAfdeling(String value) {
				this.øirAdresseAfdeling = value;
			}

			public String getØIRAdresseAttention() {
				return øirAdresseAttention;
			}

			public void setØIRAdresseAttention(String value) {
				this.øirAdresseAttention = value;
			}

			public String getØIRAdresseCONavn() {
				return øirAdresseCONavn;
			}

			public void setØIRAdresseCONavn(String value) {
				this.øirAdresseCONavn = value;
			}

			public String getØIRAdresseGrundIdentifikation() {
				return øirAdresseGrundIdentifikation;
			}

			public void setØIRAdresseGrundIdentifikation(String value) {
				this.øirAdresseGrundIdentifikation = value;
			}

			public String getØIRAdresseBydelNavn() {
				return øirAdresseBydelNavn;
			}

			public void setØIRAdresseBydelNavn(String value) {
				this.øirAdresseBydelNavn = value;
			}

			public String getØIRAdresseByNavn() {
				return øirAdresseByNavn;
			}

			public void setØIRAdresseByNavn(String value) {
				this.øirAdresseByNavn = value;
			}

			public String getØIRAdresseLandsdel() {
				return øirAdresseLandsdel;
			}

			public void setØIRAdresseLandsdel(String value) {
				this.øirAdresseLandsdel = value;
			}

			public String getØIRAdresseLandsdelsKode() {
				return øirAdresseLandsdelsKode;
			}

			public void setØIRAdresseLandsdelsKode(String value) {
				this.øirAdresseLandsdelsKode = value;
			}

			public String getØIRAdressePostnummer() {
				return øirAdressePostnummer;
			}

			public void setØIRAdressePostnummer(String value) {
				this.øirAdressePostnummer = value;
			}

			public String getØIRAdresseRegion() {
				return øirAdresseRegion;
			}

			public void setØIRAdresseRegion(String value) {
				this.øirAdresseRegion = value;
			}

			public String getØIRAdresseDistrikt() {
				return øirAdresseDistrikt;
			}

			public void setØIRAdresseDistrikt(String value) {
				this.øirAdresseDistrikt = value;
			}

			public String getØIRAdresseLandekode() {
				return øirAdresseLandekode;
			}

			public void setØIRAdresseLandekode(String value) {
				this.øirAdresseLandekode = value;
			}

			public String getØIRAdresseLandNavn() {
				return øirAdresseLandNavn;
			}

			public void setØIRAdresseLandNavn(String value) {
				this.øirAdresseLandNavn = value;
			}

			// Its fields overlap those of StruktureretDKAdresse, but the getClass test keeps a
			// StruktureretLAXAdresse from ever equalling a StruktureretDKAdresse, even when every
			// shared field holds the same value.
			@Override
			public boolean equals(Object object) {
				if (object == null || getClass() != object.getClass()) {
					return false;
				}

				if (this == object) {
					return true;
				}

				StruktureretLAXAdresse that = (StruktureretLAXAdresse) object;

				{
					// The two members that StruktureretDKAdresse lacks are compared first,
					// following their position in propOrder.
					String leftØIRAdresseId = this.getØIRAdresseId();
					String rightØIRAdresseId = that.getØIRAdresseId();
					if (this.øirAdresseId != null) {
						if (that.øirAdresseId != null) {
							if (!leftØIRAdresseId.equals(rightØIRAdresseId)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseId != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRegisterId = this.getØIRAdresseRegisterId();
					String rightØIRAdresseRegisterId = that.getØIRAdresseRegisterId();
					if (this.øirAdresseRegisterId != null) {
						if (that.øirAdresseRegisterId != null) {
							if (!leftØIRAdresseRegisterId.equals(rightØIRAdresseRegisterId)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRegisterId != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseTypeKode = this.getØIRAdresseTypeKode();
					String rightØIRAdresseTypeKode = that.getØIRAdresseTypeKode();
					if (this.øirAdresseTypeKode != null) {
						if (that.øirAdresseTypeKode != null) {
							if (!leftØIRAdresseTypeKode.equals(rightØIRAdresseTypeKode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseTypeKode != null) {
						return false;
					}
				}
				{
					// The numeric member again: null matches only null, and set values are
					// compared by BigInteger value.
					BigInteger leftØIRAdressePostboks = this.getØIRAdressePostboks();
					BigInteger rightØIRAdressePostboks = that.getØIRAdressePostboks();
					if (this.øirAdressePostboks != null) {
						if (that.øirAdressePostboks != null) {
							if (!leftØIRAdressePostboks.equals(rightØIRAdressePostboks)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdressePostboks != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseEtage = this.getØIRAdresseEtage();
					String rightØIRAdresseEtage = that.getØIRAdresseEtage();
					if (this.øirAdresseEtage != null) {
						if (that.øirAdresseEtage != null) {
							if (!leftØIRAdresseEtage.equals(rightØIRAdresseEtage)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseEtage != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRum = this.getØIRAdresseRum();
					String rightØIRAdresseRum = that.getØIRAdresseRum();
					if (this.øirAdresseRum != null) {
						if (that.øirAdresseRum != null) {
							if (!leftØIRAdresseRum.equals(rightØIRAdresseRum)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRum != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseVejnavn = this.getØIRAdresseVejnavn();
					String rightØIRAdresseVejnavn = that.getØIRAdresseVejnavn();
					if (this.øirAdresseVejnavn != null) {
						if (that.øirAdresseVejnavn != null) {
							if (!leftØIRAdresseVejnavn.equals(rightØIRAdresseVejnavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseVejnavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseVejadresseringsnavn = this.getØIRAdresseVejadresseringsnavn();
					String rightØIRAdresseVejadresseringsnavn = that.getØIRAdresseVejadresseringsnavn();
					if (this.øirAdresseVejadresseringsnavn != null) {
						if (that.øirAdresseVejadresseringsnavn != null) {
							if (!leftØIRAdresseVejadresseringsnavn.equals(rightØIRAdresseVejadresseringsnavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseVejadresseringsnavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLokalitet = this.getØIRAdresseLokalitet();
					String rightØIRAdresseLokalitet = that.getØIRAdresseLokalitet();
					if (this.øirAdresseLokalitet != null) {
						if (that.øirAdresseLokalitet != null) {
							if (!leftØIRAdresseLokalitet.equals(rightØIRAdresseLokalitet)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLokalitet != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseHusnummer = this.getØIRAdresseHusnummer();
					String rightØIRAdresseHusnummer = that.getØIRAdresseHusnummer();
					if (this.øirAdresseHusnummer != null) {
						if (that.øirAdresseHusnummer != null) {
							if (!leftØIRAdresseHusnummer.equals(rightØIRAdresseHusnummer)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseHusnummer != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseDueslag = this.getØIRAdresseDueslag();
					String rightØIRAdresseDueslag = that.getØIRAdresseDueslag();
					if (this.øirAdresseDueslag != null) {
						if (that.øirAdresseDueslag != null) {
							if (!leftØIRAdresseDueslag.equals(rightØIRAdresseDueslag)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseDueslag != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseAfdeling = this.getØIRAdresseAfdeling();
					String rightØIRAdresseAfdeling = that.getØIRAdresseAfdeling();
					if (this.øirAdresseAfdeling != null) {
						if (that.øirAdresseAfdeling != null) {
							if (!leftØIRAdresseAfdeling.equals(rightØIRAdresseAfdeling)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseAfdeling != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseAttention = this.getØIRAdresseAttention();
					String rightØIRAdresseAttention = that.getØIRAdresseAttention();
					if (this.øirAdresseAttention != null) {
						if (that.øirAdresseAttention != null) {
							if (!leftØIRAdresseAttention.equals(rightØIRAdresseAttention)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseAttention != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseCONavn = this.getØIRAdresseCONavn();
					String rightØIRAdresseCONavn = that.getØIRAdresseCONavn();
					if (this.øirAdresseCONavn != null) {
						if (that.øirAdresseCONavn != null) {
							if (!leftØIRAdresseCONavn.equals(rightØIRAdresseCONavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseCONavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseGrundIdentifikation = this.getØIRAdresseGrundIdentifikation();
					String rightØIRAdresseGrundIdentifikation = that.getØIRAdresseGrundIdentifikation();
					if (this.øirAdresseGrundIdentifikation != null) {
						if (that.øirAdresseGrundIdentifikation != null) {
							if (!leftØIRAdresseGrundIdentifikation.equals(rightØIRAdresseGrundIdentifikation)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseGrundIdentifikation != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseBydelNavn = this.getØIRAdresseBydelNavn();
					String rightØIRAdresseBydelNavn = that.getØIRAdresseBydelNavn();
					if (this.øirAdresseBydelNavn != null) {
						if (that.øirAdresseBydelNavn != null) {
							if (!leftØIRAdresseBydelNavn.equals(rightØIRAdresseBydelNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseBydelNavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseByNavn = this.getØIRAdresseByNavn();
					String rightØIRAdresseByNavn = that.getØIRAdresseByNavn();
					if (this.øirAdresseByNavn != null) {
						if (that.øirAdresseByNavn != null) {
							if (!leftØIRAdresseByNavn.equals(rightØIRAdresseByNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseByNavn != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandsdel = this.getØIRAdresseLandsdel();
					String rightØIRAdresseLandsdel = that.getØIRAdresseLandsdel();
					if (this.øirAdresseLandsdel != null) {
						if (that.øirAdresseLandsdel != null) {
							if (!leftØIRAdresseLandsdel.equals(rightØIRAdresseLandsdel)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandsdel != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandsdelsKode = this.getØIRAdresseLandsdelsKode();
					String rightØIRAdresseLandsdelsKode = that.getØIRAdresseLandsdelsKode();
					if (this.øirAdresseLandsdelsKode != null) {
						if (that.øirAdresseLandsdelsKode != null) {
							if (!leftØIRAdresseLandsdelsKode.equals(rightØIRAdresseLandsdelsKode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandsdelsKode != null) {
						return false;
					}
				}
				{
					String leftØIRAdressePostnummer = this.getØIRAdressePostnummer();
					String rightØIRAdressePostnummer = that.getØIRAdressePostnummer();
					if (this.øirAdressePostnummer != null) {
						if (that.øirAdressePostnummer != null) {
							if (!leftØIRAdressePostnummer.equals(rightØIRAdressePostnummer)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdressePostnummer != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRegion = this.getØIRAdresseRegion();
					String rightØIRAdresseRegion = that.getØIRAdresseRegion();
					if (this.øirAdresseRegion != null) {
						if (that.øirAdresseRegion != null) {
							if (!leftØIRAdresseRegion.equals(rightØIRAdresseRegion)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRegion != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
					String rightØIRAdresseDistrikt = that.getØIRAdresseDistrikt();
					if (this.øirAdresseDistrikt != null) {
						if (that.øirAdresseDistrikt != null) {
							if (!leftØIRAdresseDistrikt.equals(rightØIRAdresseDistrikt)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseDistrikt != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandekode = this.getØIRAdresseLandekode();
					String rightØIRAdresseLandekode = that.getØIRAdresseLandekode();
					if (this.øirAdresseLandekode != null) {
						if (that.øirAdresseLandekode != null) {
							if (!leftØIRAdresseLandekode.equals(rightØIRAdresseLandekode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandekode != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandNavn = this.getØIRAdresseLandNavn();
					String rightØIRAdresseLandNavn = that.getØIRAdresseLandNavn();
					if (this.øirAdresseLandNavn != null) {
						if (that.øirAdresseLandNavn != null) {
							if (!leftØIRAdresseLandNavn.equals(rightØIRAdresseLandNavn)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandNavn != null) {
						return false;
					}
				}
				// All 24 members matched.
				return true;
			}

			// Same scheme over 24 members. Because the two extra members come first, their hashes
			// are multiplied by higher powers of 31 than those of the shared members.
			@Override
			public int hashCode() {
				int currentHashCode = 1;
				{
					currentHashCode*=31;
					{
						String theØIRAdresseId;
						theØIRAdresseId = this.getØIRAdresseId();
						currentHashCode += ((this.øirAdresseId != null)?theØIRAdresseId.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRegisterId;
						theØIRAdresseRegisterId = this.getØIRAdresseRegisterId();
						currentHashCode += ((this.øirAdresseRegisterId != null)?theØIRAdresseRegisterId.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseTypeKode;
						theØIRAdresseTypeKode = this.getØIRAdresseTypeKode();
						currentHashCode += ((this.øirAdresseTypeKode != null)?theØIRAdresseTypeKode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						BigInteger theØIRAdressePostboks;
						theØIRAdressePostboks = this.getØIRAdressePostboks();
						// ØIRAdressePostboks contributes BigInteger.hashCode, and null contributes
						// 0, as for the String members.
						currentHashCode += ((this.øirAdressePostboks != null)?theØIRAdressePostboks.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseEtage;
						theØIRAdresseEtage = this.getØIRAdresseEtage();
						currentHashCode += ((this.øirAdresseEtage != null)?theØIRAdresseEtage.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRum;
						theØIRAdresseRum = this.getØIRAdresseRum();
						currentHashCode += ((this.øirAdresseRum != null)?theØIRAdresseRum.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseVejnavn;
						theØIRAdresseVejnavn = this.getØIRAdresseVejnavn();
						currentHashCode += ((this.øirAdresseVejnavn != null)?theØIRAdresseVejnavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseVejadresseringsnavn;
						theØIRAdresseVejadresseringsnavn = this.getØIRAdresseVejadresseringsnavn();
						currentHashCode += ((this.øirAdresseVejadresseringsnavn != null)?theØIRAdresseVejadresseringsnavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLokalitet;
						theØIRAdresseLokalitet = this.getØIRAdresseLokalitet();
						currentHashCode += ((this.øirAdresseLokalitet != null)?theØIRAdresseLokalitet.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseHusnummer;
						theØIRAdresseHusnummer = this.getØIRAdresseHusnummer();
						currentHashCode += ((this.øirAdresseHusnummer != null)?theØIRAdresseHusnummer.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseDueslag;
						theØIRAdresseDueslag = this.getØIRAdresseDueslag();
						currentHashCode += ((this.øirAdresseDueslag != null)?theØIRAdresseDueslag.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseAfdeling;
						theØIRAdresseAfdeling = this.getØIRAdresseAfdeling();
						currentHashCode += ((this.øirAdresseAfdeling != null)?theØIRAdresseAfdeling.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseAttention;
						theØIRAdresseAttention = this.getØIRAdresseAttention();
						currentHashCode += ((this.øirAdresseAttention != null)?theØIRAdresseAttention.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseCONavn;
						theØIRAdresseCONavn = this.getØIRAdresseCONavn();
						currentHashCode += ((this.øirAdresseCONavn != null)?theØIRAdresseCONavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseGrundIdentifikation;
						theØIRAdresseGrundIdentifikation = this.getØIRAdresseGrundIdentifikation();
						currentHashCode += ((this.øirAdresseGrundIdentifikation != null)?theØIRAdresseGrundIdentifikation.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseBydelNavn;
						theØIRAdresseBydelNavn = this.getØIRAdresseBydelNavn();
						currentHashCode += ((this.øirAdresseBydelNavn != null)?theØIRAdresseBydelNavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseByNavn;
						theØIRAdresseByNavn = this.getØIRAdresseByNavn();
						currentHashCode += ((this.øirAdresseByNavn != null)?theØIRAdresseByNavn.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandsdel;
						theØIRAdresseLandsdel = this.getØIRAdresseLandsdel();
						currentHashCode += ((this.øirAdresseLandsdel != null)?theØIRAdresseLandsdel.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandsdelsKode;
						theØIRAdresseLandsdelsKode = this.getØIRAdresseLandsdelsKode();
						currentHashCode += ((this.øirAdresseLandsdelsKode != null)?theØIRAdresseLandsdelsKode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdressePostnummer;
						theØIRAdressePostnummer = this.getØIRAdressePostnummer();
						currentHashCode += ((this.øirAdressePostnummer != null)?theØIRAdressePostnummer.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRegion;
						theØIRAdresseRegion = this.getØIRAdresseRegion();
						currentHashCode += ((this.øirAdresseRegion != null)?theØIRAdresseRegion.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseDistrikt;
						theØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
						currentHashCode += ((this.øirAdresseDistrikt != null)?theØIRAdresseDistrikt.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandekode;
						theØIRAdresseLandekode = this.getØIRAdresseLandekode();
						currentHashCode += ((this.øirAdresseLandekode != null)?theØIRAdresseLandekode.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandNavn;
						theØIRAdresseLandNavn = this.getØIRAdresseLandNavn();
						currentHashCode += ((this.øirAdresseLandNavn != null)?theØIRAdresseLandNavn.hashCode():0);
					}
				}
				return currentHashCode;
			}

		}

		// An anonymous type with three optional members. Nothing here rejects an empty instance,
		// which hashes to 31^3 = 29791.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"øirAdresseRegion",
				"øirAdresseDistrikt",
				"øirAdresseLandekode"
		})
		public static class StruktureretRegionAdresse
				implements Serializable {

			private static final long serialVersionUID = 1L;

			// Same element name as the ØIRAdresseRegion member of the two larger structures, but
			// it is a separate field in a separate class, with its own equality.
			@XmlElement(name = "ØIRAdresseRegion")
			protected String øirAdresseRegion;
			@XmlElement(name = "ØIRAdresseDistrikt")
			protected String øirAdresseDistrikt;
			@XmlElement(name = "ØIRAdresseLandekode")
			protected String øirAdresseLandekode;

			public String getØIRAdresseRegion() {
				return øirAdresseRegion;
			}

			public void setØIRAdresseRegion(String value) {
				this.øirAdresseRegion = value;
			}

			public String getØIRAdresseDistrikt() {
				return øirAdresseDistrikt;
			}

			public void setØIRAdresseDistrikt(String value) {
				this.øirAdresseDistrikt = value;
			}

			public String getØIRAdresseLandekode() {
				return øirAdresseLandekode;
			}

			public void setØIRAdresseLandekode(String value) {
				this.øirAdresseLandekode = value;
			}

			// Compares the three members in order using the shared three-way null rule.
			@Override
			public boolean equals(Object object) {
				if (object == null || getClass() != object.getClass()) {
					return false;
				}

				if (this == object) {
					return true;
				}

				StruktureretRegionAdresse that = (StruktureretRegionAdresse) object;

				{
					String leftØIRAdresseRegion = this.getØIRAdresseRegion();
					String rightØIRAdresseRegion = that.getØIRAdresseRegion();
					if (this.øirAdresseRegion != null) {
						if (that.øirAdresseRegion != null) {
							if (!leftØIRAdresseRegion.equals(rightØIRAdresseRegion)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRegion != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
					String rightØIRAdresseDistrikt = that.getØIRAdresseDistrikt();
					if (this.øirAdresseDistrikt != null) {
						if (that.øirAdresseDistrikt != null) {
							if (!leftØIRAdresseDistrikt.equals(rightØIRAdresseDistrikt)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseDistrikt != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseLandekode = this.getØIRAdresseLandekode();
					String rightØIRAdresseLandekode = that.getØIRAdresseLandekode();
					if (this.øirAdresseLandekode != null) {
						if (that.øirAdresseLandekode != null) {
							if (!leftØIRAdresseLandekode.equals(rightØIRAdresseLandekode)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseLandekode != null) {
						return false;
					}
				}
				return true;
			}

			// Example: ØIRAdresseRegion and ØIRAdresseDistrikt null and ØIRAdresseLandekode "a"
			// give ((1*31+0)*31+0)*31+97 = 29791+97 = 29888.
			@Override
			public int hashCode() {
				int currentHashCode = 1;
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRegion;
						theØIRAdresseRegion = this.getØIRAdresseRegion();
						currentHashCode += ((this.øirAdresseRegion != null)?theØIRAdresseRegion.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseDistrikt;
						theØIRAdresseDistrikt = this.getØIRAdresseDistrikt();
						currentHashCode += ((this.øirAdresseDistrikt != null)?theØIRAdresseDistrikt.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseLandekode;
						theØIRAdresseLandekode = this.getØIRAdresseLandekode();
						currentHashCode += ((this.øirAdresseLandekode != null)?theØIRAdresseLandekode.hashCode():0);
					}
				}
				return currentHashCode;
			}

		}

		// Two members in this order; only ØIRAdresseId is marked required.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"øirAdresseId",
				"øirAdresseRegisterId"
		})
		public static class StruktureretIdAdresse
				implements Serializable {

			private static final long serialVersionUID = 1L;

			// Required for the XML binding, yet it can be set to null. equals and hashCode handle
			// null here exactly as they do for ØIRAdresseRegisterId.
			@XmlElement(name = "ØIRAdresseId", required = true)
			protected String øirAdresseId;
			@XmlElement(name = "ØIRAdresseRegisterId")
			protected String øirAdresseRegisterId;

			public String getØIRAdresseId() {
				return øirAdresseId;
			}

			public void setØIRAdresseId(String value) {
				this.øirAdresseId = value;
			}

			public String getØIRAdresseRegisterId() {
				return øirAdresseRegisterId;
			}

			public void setØIRAdresseRegisterId(String value) {
				this.øirAdresseRegisterId = value;
			}

			// Equal when both members match under the usual null-aware rule, after the exact-class
			// test.
			@Override
			public boolean equals(Object object) {
				if (object == null || getClass() != object.getClass()) {
					return false;
				}

				if (this == object) {
					return true;
				}

				StruktureretIdAdresse that = (StruktureretIdAdresse) object;

				{
					String leftØIRAdresseId = this.getØIRAdresseId();
					String rightØIRAdresseId = that.getØIRAdresseId();
					if (this.øirAdresseId != null) {
						if (that.øirAdresseId != null) {
							if (!leftØIRAdresseId.equals(rightØIRAdresseId)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseId != null) {
						return false;
					}
				}
				{
					String leftØIRAdresseRegisterId = this.getØIRAdresseRegisterId();
					String rightØIRAdresseRegisterId = that.getØIRAdresseRegisterId();
					if (this.øirAdresseRegisterId != null) {
						if (that.øirAdresseRegisterId != null) {
							if (!leftØIRAdresseRegisterId.equals(rightØIRAdresseRegisterId)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.øirAdresseRegisterId != null) {
						return false;
					}
				}
				return true;
			}

			// Example: ØIRAdresseId "a" (hash 97) with ØIRAdresseRegisterId null gives
			// (1*31+97)*31+0 = 3968. With both members null the result is 961.
			@Override
			public int hashCode() {
				int currentHashCode = 1;
				{
					currentHashCode*=31;
					{
						String theØIRAdresseId;
						theØIRAdresseId = this.getØIRAdresseId();
						currentHashCode += ((this.øirAdresseId != null)?theØIRAdresseId.hashCode():0);
					}
				}
				{
					currentHashCode*=31;
					{
						String theØIRAdresseRegisterId;
						theØIRAdresseRegisterId = this.getØIRAdresseRegisterId();
						currentHashCode += ((this.øirAdresseRegisterId != null)?theØIRAdresseRegisterId.hashCode():0);
					}
				}
				return currentHashCode;
			}

		}

		// Wraps a single AdresseLinjeListe child element, which is marked required.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"adresseLinjeListe"
		})
		public static class UstruktureretAdresse
				implements Serializable {

			private static final long serialVersionUID = 1L;

			// Holds the list wrapper. It can be null from Java even though the element is marked
			// required, and equals then needs the other side to be null too.
			@XmlElement(name = "AdresseLinjeListe", required = true)
			protected AdresseLinjeListe adresseLinjeListe;

			public AdresseLinjeListe getAdresseLinjeListe() {
				return adresseLinjeListe;
			}

			// Keeps the caller's wrapper instance, so lines added later through its
			// getAdresselinjeTekst list show up in this object's equals and hashCode.
			public void setAdresseLinjeListe(AdresseLinjeListe value) {
				this.adresseLinjeListe = value;
			}

			// A one-member comparison: null matches only null, and otherwise the wrapper's own
			// equals decides.
			@Override
			public boolean equals(Object object) {
				if (object == null || getClass() != object.getClass()) {
					return false;
				}

				if (this == object) {
					return true;
				}

				UstruktureretAdresse that = (UstruktureretAdresse) object;

				{
					AdresseLinjeListe leftAdresseLinjeListe = this.getAdresseLinjeListe();
					AdresseLinjeListe rightAdresseLinjeListe = that.getAdresseLinjeListe();
					if (this.adresseLinjeListe != null) {
						if (that.adresseLinjeListe != null) {
							if (!leftAdresseLinjeListe.equals(rightAdresseLinjeListe)) {
								return false;
							}
						} else {
							return false;
						}
					} else if (that.adresseLinjeListe != null) {
						return false;
					}
				}
				return true;
			}

			// A null wrapper gives 1*31+0 = 31. A wrapper holding no lines adds its own hash of
			// 31, giving 62. The two cases therefore differ both here and in equals.
			@Override
			public int hashCode() {
				int currentHashCode = 1;
				{
					currentHashCode*=31;
					{
						AdresseLinjeListe theAdresseLinjeListe;
						theAdresseLinjeListe = this.getAdresseLinjeListe();
						currentHashCode += ((this.adresseLinjeListe != null)?theAdresseLinjeListe.hashCode():0);
					}
				}
				return currentHashCode;
			}

			// The innermost type: an ordered list of strings bound to repeated AdresselinjeTekst
			// elements. It has no setter, so callers change its content only through the list the
			// getter returns.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
					"adresselinjeTekst"
			})
			public static class AdresseLinjeListe
					implements Serializable {

				private static final long serialVersionUID = 1L;

				// With FIELD access, JAXB fills this list directly, one entry per
				// AdresselinjeTekst element in document order. It stays null until then, or until
				// the getter first runs.
				@XmlElement(name = "AdresselinjeTekst", required = true)
				protected List<String> adresselinjeTekst;

				// Creates an empty ArrayList on the first call and stores it, then returns the
				// live list rather than a copy, so add and remove on the result change this
				// object. On a fresh instance the getter turns the field from null into an empty
				// list, which equals and hashCode treat the same as null.
				public List<String> getAdresselinjeTekst() {
					if (adresselinjeTekst == null) {
						adresselinjeTekst = new ArrayList<String>();
					}
					return adresselinjeTekst;
				}

				// Treats a null list and an empty list as the same value, so the object compares
				// equal before and after the getter first creates the list.
				@Override
				public boolean equals(Object object) {
					if (object == null || getClass() != object.getClass()) {
						return false;
					}

					if (this == object) {
						return true;
					}

					AdresseLinjeListe that = (AdresseLinjeListe) object;

					{
						// Reads the fields directly instead of calling the getter, so that
						// comparing two objects never creates a list as a side effect.
						if ((adresselinjeTekst != null) && (!adresselinjeTekst.isEmpty())) {
							List<String> leftAdresselinjeTekst = this.getAdresselinjeTekst();
							// Becomes null when the other list is missing or empty. That case is
							// caught by the test on the next line before this value is used.
							List<String> rightAdresselinjeTekst = ((that.adresselinjeTekst!= null) && (!that.adresselinjeTekst.isEmpty()))?that.getAdresselinjeTekst():null;
							if (that.adresselinjeTekst != null && !that.adresselinjeTekst.isEmpty()) {
								// List.equals compares size and each String element in order.
								// ["a","b"] and ["b","a"] are unequal, and duplicates count, so
								// ["a"] and ["a","a"] are unequal too.
								if (!leftAdresselinjeTekst.equals(rightAdresselinjeTekst)) {
									return false;
								}
							} else {
								return false;
							}
						} else {
							// This side is null or empty, so the result is true exactly when the
							// other side is also null or empty. Returning here skips the final
							// return.
							return !((that.adresselinjeTekst != null) && (!that.adresselinjeTekst.isEmpty()));
						}
					}
					// Reached only when both lists are non-empty and equal.
					return true;
				}

				// Mirrors equals by giving a null list and an empty list the same contribution of
				// 0. List.hashCode alone would give an empty list 1, and an empty-list object
				// would then hash differently from an equal null-list object.
				@Override
				public int hashCode() {
					int currentHashCode = 1;
					{
						currentHashCode*=31;
						{
							List<String> theAdresselinjeTekst;
							// The getter is again avoided for a null or empty list, so hashing
							// leaves the field untouched; for a non-empty list the getter simply
							// returns it.
							theAdresselinjeTekst = (((this.adresselinjeTekst!= null) && (!this.adresselinjeTekst.isEmpty()))?this.getAdresselinjeTekst():null);
							// Example: the lines ["a"] give List.hashCode 31*1+97 = 128 and a
							// total of 1*31+128 = 159. A null or empty list gives 31.
							currentHashCode += (((this.adresselinjeTekst != null) && (!this.adresselinjeTekst.isEmpty()))?theAdresselinjeTekst.hashCode():0);
						}
					}
					return currentHashCode;
				}

			}
		}

	}
}
