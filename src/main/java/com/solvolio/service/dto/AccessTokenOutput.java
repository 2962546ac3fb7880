/*
 * Holds the tokens and lifetime returned by the access-token exchange.
 */
package com.solvolio.service.dto;

public record AccessTokenOutput(String accessToken, String refreshToken, long expiresIn) {
}
