/*
 * JPA entity for one name/value setting of a business, keyed by the pair of business and property
 * name through BusinessPropertyIdentity. Two named JPQL bulk deletes act on one business: the
 * first removes the business's properties whose names are not in a given list, the second removes
 * all of them. Both setters trim their input before it is validated and stored.
 */
package com.renvazo.foundation.entity;

import com.querydsl.core.annotations.Config;
import com.renvazo.foundation.entity.primarykeys.BusinessPropertyIdentity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@Table(name = "business_property")
@IdClass(value = BusinessPropertyIdentity.class)
@NamedQueries( {
    // These bulk deletes run directly in the database, so they bypass cascades and do not touch
    // instances that are already loaded.
    @NamedQuery(name = "BusinessProperty.deleteAllByBusinessIdAndNameNotIn",
        query = "DELETE FROM BusinessProperty p WHERE p.businessId = :businessId AND p.name NOT IN (:names)"),
    @NamedQuery(name = "BusinessProperty.deleteAllByBusinessId",
        query = "DELETE FROM BusinessProperty p WHERE p.businessId = :businessId") })
@Config(defaultVariableName = "business_property")
public class BusinessProperty extends BaseAdminEntity {

    private static final long serialVersionUID = 5713848452333199395L;

    // Because the setter trims first, the stored value must contain a non-whitespace character and
    // be at most 2000 characters long.
    @Column(name = "value")
    @NotNull(message = "{business.property.value.notnull}")
    @NotBlank(message = "{business.property.value.empty}")
    @Size(message = "{business.property.value.size}", min = 1,
        max = 2000)
    private String value;

    // Names are 3 to 100 characters long, start with a letter and may then use letters, digits,
    // hyphens, dots, underscores or a vertical bar; "cdn.url" passes.
    @Id
    @NotNull(message = "{business.property.name.notnull}")
    @Size(message = "{business.property.name.size}", min = 3,
        max = 100)
    @Pattern(regexp = "[a-zA-Z]+[-\\.a-zA-Z0-9_|]*", message = "{business.property.name.pattern}")
    private String name;

    @Id
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "business_id", referencedColumnName = "id")
    private Business businessId;

    // Trims surrounding whitespace; a null argument is ignored, which leaves any earlier name in
    // place.
    public void setName(String name) {
        if (name != null) {
            this.name = name.trim();
        }
    }

    public void setValue(String value) {
        if (value != null) {
            this.value = value.trim();
        }
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public Business getBusinessId() {
        return businessId;
    }

    public BusinessProperty setBusinessId(Business businessId) {
        this.businessId = businessId;
        return this;
    }
}
