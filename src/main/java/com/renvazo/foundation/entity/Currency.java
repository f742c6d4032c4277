/*
 * JPA entity for the currency table, keyed by the currency code and described for Swagger. It has
 * getters only, so its fields are filled by JPA from each row and are read but never set by the
 * shown code.
 */
package com.renvazo.foundation.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A currency of the instance reference data.
 */
@Entity
@Table(name = "currency")
@ApiModel(value = "Currency", description = "This model contains the information of currency's code, symbol, and name.")
public class Currency implements Serializable {

	private static final long serialVersionUID = 3097838974378236612L;

	@Id
	@Column(name = "code")
	@ApiModelProperty(value = "${CurrencyDTO.code.ApiModelProperty.value}", example = "USD", readOnly = true)
	private String code;

	@Column(name = "symbol")
	@ApiModelProperty(value = "${CurrencyDTO.symbol.ApiModelProperty.value}", example = "$", readOnly = true)
	private String symbol;

	@Column(name = "name")
	@ApiModelProperty(value = "${CurrencyDTO.name.ApiModelProperty.value}", example = "US Dollar", readOnly = true)
	private String name;

	public String getCode() {
		return code;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getName() {
		return name;
	}
}
