/*
 * Singleton MVP topic whose payload is an ILLDetailDTO. Its behaviour comes from AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;

import javax.inject.Singleton;

@Singleton
public class InterLibraryLoanUpdatedTopic extends AbstractMvpTopic<ILLDetailDTO> {

}
