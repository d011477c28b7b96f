/*
 * Maps the persisted fields of MaterialLoanStatisticsDataEntity to Querydsl path expressions for
 * type-safe queries over per-loan statistics rows. The base path is QAbstractEntity, so there is
 * no id field, and loanId is the link to a loan. The branch, department, location, section,
 * sublocation and theme references are plain Long paths, not nested entity paths. The constructors
 * all delegate to the last one, which creates the superclass path on the same metadata and shares
 * its fields.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.QAbstractEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialLoanStatisticsDataEntity is a Querydsl query type for MaterialLoanStatisticsDataEntity
 */
public class QMaterialLoanStatisticsDataEntity extends EntityPathBase<MaterialLoanStatisticsDataEntity> {

    private static final long serialVersionUID = -1384739224;

    /**
     * Nesting depth for paths. It must be assigned before the static instance below is created,
     * which holds because it is declared first.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMaterialLoanStatisticsDataEntity materialLoanStatisticsDataEntity = new QMaterialLoanStatisticsDataEntity("materialLoanStatisticsDataEntity");

    /**
     * Superclass path over the same type and metadata. The inherited fields are taken from it.
     */
    public final QAbstractEntity _super;

    public final QAuditTrail auditTrail;

    public final NumberPath<Long> creationBranchId = createNumber("creationBranchId", Long.class);

    //inherited
    public final BooleanPath deleted;

    /**
     * A BigDecimal number path, so comparisons and aggregates take BigDecimal arguments, for
     * example loanerYearOfBirth.lt(new BigDecimal(1990)).
     */
    public final NumberPath<java.math.BigDecimal> loanerYearOfBirth = createNumber("loanerYearOfBirth", java.math.BigDecimal.class);

    /**
     * A plain number path, so joining to a loan means comparing it with QMaterialLoanEntity.id.
     */
    public final NumberPath<Long> loanId = createNumber("loanId", Long.class);

    public final NumberPath<Long> materialActiveThemeId = createNumber("materialActiveThemeId", Long.class);

    public final NumberPath<Long> materialDepartmentId = createNumber("materialDepartmentId", Long.class);

    public final NumberPath<Long> materialLocationId = createNumber("materialLocationId", Long.class);

    public final NumberPath<Long> materialSectionId = createNumber("materialSectionId", Long.class);

    public final NumberPath<Long> materialSublocationId = createNumber("materialSublocationId", Long.class);

    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialLoanStatisticsDataEntity(String variable) {
        // Creates root metadata for the given variable name with the default INITS.
        this(MaterialLoanStatisticsDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialLoanStatisticsDataEntity(Path<? extends MaterialLoanStatisticsDataEntity> path) {
        // Copies the type and metadata of an existing path, and lets PathInits derive the depth
        // for that position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialLoanStatisticsDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialLoanStatisticsDataEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialLoanStatisticsDataEntity.class, metadata, inits);
    }

    public QMaterialLoanStatisticsDataEntity(Class<? extends MaterialLoanStatisticsDataEntity> type, PathMetadata metadata, PathInits inits) {
        // The base is constructed first so the field initializers above can use its metadata. This
        // body then fills the final inherited fields.
        super(type, metadata, inits);
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
