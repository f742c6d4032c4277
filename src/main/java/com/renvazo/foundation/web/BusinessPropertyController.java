/*
 * Exposes create, replace, list, read, update and delete operations for the named properties of
 * one business under /businesses/{businessId}/properties, and hands each request straight to
 * BusinessPropertyService. Every handler must first pass a Spring Security check that the caller
 * holds the edit or view business privilege for the business id in the path. Before any handler
 * runs, filterRequestParam builds the paging, filter and sort object from query parameters and
 * stores it under the model name filter. Only the list handler consumes that object. initBinder
 * adds a collection validator to each binder, and that validator is built from the injected
 * bean-validation factory.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.annotation.resolver.CollectionValidator;
import com.renvazo.foundation.dto.BusinessPropertyDTO;
import com.renvazo.foundation.request.BaseFilterRequestParam;
import com.renvazo.foundation.service.BusinessPropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * This class represents a REST controller for defining Business Property
 * microservice APIs
 */
@Api( tags = { "Business Properties" })
@RestController
@RequestMapping("/businesses/{businessId}/properties")
@Validated
public class BusinessPropertyController extends BaseController {

	// Bean-validation factory that initBinder passes to a new CollectionValidator for every binder
	// this controller creates.
	@Autowired
	protected LocalValidatorFactoryBean validator;

	// Does all storage and lookup work. The controller adds nothing beyond copying the path name
	// into an update and choosing the status for the by-name routes.
	@Autowired
	private BusinessPropertyService propertyService;

	// Creates several properties for one business from a JSON array. The body is validated by
	// @Valid and the collection validator added in initBinder during argument resolution, so a
	// failed validation stops the request before the service is called. The #businessid in
	// @PreAuthorize names the Java parameter, not the path variable businessId, so renaming the
	// parameter breaks the check. A missing x-auth-token makes Spring reject the request, while a
	// missing x-locale or x-version falls back to its default.
	@ApiOperation(
			value = "${BusinessPropertyController.createProperties.ApiOperation.value}",
			notes = "${BusinessPropertyController.createProperties.ApiOperation.notes}",
			response = BusinessPropertyDTO[].class,
			nickname = "createBusinessProperties")
	@ApiResponses({ @ApiResponse(
			code = 201,
			message = "success",
			response = BusinessPropertyDTO[].class) })
	@PostMapping("")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<List<BusinessPropertyDTO>> createProperties(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@ApiParam(
					value = "${BusinessPropertyController.createProperties.businessProperties.ApiParam.value}",
					required = true) @Valid @RequestBody(
							required = true) List<BusinessPropertyDTO> businessProperties) {
		// The service returns a wrapper that already carries the HTTP status and body. The status
		// sent is whatever that wrapper holds, because this method sets none itself.
		return propertyService.createBusinessProperties(businessid, businessProperties).getResponseEntity();
	}

	// Sends the validated array to the service's replace operation. It uses the same header,
	// validation and edit-privilege rules as the create handler, and only the service method
	// differs.
	@ApiOperation(
			value = "${BusinessPropertyController.updateProperties.ApiOperation.value}",
			notes = "${BusinessPropertyController.updateProperties.ApiOperation.notes}",
			response = BusinessPropertyDTO[].class,
			nickname = "replaceBusinessProperties")
	@ApiResponses(@ApiResponse(code = 200, message = "success", response = BusinessPropertyDTO[].class))
	@PutMapping("")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<List<BusinessPropertyDTO>> updateProperties(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@ApiParam(
					value = "${BusinessPropertyController.updateProperties.businessProperties.ApiParam.value}",
					required = true) @Valid @RequestBody(
							required = true) List<BusinessPropertyDTO> businessProperties) {
		// As with create, status and body come from the service's wrapper. What happens to stored
		// properties that are absent from the array is decided there.
		return propertyService.replaceBusinessProperties(businessid, businessProperties).getResponseEntity();
	}

	// Lists a business's properties one page at a time under the view privilege. The filter
	// argument is not built from scratch here. Spring takes the instance that filterRequestParam
	// placed in the model under the same name, binds matching request parameters onto it, and
	// validates it with @Valid before this body runs.
	@ApiOperation(
			value = "${BusinessPropertyController.findProperties.ApiOperation.value}",
			notes = "${BusinessPropertyController.findProperties.ApiOperation.notes}",
			response = BusinessPropertyDTO[].class,
			nickname = "getBusinessProperties")
	@ApiResponses(@ApiResponse(code = 200, message = "success", response = BusinessPropertyDTO[].class))
	@ApiImplicitParams({
		// These entries only describe page, size, filters and sort in the generated API docs. The
		// handler has no parameters of its own for them because filterRequestParam reads them, so
		// without these entries the docs would not list them.
		@ApiImplicitParam(
				name = "page",
				value = "${Common.page.ApiParam.value}",
				dataType = "int", paramType = "query"),
		@ApiImplicitParam(
				name = "size",
				value = "${Common.size.ApiParam.value}",
				dataType = "int", paramType = "query"),
		@ApiImplicitParam(
				name = "filters", 
				value = "${Common.FILTER_DESC_NEW.ApiParam.value}",
				dataType = "string", paramType = "query"),
		@ApiImplicitParam(
						name = "sort",
						value = "${Common.sort.ApiParam.value}",
						allowMultiple = true,
						dataType = "string", paramType = "query")		
})
	@GetMapping("")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/business', #businessid)")
	public ResponseEntity<List<BusinessPropertyDTO>> findProperties(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@Valid @ModelAttribute(
					"filter") BaseFilterRequestParam filter) {
		// The service receives the business id plus page, size, sort and filter string in one
		// object. It returns the wrapper that already holds status and body.
		return propertyService.getBusinessProperties(businessid, filter).getResponseEntity();
	}

