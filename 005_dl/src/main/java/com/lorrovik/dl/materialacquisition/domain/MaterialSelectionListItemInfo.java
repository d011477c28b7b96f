/*
 * Pairs one material selection list item with bibliographic data about it and with ordering
 * figures for display. The fields tagged with @Extract name the BibliographicRecordField each one
 * corresponds to. The other fields, which hold the item, counts, subtotal, price and send flag,
 * are set through setters or copied from another instance by updateFrom. The item is the identity
 * of this object: equals and hashCode use it whenever it is present and use the superclass only
 * when it is absent. Several getters replace a missing value with a default and store that
 * default.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public class MaterialSelectionListItemInfo extends BibliographicInformationPOJO implements HasMaterialCategory, HasIsPeriodical {

    /**
     * This is the identity used by equals and hashCode, so changing it changes the object's hash.
     */
    private MaterialSelectionListItem materialSelectionListItem;

    @Extract(BibliographicRecordField.PRODUCER_ID)
    private String producerId;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    /**
     * This is a Boolean wrapper, so "not extracted" stays distinguishable as null. getIsPeriodical
     * reports that case as false.
     */
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    private boolean allSuppliersNotSendOrder;

    private AgencyId agencyId;

    /**
     * This is a primitive long and defaults to 0 until a setter or updateFrom assigns it. The same
     * applies to the pseudo-ordered count below.
     */
    private long numberOfOrdered;

    private long numberOfPseudoOrdered;

    private Money subtotal;

    private MaterialPrice materialPrice;


    public boolean isAllSuppliersNotSendOrder()
    {
        return allSuppliersNotSendOrder;
    }

    public void setAllSuppliersNotSendOrder(boolean allSuppliersNotSendOrder)
    {
        this.allSuppliersNotSendOrder = allSuppliersNotSendOrder;
    }

    public Money getSubtotal()
    {
        return subtotal;
    }

    public void setSubtotal(Money subtotal)
    {
        this.subtotal = subtotal;
    }

    public long getNumberOfOrdered()
    {
        return numberOfOrdered;
    }

    public void setNumberOfOrdered(long numberOfOrdered)
    {
        this.numberOfOrdered = numberOfOrdered;
    }

    public long getNumberOfPseudoOrdered()
    {
        return numberOfPseudoOrdered;
    }

    public void setNumberOfPseudoOrdered(long numberOfPseudoOrdered)
    {
        this.numberOfPseudoOrdered = numberOfPseudoOrdered;
    }

    /**
     * If no author is present, the getter stores Author.NULL_AUTHOR and returns it, so callers
     * never receive null. Later calls return that same stored object.
     */
    public Author getAuthor()
    {
        if (this.author == null) {
            this.author = Author.NULL_AUTHOR;
        }
        return author;
    }

    /**
     * This works like getAuthor. A null title, including one set through setTitle(null), is
     * replaced by Title.NULL_TITLE on the next call.
     */
    public Title getTitle()
    {
        if (this.title == null) {
            this.title = Title.NULL_TITLE;
        }
        return title;
    }

    /**
     * If no list is present, lazyInit puts a new empty list into the field. The caller gets the
     * field's own list, so additions to it persist in this object.
     */
    public List<MaterialType> getMaterialTypes()
    {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public Classification getClassification()
    {
        return classification;
    }

    public ShelvingInformation getShelvingInformation()
    {
        return shelvingInformation;
    }

    public MaterialSelectionListItem getMaterialSelectionListItem()
    {
        return materialSelectionListItem;
    }

    public void setMaterialSelectionListItem(MaterialSelectionListItem materialSelectionListItem)
    {
        this.materialSelectionListItem = materialSelectionListItem;
    }

    public void setTitle(Title title)
    {
        this.title = title;
    }

    public void setMaterialCategory(String materialCategory)
    {
        this.materialCategory = materialCategory;
    }

    public String getMaterialCategory()
    {
        return materialCategory;
    }

    public MaterialPrice getMaterialPrice()
    {
        return materialPrice;
    }

    public void setMaterialPrice(MaterialPrice materialPrice)
    {
        this.materialPrice = materialPrice;
    }

    /**
     * Two instances with items are equal exactly when their items are equal. If only one side has
     * an item, Objects.equals(item, null) returns false. Only when both items are null is the
     * comparison handed to the superclass.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }

        // Because this is an exact class check, a subclass instance is never equal to an instance
        // of this class, even when both hold the same item.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        MaterialSelectionListItemInfo that = (MaterialSelectionListItemInfo) obj;

        if (this.getMaterialSelectionListItem() == null && that.getMaterialSelectionListItem() == null)
        {
            return super.equals(that);
        }
        return Objects.equals(this.getMaterialSelectionListItem(), that.getMaterialSelectionListItem());
    }

    @Override
    public int hashCode()
    {
        // This matches equals: it hashes the item when one is present and otherwise uses the
        // superclass hash. Objects.hash with a single value returns 31 plus that value's hash, so
        // an item hashing to 5 yields 36.
        return (this.getMaterialSelectionListItem() != null) ? Objects.hash(this.getMaterialSelectionListItem()) : super.hashCode();
    }

    /**
     * Only the item, subtotal, both counts and the send flag are copied. Bibliographic fields,
     * title, category and price keep their current values. Because the item is replaced, this
     * object's hash can change, so it should not be updated while it is a key in a hash-based map
     * or set.
     */
    public void updateFrom(MaterialSelectionListItemInfo other)
    {
        this.setMaterialSelectionListItem(other.getMaterialSelectionListItem());
        this.setSubtotal(other.getSubtotal());
        this.setNumberOfOrdered(other.getNumberOfOrdered());
        this.setNumberOfPseudoOrdered(other.getNumberOfPseudoOrdered());
        this.setAllSuppliersNotSendOrder(other.isAllSuppliersNotSendOrder());
    }

    /**
     * When value is null, the new list is first passed to the setter and then returned. This
     * ensures the field and the caller share one list, and the null check does not run again.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter)
    {
        if (value == null)
        {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

    /**
     * This unboxes the extracted Boolean and maps null to false, which prevents a
     * NullPointerException.
     */
    public boolean getIsPeriodical()
    {
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }
}
