/*
 * Supplies a QueryDSL path model of RouteViaPointEntity, with typed paths for the branch, the
 * sequence number and the owning route. It follows the same pattern as QRouteEntity: the inherited
 * id, version, deleted, auditTrail and transitionGuid paths come from a nested
 * QAbstractGenIdtEntity. The route path is itself a QRouteEntity. Whether it is created depends on
 * the PathInits passed down the constructor chain.
 */
package com.lorrovik.dl.route.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QRouteViaPointEntity extends EntityPathBase<RouteViaPointEntity> {

	private static final long serialVersionUID = 159147127L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QRouteViaPointEntity routeViaPointEntity = new QRouteViaPointEntity(
			"routeViaPointEntity");

	public final com.lorrovik.dl.domain.QAbstractGenIdtEntity _super;

	public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

	public final SimplePath<BranchId> branchISIL = createSimple("branchISIL", BranchId.class);

	public final BooleanPath deleted;

	public final NumberPath<Long> id;

	/**
	 * Nested route path, present only when inits requested it. Code navigating route.name on a
	 * path built without that request meets null.
	 */
	public final QRouteEntity route;

	public final NumberPath<Integer> sequenceNo = createNumber("sequenceNo", Integer.class);

	public final StringPath transitionGuid;

	public final NumberPath<Long> version;

	public QRouteViaPointEntity(String variable) {
		this(RouteViaPointEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QRouteViaPointEntity(Path<? extends RouteViaPointEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QRouteViaPointEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QRouteViaPointEntity(PathMetadata metadata, PathInits inits) {
		this(RouteViaPointEntity.class, metadata, inits);
	}

	public QRouteViaPointEntity(Class<? extends RouteViaPointEntity> type, PathMetadata metadata,
							   PathInits inits) {
		super(type, metadata, inits);
		this._super = new com.lorrovik.dl.domain.QAbstractGenIdtEntity(type, metadata, inits);
		this.auditTrail = _super.auditTrail;
		this.deleted = _super.deleted;
		this.id = _super.id;
		// Checking inits here bounds how deep nested paths are built, since QRouteEntity in turn
		// refers back to via points through routeViaPoints.
		this.route = inits.isInitialized("route") ? new QRouteEntity(forProperty("route"),
				inits.get("route")) : null;
		this.transitionGuid = _super.transitionGuid;
		this.version = _super.version;
	}

}
