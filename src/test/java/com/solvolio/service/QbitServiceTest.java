/*
 * Tests the auth and request services against a Node stub server on port 8089. The server is
 * started with the same id and secret that AUTH is configured with.
 */
package com.solvolio.service;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.*;

public class QbitServiceTest {

    private static final String URL = "http://localhost:8089";
    private static final AuthService AUTH = new AuthService.Builder().config("id", "secret", URL).build();

    @BeforeClass
    public static void startServer() throws Exception {
        // Reading one byte blocks until the stub prints anything, so tests start only once it is
        // up.
        new ProcessBuilder("node", "stubs/qbit-server.js", "8089", "id", "secret").start().getInputStream().read();
    }

    @Test
    public void codeIsExchangedOnceAndTokenRefreshed() throws Exception {
        var code = AUTH.getCode().code();
        var token = AUTH.getAccessToken(code);
        // The stub rejects a second use of the code; read turns that non-200 reply into this
        // exception.
        assertThrows(IllegalStateException.class, () -> AUTH.getAccessToken(code));
        assertEquals(3600, AUTH.refreshToken(token.refreshToken()).expiresIn());
    }

    @Test
    public void requestsKeepWhatIsSent() throws Exception {
        var token = AUTH.getAccessToken(AUTH.getCode("read").code()).accessToken();
        var qbit = new QbitRequestService.Builder().config(token).build();
        var path = URL + "/open-api/items";
        // A POST echoes back the JSON body it received.
        assertEquals("{\"name\":\"a\"}", qbit.postRequest(path, Map.of("name", "a")).body());
        qbit.putRequest(path, Map.of("name", "b"));
        assertEquals("{\"name\":\"b\"}", qbit.getRequest(path, Map.of("page", 1)).body());
        qbit.deleteRequest(path, Map.of());
        // After the DELETE, the stub answers 400. Here the status is returned, not thrown.
        assertEquals(400, qbit.getRequest(path).status());
    }
}
