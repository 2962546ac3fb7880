package com.solvolio.service;

import com.solvolio.service.dto.Output;
import com.solvolio.service.impl.QbitRequestServiceImpl;

import java.util.Map;

/**
 * Interface for calling Qbit GET, POST, DELETE, PUT endpoints
 *
 */
public interface QbitRequestService {

    /**
     * POST request
     * @param path
     * @param body
     * @return {@link Output}
     */
    Output postRequest(String path, Map<String,Object> body);

     /**
     * PUT request
     * @param path
     * @param body
     * @return {@link Output}
     */
    Output putRequest(String path, Map<String,Object> body);

    /**DELETE request
     * @param path
     * @param body
     * @return {@link Output}
     */
    Output deleteRequest(String path, Map<String,Object> body);

    /**
     * GET request
     * @param path
     * @return {@link Output}
     */
    Output getRequest(String path);

    /**
     * GET request
     * @param path
     * @param queryParams
     * @return {@link Output}
     */
    Output getRequest(String path, Map<String,Object> queryParams);


    /**
     * The token stays null until config is called, and build passes it on unchecked.
     */
    class Builder {
        private String accessToken;

        /**
         * Sets the access token used for requests.
         * @param accessToken
         * @return this builder
         */
        public Builder config(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Every build creates a separate instance tied to the token held at that moment. Calling
         * config afterwards does not change it.
         */
        public QbitRequestService build() {
            return new QbitRequestServiceImpl(accessToken);
        }

    }

}
