/*
 * Singleton topic typed to ILLDetailDTO; all of its behaviour comes from AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;

import jakarta.inject.Singleton;

@Singleton
public class InterLibraryLoanUpdatedTopic extends AbstractMvpTopic<ILLDetailDTO> {

}
