package com.solvolio.service;

import com.solvolio.service.dto.AccessTokenOutput;
import com.solvolio.service.dto.CodeOutput;
import com.solvolio.service.dto.RefreshTokenOutput;
import com.solvolio.service.impl.AuthServiceImpl;

/**
 * Interface for authorization
 * Used to get client code, access token by client code and refresh expired access token
 *
 */
public interface AuthService {

    /**
     * Retrieves the client code automatically
     * This method automatically selects default values for scope and state.
     * @return {@link com.solvolio.service.dto.CodeOutput}
     * @throws Exception
     */
    CodeOutput getCode() throws Exception;

    /**
     * Retrieves the client code automatically
     * This method automatically selects default value for state.
     * @return {@link com.solvolio.service.dto.CodeOutput}
     * @throws Exception
     */
    CodeOutput getCode(String scope) throws Exception;

    /**
     * Retrieves the client code. You must pass the scope and state values.
     * @return {@link com.solvolio.service.dto.CodeOutput}
     * @throws Exception
     */
    CodeOutput getCode(String scope, String state) throws Exception;

    /**
     * Given a grant_type and other relevant components (like the code, client_id, client_secret, redirect_uri), this API returns an Access Token JSON.
     * Use the value available under access_token key.
     * @param code
     * @return {@link com.solvolio.service.dto.AccessTokenOutput}
     */
    AccessTokenOutput getAccessToken(String code);

    /**
     * Given a grant_type and other relevant components (like the refresh_token, client_secret, client_id, scope).
     * @param refreshToken
     * @return {@link com.solvolio.service.dto.RefreshTokenOutput}
     */
    RefreshTokenOutput refreshToken(String refreshToken);

    /**
     * Builds an AuthServiceImpl from the three values. If config is never called, build passes
     * null for all three, since nothing here sets defaults.
     */
    class Builder {
        private String clientId;
        private String clientSecret;
        private String baseurl;

        /**
         * Sets the client credentials and base URL used for authorization.
         * @param clientId
         * @param clientSecret
         * @param baseurl
         * @return this builder
         */
        public Builder config(String clientId, String clientSecret, String baseurl) {
            // Each call replaces all three values together, so the last config call wins. No value
            // is checked or trimmed here.
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.baseurl = baseurl;

            return this;
        }

        /**
         * Each call creates a new AuthServiceImpl from the values held now. Later config calls do
         * not change instances already built.
         */
        public AuthService build() {
            return new AuthServiceImpl(clientId, clientSecret, baseurl);
        }
    }
}
