/*
 * Translates a workflow result into message, caption or tooltip text by passing a fixed Kind to
 * WorkflowHelper.getText. The only message argument it supplies is the configured allowed renew
 * period, used for CheckoutResult.BEFORE_RENEW_PERIOD. Every other result gets null arguments, so
 * its key is translated with no arguments.
 */
package com.lorrovik.dl.administrationclient.columns;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Arrays;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * Encapsulate logic related to workflow messages
 * 
 * 
 * @deprecated use {@link WorkflowHelper#getText(com.lorrovik.dl.administrationclient.columns.WorkflowHelper.Kind, Object, WorkflowResult, java.util.function.BiFunction)} or one
 * of its convenient getter methods.
 */
@Singleton
@Deprecated
public class WorkflowResultMessages {

	@Inject
	private ConfigurationFacade configurationFacade;

	@Inject
	private User user;

	/**
	 * Stays zero until postConstruct runs, and every lambda built in getText reads it at call
	 * time.
	 */
	private int allowedRenewPeriod;

	/**
	 * These overloads pass a null item; the lambda here never reads the item, so the result is the
	 * same as with an item.
	 */
	public String getMessage(WorkflowResult<?> result) {
		return getText(WorkflowHelper.Kind.message, result, null);
	}

	public String getCaption(WorkflowResult<?> result) {
		return getText(WorkflowHelper.Kind.caption, result, null);
	}

	public String getTooltip(WorkflowResult<?> result) {
		return getText(WorkflowHelper.Kind.tooltip, result, null);
	}

	public String getMessage(WorkflowResult<?> result, Object item) {
		return getText(WorkflowHelper.Kind.message, result, item);
	}

	public String getCaption(WorkflowResult<?> result, Object item) {
		return getText(WorkflowHelper.Kind.caption, result, item);
	}

	public String getTooltip(WorkflowResult<?> result, Object item) {
		return getText(WorkflowHelper.Kind.tooltip, result, item);
	}
	
	private String getText(WorkflowHelper.Kind kind, WorkflowResult<?> result, Object item) {
		
		return WorkflowHelper.getText(kind, item, result, (it, res) -> {
			// For BEFORE_RENEW_PERIOD with a configured period of 14, the key
			// desk.workflow.result.message.BEFORE_RENEW_PERIOD is translated with the argument 14.
			if (result == CheckoutResult.BEFORE_RENEW_PERIOD) {
				return Arrays.asList(allowedRenewPeriod);
			}
			return null;
		});
	}

	@PostConstruct
	private void postConstruct() {
		// Read once after injection, so a later change to the configuration value is not picked up
		// by this singleton.
		this.allowedRenewPeriod = this.configurationFacade.getValue(ConfigurationConstants.allowedRenewPeriod);
	}

}
