/*
 * Sends JSON HTTP requests through Unirest. Each verb method builds a request, and send adds the
 * content-type and access-token headers, runs the request synchronously and keeps the status and
 * body text in an Output. Error statuses come back as data, so callers must check the status.
 */
package com.solvolio.service.impl;

import com.solvolio.service.QbitRequestService;
import com.solvolio.service.dto.Output;
import kong.unirest.HttpRequest;
import kong.unirest.HttpResponse;
import kong.unirest.Unirest;

import java.util.Map;

public record QbitRequestServiceImpl(String accessToken) implements QbitRequestService {

    public Output postRequest(String path, Map<String, Object> body) {
        return send(Unirest.post(path).body(body));
    }

    public Output putRequest(String path, Map<String, Object> body) {
        return send(Unirest.put(path).body(body));
    }

    public Output deleteRequest(String path, Map<String, Object> body) {
        return send(Unirest.delete(path).body(body));
    }

    public Output getRequest(String path) {
        // An empty map adds no query string.
        return getRequest(path, Map.of());
    }

    public Output getRequest(String path, Map<String, Object> queryParams) {
        // Each map entry becomes a query parameter, e.g. {page=1} gives path?page=1.
        return send(Unirest.get(path).queryString(queryParams));
    }

    private Output send(HttpRequest<?> request) {
        // Both headers go on every verb, including GETs that carry no body.
        HttpResponse<String> response = request.header("Content-Type", "application/json")
                .header("x-qbit-access-token", accessToken).asString();
        return new Output(response.getStatus(), response.getBody());
    }
}
