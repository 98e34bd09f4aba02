/*
 * Boots the application in two phases that share one StartupContext. The static initializer sets
 * system properties and the launch mode, loads configuration and runs the static-init tasks;
 * doStart then runs the runtime tasks in a fixed order, and doStop closes the context. Tasks pass
 * values to one another only through the context, so a task that reads a key must run after the
 * one that stores it. A failure in either phase closes the context and is rethrown wrapped in a
 * RuntimeException.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.ArcProcessor$generateResources68;
import io.quarkus.deployment.steps.ArcProcessor$setupExecutor57;
import io.quarkus.deployment.steps.BannerProcessor$recordBanner60;
import io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP48;
import io.quarkus.deployment.steps.BootstrapConfigSetup;
import io.quarkus.deployment.steps.ConfigBuildStep$validateConfigProperties69;
import io.quarkus.deployment.steps.HttpSecurityProcessor$setupAuthenticationMechanisms56;
import io.quarkus.deployment.steps.InfinispanClientProcessor$build63;
import io.quarkus.deployment.steps.InfinispanClientProcessor$configureRuntimeProperties58;
import io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent78;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit61;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingStaticInit39;
import io.quarkus.deployment.steps.NativeImageConfigBuildStep$build62;
import io.quarkus.deployment.steps.NettyProcessor$eagerlyInitClass44;
import io.quarkus.deployment.steps.QuarkusSecurityCommonProcessor$registerPasswordProvider49;
import io.quarkus.deployment.steps.RuntimeConfigSetup;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown79;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build73;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$buildStatic40;
import io.quarkus.deployment.steps.SmallRyeHealthProcessor$build50;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$build74;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$createRoute55;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$dropRegistriesAtShutdown53;
import io.quarkus.deployment.steps.SmallRyeMetricsProcessor$registerBaseAndVendorMetrics41;
import io.quarkus.deployment.steps.SmallRyeReactiveMessagingProcessor$build72;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$build65;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor52;
import io.quarkus.deployment.steps.VertxCoreProcessor$build70;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoop43;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount59;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector47;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler45;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors51;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter77;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter75;
import io.quarkus.deployment.steps.VertxProcessor$build76;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.NativeImageRuntimePropertiesRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.Timing;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

import org.jboss.logging.Logger;

public class ApplicationImpl extends Application {

    /**
     * This is assigned in the static initializer after configuration is loaded, and doStart uses
     * it to log a startup failure.
     */
    static Logger LOG;


    static{
      // These are set before anything else in the static initializer, so they are in place before
      // configuration loads or any task runs.
      System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
      System.setProperty("io.netty.allocator.maxOrder", "1");
      System.setProperty("io.netty.noUnsafe", "true");

        // Fixes the profile manager's launch mode to NORMAL, the same mode the tasks pass to their
        // recorders.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);

        Timing.staticInitStarted();
        // Configuration must be loaded before the tasks, which read values such as
        // Config.HttpConfiguration_2.
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext startupContext = new StartupContext();
        // The context is published before any task runs, and doStart and doStop reuse this same
        // instance.
        STARTUP_CONTEXT = startupContext;
        try {
            // Static-init tasks run in this order, and each may read what earlier ones stored in
            // the context.
            new LoggingResourceProcessor$setupLoggingStaticInit39().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$buildStatic40().deploy(startupContext);
            new VertxCoreProcessor$eventLoop43().deploy(startupContext);
            new VertxCoreProcessor$ioThreadDetector47().deploy(startupContext);
            new BlockingOperationControlBuildStep$blockingOP48().deploy(startupContext);
            new QuarkusSecurityCommonProcessor$registerPasswordProvider49().deploy(startupContext);
            new SmallRyeHealthProcessor$build50().deploy(startupContext);
            new HttpSecurityProcessor$setupAuthenticationMechanisms56().deploy(startupContext);
            new SmallRyeMetricsProcessor$createRoute55().deploy(startupContext);
            new NativeImageConfigBuildStep$build62().deploy(startupContext);
            new InfinispanClientProcessor$build63().deploy(startupContext);
            new SyntheticBeansProcessor$build65().deploy(startupContext);
            new ArcProcessor$generateResources68().deploy(startupContext);
            new SmallRyeMetricsProcessor$build74().deploy(startupContext);
            new SmallRyeReactiveMessagingProcessor$build72().deploy(startupContext);

      } catch (Throwable t) {
            // The context is closed before the error is wrapped. An exception leaving a static
            // initializer makes class initialization fail with ExceptionInInitializerError.
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    /**
     * This field is declared after the static block that assigns it, and because it has no
     * initializer nothing resets it. Adding "= null" here would wipe the context set above, since
     * static initializers run in textual order.
     */
    public static StartupContext STARTUP_CONTEXT;

    @Override
    protected final void doStart(String[] args) {
      System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
      System.setProperty("io.netty.allocator.maxOrder", "1");
      System.setProperty("io.netty.noUnsafe", "true");

        NativeImageRuntimePropertiesRecorder.doRuntime();
        Timing.mainStarted();
        // This reuses the context filled during static init, so runtime tasks can read values
        // stored then.
        StartupContext startupContext = STARTUP_CONTEXT;
        try {
            // Order matters here: for example, VertxHttpProcessor$cors51 stores proxykey120 before
            // VertxHttpProcessor$finalizeRouter77 reads it.
            new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics41().deploy(startupContext);
            new BootstrapConfigSetup().deploy(startupContext);
            new RuntimeConfigSetup().deploy(startupContext);
            new NettyProcessor$eagerlyInitClass44().deploy(startupContext);
            new VertxHttpProcessor$bodyHandler45().deploy(startupContext);
            new VertxHttpProcessor$cors51().deploy(startupContext);
            new ThreadPoolSetup$createExecutor52().deploy(startupContext);
            new SmallRyeMetricsProcessor$dropRegistriesAtShutdown53().deploy(startupContext);
            new ArcProcessor$setupExecutor57().deploy(startupContext);
            new InfinispanClientProcessor$configureRuntimeProperties58().deploy(startupContext);
            new VertxCoreProcessor$eventLoopCount59().deploy(startupContext);
            new BannerProcessor$recordBanner60().deploy(startupContext);
            new LoggingResourceProcessor$setupLoggingRuntimeInit61().deploy(startupContext);
            new ConfigBuildStep$validateConfigProperties69().deploy(startupContext);
            new VertxCoreProcessor$build70().deploy(startupContext);
            new SmallRyeContextPropagationProcessor$build73().deploy(startupContext);
            new VertxHttpProcessor$initializeRouter75().deploy(startupContext);
            new VertxProcessor$build76().deploy(startupContext);
            // This runs after VertxHttpProcessor$initializeRouter75 because it reads the router
            // stored under proxykey167, and it then calls startServer.
            new VertxHttpProcessor$finalizeRouter77().deploy(startupContext);
            new LifecycleEventsBuildStep$startupEvent78().deploy(startupContext);
            new ShutdownListenerBuildStep$setupShutdown79().deploy(startupContext);
            // This is reached only when every runtime task has returned; the application name,
            // versions, feature list and active profile are passed to printStartupTime.
            Timing.printStartupTime("data-index-service", "0.9.1", "1.3.0.Final", "cdi, infinispan-client, mutiny, security, smallrye-context-propagation, smallrye-health, smallrye-metrics, smallrye-reactive-messaging, smallrye-reactive-messaging-kafka, smallrye-reactive-streams-operators, vertx, vertx-graphql, vertx-web", ProfileManager.getActiveProfile(), false);
        } catch (Throwable t) {
            // Unlike the static phase, a runtime failure is logged before the context is closed
            // and the error is wrapped.
            LOG.error("Failed to start application", t);
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStop() {
        // Closes the single context shared by both start phases; nothing else is released here.
        STARTUP_CONTEXT.close();
    }

}
