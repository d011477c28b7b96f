/*
 * Holds one page's parts for the master radio template: the label and default flag for its radio
 * button, the nodes for the top row and glass box, an optional content template and page-level
 * action buttons. The master assigns the radio button and binds isSelected to it when the page is
 * added. Until then the select methods do nothing, getRadioButton returns null, and the disable
 * accessors need the button to be set. A StackPane, which the master places in the bottom area,
 * reports visibility changes that add and remove an analytics navigation event.
 */
package com.lorrovik.dl.ui.controls.templates.master.radio;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.ui.controls.buttons.IconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.StackPane;

public class RadioButtonPageContent extends ContentTemplate
{
	/**
	 * Bound by the master to the radio button's selection, so callers should read it rather than
	 * set it.
	 */
	private final BooleanProperty isSelected = new SimpleBooleanProperty();
	private final BooleanProperty defaultSelected = new SimpleBooleanProperty();
	private final StringProperty radioButtonName = new SimpleStringProperty();
	private final ObservableList<Node> contentRadioButtonBox = FXCollections.observableArrayList();
	private final ObservableList<Node> contentOptionalGlassBox = FXCollections.observableArrayList();
	private final ObjectProperty<ContentTemplate> contentTemplate = new SimpleObjectProperty<>();
	private final ObjectProperty<RadioButton> radioButton = new SimpleObjectProperty<>();
	private final ObservableList<IconButton> addIconButtons = FXCollections.observableArrayList();
	private MasterRadioSelectionPagesTemplate masterRadioSelectionPagesTemplate;
	/**
	 * An empty pane whose only job is to signal when this page is on screen.
	 */
	private final StackPane visibleObjectForTrackingNavigation = new StackPane();
	
	public RadioButtonPageContent()
	{
		// The first callback runs when the pane becomes visible and the second when it is hidden,
		// so an event is registered only while this page is shown.
		ApplicationLifeCycleManager.setOnViewVisible( visibleObjectForTrackingNavigation, () ->
		{
			AnalyticsEventTracker.addNavigationEvent( this );
		},
		() ->
		{
			AnalyticsEventTracker.removeNavigationEvent( this );
		}); 
	}
	
	public StackPane getVisibleObjectForTrackingNavigation()
	{
		return visibleObjectForTrackingNavigation;
	}

	/**
	 * Selecting the button fires the master's selection listener, which runs its page switch
	 * before focus moves.
	 */
	public void selectAndFocusRadiobutton()
	{
		if( radioButton.get() != null )
		{
			radioButton.get().setSelected( true );
			radioButton.get().requestFocus(); // so that arrows works.
		}
	}

	public void selectRadioButton()
	{
		if( radioButton.get() != null )
		{
			radioButton.get().setSelected( true );
		}
	}
	
	public RadioButton getRadioButton()
	{
		return radioButton.get();
	}
	
	/**
	 * Both disable accessors and radioButtonDisableProperty need the radio button to be set.
	 */
	public boolean getIsRadioButtonDisabled()
	{
		return radioButton.get().disableProperty().getValue();
	}

	public void setIsRadioButtonDisabled( boolean disabled)
	{
		radioButton.get().disableProperty().setValue( disabled );
	}
	
	public BooleanProperty radioButtonDisableProperty()
	{
		return radioButton.get().disableProperty();
	}
	public void setRadioButton(RadioButton radioButton)
	{
		this.radioButton.setValue( radioButton );
	}
	
	/**
	 * Only later changes of the button are reported, not the current value, and each call adds
	 * another listener; register before the master adds the page so the assignment is seen.
	 */
	public void setOnRadioButtonChanged( Consumer<RadioButton> onRadioButtonChanged )
	{
		if( onRadioButtonChanged != null )
		{
			radioButton.addListener( (observable, oldValue, newValue) ->
				{
					onRadioButtonChanged.accept( newValue );
				} );
		}
	}

	public String getRadioButtonName()
	{
		return radioButtonName.get();
	}

	public StringProperty radioButtonNameProperty()
	{
		return radioButtonName;
	}

	public void setRadioButtonName( String radioButtonName )
	{
		this.radioButtonName.set( radioButtonName );
	}

	public ObservableList<Node> getContentRadioButtonBox()
	{
		return contentRadioButtonBox;
	}

	public ObservableList<Node> getContentOptionalGlassBox()
	{
		return contentOptionalGlassBox;
	}
	
	public ContentTemplate getContentTemplate()
	{
		return contentTemplate.get();
	}

	public void setContentTemplate( ContentTemplate template )
	{
		contentTemplate.set( template );
	}

	public ObservableList<IconButton> getAddIconButtons()
	{
		return addIconButtons;
	}

	public boolean getIsSelected()
	{
		return isSelected.get();
	}

	public BooleanProperty isSelectedProperty()
	{
		return isSelected;
	}

	public boolean getDefaultSelected()
	{
		return defaultSelected.get();
	}

	public BooleanProperty defaultSelectedProperty()
	{
		return defaultSelected;
	}

	/**
	 * Read once when the master adds the page, so setting it afterwards does not select the
	 * button.
	 */
	public void setDefaultSelected( boolean defaultSelected )
	{
		this.defaultSelected.set( defaultSelected );
	}

	public MasterRadioSelectionPagesTemplate getMasterRadioSelectionPagesTemplate()
	{
		return masterRadioSelectionPagesTemplate;
	}

	/**
	 * Set by the master before the page's radio button is created.
	 */
	public void setMasterRadioSelectionPagesTemplate( MasterRadioSelectionPagesTemplate masterRadioSelectionPagesTemplate )
	{
		this.masterRadioSelectionPagesTemplate = masterRadioSelectionPagesTemplate;
	}
}
