/*
 * An OpenAPI filter that replaces the schema of any parameter whose schema has a "fullId" property
 * with a plain string schema, matching how the identifier classes travel as bare strings.
 */
package com.lorrovik.dl.api.identifiers;

import org.eclipse.microprofile.openapi.OASFactory;
import org.eclipse.microprofile.openapi.OASFilter;
import org.eclipse.microprofile.openapi.models.media.Schema;
import org.eclipse.microprofile.openapi.models.parameters.Parameter;

public class AgencyIdSchemaFilter implements OASFilter {

  @Override
  public Parameter filterParameter(Parameter parameter) {
    if (isIsilParameter(parameter)) {
      parameter.setSchema(OASFactory.createSchema().type(Schema.SchemaType.STRING));
    }
    return parameter;
  }

  private boolean isIsilParameter(Parameter parameter) {
    Schema schema = parameter.getSchema();
    // Parameters with no schema, or a schema without properties, are left unchanged.
    if (schema == null) {
      return false;
    }
    return (schema.getProperties() != null && schema.getProperties().containsKey("fullId"));
  }
}
