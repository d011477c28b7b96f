/*
 * Querydsl path type for the embeddable LibraryLoanerIdentifier, offering its nationality and
 * value fields as typed paths for building query predicates.
 */
package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLibraryLoanerIdentifier is a Querydsl bean type for LibraryLoanerIdentifier
 */
public class QLibraryLoanerIdentifier extends BeanPath<LibraryLoanerIdentifier> {

    private static final long serialVersionUID = -907648683L;

    /**
     * Default root path with the variable name libraryLoanerIdentifier, for queries that need no
     * other alias.
     */
    public static final QLibraryLoanerIdentifier libraryLoanerIdentifier = new QLibraryLoanerIdentifier("libraryLoanerIdentifier");

    /**
     * Path names must equal the Java field names of LibraryLoanerIdentifier, not its column names.
     */
    public final EnumPath<CompanyNationalityIdentifier> companyNationalityIdentifier = createEnum("companyNationalityIdentifier", CompanyNationalityIdentifier.class);

    public final StringPath value = createString("value");

    public QLibraryLoanerIdentifier(String variable) {
        super(LibraryLoanerIdentifier.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so both denote the same expression.
     */
    public QLibraryLoanerIdentifier(Path<? extends LibraryLoanerIdentifier> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLibraryLoanerIdentifier(PathMetadata metadata) {
        super(LibraryLoanerIdentifier.class, metadata);
    }

}
