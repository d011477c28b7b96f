/*
 * Stores an ActionType in a node's properties map under ACTION_TYPE_KEY and reads it back;
 * getProperty returns null when none was stored.
 */
package com.lorrovik.dl.ui.controls.analytics;

import com.lorrovik.dl.analytics.ActionType;

import javafx.scene.Node;

public class ActionTypePropertySetter {

	private ActionTypePropertySetter(){
	}
	
	public static void setProperty(Node node, ActionType actionType){
		node.getProperties().put(ACTION_TYPE_KEY, actionType);
	}
	
	public static ActionType getProperty(Node node){
		return (ActionType) node.getProperties().get(ACTION_TYPE_KEY);
	}
	
	public static final String ACTION_TYPE_KEY = "ACTION_TYPE_KEY";
	
}