	// Fetches one property whose name is the last path segment, under the view privilege. The
	// {name} pattern matches a single segment, so a name containing a slash cannot reach this
	// handler.
	@ApiOperation(
			value = "${BusinessPropertyController.findPropertiesByName.ApiOperation.value}",
			notes = "${BusinessPropertyController.findPropertiesByName.ApiOperation.notes}",
			response = BusinessPropertyDTO.class,
			nickname = "getBusinessPropertyByName")
	@ApiResponses(value = { @ApiResponse(
			code = 200,
			message = "success",
			response = BusinessPropertyDTO.class) })
	@GetMapping("/{name}")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/business', #businessid)")
	public ResponseEntity<BusinessPropertyDTO> findPropertiesByName(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@ApiParam(
					value = "${Common.businessPropertyName.ApiParam.value}",
					required = true) @PathVariable(
							value = "name",
							required = true) String name) {
		// Unlike the list handler, this one fixes the status at 200. A missing property therefore
		// has to be reported by the service throwing; if the service returned null, the client
		// would get 200 with an empty body.
		return new ResponseEntity<>(propertyService.getBusinessPropertyByName(businessid, name), HttpStatus.OK);
	}

	// Updates the single property named in the path with the fields in the body, under the edit
	// privilege.
	@ApiOperation(
			value = "${BusinessPropertyController.updatePropertiesByName.ApiOperation.value}",
			notes = "${BusinessPropertyController.updatePropertiesByName.ApiOperation.notes}",
			response = BusinessPropertyDTO.class,
			nickname = "updateBusinessPropertyByName")
	@ApiResponses(@ApiResponse(code = 200, message = "success", response = BusinessPropertyDTO.class))
	@PutMapping(value = "/{name}")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<BusinessPropertyDTO> updatePropertiesByName(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@ApiParam(
					value = "${Common.businessPropertyName.ApiParam.value}",
					required = true) @PathVariable(
							value = "name",
							required = true) String name,

			@ApiParam(
					value = "${BusinessPropertyController.updatePropertiesByName.property.ApiParam.value}",
					required = true) @Valid @RequestBody(
							required = true) BusinessPropertyDTO businessProperty) {
		// The path name overwrites any name the body carries, so the service always finds the
		// property by the URL. For example, a PUT to .../properties/color whose body names size
		// updates color. Validation already ran on the body's own name, so a body whose name
		// breaks the DTO's rules is rejected even though that name would be replaced.
		businessProperty.setName(name);
		// Status is fixed at 200, with the DTO the service returns as the body.
		return new ResponseEntity<>(
				propertyService.updateBusinessPropertyByName(businessid, businessProperty), HttpStatus.OK);
	}

	// Removes the property named in the path under the edit privilege. Unlike the other by-name
	// handlers, it sends no response body.
	@ApiOperation(
			value = "${BusinessPropertyController.deletePropertiesByName.ApiOperation.value}",
			notes = "${BusinessPropertyController.deletePropertiesByName.ApiOperation.notes}",
			nickname = "deleteBusinessPropertyByName")
	@ApiResponses({ @ApiResponse(code = 204, message = "Deleted") })
	@DeleteMapping(value = "/{name}")
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<Void> deletePropertiesByName(

			@ApiParam(
					value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>",
					required = true) @RequestHeader(
							value = "x-auth-token",
							required = true) String authToken,

			@ApiParam(
					value = "${Common.locale.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-locale",
							required = false,
							defaultValue = "en_US") String locale,

			@ApiParam(
					value = "${Common.version.ApiParam.value}",
					required = false) @RequestHeader(
							value = "x-version",
							required = false,
							defaultValue = "8.8.0") String version,

			@ApiParam(
					value = "${Common.businessid.ApiParam.value}",
					required = true) @PathVariable(
							value = "businessId",
							required = true) long businessid,

			@ApiParam(
					value = "${Common.businessPropertyName.ApiParam.value}",
					required = true) @PathVariable(
							value = "name",
							required = true) String name) {
		// Any exception from the service propagates before the response is built, so 204 is sent
		// only when the delete call returned normally.
		propertyService.deleteBusinessPropertyByName(businessid, name);
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	// Runs before every handler in this controller, including create, update and delete, because
	// @ModelAttribute methods apply controller-wide. A non-numeric page or size therefore fails
	// binding on any of these routes. A missing page becomes 1, a missing size becomes 100 and a
	// missing filters becomes null. Sort is resolved from the sort parameters by Spring Data's web
	// support. For example, ?page=3&size=20&sort=name,desc yields page 3, size 20, descending by
	// name.
	@ModelAttribute("filter")
	public BaseFilterRequestParam filterRequestParam(

			@RequestParam(
					value = "page",
					required = false,
					defaultValue = "1") int page,

			@RequestParam(
					value = "size",
					required = false,
					defaultValue = "100") int size,

			@RequestParam(
					value = "filters",
					required = false) String filters,

			Sort sort) {
		// Arguments go to the constructor in the order page, size, sort, filters, which differs
		// from the parameter order above. Any reordering must follow the constructor, not this
		// method's signature.
		return new BaseFilterRequestParam(page, size, sort, filters);
	}

	// Applies to every binder this controller creates, including those for @RequestBody arguments
	// and the filter model attribute. addValidators appends to the validators already present
	// rather than replacing them. Because the method runs for each binder, a new
	// CollectionValidator wrapping the shared factory is built per binding.
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Register the collection type validator
		binder.addValidators(new CollectionValidator(this.validator));
	}
}
