/*
 * Starts a Hot Rod server in a child JVM, then boots the application in this JVM so its beans can
 * be fetched from the Arc container. The order matters: the server must print ready and the
 * server-list and HTTP port properties must be set before application.start, so the start sees
 * them and has a server to reach. One test checks that the security check storage is reached
 * through the synthetic client proxy and maps each interceptor's intercept method to the matching
 * check. The other stores an entry over Hot Rod and reads it back.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;

import java.util.Collections;

import javax.interceptor.InvocationContext;

import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The application started in this JVM, its beans reached through the container; the Hot Rod server
 * runs in a child JVM.
 */
class ApplicationBeansTest {

    static ChildJvm hotRodServer;
    static ApplicationImpl application;

    @BeforeAll
    static void start() throws Exception {
        int hotRodPort = ChildJvm.freePort();
        // The port and the cache name "test" are the child's two arguments. The same name is used
        // again by remoteCacheManagerStoresAndReadsBackAnEntry.
        hotRodServer = new ChildJvm(Collections.emptyList(), HotRodServerMain.class, String.valueOf(hotRodPort), "test");
        // Blocks until the child prints ready. It fails with the child's output if the process
        // exits first or a minute passes.
        hotRodServer.await("ready");
        System.setProperty("quarkus.infinispan-client.server-list", "127.0.0.1:" + hotRodPort);
        // The application's HTTP server gets its own free port, probed separately from the Hot Rod
        // port.
        System.setProperty("quarkus.http.port", String.valueOf(ChildJvm.freePort()));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() throws Exception {
        // Clearing the properties keeps later test classes in the same JVM from inheriting this
        // server list and port.
        System.clearProperty("quarkus.infinispan-client.server-list");
        System.clearProperty("quarkus.http.port");
        // The finally stops the child JVM even when application.stop throws, so no Hot Rod server
        // is left running.
        try {
            application.stop();
        } finally {
            hotRodServer.stop();
        }
    }

    @Test
    void securityChecksComeFromTheSyntheticBean() throws Exception {
        SecurityCheckStorage storage = Arc.container().instance(SecurityCheckStorage.class).get();
        assertTrue(storage instanceof SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_ClientProxy);
        assertTrue(storage.getSecurityCheck(RolesAllowedInterceptor.class.getMethod("intercept", InvocationContext.class))
                instanceof RolesAllowedCheck);
        assertTrue(storage.getSecurityCheck(DenyAllInterceptor.class.getMethod("intercept", InvocationContext.class))
                instanceof DenyAllCheck);
        assertTrue(storage.getSecurityCheck(PermitAllInterceptor.class.getMethod("intercept", InvocationContext.class))
                instanceof PermitAllCheck);
        assertTrue(storage.getSecurityCheck(AuthenticatedInterceptor.class.getMethod("intercept", InvocationContext.class))
                instanceof AuthenticatedCheck);
        // A method that none of the interceptors covers has no check, and the storage returns null
        // for it.
        assertNull(storage.getSecurityCheck(Object.class.getMethod("toString")));
    }

    @Test
    void remoteCacheManagerStoresAndReadsBackAnEntry() {
        RemoteCacheManager cacheManager = Arc.container().instance(RemoteCacheManager.class).get();
        // This is the cache the child server defined from its second argument.
        RemoteCache<String, String> cache = cacheManager.getCache("test");
        cache.put("key", "value");
        assertEquals("value", cache.get("key"));
    }
}
