/*
 * Builds the HTTP body handler at startup: a new VertxHttpRecorder turns the shared HTTP
 * configuration into a handler, which is stored in the startup context under proxykey107 for later
 * tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler45 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        // Two scratch slots: o[0] holds the recorder and o[1] the configuration.
        Object[] o = new Object[2];
        deploy_0(startupContext,o);
    }

    public void deploy_0(StartupContext startupContext,Object[] o) {
        o[1]= Config.HttpConfiguration_2;
        o[0]= new VertxHttpRecorder();
        Object httpConfig=o[1];
        Object bodyHandler=((VertxHttpRecorder)o[0]).createBodyHandler((HttpConfiguration)httpConfig);
        startupContext.putValue("proxykey107",bodyHandler);
    }
}
