/*
 * Application-wide singleton topic whose payload is a Long; it adds nothing to AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import jakarta.inject.Singleton;

@Singleton
public class ReservationDeletedTopic extends AbstractMvpTopic<Long> {

}
