/*
 * Querydsl path for VerifiableEmailAddress, exposing address, verificationEmailSentAt and
 * verified. It extends BeanPath rather than EntityPathBase, so it is a typed path over a bean that
 * is not declared as an entity here.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * com.lorrovik.dl.loanerregistry.domain.QVerifiableEmailAddress is a Querydsl query type for VerifiableEmailAddress
 */
public class QVerifiableEmailAddress extends BeanPath<VerifiableEmailAddress> {

    private static final long serialVersionUID = -1138097729L;

    public static final QVerifiableEmailAddress verifiableEmailAddress = new QVerifiableEmailAddress("verifiableEmailAddress");

    /**
     * Child path of whatever path this instance sits on, so its rendered name depends on the
     * constructor's metadata.
     */
    public final StringPath address = createString("address");

    public final DateTimePath<LocalDateTime> verificationEmailSentAt = createDateTime("verificationEmailSentAt", LocalDateTime.class);

    public final BooleanPath verified = createBoolean("verified");

    public QVerifiableEmailAddress(String variable) {
        super(VerifiableEmailAddress.class, PathMetadataFactory.forVariable(variable));
    }

    public QVerifiableEmailAddress(Path<? extends VerifiableEmailAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Takes metadata such as a parent's forProperty result, so address then renders as a child of
     * that property.
     */
    public QVerifiableEmailAddress(PathMetadata metadata) {
        super(VerifiableEmailAddress.class, metadata);
    }

}
