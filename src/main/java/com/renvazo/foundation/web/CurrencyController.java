/*
 * Serves read-only currency lookups under /currencies: one handler lists every currency and one
 * fetches a single currency by a code taken from the path. Both hand the work to CurrencyService
 * and return whatever response entity its result object carries, without changing the status or
 * body. Each handler runs only when the hasValidSession() security expression allows it and the
 * x-auth-token header is present. The locale and version headers fall back to en_US and 8.8.0 when
 * absent.
 */
package com.renvazo.foundation.web;

import com.renvazo.foundation.dto.CurrencyDTO;
import com.renvazo.foundation.service.CurrencyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Currency")
@ApiIgnore
@RestController
@RequestMapping("/currencies")
@Validated
public class CurrencyController extends BaseController {

    /**
     * Field injection by Spring, so the controller only works when the container builds it; both
     * handlers depend on this one service.
     */
    @Autowired
    private CurrencyService currencyService;

    @ApiOperation(value = "${CurrencyController.findAll.ApiOperation.value}", notes = "${CurrencyController.findAll.ApiOperation.notes}", nickname = "getCurrencies")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "Success", response = CurrencyDTO[].class)})
    @GetMapping("")
    @PreAuthorize("hasValidSession()")
    public ResponseEntity<List<CurrencyDTO>> findAll(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                     @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
                                                     @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version) {
        // Status and body both come from the service's result wrapper, so any non-200 outcome has
        // to be set there; the controller adds nothing.
        return currencyService.getCurrencies().getResponseEntity();
    }

    /**
     * Maps GET /currencies/{code} and binds the segment by parameter name, so GET /currencies/EUR
     * passes "EUR". Unlike property names in the service-property controller, the code has no
     * pattern constraint, so any single path segment reaches the service.
     */
    @ApiOperation(value = "${CurrencyController.findByCode.ApiOperation.value}", notes = "${CurrencyController.findByCode.ApiOperation.notes}", nickname = "getCurrency")
    @ApiResponses(value = {@ApiResponse(code = 200, message = "Success", response = CurrencyDTO.class)})
    @GetMapping("/{code}")
    @PreAuthorize("hasValidSession()")
    public ResponseEntity<CurrencyDTO> findByCode(@ApiParam(value = "Holds a valid authorization token generated using the Authorization microservice for a user. The Auth Token (JWT format) represents claims containing the roles and privileges of the user accessing this API. The JSON Web Token (JWT) is an open standard (RFC 7519) that defines a compact and self-contained way for securely transmitting information between parties as a JSON object. Since the token is a required field for this API, it has to be generated beforehand by invoking the /auth/sessions API provided by Authorization microservice. The output is three Base64 strings separated by dots that can be easily passed in the HTML and HTTP environments while being more compact when compared to XML-based standards such as SAML. Thus, the generated token has to be passed to this service and the request will be processed only if the following conditions are met:<ul><li>Token validation against the secret key</li><li>Expiry time should be in the future</li><li>Necessary privileges are available for the user to perform the action on the subjected resource</li></ul>", required = true) @RequestHeader(value = "x-auth-token", required = true) String authToken,
                                                  @ApiParam(value = "${Common.locale.ApiParam.value}", required = false) @RequestHeader(value = "x-locale", required = false, defaultValue = "en_US") String locale,
                                                  @ApiParam(value = "${Common.version.ApiParam.value}", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
                                                  @ApiParam(value = "${CurrencyController.findByCode.code.ApiParam.value}", required = true) @PathVariable String code) {
        // Same unwrapping as findAll: the lookup for this code decides the status the caller sees.
        return currencyService.getCurrency(code).getResponseEntity();
    }
}
