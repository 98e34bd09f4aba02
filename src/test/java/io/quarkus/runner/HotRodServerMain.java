package io.quarkus.runner;

import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * A Hot Rod server on loopback for the tests, run in its own JVM: args are the port and the cache
 * name. It prints "ready" once it listens and runs until it is killed.
 */
public class HotRodServerMain {

    public static void main(String[] args) throws Exception {
        DefaultCacheManager cacheManager = new DefaultCacheManager();
        cacheManager.defineConfiguration(args[1], new ConfigurationBuilder().build());
        // The client registers its .proto schemas here when it makes its RemoteCacheManager.
        cacheManager.defineConfiguration("___protobuf_metadata", new ConfigurationBuilder().build());
        new HotRodServer().start(new HotRodServerConfigurationBuilder().host("127.0.0.1")
                .port(Integer.parseInt(args[0])).build(), cacheManager);
        System.out.println("ready");
        Thread.currentThread().join();
    }
}
