/*
 * Querydsl path type for the embeddable CompanyLoanerIdentifier, offering its nationality and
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
 * QCompanyLoanerIdentifier is a Querydsl bean type for CompanyLoanerIdentifier
 */
public class QCompanyLoanerIdentifier extends BeanPath<CompanyLoanerIdentifier> {

    private static final long serialVersionUID = -28199657L;

    /**
     * Default root path with the variable name companyLoanerIdentifier, for queries that need no
     * other alias.
     */
    public static final QCompanyLoanerIdentifier companyLoanerIdentifier = new QCompanyLoanerIdentifier("companyLoanerIdentifier");

    /**
     * Path names must equal the Java field names of CompanyLoanerIdentifier, not its column names.
     */
    public final EnumPath<CompanyNationalityIdentifier> companyNationalityIdentifier = createEnum("companyNationalityIdentifier", CompanyNationalityIdentifier.class);

    public final StringPath value = createString("value");

    public QCompanyLoanerIdentifier(String variable) {
        super(CompanyLoanerIdentifier.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so both denote the same expression.
     */
    public QCompanyLoanerIdentifier(Path<? extends CompanyLoanerIdentifier> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCompanyLoanerIdentifier(PathMetadata metadata) {
        super(CompanyLoanerIdentifier.class, metadata);
    }

}
