/*
 * Pairs a raw HTTP status with its unparsed response body.
 */
package com.solvolio.service.dto;

public record Output(int status, String body) {
}
