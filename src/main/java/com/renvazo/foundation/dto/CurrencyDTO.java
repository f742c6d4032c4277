/*
 * Carries a currency's code, symbol and display name between client and server. Swagger presents
 * every field as read-only.
 */
package com.renvazo.foundation.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Id;

@ApiModel(value = "Currency", description = "This model contains the information of currency’s code, symbol, and name.")
public class CurrencyDTO implements Serializable {

	private static final long serialVersionUID = 3097838974378236612L;

	@Id
	@ApiModelProperty(value = "${CurrencyDTO.code.ApiModelProperty.value}", example = "USD", readOnly = true)
	private String code;

	@ApiModelProperty(value = "${CurrencyDTO.symbol.ApiModelProperty.value}", example = "$", readOnly = true)
	private String symbol;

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

	/**
	 * Setters copy values as given; no validation constraints are declared on these fields.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setName(String name) {
		this.name = name;
	}
}
