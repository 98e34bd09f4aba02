/*
 * Builds a banner supplier from a fixed multi-line text and the runtime banner config, then
 * publishes it in the startup context under "proxykey140".
 * LoggingResourceProcessor$setupLoggingRuntimeInit61 reads that key as a RuntimeValue.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class BannerProcessor$recordBanner60 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		// The config goes in slot 1 and the recorder in slot 0. The cast below needs slot 1 to
		// hold a BannerRuntimeConfig.
		objects[1] = io.quarkus.runtime.generated.Config.BannerRuntimeConfig_2;
		objects[0] = new io.quarkus.runtime.BannerRecorder();
		Object object2 = objects[1];
		context.putValue("proxykey140", ((io.quarkus.runtime.BannerRecorder) objects[0]).provideBannerSupplier(
				("__  ____  __  _____   ___  __ ____  ______ \n" +
						" --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n" +
						" -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n" +
						"--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n"),
				((io.quarkus.runtime.BannerRuntimeConfig) object2)));
	}
}
