/*
 * Creates the Vert.x router and registers fixed routes on it: three health endpoints, each a
 * BasicRoute path paired with a new SmallRye handler, and two more routes whose route function and
 * handler come from the startup context. The router is stored under proxykey167 right after it is
 * created, each addRoute call reads it back from there, and VertxHttpProcessor$finalizeRouter77
 * later reads the same key. All five routes are added with the BLOCKING handler type.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter75 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        // There are thirteen slots: o[0] holds the recorder, then four slots per health route
        // (route, its copy, handler, its copy).
        Object[] o = new Object[13];
        deploy_0(startupContext,o);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        VertxHttpRecorder recorder=new VertxHttpRecorder();
        o[0]=recorder;
        Object vertxSupplier=startupContext.getValue("proxykey161");
        LaunchMode launchMode=LaunchMode.valueOf("NORMAL");
        Object shutdownContext=startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // initializeRouter needs the Vert.x supplier stored under proxykey161 by an earlier task
        // and the shutdown context, which the context holds under the ShutdownContext class name.
        Object router=recorder.initializeRouter((Supplier)vertxSupplier,launchMode,
                (ShutdownContext)shutdownContext);
        startupContext.putValue("proxykey167",router);

        o[1]=new BasicRoute();
        Object healthRoute=o[1];
        ((BasicRoute)healthRoute).setPath("/health");
        o[2]=healthRoute;
        o[3]=new SmallRyeHealthHandler();
        o[4]=o[3];
        router=startupContext.getValue("proxykey167");
        Object routeFunction=o[2];
        Object handler=o[4];
        // The handler type is resolved by name, so a misspelt constant fails only at run time with
        // IllegalArgumentException.
        HandlerType handlerType=HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router,(Function)routeFunction,
                (Handler) handler,handlerType);
        o[5]=new BasicRoute();
        Object liveRoute=o[5];
        ((BasicRoute)liveRoute).setPath("/health/live");
        o[6]=liveRoute;
        o[7]=new SmallRyeLivenessHandler();
        o[8]=o[7];
        router=startupContext.getValue("proxykey167");
        routeFunction=o[6];
        handler=o[8];
        handlerType=HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router,(Function)routeFunction,
                (Handler) handler,handlerType);

        o[9]=new BasicRoute();
        Object readyRoute=o[9];
        ((BasicRoute)readyRoute).setPath("/health/ready");
        o[10]=readyRoute;
        o[11]=new SmallRyeReadinessHandler();
        o[12]=o[11];

        router=startupContext.getValue("proxykey167");
        routeFunction=o[10];
        handler=o[12];
        handlerType=HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router,(Function)routeFunction,
        (Handler) handler,handlerType);

        // The last two routes come from earlier tasks, with route functions under proxykey127 and
        // proxykey128 and handlers under proxykey138 and proxykey141, so the tasks that store
        // those keys must run first.
        router=startupContext.getValue("proxykey167");
        routeFunction=startupContext.getValue("proxykey127");
        handler=startupContext.getValue("proxykey138");
        handlerType=HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router,(Function)routeFunction,
        (Handler) handler,handlerType);

        router=startupContext.getValue("proxykey167");
        routeFunction=startupContext.getValue("proxykey128");
        handler=startupContext.getValue("proxykey141");
        handlerType=HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router,(Function)routeFunction,
        (Handler) handler,handlerType);
    }
}
