/*
 * Runs the OAuth code flow against baseurl. getCode requests an authorization code, which
 * getAccessToken trades for tokens that refreshToken can renew. Every call goes through the shared
 * request service, and read turns the reply into a typed record or throws.
 */
package com.solvolio.service.impl;

import com.solvolio.service.AuthService;
import com.solvolio.service.dto.AccessTokenOutput;
import com.solvolio.service.dto.CodeOutput;
import com.solvolio.service.dto.Output;
import com.solvolio.service.dto.RefreshTokenOutput;
import kong.unirest.Unirest;

import java.util.Map;
import java.util.UUID;

public record AuthServiceImpl(String clientId, String clientSecret, String baseurl) implements AuthService {

    /**
     * One shared instance built with a null access token; these calls identify the client by the
     * clientId and clientSecret in their parameters instead.
     */
    private static final QbitRequestServiceImpl REQUESTS = new QbitRequestServiceImpl(null);

    public CodeOutput getCode() {
        return getCode("all");
    }

    public CodeOutput getCode(String scope) {
        // Each call gets a fresh random state unless the caller supplies one.
        return getCode(scope, UUID.randomUUID().toString());
    }

    public CodeOutput getCode(String scope, String state) {
        // Map.of rejects nulls, so a null scope or state throws NullPointerException before any
        // request is sent.
        return read(REQUESTS.getRequest(baseurl + "/open-api/oauth/authorize",
                Map.of("clientId", clientId, "scope", scope, "state", state)), CodeOutput.class);
    }

    public AccessTokenOutput getAccessToken(String code) {
        return token("access-token", "code", code, AccessTokenOutput.class);
    }

    public RefreshTokenOutput refreshToken(String refreshToken) {
        return token("refresh-token", "refreshToken", refreshToken, RefreshTokenOutput.class);
    }

    /**
     * For example, refreshToken("r1") posts {clientId, clientSecret, refreshToken: "r1"} to
     * baseurl + "/open-api/oauth/refresh-token".
     */
    private <T> T token(String path, String key, String value, Class<T> type) {
        return read(REQUESTS.postRequest(baseurl + "/open-api/oauth/" + path,
                Map.of("clientId", clientId, "clientSecret", clientSecret, key, value)), type);
    }

    private <T> T read(Output output, Class<T> type) {
        // Any status other than exactly 200, even another 2xx, throws with the raw body as the
        // message.
        if (output.status() != 200) throw new IllegalStateException(output.body());
        // Parsing uses Unirest's global object mapper, so its configuration decides how fields
        // bind.
        return Unirest.config().getObjectMapper().readValue(output.body(), type);
    }
}
