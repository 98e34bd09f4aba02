/*
 * Runs the bootstrap and runtime config setup steps against a fresh StartupContext and reads the
 * results from static fields of the generated Config class. Each test sets system properties
 * before calling readConfig. restore clears them and runs the steps again, so later tests see
 * values from application.properties and the defaults rather than the last test's overrides.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.deployment.steps.BootstrapConfigSetup;
import io.quarkus.deployment.steps.RuntimeConfigSetup;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.logging.CategoryConfig;
import io.quarkus.runtime.logging.InheritableLevel;
import io.vertx.core.http.ClientAuth;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The configuration steps of the start, filling Config from system properties, application.properties
 * and the @ConfigItem defaults.
 */
class ConfigTest {

    /**
     * Every property a test sets must be listed here, or restore leaves it set for the tests that
     * follow.
     */
    static final List<String> PROPERTIES = Arrays.asList("quarkus.log.category.\"io.x\".level",
            "quarkus.thread-pool.shutdown-timeout", "quarkus.http.ssl.client-auth", "quarkus.http.port");

    static void readConfig() {
        StartupContext context = new StartupContext();
        new BootstrapConfigSetup().deploy(context);
        new RuntimeConfigSetup().deploy(context);
    }

    @AfterEach
    void restore() {
        PROPERTIES.forEach(System::clearProperty);
        readConfig();
    }

    @Test
    void rootsAreFilledByQuarkusNamingRules() throws Exception {
        // The quoted segment keeps io.x as one category name, so it becomes the map key "io.x"
        // with its dot.
        System.setProperty("quarkus.log.category.\"io.x\".level", "DEBUG");
        System.setProperty("quarkus.thread-pool.shutdown-timeout", "3s");
        System.setProperty("quarkus.http.ssl.client-auth", "required");
        readConfig();

        // These values are not set by this test, so they come from application.properties or the
        // @ConfigItem defaults.
        assertEquals(8443, Config.HttpConfiguration_2.sslPort);
        assertEquals(Duration.ofSeconds(3), Config.ThreadPoolConfig_2.shutdownTimeout);
        assertEquals(7, Config.ThreadPoolConfig_2.maxThreads.getAsInt());
        assertEquals(ClientAuth.REQUIRED, Config.HttpConfiguration_2.ssl.clientAuth);
        assertFalse(Config.ShutdownConfig_2.timeout.isPresent());
        // The level field is read through reflection, with setAccessible, instead of being
        // accessed directly.
        Field level = CategoryConfig.class.getDeclaredField("level");
        level.setAccessible(true);
        assertEquals(InheritableLevel.of("DEBUG"), level.get(Config.LogConfig_2.categories.get("io.x")));
    }

    @Test
    void valueThatDoesNotConvertFailsTheStart() {
        // A port that is not a number makes the setup throw, so a bad value stops the start
        // instead of being ignored.
        System.setProperty("quarkus.http.port", "eighty");
        assertThrows(IllegalArgumentException.class, ConfigTest::readConfig);
    }
}
