/*
 * Querydsl path type for the embeddable MaterialPrice, so type-safe queries can refer to its four
 * columns as fields such as priceQuality or queryDate. Each field is built from a property name
 * string, so those strings must match MaterialPrice's field names. The constructors build a root
 * from a variable name, an existing path or path metadata.
 */
package com.lorrovik.dl.pricequery.domain;

import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.SimplePath;

import java.time.LocalDateTime;

/**
 * QMaterialPrice is a Querydsl query type for MaterialPrice
 */
@SuppressWarnings("SpellCheckingInspection")
public class QMaterialPrice extends BeanPath<MaterialPrice> {

    private static final long serialVersionUID = 632610201;

    /**
     * Shared root path named materialPrice, usable directly in queries.
     */
    public static final QMaterialPrice materialPrice = new QMaterialPrice("materialPrice");

    public final EnumPath<PriceQualityEnum> priceQuality = createEnum("priceQuality", PriceQualityEnum.class);

    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    public final DateTimePath<LocalDateTime> queryDate = createDateTime("queryDate", LocalDateTime.class);

    public final DateTimePath<LocalDateTime> validToDate = createDateTime("validToDate", LocalDateTime.class);

    public QMaterialPrice(String variable) {
        super(MaterialPrice.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both type and metadata from the given path, so a path typed as a MaterialPrice
     * subclass keeps that subclass as its type.
     */
    public QMaterialPrice(Path<? extends MaterialPrice> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMaterialPrice(PathMetadata metadata) {
        super(MaterialPrice.class, metadata);
    }

}
