/*
 * Lays out a page switcher: a top glass row with one radio button for each added page on the left
 * and action buttons on the right, an optional glass box under it, and a growing bottom area for
 * the selected page. Each page added to the observable page list gets a radio button in one shared
 * toggle group. Selecting a button swaps the top extras, glass box, bottom content and page-level
 * action buttons for that page's nodes. Before switching it can ask the sliding pane to hide, and
 * it reverts the selection if that is refused. The same page list also yields the navigation
 * nodes.
 */
package com.lorrovik.dl.ui.controls.templates.master.radio;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.buttons.IconButton;
import com.lorrovik.dl.ui.controls.navigation.NavigationLink;
import com.lorrovik.dl.ui.controls.navigation.NavigationNode;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.util.CDI;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class MasterRadioSelectionPagesTemplate extends ContentTemplate implements NavigationLink
{
	private static final String BORDERED_PANE = "bordered-pane";
	private static final String BOTTOMBORDERED_GLASS = "bottombordered-glass-no-space";

	private final VBox topToBottomContent = new VBox();
	private final VBox topContent = new VBox();
	private final BorderPane radioButtonsArea = new BorderPane();
	private final HBox upperActionBox = new HBox();
	private final HBox masterPageUpperActionBox = new HBox();
	private final HBox radioPageUpperActionBox = new HBox();
	private final HBox radioButtonsContainer = new HBox();
	private final VBox optionalGlassBox = new VBox();
	private final VBox bottomContent = new VBox();
	/**
	 * Only additions are acted on by the listener set up in the constructor; each added page goes
	 * through addNewPage in list order.
	 */
	private final ObservableList<RadioButtonPageContent> radioButtonPages = FXCollections.observableArrayList();
	private final ObservableList<IconButton> upperActionButtons = FXCollections.observableArrayList();
	private final ToggleGroup radioToggleGroup = new ToggleGroup();
	private boolean includeBorder;
	private boolean excludeRadiogroupPadding;
	/**
	 * Defaults to false, so changeToPage never asks the sliding pane to hide unless this is set.
	 */
	private boolean askIfSlidingPaneVisible;
	private SlidingPane slidingPane = CDI.getBean(SlidingPane.class);
	/**
	 * The page last shown; null until the first switch succeeds, and used to restore the selection
	 * when a switch is refused.
	 */
	private RadioButtonPageContent currentSelectedRadioButtonPageContent;
	
	/**
	 * true while we are changing the radiobutton selection in the abortion-path of a
	 * rejected {@link #changeToPage} — prevents the listener from recursing.
	 */
	private boolean internalChange;

	public MasterRadioSelectionPagesTemplate()
	{
		radioButtonsContainer.setSpacing(20.0);
		topContent.getStyleClass().add("bordered-glass");
		topContent.setSpacing(10.0);
		// radioButtonsArea must stay in topContent, because changeToPage removes every other child
		// when it switches pages.
		topContent.getChildren().add(radioButtonsArea); 
		upperActionBox.getChildren().add(masterPageUpperActionBox);
		upperActionBox.getChildren().add(radioPageUpperActionBox);
		upperActionBox.setSpacing(10.0);
		radioButtonsArea.setLeft(radioButtonsContainer);
		radioButtonsArea.setRight(upperActionBox);
		radioButtonsArea.setMinHeight( 32.0 );
		optionalGlassBox.getStyleClass().add("bordered-glass");
		optionalGlassBox.setSpacing(10.0);
		// Visibility and layout space both follow whether the box has children, so a page without
		// glass nodes leaves no empty glass box.
		optionalGlassBox.visibleProperty().bind( Bindings.isNotEmpty( optionalGlassBox.getChildren() ) );
		optionalGlassBox.managedProperty().bind( Bindings.isNotEmpty( optionalGlassBox.getChildren() ) );
		
		VBox.setVgrow(bottomContent, Priority.ALWAYS);
		topToBottomContent.getChildren().add(topContent);
		topToBottomContent.getChildren().add(optionalGlassBox);
		topToBottomContent.getChildren().add(bottomContent);
		
		setSpacing(10.0);
		getChildren().add( topToBottomContent );
		VBox.setVgrow( topToBottomContent, Priority.ALWAYS );

		// Add code to react to changed set of pages...
		radioButtonPages.addListener( (ListChangeListener<RadioButtonPageContent>) change ->
		{
			// A single change can hold several segments; only added sub-lists are handled, and
			// removals or permutations are ignored.
			while( change.next() )
			{
				if( change.wasAdded() )
				{
					change.getAddedSubList().forEach( this::addNewPage );
				}
			}
		});

		setupUpperActions();
		setSlidingPaneKey();
	}
	
	private void setSlidingPaneKey()
	{
		// Deferred to the first show because isOnSlidingPane can only answer once this template is
		// in the scene; pages without a content template are skipped.
		ApplicationLifeCycleManager.setOnFirstShow( this, () ->
		{
			radioButtonPages.forEach( radioButtonPage ->
			{
				ContentTemplate contentTemplate = radioButtonPage.getContentTemplate();
				
				if( contentTemplate != null )
				{
					if( slidingPane.isOnSlidingPane( this ) )
					{
						contentTemplate.setUserData( "SLIDING_PANE_KEY" );
					}
				}
			});
		});
	}

	private void addNewPage( RadioButtonPageContent radioButtonPageContent )
	{
		radioButtonPageContent.setMasterRadioSelectionPagesTemplate( this ); // before adding new page. 
		final RadioButton radioButton = new RadioButton( radioButtonPageContent.getRadioButtonName() );
		radioButton.setToggleGroup( radioToggleGroup );
		// One-way binding, so isSelected mirrors the toggle group and cannot be set directly while
		// bound.
		radioButtonPageContent.isSelectedProperty().bind( radioButton.selectedProperty() );
		radioButtonPageContent.setRadioButton( radioButton );
		// Bound both ways, so hiding the page hides its button, and the arrow-key search then
		// skips it.
		radioButton.visibleProperty().bindBidirectional( radioButtonPageContent.visibleProperty() );

		// Only a change to selected starts a switch; the deselection of the previous button is
		// ignored.
		radioButton.selectedProperty().addListener( ( observable, oldValue, newValue ) ->
		{
			if( newValue )
			{
				changeToPage( radioButtonPageContent );
			}
		} );

		// LEFT/UP and RIGHT/DOWN are consumed here and move focus to the adjacent
		// visible, managed and enabled radio button; the row does not wrap around.
		radioButton.addEventFilter( KeyEvent.KEY_PRESSED, event ->
		{
			final boolean toPrevious = event.getCode() == KeyCode.LEFT || event.getCode() == KeyCode.UP;
			final boolean toNext = event.getCode() == KeyCode.RIGHT || event.getCode() == KeyCode.DOWN;

			if( !toPrevious && !toNext )
			{
				return;
			}

			// Consumed even when no neighbour exists, so at either end of the row the key goes
			// nowhere else.
			event.consume();
			final RadioButton target = adjacentFocusableRadioButton( radioButton, toNext );

			if( target != null )
			{
				target.requestFocus();
			}
		} );

		radioButtonsContainer.getChildren().add( radioButton );

		// Registered after the selection listener, so this runs changeToPage at once; if several
		// pages are default-selected, the last one added ends up selected.
		if( radioButtonPageContent.getDefaultSelected() == true )
		{
			radioButton.setSelected( true );
		}
	}

	/**
	 * The neighbouring radio button in the given direction, skipping hidden,
	 * unmanaged or disabled buttons. Returns null at either end of the row.
	 */
	private RadioButton adjacentFocusableRadioButton( RadioButton from, boolean next )
	{
		final List<Node> children = radioButtonsContainer.getChildren();
		final int index = children.indexOf( from );

		// The button is not a child of this container, so there is nothing to step from.
		if( index < 0 )
		{
			return null;
		}

		final int step = next ? 1 : -1;

		// Example with children [A, B hidden, C]: from A going next, index 1 (B) is skipped and
		// index 2 (C) is returned; from A going back, i becomes -1 and the loop ends with null.
		for( int i = index + step; i >= 0 && i < children.size(); i += step )
		{
			final Node node = children.get( i );

			if( node instanceof RadioButton
			    && node.isVisible() && node.isManaged() && !node.isDisabled() )
			{
				return (RadioButton) node;
			}
		}

		return null;
	}

	private void changeToPage( RadioButtonPageContent radioButtonPageContent )
	{
		if( internalChange )
		{
			return; // our own selection change caused by an abort — ignore.
		}

		// Only ask to hide the sliding pane when configured to and this template is not on it.
		if( !slidingPane.isOnSlidingPane( this ) && slidingPane.isVisible() && askIfSlidingPaneVisible )
		{
			// A false result means hiding was refused and the requested page must not be shown.
			if( slidingPane.tryHideAll() == false )
			{
				// The user cancelled hiding the sliding pane: revert the radiobutton
				// selection to the current page.
				internalChange = true;
				// The finally block resets the flag even if reselecting throws, so later clicks
				// are not silently ignored.
				try
				{
					// If the first selection is refused no page was shown yet, so the selection
					// is cleared instead.
					if( currentSelectedRadioButtonPageContent != null )
					{
						// Selecting the old button fires its listener again, which returns early
						// because internalChange is set.
						currentSelectedRadioButtonPageContent.selectAndFocusRadiobutton();
					}
					else
					{
						radioToggleGroup.selectToggle( null );
					}
				}
				finally
				{
					internalChange = false;
				}

				return; // current page remains.
			}
		}
		
		// Recorded only once the switch is allowed, so a refused switch keeps the earlier page as
		// the revert target.
		currentSelectedRadioButtonPageContent = radioButtonPageContent;

		topContent.getChildren().removeIf( node -> !node.equals( radioButtonsArea ) ); // any node that isn't the top row is replaced by the new radio group.
		topContent.getChildren().addAll( radioButtonPageContent.getContentRadioButtonBox() );
		bottomContent.getChildren().clear();
		// The tracking pane goes in first, so its visibility follows the page on screen and drives
		// the page's analytics callbacks.
		bottomContent.getChildren().add( radioButtonPageContent.getVisibleObjectForTrackingNavigation() );
		
		ContentTemplate contentTemplate = radioButtonPageContent.getContentTemplate();
		
		if( contentTemplate != null )
		{
			bottomContent.getChildren().add( contentTemplate );
		}
		
		optionalGlassBox.getChildren().clear(); // glass boxes are optional. 
		optionalGlassBox.getChildren().addAll( radioButtonPageContent.getContentOptionalGlassBox() );
		// setAll replaces the previous page's buttons; master-level buttons live in the separate
		// masterPageUpperActionBox and stay.
		radioPageUpperActionBox.getChildren().setAll( radioButtonPageContent.getAddIconButtons() );
	}
	

	public ObservableList<RadioButtonPageContent> getRadioButtonPages()
	{
		return radioButtonPages;
	}
	
	/**
	 * Any change to this list replaces the whole master action box with the list's current
	 * contents.
	 */
	public ObservableList<IconButton> getUpperActionButtons()
	{
		return upperActionButtons;
	}
	
	public ToggleGroup getRadioToggleGroup()
	{
		return radioToggleGroup;
	}

	public boolean getIncludeBorder()
	{
		return includeBorder;
	}
	
	/**
	 * With a border the content gets the bordered-pane style and no padding; without it
	 * the style is removed and a padding of 10 is used.
	 */
	public void setIncludeBorder( boolean includeBorder )
	{
		this.includeBorder = includeBorder;
		
		if( includeBorder == true )
		{
			topToBottomContent.getStyleClass().add( BORDERED_PANE );
			setPadding(new Insets( 0.0, 0.0, 0.0, 0.0 ));
		}
		else
		{
			topToBottomContent.getStyleClass().remove( BORDERED_PANE );
			setPadding(new Insets( 10.0, 10.0, 10.0, 10.0 ));
		}
	}
	
	public boolean getExcludeRadiogroupPadding()
	{
		return excludeRadiogroupPadding;
	}

	
	/**
	 * Only adds or removes a style class on the top glass row; no padding value is set here.
	 */
	public void setExcludeRadiogroupPadding( boolean excludeRadiogroupPadding )
	{
		this.excludeRadiogroupPadding = excludeRadiogroupPadding;
		
		if( excludeRadiogroupPadding == true )
		{
			topContent.getStyleClass().add( BOTTOMBORDERED_GLASS );
		}
		else
		{
			topContent.getStyleClass().remove( BOTTOMBORDERED_GLASS );
		}
	}

	public boolean isAskIfSlidingPaneVisible()
	{
		return askIfSlidingPaneVisible;
	}

	/**
	 * Read on every selection change, so it can be changed at any time.
	 */
	public void setAskIfSlidingPaneVisible( boolean askIfSlidingPaneVisible )
	{
		this.askIfSlidingPaneVisible = askIfSlidingPaneVisible;
	}

	private void setupUpperActions()
	{
		// The whole list is copied on every change, so the box always matches the list's order.
		upperActionButtons.addListener( ( ListChangeListener<IconButton> ) change -> { masterPageUpperActionBox.getChildren().setAll( upperActionButtons ); } );
		upperActionBox.setAlignment( Pos.CENTER_RIGHT );
	}

	/**
	 * Builds one node for each page from its radio button and id, with child nodes wrapping the
	 * top-row extras first and then the glass box nodes; the radio button is null for a page not
	 * yet added through the list.
	 */
	@Override
	public List<NavigationNode> getNavigationNodes()
	{
		return radioButtonPages.stream()
				.map( radioButtonPageContent -> new NavigationNode( radioButtonPageContent.getRadioButton(), radioButtonPageContent.getId(), Stream.concat( radioButtonPageContent.getContentRadioButtonBox().stream(), radioButtonPageContent.getContentOptionalGlassBox().stream() ).map( NavigationNode::new ).collect( Collectors.toList() ) ) )
				.collect( Collectors.toList() );
	}
}
