/*
 * Turns a placement entity into four template models (branch, department, location and
 * sublocation) once, at construction. Each one is exposed through a getter that is annotated for
 * both the template documentation and JAXB XML output.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import jakarta.xml.bind.annotation.XmlElement;

public class PlacementModel implements TemplateDataModel
{
    private BranchModel branch;
    private DepartmentModel department;
    private LocationModel location;
    private SublocationModel sublocation;

    /**
     * The entity itself must be non-null or this throws NullPointerException. Each of its four
     * parts is wrapped without any null check here.
     */
    public PlacementModel(final PlacementEntity entity)
    {
        this.branch = new BranchModel(entity.getBranch());
        this.department = new DepartmentModel(entity.getDepartment());
        this.location = new LocationModel(entity.getLocation());
        this.sublocation = new SublocationModel(entity.getSublocation());
    }

    @DocTemplateDataModel(description = "Filial")
    @XmlElement
    public BranchModel getBranch() {
        return branch;
    }

    @DocTemplateDataModel(description = "Afdeling")
    @XmlElement
    public DepartmentModel getDepartment() {
        return department;
    }

    @DocTemplateDataModel(description = "Opstilling")
    @XmlElement
    public LocationModel getLocation() {
        return location;
    }

    @DocTemplateDataModel(description = "Delopstilling")
    @XmlElement
    public SublocationModel getSublocation() {
        return sublocation;
    }
}
