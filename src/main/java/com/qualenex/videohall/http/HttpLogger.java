/*
 * Writes one slf4j line per request stage. Start logs type, address, params and JSON body. Success
 * and failure log the status and the body as text, failure at warn. Finish logs a fixed line.
 */
package com.qualenex.videohall.http;

import org.apache.http.Header;
import org.slf4j.Logger;

/**
 * Logs each stage of a request made through HttpService.
 */
public class HttpLogger {

	public static void loggerOnStart(Logger logger, HttpRequest request) {
		logger.info("{} {} params: {} json: {}", request.getType(), request.getUrl(), request.getParams(),
				request.getHttpJson());
	}

	public static void loggerOnSuccess(Logger logger, HttpRequest request, int statusCode, Header[] headers,
			byte[] responseBody) {
		// A null body is logged as null rather than decoded; new String uses the platform's
		// default charset.
		logger.info("{} {} -> {}: {}", request.getType(), request.getUrl(), statusCode,
				responseBody == null ? null : new String(responseBody));
	}

	public static void loggerOnFailure(Logger logger, HttpRequest request, int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Four placeholders and five arguments: slf4j treats the trailing Throwable as the
		// exception and prints its stack trace.
		logger.warn("{} {} failed with {}: {}", request.getType(), request.getUrl(), statusCode,
				responseBody == null ? null : new String(responseBody), error);
	}

	public static void loggerOnFinish(Logger logger) {
		logger.info("request finished");
	}
}
