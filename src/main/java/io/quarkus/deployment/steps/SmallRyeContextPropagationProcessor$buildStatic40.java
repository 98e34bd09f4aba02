/*
 * Assembles two lists for SmallRyeContextPropagationRecorder.configureStaticInit. The first holds
 * a single ArcContextProvider, and the second holds a MutinyContextManagerExtension followed by an
 * RxJava2ContextPropagator. Nothing is read from or written to the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$buildStatic40 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		// Eleven slots are needed: the recorder in 0, and each of the three objects and two lists
		// under two slots apiece (1-2, 5-6, 7-8, 3-4 and 9-10).
		Object[] objects = new Object[11];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		objects[3] = new java.util.ArrayList();
		objects[1] = new io.quarkus.arc.runtime.context.ArcContextProvider();
		objects[2] = objects[1];
		Object object1 = objects[3];
		Object object2 = objects[2];
		((java.util.ArrayList) object1).add(object2);
		objects[4] = object1;
		objects[9] = new java.util.ArrayList();
		objects[5] = new io.smallrye.mutiny.context.MutinyContextManagerExtension();
		objects[6] = objects[5];
		objects[7] = new io.smallrye.context.propagators.rxjava2.RxJava2ContextPropagator();
		objects[8] = objects[7];
		Object object10 = objects[9];
		Object object6 = objects[6];
		((java.util.ArrayList) object10).add(object6);
		Object object9 = objects[8];
		((java.util.ArrayList) object10).add(object9);
		objects[10] = object10;
		objects[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
		Object object3 = objects[4];
		// Argument order matters. Slot 4, the single-provider list, is passed first and slot 10,
		// the two-element list, second.
		Object object4 = objects[10];
		((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) objects[0]).configureStaticInit(
				((java.util.List) object3),
				((java.util.List) object4));
	}
}
