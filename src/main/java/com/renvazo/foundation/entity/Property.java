/*
 * Mapped superclass that gives subclasses a validated name, used as the id, and a value column; it
 * has no table of its own.
 */
package com.renvazo.foundation.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@MappedSuperclass
public class Property implements Serializable {

    private static final long serialVersionUID = -7369221922770239040L;

    /**
     * The name must start with a letter and be 1 to 50 characters long, and spaces are allowed
     * inside, as in "max items".
     */
    @Id
    @NotNull(message = "{property.name.NotNull}")
    @Size(message = "{property.name.size}", min = 1,
        max = 50)
    @Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}")
    private String name;

    @Column(name = "value")
    @Size(message = "{property.value.size}",
                    max = 5000)
    private String value;

    /**
     * Trims surrounding whitespace and keeps null as null; setValue, by contrast, stores its input
     * untrimmed.
     */
    public void setName(String name) {
        this.name = name != null ? name.trim() : null;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
