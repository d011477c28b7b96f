/*
 * Holds a column's label controls as a plain list and pushes shared label and control widths down
 * to them. The DefaultProperty names labelControls, and that getter returns the list itself, so
 * children declared in FXML are added straight into this list.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.DefaultProperty;
import javafx.scene.Node;

@DefaultProperty("labelControls")
public class ColumnContentList extends ArrayList<LabelControl> {
    
    private double controlWidth;
    private double labelWidth;

    
    public ColumnContentList() {
        super();
    }
    
    public List<LabelControl> getLabelControls(){
        return this;
    }

    public double getControlWidth() {
        return controlWidth;
    }

    public double getLabelWidth() {
        return labelWidth;
    }
    
    /**
     * This width goes to every element in the list at the time of the call and overrides any width
     * each one already had; elements added later do not receive it.
     */
    public void setLabelWidth(double labelWidth){
        this.labelWidth = labelWidth;
        
        for(Node nodeLabelControl : this ) {
            if(nodeLabelControl instanceof LabelControl) {
                LabelControl labelControl = (LabelControl) nodeLabelControl;
                labelControl.setLabelWidth(labelWidth);
            }
        }
    }

    public void setControlWidth(double controlWidth)
    {
        this.controlWidth = controlWidth;

        for(Node nodeLabelControl : this )
        {
            if(nodeLabelControl instanceof LabelControl)
            {
                LabelControl labelControl = (LabelControl) nodeLabelControl;

                // This only fills in a default: a control that already has a nonzero width, or
                // that always grows, keeps its own sizing.
                if(labelControl.getControlWidth() == 0 && !labelControl.isControlGrowWidthAlways())
                    labelControl.setControlWidth(controlWidth);
            }
        }
    }
}
