/*
 * Creates a NettyRecorder and calls eagerlyInitChannelId on it. The context is neither read nor
 * written, so this task depends on no keys set by other tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class NettyProcessor$eagerlyInitClass44 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[1];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[0] = new io.quarkus.netty.runtime.NettyRecorder();
		((io.quarkus.netty.runtime.NettyRecorder) objects[0]).eagerlyInitChannelId();
	}
}
