/*
 * Turns navigation into and out of application areas, and control actions, into analytics events.
 * An id naming an ApplicationArea updates the latest area and latest main area, rebuilds the
 * shared static hierarchy list and logs a NAVIGATION event. Removing a non-main area that is in
 * the list rebuilds the list from the latest main area alone. Action events whose target class is
 * in the filter set are dropped. Other action events are logged as ACTION with the current
 * hierarchy and the ActionType stored on the target node.
 */
package com.lorrovik.dl.ui.controls.analytics;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.analytics.AnalyticsType;
import com.lorrovik.dl.ui.ApplicationArea;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;

@SuppressFBWarnings(value = "DLC_DUBIOUS_LIST_COLLECTION")
public class AnalyticsEventTracker {
	
	/**
	 * Ids that are not an enum name are ignored here before ApplicationArea.valueOf, which would
	 * throw for them.
	 */
	private static final Set<String> appAreas = Stream.of(ApplicationArea.values()).map(Enum::name).collect(Collectors.toSet());
	
	private static ApplicationArea latestMainApplicationArea;
	private static ApplicationArea latestApplicationArea;
	/**
	 * Compared by exact class, so a subclass of a listed control is not filtered unless it is
	 * listed itself.
	 */
	private static Set<Class> filterClassesForActions = new HashSet<>(Arrays.asList(CiceroCustomTextField.class
																				  ,FilterComboBox.class
																				  ,CustomDatePicker.class
																				  ,RadioButton.class
																				  ,TextField.class
																				 ));
	
	/**
	 * This one list is passed to AnalyticsEventCollector.logEvent as is, not as a copy.
	 */
	private static final List<ApplicationArea> mainAreaHierachy = new ArrayList<>();

	private AnalyticsEventTracker(){
	}

	public static void addNavigationEvent(Node node){
		addNavigationEvent(node.getId());
	}
	
	public static void addNavigationEvent(Tab tab){
		addNavigationEvent(tab.getId());
	}
	
	public static void addNavigationEvent(String id) {	
		if(appAreas.contains(id)){

			final ApplicationArea applicationArea = ApplicationArea.valueOf(id);
			// Navigating to an area already in the current hierarchy neither changes state nor
			// logs anything.
			if(mainAreaHierachy.contains(applicationArea)){
				return;
			}
			
			latestApplicationArea = ApplicationArea.valueOf(id);
			// A non-main area leaves latestMainApplicationArea as it was, so its hierarchy is
			// later combined with the previous main area's.
			if(latestApplicationArea.isMainArea()){
				latestMainApplicationArea = latestApplicationArea;
			}
			collectAllInHierachy();
			calculateNavigationPath();
			AnalyticsEventCollector.logEvent(AnalyticsType.NAVIGATION, mainAreaHierachy);
		}
	}
	
	public static void removeNavigationEvent(Node node){
		removeNavigationEvent(node.getId());
	}
	
	public static void removeNavigationEvent(Tab tab){
		removeNavigationEvent(tab.getId());
	}
	
	public static void removeNavigationEvent(String id) {	
		if(appAreas.contains(id)){
			final ApplicationArea applicationArea = ApplicationArea.valueOf(id);
			// Removing a main area, or an area not in the list, changes nothing.
			if(!applicationArea.isMainArea() && mainAreaHierachy.contains(applicationArea)){
				mainAreaHierachy.clear();
				// Relies on an earlier navigation to a main area having set
				// latestMainApplicationArea.
				mainAreaHierachy.addAll(latestMainApplicationArea.getFullHierachy());
			}
		}
	}
	
	/**
	 * For a non-main area B under latest main area A, the list becomes A's full hierarchy followed
	 * by B's. For a main area, it is that area's full hierarchy only.
	 */
	private static void collectAllInHierachy(){
		mainAreaHierachy.clear();
		if(!latestApplicationArea.isMainArea()){
			mainAreaHierachy.addAll(latestMainApplicationArea.getFullHierachy());
		}
		mainAreaHierachy.addAll(latestApplicationArea.getFullHierachy());
	}
	
	public static void onActionEvent(Event actionEvent){
		final EventTarget target = actionEvent.getTarget();
		if(filterClassesForActions.contains(target.getClass())){
			return;
		}
		ActionType actionType = setAndReturnActionEventType(target);
		AnalyticsEventCollector.logEvent(AnalyticsType.ACTION, mainAreaHierachy, actionType);
	}
	
	/**
	 * Joins area names with ";", so [A, B] becomes "A;B".
	 */
	private static String calculateNavigationPath(){
		return mainAreaHierachy.stream().map(Enum::name).collect(Collectors.joining(";"));
	}
	
	/**
	 * A non-Node target yields ActionType.Unknown. A Node with no stored type yields null.
	 */
	private static ActionType setAndReturnActionEventType(EventTarget eventTarget){
		if(eventTarget instanceof Node){
			return ActionTypePropertySetter.getProperty((Node) eventTarget);
		}
		return ActionType.Unknown;
	}
}
