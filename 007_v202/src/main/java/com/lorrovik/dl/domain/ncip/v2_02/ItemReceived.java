package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;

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
 *         <element ref="{http://www.niso.org/2008/ncip}InitiationHeader" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemId"/>
 *         <element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}RequestId" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}DateReceived"/>
 *         <element ref="{http://www.niso.org/2008/ncip}ItemOptionalFields" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}UserOptionalFields" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "initiationHeader",
        "itemId",
        "userId",
        "requestId",
        "dateReceived",
        "itemOptionalFields",
        "userOptionalFields",
        "ext"
})
@XmlRootElement(name = "ItemReceived")
public class ItemReceived {

        // Field access binds these fields directly, and propOrder fixes the order in which they
        // are written.
        @XmlElement(name = "InitiationHeader")
        protected InitiationHeader initiationHeader;
        // ItemId is required by the schema, but a null value is not rejected here.
        @XmlElement(name = "ItemId", required = true)
        protected ItemId itemId;
        @XmlElement(name = "UserId")
        protected UserId userId;
        @XmlElement(name = "RequestId")
        protected RequestId requestId;
        // DateReceived is required and is converted by Adapter1. The LocalDateTime value has no
        // zone or offset.
        @XmlElement(name = "DateReceived", required = true, type = String.class)
        @XmlJavaTypeAdapter(Adapter1.class)
        @XmlSchemaType(name = "dateTime")
        protected LocalDateTime dateReceived;
        // This nests the whole ItemOptionalFields structure, including its own DateDue.
        @XmlElement(name = "ItemOptionalFields")
        protected ItemOptionalFields itemOptionalFields;
        @XmlElement(name = "UserOptionalFields")
        protected UserOptionalFields userOptionalFields;
        // Ext comes last in propOrder.
        @XmlElement(name = "Ext")
        protected Ext ext;

        /**
         * Obtém o valor da propriedade initiationHeader.
         *
         * @return possible object is
         * {@link InitiationHeader }
         */
        public InitiationHeader getInitiationHeader() {
                return initiationHeader;
        }

        /**
         * Define o valor da propriedade initiationHeader.
         *
         * @param value allowed object is
         *              {@link InitiationHeader }
         */
        public void setInitiationHeader(InitiationHeader value) {
                this.initiationHeader = value;
        }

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
         * Obtém o valor da propriedade userId.
         *
         * @return possible object is
         * {@link UserId }
         */
        public UserId getUserId() {
                return userId;
        }

        /**
         * Define o valor da propriedade userId.
         *
         * @param value allowed object is
         *              {@link UserId }
         */
        public void setUserId(UserId value) {
                this.userId = value;
        }

        /**
         * Obtém o valor da propriedade requestId.
         *
         * @return possible object is
         * {@link RequestId }
         */
        public RequestId getRequestId() {
                return requestId;
        }

        /**
         * Define o valor da propriedade requestId.
         *
         * @param value allowed object is
         *              {@link RequestId }
         */
        public void setRequestId(RequestId value) {
                this.requestId = value;
        }

        /**
         * Obtém o valor da propriedade dateReceived.
         *
         * @return possible object is
         * {@link LocalDateTime }
         */
        public LocalDateTime getDateReceived() {
                return dateReceived;
        }

        /**
         * Define o valor da propriedade dateReceived.
         *
         * @param value allowed object is
         *              {@link LocalDateTime }
         */
        public void setDateReceived(LocalDateTime value) {
                this.dateReceived = value;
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
         * Obtém o valor da propriedade userOptionalFields.
         *
         * @return possible object is
         * {@link UserOptionalFields }
         */
        public UserOptionalFields getUserOptionalFields() {
                return userOptionalFields;
        }

        /**
         * Define o valor da propriedade userOptionalFields.
         *
         * @param value allowed object is
         *              {@link UserOptionalFields }
         */
        public void setUserOptionalFields(UserOptionalFields value) {
                this.userOptionalFields = value;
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
