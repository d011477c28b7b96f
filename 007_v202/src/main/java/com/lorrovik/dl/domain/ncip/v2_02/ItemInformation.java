package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <p>
 * Classe Java de anonymous complex type.
 * <p>
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemId" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Problem" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}RequestId" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}CurrentBorrower" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}CurrentRequester" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}DateDue" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}DateRecalled" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}HoldPickupDate" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemTransaction" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemOptionalFields" minOccurs="0"/>
 *         <element name="ItemNote" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "itemId",
        "problems",
        "requestIds",
        "currentBorrower",
        "currentRequesters",
        "dateDue",
        "dateRecalled",
        "holdPickupDate",
        "itemTransaction",
        "itemOptionalFields",
        "itemNote",
        "ext"
})
@XmlRootElement(name = "ItemInformation")
public class ItemInformation {

        // Field access binds these fields directly. Every element here is optional, so an instance
        // with everything null marshals to an empty ItemInformation element.
        @XmlElement(name = "ItemId")
        protected ItemId itemId;
        // Problem entries repeat, and null and empty lists are written the same way.
        @XmlElement(name = "Problem")
        protected List<Problem> problems;
        // RequestId repeats here as a list, unlike the classes where it appears as a single
        // optional field.
        @XmlElement(name = "RequestId")
        protected List<RequestId> requestIds;
        @XmlElement(name = "CurrentBorrower")
        protected CurrentBorrower currentBorrower;
        // Each CurrentRequester entry becomes one repeated element, in list order.
        @XmlElement(name = "CurrentRequester")
        protected List<CurrentRequester> currentRequesters;
        // Adapter1 converts between the LocalDateTime field and its String form, and the declared
        // type is String. LocalDateTime has no zone or offset, so that conversion alone cannot
        // carry offset information.
        @XmlElement(name = "DateDue", type = String.class)
        @XmlJavaTypeAdapter(Adapter1.class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime dateDue;
        // This uses the same adapter and dateTime schema type as DateDue, so all three date
        // elements here are converted the same way.
        @XmlElement(name = "DateRecalled", type = String.class)
        @XmlJavaTypeAdapter(Adapter1.class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime dateRecalled;
        // The same Adapter1 conversion applies here. A null field is omitted from the XML.
        @XmlElement(name = "HoldPickupDate", type = String.class)
        @XmlJavaTypeAdapter(Adapter1.class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime holdPickupDate;
        @XmlElement(name = "ItemTransaction")
        protected ItemTransaction itemTransaction;
        @XmlElement(name = "ItemOptionalFields")
        protected ItemOptionalFields itemOptionalFields;
        // ItemNote is a locally declared string element rather than a reference to a namespace
        // element; it is written as plain text.
        @XmlElement(name = "ItemNote")
        protected String itemNote;
        // Ext comes last in propOrder, after ItemNote.
        @XmlElement(name = "Ext")
        protected Ext ext;

        /**
         * Obtém o valor da propriedade itemId.
         *
         * @return possible object is
         * {@link ItemId }
         */
        public ItemId getItemId() {
                return itemId;
        }

        /**
         * Define o valor da propriedade itemId.
         *
         * @param value allowed object is
         *              {@link ItemId }
         */
        public void setItemId(ItemId value) {
                this.itemId = value;
        }

        /**
         * Gets the value of the problems property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a {@code set} method for the problems property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProblems().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Problem }
         */
        public List<Problem> getProblems() {
                // This getter never returns null; it creates and stores a list on first call.
                if (problems == null) {
                        // The list is live and has no setter, so callers edit it in place.
                        problems = new ArrayList<Problem>();
                }
                return this.problems;
        }

        /**
         * Gets the value of the requestIds property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a {@code set} method for the requestIds property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getRequestIds().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link RequestId }
         */
        public List<RequestId> getRequestIds() {
                // Creates the list on first access, so callers can add entries without a null
                // check.
                if (requestIds == null) {
                        // The returned list is the field itself; changes to it are marshalled.
                        requestIds = new ArrayList<RequestId>();
                }
                return this.requestIds;
        }

        /**
         * Obtém o valor da propriedade currentBorrower.
         *
         * @return possible object is
         * {@link CurrentBorrower }
         */
        public CurrentBorrower getCurrentBorrower() {
                return currentBorrower;
        }

        /**
         * Define o valor da propriedade currentBorrower.
         *
         * @param value allowed object is
         *              {@link CurrentBorrower }
         */
        public void setCurrentBorrower(CurrentBorrower value) {
                this.currentBorrower = value;
        }

        /**
         * Gets the value of the currentRequesters property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a {@code set} method for the currentRequesters property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCurrentRequesters().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CurrentRequester }
         */
        public List<CurrentRequester> getCurrentRequesters() {
                // Lazy creation: this getter never returns null.
                if (currentRequesters == null) {
                        // The list is live and owned by this object, with no setter.
                        currentRequesters = new ArrayList<CurrentRequester>();
                }
                return this.currentRequesters;
        }

        /**
         * Obtém o valor da propriedade dateDue.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getDateDue() {
                return dateDue;
        }

        /**
         * Define o valor da propriedade dateDue.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setDateDue(LocalDateTime value) {
                this.dateDue = value;
        }

        /**
         * Obtém o valor da propriedade dateRecalled.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getDateRecalled() {
                return dateRecalled;
        }

        /**
         * Define o valor da propriedade dateRecalled.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setDateRecalled(LocalDateTime value) {
                this.dateRecalled = value;
        }

        /**
         * Obtém o valor da propriedade holdPickupDate.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getHoldPickupDate() {
                return holdPickupDate;
        }

        /**
         * Define o valor da propriedade holdPickupDate.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setHoldPickupDate(LocalDateTime value) {
                this.holdPickupDate = value;
        }

        /**
         * Obtém o valor da propriedade itemTransaction.
         *
         * @return possible object is
         * {@link ItemTransaction }
         */
        public ItemTransaction getItemTransaction() {
                return itemTransaction;
        }

        /**
         * Define o valor da propriedade itemTransaction.
         *
         * @param value allowed object is
         *              {@link ItemTransaction }
         */
        public void setItemTransaction(ItemTransaction value) {
                this.itemTransaction = value;
        }

        /**
         * Obtém o valor da propriedade itemOptionalFields.
         *
         * @return possible object is
         * {@link ItemOptionalFields }
         */
        public ItemOptionalFields getItemOptionalFields() {
                return itemOptionalFields;
        }

        /**
         * Define o valor da propriedade itemOptionalFields.
         *
         * @param value allowed object is
         *              {@link ItemOptionalFields }
         */
        public void setItemOptionalFields(ItemOptionalFields value) {
                this.itemOptionalFields = value;
        }

        /**
         * Obtém o valor da propriedade itemNote.
         *
         * @return possible object is
         * {@link String }
         */
        public String getItemNote() {
                return itemNote;
        }

        /**
         * Define o valor da propriedade itemNote.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setItemNote(String value) {
                this.itemNote = value;
        }

        /**
         * Obtém o valor da propriedade ext.
         *
         * @return possible object is
         * {@link Ext }
         */
        public Ext getExt() {
                return ext;
        }

        /**
         * Define o valor da propriedade ext.
         *
         * @param value allowed object is
         *              {@link Ext }
         */
        public void setExt(Ext value) {
                this.ext = value;
        }

}
