/*
 * Provides typed query paths over MaterialLoanStatView rows, which hold loan fields, material log
 * fields and material placement ids in one flat record. Unlike the other query types here, it has
 * no _super and no PathInits. Every field is a flat property path created in its declaration, and
 * the constructors pass only the type and metadata to the base class.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialLoanStatView is a Querydsl query type for MaterialLoanStatView
 */
public class QMaterialLoanStatView extends EntityPathBase<MaterialLoanStatView> {

    /**
     * Fixes the serialized-form version of this path class.
     */
    private static final long serialVersionUID = -1397539337L;

    /**
     * Shared root path with the variable name "materialLoanStatView".
     */
    public static final QMaterialLoanStatView materialLoanStatView = new QMaterialLoanStatView("materialLoanStatView");

    /**
     * Field initialisers run after the super constructor returns, so each createX call already has
     * this path's metadata as its parent.
     */
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final StringPath loanCreatedBy = createString("loanCreatedBy");

    public final DateTimePath<java.time.LocalDateTime> loanCreatedTime = createDateTime("loanCreatedTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> loanCreationBranchId = createNumber("loanCreationBranchId", Long.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    /**
     * Typed BigDecimal rather than Integer, so values read back through this path come out as
     * BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> loanerYearOfBirth = createNumber("loanerYearOfBirth", java.math.BigDecimal.class);

    public final NumberPath<Long> loanId = createNumber("loanId", Long.class);

    public final DateTimePath<java.time.LocalDateTime> loanModifiedTime = createDateTime("loanModifiedTime", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> loanTime = createDateTime("loanTime", java.time.LocalDateTime.class);

    /**
     * Enum path on MaterialLogAction, the same enum as QMaterialLog.action, so filters on log
     * actions carry over between the two.
     */
    public final EnumPath<MaterialLogAction> logAction = createEnum("logAction", MaterialLogAction.class);

    public final DateTimePath<java.time.LocalDateTime> logActionTime = createDateTime("logActionTime", java.time.LocalDateTime.class);

    public final StringPath logCreatedBy = createString("logCreatedBy");

    public final DateTimePath<java.time.LocalDateTime> logCreatedTime = createDateTime("logCreatedTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> logId = createNumber("logId", Long.class);

    public final StringPath logTransitionId = createString("logTransitionId");

    public final NumberPath<Long> materialActiveThemeId = createNumber("materialActiveThemeId", Long.class);

    public final NumberPath<Long> materialDepartmentId = createNumber("materialDepartmentId", Long.class);

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    public final NumberPath<Long> materialLocationId = createNumber("materialLocationId", Long.class);

    public final NumberPath<Long> materialSectionId = createNumber("materialSectionId", Long.class);

    public final NumberPath<Long> materialSublocationId = createNumber("materialSublocationId", Long.class);

    /**
     * Integer count; for example, numberOfRenewals.gt(0) selects loans renewed at least once.
     */
    public final NumberPath<Integer> numberOfRenewals = createNumber("numberOfRenewals", Integer.class);

    /**
     * A date-time path, while returnDate and returnedDate are date-only paths that take LocalDate
     * arguments.
     */
    public final DateTimePath<java.time.LocalDateTime> renewalDate = createDateTime("renewalDate", java.time.LocalDateTime.class);

    public final DatePath<java.time.LocalDate> returnDate = createDate("returnDate", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> returnedDate = createDate("returnedDate", java.time.LocalDate.class);

    public QMaterialLoanStatView(String variable) {
        // No inits argument is needed: with no nested entity paths there is nothing for inits to
        // control.
        super(MaterialLoanStatView.class, PathMetadataFactory.forVariable(variable));
    }

    public QMaterialLoanStatView(Path<? extends MaterialLoanStatView> path) {
        // Keeps the type of the given path, so a subtype path stays typed to the subtype.
        super(path.getType(), path.getMetadata());
    }

    public QMaterialLoanStatView(PathMetadata metadata) {
        super(MaterialLoanStatView.class, metadata);
    }

}
