/*
 * Collects the two event-loop suppliers published by VertxCoreProcessor$eventLoop43 into a map
 * under fixed string keys. The map is passed to ArcRecorder.initSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$build65 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[3];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[1] = new java.util.HashMap();
		Object object1 = objects[1];
		// "proxykey104" holds the boss supplier and "proxykey102" the main supplier. Each goes
		// under its own fixed map key.
		Object object2 = context.getValue("proxykey104");
		((java.util.HashMap) object1).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", object2);
		Object object3 = context.getValue("proxykey102");
		((java.util.HashMap) object1).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", object3);
		// Slot 2 refers to the same map as slot 1.
		objects[2] = object1;
		objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
		Object object4 = objects[2];
		((io.quarkus.arc.runtime.ArcRecorder) objects[0]).initSupplierBeans(
				((java.util.Map) object4));
	}
}
