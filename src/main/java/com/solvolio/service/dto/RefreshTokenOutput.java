/*
 * Holds the new tokens and lifetime returned by a token refresh.
 */
package com.solvolio.service.dto;

public record RefreshTokenOutput(String accessToken, String refreshToken, long expiresIn) {
}
