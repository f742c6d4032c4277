/*
 * Serves business records under /businesses over REST. Each request goes to BusinessService,
 * except the instance-properties read, which goes to InstanceService. Every handler carries a
 * @PreAuthorize expression that is evaluated before the method body runs, and the per-business
 * checks take the path id as an argument. All handlers declare the x-auth-token, x-locale and
 * x-version headers, but only the full replacement passes the token on to the service. Bodies and
 * path ids are validated before any service call, and every response gets a fixed status except
 * the plain list, whose response entity comes from the service result.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.annotation.Patch;
import com.renvazo.foundation.annotation.PatchRequestBody;
import com.renvazo.foundation.dto.BusinessDTO;
import com.renvazo.foundation.model.Instance;
import com.renvazo.foundation.model.SKPage;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.service.BusinessService;
import com.renvazo.foundation.service.InstanceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.io.IOException;
import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = {"Businesses"})
@RestController
@RequestMapping("/businesses")
@Validated
public class BusinessController extends PageController {

	// Handles create, full replace, patch, single read and both list reads, so every business read
	// and write in this controller passes through this one service.
	@Autowired
	private BusinessService businessService;

	// Used only by instance(), to read the properties returned at /businesses/properties; no other
	// handler touches it.
	@Autowired
	private InstanceService instanceService;

	// @ApiIgnore keeps this endpoint out of the generated API documentation, but the route stays
	// reachable. Spring prefers the literal /properties segment over the /{businessId} pattern, so
	// GET /businesses/properties reaches this handler rather than being read as a business id by
	// findById. It needs only a valid session, not a business privilege.
	@ApiIgnore
	@GetMapping(value = { "/properties" })
	@ApiOperation(value = "${BusinessController.instance.ApiOperation.value}", nickname = "getInstance", notes = "${BusinessController.instance.ApiOperation.notes}")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success") })
	@PreAuthorize("hasValidSession()")
	public ResponseEntity<Instance> instance(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version)
					throws IOException {
		// readInstance takes no arguments, so the three headers serve only the session check and
		// the declared signature. Any IOException it throws propagates out of the handler
		// unchanged, and whatever it returns is sent with 200.
		return new ResponseEntity<>(instanceService.readInstance(), HttpStatus.OK);
	}

	// Both this annotation and the ResponseEntity built below set 201 Created. Anyone changing the
	// success status must change both so they stay consistent. Only callers for whom
	// isSuperAdmin() holds get past the security check.
	@ResponseStatus(HttpStatus.CREATED)
	@PostMapping("")
	@ApiOperation(value = "${BusinessController.create.ApiOperation.value}", response = BusinessDTO.class, nickname = "createBusiness", notes = "${BusinessController.create.ApiOperation.notes}")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Success") })
	@PreAuthorize("isSuperAdmin()")
	public ResponseEntity<BusinessDTO> create(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${BusinessController.create.business.ApiParam.value}", required = true) @Valid @RequestBody(required = true) BusinessDTO business) {
		// By this line @Valid has already checked the body against BusinessDTO's constraints, and
		// a missing body is rejected because the body is marked required. The DTO returned by
		// createBusiness, rather than the request DTO, is what the caller receives.
		return new ResponseEntity<>(businessService.createBusiness(business), HttpStatus.CREATED);
	}

	// The security expression reads the method parameter named businessid through #businessid and
	// checks the edit privilege against that business. Renaming the parameter therefore means
	// changing the expression too. The path variable keeps the name businessId through its
	// explicit value attribute.
	@PutMapping("/{businessId}")
	@ApiOperation(value = "${BusinessController.update.ApiOperation.value}", response = BusinessDTO.class, nickname = "replaceBusiness", notes = "${BusinessController.update.ApiOperation.notes}")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = BusinessDTO.class) })
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<BusinessDTO> update(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${BusinessController.update.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) @Min(1) long businessid,
			@ApiParam(value = "${BusinessController.update.business.ApiParam.value}", required = true) @Valid @RequestBody(required = true) BusinessDTO business) {
		// PUT replaces the whole business. The validated body, the id from the path and the
		// caller's token all go to replaceBusiness, the only service call in this controller that
		// receives the token. Its returned DTO is sent with 200.
		return new ResponseEntity<>(businessService.replaceBusiness(businessid, business, authToken), HttpStatus.OK);
	}

	// The @Patch attributes name BusinessService, its find method, the businessId path variable
	// and a Long argument type. The body is bound through @PatchRequestBody instead of
	// @RequestBody, so this handler sees only the resulting BusinessDTO. The response is declared
	// as JSON, and edit rights use the same expression as the full replacement.
	@PatchMapping(value = "/{businessId}", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiOperation(value = "${BusinessController.updatePatch.ApiOperation.value}", response = BusinessDTO.class, nickname = "updateBusiness", notes = "${BusinessController.updatePatch.ApiOperation.notes}")
	@ApiImplicitParam(name = "business", value = "${BusinessController.updatePatch.business.ApiParam.value}", required = true, dataType = "Business", paramType = "body")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success") })
	@Patch(service = BusinessService.class, objectName = "business", pathVariableName = "businessId", methodName = "find", types = Long.class)
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/edit/business', #businessid)")
	public ResponseEntity<BusinessDTO> updatePatch(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${BusinessController.updatePatch.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) @Min(1) long businessid,
			@ApiParam(value = "${BusinessController.updatePatch.business.ApiParam.value}", required = true) @Valid @PatchRequestBody BusinessDTO business) {
		// Unlike the handlers whose body is @RequestBody(required = true), this bound body is
		// checked for null here, before any service call. So an id that yields no business never
		// reaches updateBusiness.
		if (business == null) {
			// The exception's message is the key business.update.fail, not display text, so
			// anything that reads the message should treat it as a key.
			throw new EntityNotFoundException("business.update.fail");
		}

		// Unlike update, updateBusiness receives only the id and the DTO, not the auth token. Its
		// returned DTO is sent with 200.
		return new ResponseEntity<>(businessService.updateBusiness(businessid, business), HttpStatus.OK);
	}

	// GET on the collection root. page, size, filters and sort are documented only as implicit
	// query parameters, because the actual binding is a single @ModelAttribute named filter onto
	// FilterRequestParam, validated with @Valid. Only a valid session is required, with no
	// per-business privilege.
	@GetMapping("")
	@ApiOperation(value = "${BusinessController.findAll.ApiOperation.value}", response = BusinessDTO[].class, nickname = "getBusinesses", notes = "${BusinessController.findAll.ApiOperation.notes}")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "page", dataType = "int", value = "${Common.page.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "size", dataType = "int", value = "${Common.size.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "filters", dataType = "string", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "sort", dataType = "string", value = "${Common.sort.ApiParam.value}", paramType = "query", allowMultiple = true) })
	@PreAuthorize("hasValidSession()")
	public ResponseEntity<List<BusinessDTO>> findAll(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@Valid @ModelAttribute(value = "filter") FilterRequestParam filter) {
		// Status, headers and body all come from getResponseEntity on the object that
		// getBusinesses returns, not from a fixed 200 as in the other handlers. Changes to paging
		// headers or status therefore belong in that result, not here.
		return businessService.getBusinesses(filter).getResponseEntity();
	}

	// Checks the view privilege, not the edit privilege, for the business given by businessid. It
	// binds #businessid the same way as the update handlers, so the parameter name must stay in
	// step with the expression.
	@GetMapping("/{businessId}")
	@ApiOperation(value = "${BusinessController.findById.ApiOperation.value}", response = BusinessDTO.class, nickname = "getBusiness", notes = "${BusinessController.findById.ApiOperation.notes}")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success") })
	@PreAuthorize("hasPrivilegeForBusinessById('foundation/view/business', #businessid)")
	public ResponseEntity<BusinessDTO> findById(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${BusinessController.findById.businessid.ApiParam.value}", required = true) @PathVariable(value = "businessId", required = true) @Min(1) long businessid) {
		// Returns the single DTO from getBusiness with 200. An id below 1 never reaches this call
		// because of the @Min(1) constraint.
		return new ResponseEntity<>(businessService.getBusiness(businessid), HttpStatus.OK);
	}

	// Shares the Swagger value and nickname with findAll, but hidden = true keeps it out of the
	// docs. Spring prefers the literal /page path over /{businessId}, so GET /businesses/page
	// lands here and not in findById. It accepts the same filter binding and session check as
	// findAll.
	@GetMapping("/page")
	@ApiOperation(value = "${BusinessController.findAll.ApiOperation.value}", response = BusinessDTO[].class, nickname = "getBusinesses", notes = "${BusinessController.findAll.ApiOperation.notes}", hidden = true)
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "page", dataType = "int", value = "${Common.page.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "size", dataType = "int", value = "${Common.size.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "filters", dataType = "string", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", paramType = "query"),
			@ApiImplicitParam(name = "sort", dataType = "string", value = "${Common.sort.ApiParam.value}", paramType = "query", allowMultiple = true) })
	@PreAuthorize("hasValidSession()")
	public ResponseEntity<SKPage<BusinessDTO>> getAll(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@Valid @ModelAttribute(value = "filter") FilterRequestParam filter) {
		// Where findAll leaves the whole response to the service result, here the service returns
		// an SKPage of BusinessDTO and the controller wraps it in a 200 response itself.
		return new ResponseEntity<>(businessService.getAllBusinesses(filter), HttpStatus.OK);
	}
}
