/*
 * Querydsl path type for the embeddable PersonIdentifier, exposing its two properties as typed
 * paths so queries can filter on the identifier string and on its identifier type. The static
 * instance acts as a root variable. The Path and PathMetadata constructors let an owning entity's
 * query type attach it as a nested property.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPersonIdentifier is a Querydsl query type for PersonIdentifier
 */
public class QPersonIdentifier extends BeanPath<PersonIdentifier> {

    private static final long serialVersionUID = 1397416362L;

    /**
     * Default root variable named personIdentifier for queries that start from this type directly.
     */
    public static final QPersonIdentifier personIdentifier = new QPersonIdentifier("personIdentifier");

    public final StringPath personId = createString("personId");

    public final EnumPath<PersonLoanerIdentifierType> personLoanerIdentifierType = createEnum("personLoanerIdentifierType", PersonLoanerIdentifierType.class);

    public QPersonIdentifier(String variable) {
        super(PersonIdentifier.class, PathMetadataFactory.forVariable(variable));
    }

    public QPersonIdentifier(Path<? extends PersonIdentifier> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPersonIdentifier(PathMetadata metadata) {
        super(PersonIdentifier.class, metadata);
    }

}
