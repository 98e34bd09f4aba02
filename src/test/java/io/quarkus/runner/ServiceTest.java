/*
 * Launches GeneratedMain in a child JVM with port, CORS and shutdown-timeout settings, and waits
 * for its features line. It then checks the startup log, health, metrics, CORS and routing over
 * HTTP with the JDK client. All tests share the one running process. Methods run by @Order, and
 * only the SIGTERM test carries one, Integer.MAX_VALUE, so it runs after the others have used the
 * live server. end force-kills the process in case that test did not stop it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The service as its users start it, in a child JVM, reached over HTTP and stopped by SIGTERM.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceTest {

    /**
     * The one origin CORS is configured to allow. The CORS test sends it and a different origin so
     * the two responses can be compared.
     */
    static final String ALLOWED_ORIGIN = "http://allowed.test";
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static int port;
    static ChildJvm service;

    @BeforeAll
    static void start() throws Exception {
        port = ChildJvm.freePort();
        // ChildJvm puts these options before the main class in the command, so they become system
        // properties of the child JVM.
        service = new ChildJvm(Arrays.asList("-Dquarkus.http.port=" + port, "-Dquarkus.http.cors=true",
                "-Dquarkus.http.cors.origins=" + ALLOWED_ORIGIN, "-Dquarkus.shutdown.timeout=5s"), GeneratedMain.class);
        // Waiting for this line keeps the tests from sending requests before the service has
        // logged its start.
        service.await("Installed features:");
    }

    @AfterAll
    static void end() {
        // A forcible fallback kill. After sigtermShutsDownGracefully has already stopped the
        // process, it has no effect.
        service.process.destroyForcibly();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpRequest.Builder get(String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Accept", "*/*");
    }

    @Test
    void startupLineNamesThePortAndTheFeatures() throws Exception {
        String output = service.output();
        assertTrue(output.contains("started in"), output);
        assertTrue(output.contains("Listening on: http://0.0.0.0:" + port), output);
        assertTrue(output.contains("Installed features: [cdi, infinispan-client, mutiny, security"), output);
    }

    @ParameterizedTest
    @ValueSource(strings = { "/health", "/health/live", "/health/ready" })
    void healthChecksAnswerUp(String path) throws Exception {
        HttpResponse<String> response = send(get(path));
        assertEquals(200, response.statusCode());
        // Whitespace is stripped so the prefix check does not depend on how the JSON is laid out.
        assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"UP\",\"checks\":["), response.body());
    }

    @Test
    void metricsAnswerInPrometheusTextOrJson() throws Exception {
        HttpResponse<String> all = send(get("/metrics"));
        assertEquals(200, all.statusCode());
        assertTrue(all.body().contains("# TYPE base_"), all.body());
        assertTrue(all.body().contains("vendor_"), all.body());
        HttpResponse<String> json = send(get("/metrics/base").setHeader("Accept", "application/json"));
        assertTrue(json.body().trim().startsWith("{") && json.body().contains("\"jvm.uptime\""), json.body());
        assertEquals(200, send(get("/metrics/vendor")).statusCode());
        // Any status under 300 passes here, for example 200 or 204.
        assertTrue(send(get("/metrics/application")).statusCode() < 300);
        assertEquals(404, send(get("/metrics/base/no.such.metric")).statusCode());
    }

    @Test
    void corsAllowsOnlyTheConfiguredOrigins() throws Exception {
        // A CORS preflight sends OPTIONS with Origin and Access-Control-Request-Method. The
        // allowed origin is echoed back along with the requested method.
        HttpResponse<String> preflight = send(get("/health").method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", ALLOWED_ORIGIN).header("Access-Control-Request-Method", "GET"));
        assertEquals(ALLOWED_ORIGIN, preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("GET", preflight.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
        // A GET from an unlisted origin still gets 200. Only the Allow-Origin header is withheld,
        // which leaves the refusal to the browser.
        HttpResponse<String> other = send(get("/health").header("Origin", "http://other.test"));
        assertEquals(200, other.statusCode());
        assertFalse(other.headers().firstValue("Access-Control-Allow-Origin").isPresent());
    }

    @Test
    void securityFiltersLetAnonymousRequestsThroughToTheRoutes() throws Exception {
        // A 404, rather than 401 or 403, shows that the anonymous request passed security and
        // reached routing. The log is also checked for any ERROR line.
        assertEquals(404, send(get("/no/such/path")).statusCode());
        assertFalse(service.output().contains("ERROR"), service.output());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void sigtermShutsDownGracefully() throws Exception {
        // 143 is 128 plus 15, the SIGTERM signal number. That is the exit code the child reports
        // when it ends on that signal.
        assertEquals(143, service.stop());
        String output = service.output();
        assertTrue(output.contains("stopped in"), output);
        assertFalse(output.contains("Graceful shutdown failed"), output);
        // Once the service has stopped, nothing listens on the port, so the connection is refused.
        assertThrows(ConnectException.class, () -> new Socket("localhost", port).close());
    }
}
