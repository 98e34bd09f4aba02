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

/**
 * Builds the filter list, finalizes the router and starts the HTTP server. It reads keys that
 * earlier tasks published, so it must run after them.
 */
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
        // This handler is published under "proxykey175" and read back below as the last handler
        // argument of finalizeRouter.
        Object proxykey175=((VertxHttpRecorder)recorder).createGracefulShutdownHandler();
        startupContext.putValue("proxykey175",proxykey175);
        o[7]= new ArrayList<>();
        o[1]= new Filters.SimpleFilter();
        Object filter=o[1];
        // Three filters are built: CORS at priority 300, body at 200 and gzip at 100. The list
        // keeps that insertion order.
        Object corsHandler=startupContext.getValue("proxykey120");
             ((Filters.SimpleFilter)filter).setHandler((Handler) corsHandler);
        Integer integer=Integer.valueOf(300);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        o[2]= filter;
        o[3]= new Filters.SimpleFilter();
        filter=o[3];
        Object bodyHandler=startupContext.getValue("proxykey131");
             ((Filters.SimpleFilter)filter).setHandler((Handler) bodyHandler);
        integer=Integer.valueOf(200);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        o[4]= filter;
        o[5]= new Filters.SimpleFilter();
        filter=o[5];
        Object gzipHandler=startupContext.getValue("proxykey132");
             ((Filters.SimpleFilter)filter).setHandler((Handler) gzipHandler);
        integer=Integer.valueOf(100);
             ((Filters.SimpleFilter)filter).setPriority(integer);
        o[6]= filter;
        List<Object> list=(List)o[7];
          list.add(o[2]);
          list.add(o[4]);
          list.add(o[6]);
        o[8]= list;
        o[9]= Config.HttpConfiguration_2;
        o[10]= Config.ShutdownConfig_2;
        Object beanContainer=startupContext.getValue("proxykey155");
        List filters=(List)o[8];
        Object launchModeSupplier=startupContext.getValue("proxykey161");
        // "proxykey167" holds the result of initializeRouter75's initializeRouter call, so that
        // task must run first.
        Object shutdown=startupContext.getValue("proxykey167");

        // Launch mode is fixed to NORMAL and the test-like flag to false. This matches the NORMAL
        // mode that ApplicationImpl sets.
        LaunchMode launchMode=LaunchMode.valueOf("NORMAL");
        Boolean isTestLikeProfile=Boolean.valueOf(false);
        Object httpConfig=o[9];
        Object securityIdentityHandler=startupContext.getValue("proxykey175");
        Object shutdownConfig=o[10];

        ((VertxHttpRecorder)recorder).finalizeRouter((BeanContainer)beanContainer,null,
                filters,(Supplier)  launchModeSupplier,(RuntimeValue)  shutdown,

                "/",(LaunchMode)launchMode,
                (Boolean)isTestLikeProfile,null,
                (HttpConfiguration)  httpConfig,  (GracefulShutdownFilter)securityIdentityHandler,
                (ShutdownConfig) shutdownConfig);
        // This is read again rather than reusing the earlier local. The same key gives the same
        // stored value.
        launchModeSupplier=startupContext.getValue("proxykey161");
        Object shutdownContext=startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        launchMode=LaunchMode.valueOf("NORMAL");

        Boolean ssl=Boolean.valueOf(false);
        Boolean test=Boolean.valueOf(true);

        Object handlerFactory=startupContext.getValue("proxykey137");

        ((VertxHttpRecorder)recorder).startServer((Supplier) launchModeSupplier,(ShutdownContext)shutdownContext,
                (HttpConfiguration)httpConfig,(LaunchMode)launchMode,(Boolean)ssl,(Boolean)test,(Supplier) handlerFactory,
                "graphql-ws");
      } catch (Throwable undeclared) {
        // Checked and unchecked throwables leave this task with their original type.
        // ApplicationImpl catches them and wraps them.
        throw rethrow(undeclared);
      }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the throwable leaves
        // unchanged. The RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
