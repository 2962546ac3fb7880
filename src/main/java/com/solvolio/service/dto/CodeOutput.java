/*
 * Holds the authorization code returned by the authorize call.
 */
package com.solvolio.service.dto;

public record CodeOutput(String code) {
}
