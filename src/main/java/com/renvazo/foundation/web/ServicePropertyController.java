/*
 * Manages named properties of services under /services: it lists properties with paging, search,
 * filters and sort, and creates or updates one property at
 * /services/{serviceName}/properties/{name}. A @ModelAttribute factory builds a FilterRequestParam
 * from query parameters before each handler; findAll validates it and passes it to
 * ServicePropertyService.getProperties, returning that result's response entity. Create and update
 * check the name against a pattern and validate the body, then wrap the DTO the service returns
 * with status 201 or 200. Every handler is gated by the hasValidSession() security expression.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.ServicePropertyDTO;
import com.renvazo.foundation.request.FilterRequestParam;
import com.renvazo.foundation.service.property.ServicePropertyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Service Properties")
@ApiIgnore
@RestController
@Validated
@RequestMapping("/services")
public class ServicePropertyController extends BaseController {

    /**
     * One injected service backs listing, creation and update alike.
     */
    @Autowired
    private ServicePropertyService servicePropertyService;

    @ApiOperation(value = "${ServicePropertyController.findAll.ApiOperation.value}",
            notes = "${ServicePropertyController.findAll.ApiOperation.notes}", nickname = "getProperties")
    @ResponseStatus(HttpStatus.OK)
    @ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = ServicePropertyDTO[].class) })
    @ApiImplicitParams({ @ApiImplicitParam(name = "page", value = "${Common.page.ApiParam.value}", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "size", value = "${Common.size.ApiParam.value}", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "filters", value = "${Common.FILTER_DESC_NEW.ApiParam.value}", dataType = "string", paramType = "query"),
            @ApiImplicitParam(name = "sort", value = "${Common.sort.ApiParam.value}", allowMultiple = true, dataType = "string",
                    paramType = "query") })
    @GetMapping("/properties")
    @PreAuthorize("hasValidSession()")
    public ResponseEntity<List<ServicePropertyDTO>> findAll(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token",
                    required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale",
                    required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version",
                    required = false, defaultValue = "8.8.0") String version,
            @Valid @ModelAttribute(value = "filter") FilterRequestParam filter) {
        // The filter arrives already built and validated; with no BindingResult parameter, a
        // failed @Valid check raises a binding exception instead of entering this method. The
        // returned status comes from the service's result wrapper.
        return servicePropertyService.getProperties(filter).getResponseEntity();
    }

    /**
     * Spring calls this before every handler in the controller, create and update included, so a
     * non-integer page or size fails conversion and aborts those requests too. Absent values
     * default to page 1, size 100 and an empty search, and filters stays null; for example
     * ?page=2&size=20 yields page 2, size 20, search "" and filters null.
     */
    @ModelAttribute(value = "filter")
    public FilterRequestParam filterRequestParam(
            @RequestParam(value = "page", required = false, defaultValue = "1") int page,
            @RequestParam(value = "size", required = false, defaultValue = "100") int size,
            @RequestParam(value = "search", required = false, defaultValue = "") String search,
            @RequestParam(value = "filters", required = false) String filters, Sort sort) {
        // The constructor takes filters before search, the reverse of the parameter order above;
        // both are Strings, so swapping them would compile and silently mix the two.
        return new FilterRequestParam(page, size, filters, search, sort);
    }

    @ApiOperation(value = "${ServicePropertyController.create.ApiOperation.value}",
            notes = "${ServicePropertyController.create.ApiOperation.notes}", response = ServicePropertyDTO.class,
            nickname = "createProperties")
    @ResponseStatus(HttpStatus.CREATED)
    @ApiResponses(value = { @ApiResponse(code = 201, message = "Success", response = ServicePropertyDTO.class) })
    @PostMapping("/{serviceName}/properties/{name}")
    @PreAuthorize("hasValidSession()")
    public ResponseEntity<ServicePropertyDTO> create(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token",
                    required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale",
                    required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version",
                    required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${ServicePropertyController.create.serviceName.ApiParam.value}",
                    required = true) @PathVariable String serviceName,
            @ApiParam(value = "${ServicePropertyController.create.name.ApiParam.value}",
                    required = true) @PathVariable @Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}") String name,
            @ApiParam(value = "${ServicePropertyController.create.serviceProperty.ApiParam.value}",
                    required = true) @Valid @RequestBody(required = true) ServicePropertyDTO serviceProperty) {
        // The status is set explicitly to 201, matching @ResponseStatus. Here the service returns
        // the DTO itself, not a wrapper as in findAll, so the body is exactly what
        // createProperties gives back.
        return new ResponseEntity<>(servicePropertyService.createProperties(serviceName, name, serviceProperty), HttpStatus.CREATED);
    }

    @ApiOperation(value = "${ServicePropertyController.update.ApiOperation.value}",
            notes = "${ServicePropertyController.update.ApiOperation.notes}", response = ServicePropertyDTO.class,
            nickname = "updateProperties")
    @ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = ServicePropertyDTO.class) })
    @PutMapping("/{serviceName}/properties/{name}")
    @PreAuthorize("hasValidSession()")
    public ResponseEntity<ServicePropertyDTO> update(
            @ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token",
                    required = true) String authToken,
            @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale",
                    required = false, defaultValue = "en_US") String locale,
            @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version",
                    required = false, defaultValue = "8.8.0") String version,
            @ApiParam(value = "${ServicePropertyController.create.serviceName.ApiParam.value}",
                    required = true) @PathVariable String serviceName,
            @ApiParam(value = "${ServicePropertyController.create.name.ApiParam.value}",
                    required = true) @Pattern(regexp = "[a-zA-Z]+[\\.a-zA-Z0-9_ -]*", message = "{property.name.pattern}") @PathVariable String name,
            @ApiParam(value = "${ServicePropertyController.update.serviceProperty.ApiParam.value}",
                    required = true) @Valid @RequestBody(required = true) ServicePropertyDTO serviceProperty) {
        // An explicit 200 for a successful update; the body is the DTO that updateProperties
        // returns.
        return new ResponseEntity<>(servicePropertyService.updateProperties(serviceName, name, serviceProperty), HttpStatus.OK);
    }
}
