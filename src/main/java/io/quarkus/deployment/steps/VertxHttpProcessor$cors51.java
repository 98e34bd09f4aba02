/*
 * Builds the CORS handler from the shared HTTP configuration and stores it under proxykey120,
 * where VertxHttpProcessor$finalizeRouter77 reads it for its priority 300 filter, so this task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors51 implements StartupTask {
   @Override
   public void deploy(StartupContext startupContext) {
      Object[] o = new Object[2];
      deploy_0(startupContext,o);
   }
    public void deploy_0(StartupContext startupContext,Object[] o) {
        // This is the same configuration object that the body handler task and finalizeRouter77
        // read.
        o[1]= Config.HttpConfiguration_2;
        o[0]= new CORSRecorder();
        Object httpConfig=o[1];
        Object corsHandler=((CORSRecorder)o[0]).corsHandler((HttpConfiguration)httpConfig);
        startupContext.putValue("proxykey120",corsHandler);
    }
}
