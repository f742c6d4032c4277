/*
 * Entity that links a business to a named service with an integer status. It is stored in
 * business_service and keyed by business plus service name, using the same identity class as
 * business properties.
 */
package com.renvazo.foundation.entity;

import com.renvazo.foundation.entity.primarykeys.BusinessPropertyIdentity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "business_service")
@IdClass(value = BusinessPropertyIdentity.class)
public class BusinessServiceAssociation implements Serializable {

    private static final long serialVersionUID = -2084875768538843349L;

    @Id
    private String name;

    @Column(name = "status")
    private int status;

    @Id
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "business_id", referencedColumnName = "id")
    private Business businessId;

    /**
     * Sets all three fields, including the owning business behind the business_id join column;
     * Business.setServices builds its list through this constructor.
     */
    public BusinessServiceAssociation(String name, int status, Business businessId) {
        this.name = name;
        this.status = status;
        this.businessId = businessId;
    }

    /**
     * No-argument constructor that JPA needs to instantiate rows it loads.
     */
    public BusinessServiceAssociation() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
