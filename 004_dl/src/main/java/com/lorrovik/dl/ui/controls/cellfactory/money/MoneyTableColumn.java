/*
 * Table column for Money values whose comparator orders by the amount from value() and places null
 * entries after all non-null ones.
 */
package com.lorrovik.dl.ui.controls.cellfactory.money;

import com.lorrovik.dl.domain.money.Money;

import javafx.scene.control.TableColumn;

public class MoneyTableColumn<S> extends TableColumn<S, Money> {

    public MoneyTableColumn() {
        setComparator((money1, money2) -> {
            // Two nulls compare as 0, so null rows keep their relative order.
            if(money1 == null) {
                // A null on the left counts as greater, e.g. compare(null, m) returns 1, so nulls
                // sink to the end in an ascending sort.
                return money2 == null ? 0 : 1;
            }
            if(money2 == null) {
                return -1;
            }
            return money1.value().compareTo(money2.value());
        });
    }
}
