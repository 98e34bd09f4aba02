/*
 * Completes HTTP setup once the router exists and then starts the server. The CORS, authentication
 * and permission handlers left in the startup context by earlier tasks are wrapped as prioritised
 * filters and passed to finalizeRouter with the router, bean container, Vert.x supplier and
 * graceful shutdown filter. The router under proxykey167 comes from
 * VertxHttpProcessor$initializeRouter75 and the CORS handler under proxykey120 from
 * VertxHttpProcessor$cors51, so both tasks must run before this one. The array o holds
 * intermediate values in eleven fixed slots, and any throwable leaves unwrapped through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter77 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        Object[] o = new Object[11];
        deploy_0(startupContext,o);
    }

    public void deploy_0(StartupContext startupContext,Object[] o) {
      try {
        o[0]= new VertxHttpRecorder();
        Object recorder=o[0];
        // This filter is published under "proxykey175" and read back below as the graceful shutdown
        // argument of finalizeRouter.
        startupContext.putValue("proxykey175",((VertxHttpRecorder)recorder).createGracefulShutdownHandler());
        // o[7] holds the filter list until it is filled below and moved to o[8].
        o[7]= new ArrayList<>();
        o[1]= new Filters.SimpleFilter();
        Object filter=o[1];
        // Three filters are built: CORS at priority 300, authentication at 200 and permission
        // checks at 100. The list keeps that insertion order.
        Object corsHandler=startupContext.getValue("proxykey120");
             ((Filters.SimpleFilter)filter).setHandler((Handler) corsHandler);
        Integer integer=Integer.valueOf(300);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        // The variable filter is reused for all three filters; each finished one is parked in its
        // own slot (o[2], o[4], o[6]) before the variable is rebound.
        o[2]= filter;
        o[3]= new Filters.SimpleFilter();
        filter=o[3];
        Object authenticationHandler=startupContext.getValue("proxykey131");
             ((Filters.SimpleFilter)filter).setHandler((Handler) authenticationHandler);
        integer=Integer.valueOf(200);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        o[4]= filter;
        o[5]= new Filters.SimpleFilter();
        filter=o[5];
        Object permissionCheckHandler=startupContext.getValue("proxykey132");
             ((Filters.SimpleFilter)filter).setHandler((Handler) permissionCheckHandler);
        integer=Integer.valueOf(100);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        o[6]= filter;
        List<Object> list=(List)o[7];
          list.add(o[2]);
          list.add(o[4]);
          list.add(o[6]);
        o[8]= list;
        // This is the same HttpConfiguration instance the body handler and CORS tasks use, and it
        // is passed to both finalizeRouter and startServer.
        o[9]= Config.HttpConfiguration_2;
        o[10]= Config.ShutdownConfig_2;
        Object beanContainer=startupContext.getValue("proxykey155");
        List filters=(List)o[8];
        Object vertxSupplier=startupContext.getValue("proxykey161");
        Object router=startupContext.getValue("proxykey167");

        // Launch mode is fixed to NORMAL, the mode that ApplicationImpl sets. No body handler is
        // required, so none is passed.
        LaunchMode launchMode=LaunchMode.valueOf("NORMAL");
        Boolean requireBodyHandler=Boolean.valueOf(false);
        Object httpConfig=o[9];
        Object gracefulShutdownFilter=startupContext.getValue("proxykey175");
        Object shutdownConfig=o[10];

        ((VertxHttpRecorder)recorder).finalizeRouter((BeanContainer)beanContainer,null,
                filters,(Supplier)  vertxSupplier,(RuntimeValue)  router,

                "/",launchMode,
                requireBodyHandler,null,
                (HttpConfiguration)  httpConfig,  (GracefulShutdownFilter)gracefulShutdownFilter,
                (ShutdownConfig) shutdownConfig);
        // The Vert.x supplier and launch mode are fetched again for startServer and resolve to the
        // same values as before.
        vertxSupplier=startupContext.getValue("proxykey161");
        Object shutdownContext=startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        launchMode=LaunchMode.valueOf("NORMAL");

        Boolean startVirtual=Boolean.valueOf(false);
        Boolean startSocket=Boolean.valueOf(true);

        // The supplier for ioThreads comes from proxykey137, so the task that stores that key must
        // have run earlier.
        Object ioThreads=startupContext.getValue("proxykey137");

        ((VertxHttpRecorder)recorder).startServer((Supplier) vertxSupplier,(ShutdownContext)shutdownContext,
                (HttpConfiguration)httpConfig,launchMode,startVirtual,startSocket,(Supplier) ioThreads,
                "graphql-ws");
      } catch (Throwable undeclared) {
        // rethrow is declared to return RuntimeException so that this line is a throw and Java
        // needs nothing after it; the call itself never returns.
        throw rethrow(undeclared);
      }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // exception passes out without being declared.
        throw (T) thrown;
    }
}
