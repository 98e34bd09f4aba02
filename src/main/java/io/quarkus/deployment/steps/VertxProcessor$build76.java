/*
 * Configures the shared Vert.x instance and then starts it. configureVertx gets the supplier under
 * proxykey161, the NORMAL launch mode, the shutdown context and two maps, and forceStart returns
 * the instance, which is stored under proxykey170.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build76 implements StartupTask {
        @Override
        public void deploy(StartupContext startupContext) {
            Object[] o = new Object[5];
            deploy_0(startupContext,o);
        }

        public void deploy_0(StartupContext startupContext,Object[] o) {
            // Both maps are created empty and nothing fills them here, so configureVertx receives
            // no message consumer configurations and no codecs.
            o[1]= new HashMap<>();
            o[2]= o[1];
            o[3]= new HashMap<>();
            o[4]= o[3];
            o[0]= new VertxRecorder();
            Object recorder=o[0];
            Object vertxSupplier=startupContext.getValue("proxykey161");
            Object messageConsumerConfigurations=o[2];
            LaunchMode launchMode=LaunchMode.valueOf("NORMAL");
            Object shutdownContext=startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            Object codecByClass=o[4];

            ((VertxRecorder)recorder).configureVertx((Supplier)  vertxSupplier,
                    (Map) messageConsumerConfigurations,launchMode,
                    (ShutdownContext) shutdownContext,(Map)codecByClass);

            // The supplier is read again from the same key, and nothing between the two reads
            // changes it.
            vertxSupplier=startupContext.getValue("proxykey161");
            Object vertx=((VertxRecorder)recorder).forceStart((Supplier)vertxSupplier);
            startupContext.putValue("proxykey170",vertx);
        }

}
