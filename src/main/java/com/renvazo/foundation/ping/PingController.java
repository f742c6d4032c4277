/*
 * Exposes a liveness endpoint at GET /ping that touches no other component and returns a short
 * text stamped with the current time. Callers can use it to confirm the service answers without
 * reaching any repository.
 */
package com.renvazo.foundation.ping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = { "Ping" })
@RestController
@RequestMapping("/ping")
public class PingController {

	// The empty path maps the handler to the class-level "/ping" itself.
	@GetMapping("")
	@ApiOperation(value = "${PingController.ping.ApiOperation.value}", notes = "${PingController.ping.ApiOperation.notes}", response = String.class, nickname = "ping")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "success") })
	public String ping(HttpServletRequest request, HttpServletResponse response) {
		// The suffix is epoch milliseconds from System.currentTimeMillis(), so two calls normally
		// return different strings, e.g. "Foundation service is pinging : 1700000000000".
		return String.format("Foundation service is pinging : %s", System.currentTimeMillis());
	}

}
