/*
 * Supplies table cells with values found by following a dot-separated chain of bean properties
 * from each row object. The path is split when set. On the first call, references for every
 * segment are resolved from that row's class and reused for later rows. Each call reads through
 * the intermediate references and returns either the final observable property or a read-only
 * snapshot of its value.
 */
package com.lorrovik.dl.client.javafx.control;

import com.lorrovik.dl.client.javafx.utils.PropertyUtils;
import com.sun.javafx.property.PropertyReference;

import java.beans.PropertyDescriptor;

import javafx.beans.NamedArg;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

public class PropertyPathValueFactory<S,T> implements Callback<TableColumn.CellDataFeatures<S,T>, ObservableValue<T>> {

    private String[] propertyPath;
    /**
     * One reference per path segment except the last.
     */
    private PropertyReference[] refs ;
    /**
     * Reference for the final segment; while it is null, resolution has not run yet.
     */
    private PropertyReference<Object> lastRef;

    public PropertyPathValueFactory() {
        super();
    }

    public PropertyPathValueFactory(@NamedArg("propertyPath") String propertyPath) {
        this();
        setPropertyPath(propertyPath);
    }

    public String getPropertyPath() {
        return StringUtils.join(this.propertyPath,".");
    }

    public void setPropertyPath(String propertyPath) {
        this.propertyPath = propertyPath.split("\\.");
        // Example: "address.city" yields the segments [address, city] and one intermediate
        // reference slot.
        refs = new PropertyReference[this.propertyPath.length-1];
    }

    @Override
    public ObservableValue<T> call(TableColumn.CellDataFeatures<S,T> param) {
        return getNestedProperty(param.getValue() );
    }

    @SuppressWarnings("rawtypes")
    private void createPropertyDesc(Class cls){
        // Each segment is looked up on the declared type returned by the previous segment's
        // getter, so the chain follows getter return types.
        for (int k = 0 ; k < refs.length;k++ ){
            String e = propertyPath[k];
            PropertyDescriptor pd = PropertyUtils.getPropertyDescriptor(cls, e);
            if (pd == null){
                throw new RuntimeException(String.format("Cannot find property %s.%s", cls.getName(),e));
            }
            refs[k] = new PropertyReference(cls,e);
            cls = pd.getPropertyType();
        }
        lastRef = new PropertyReference(cls,propertyPath[propertyPath.length-1]);
    }

    @SuppressWarnings("unchecked")
    private ObservableValue<T> getNestedProperty(S value) {
        // References are resolved once from the first row's class, so later rows must share that
        // type.
        if (lastRef ==  null){
            createPropertyDesc(value.getClass());
        }
        Object result = value;
        for ( int k = 0 ; k < refs.length; k++ ){
            try {
                result = refs[k].get(result);
            }catch (RuntimeException e){
                return new ReadOnlyObjectWrapper<>(null);
            }
        }
        // A real property is returned directly, so the cell follows its changes; a plain getter
        // value is wrapped once and does not.
        if (result != null && lastRef.hasProperty() ){
            return (ObservableValue<T>) lastRef.getProperty(result);
        }else{
            return (result == null)? null : createObservableValue(result, lastRef, value);
        }
    }

    /**
     * Overridable hook that decides how a plain getter value is wrapped.
     */
    protected ObservableValue createObservableValue( Object result,  PropertyReference<Object> lastRef, S value) {
        return  new ReadOnlyObjectWrapper( this.lastRef.get(result));
    }
}
