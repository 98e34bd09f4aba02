package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupTask;

public class InfinispanClientProcessor$build63 implements StartupTask {

	@Override
	public void deploy(io.quarkus.runtime.StartupContext context) {
		Object[] objects = new Object[2];
		deploy_0(context, objects);
	}

	public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] objects) {
		try {
			// The Hot Rod properties: META-INF/hotrod-client.properties when the class path holds
			// it, with the marshaller made an instance and the ProtoStream schemas added.
			objects[1] = new java.util.Properties();
			java.io.InputStream stream = java.lang.Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("META-INF/hotrod-client.properties");
			if (stream != null) {
				try (java.io.InputStream in = stream) {
					((java.util.Properties) objects[1]).load(in);
				}
			}
			io.quarkus.infinispan.client.runtime.InfinispanClientProducer.replaceProperties(
					((java.util.Properties) objects[1]));
			if (((java.util.Properties) objects[1]).get(
					"infinispan.client.hotrod.marshaller") instanceof org.infinispan.client.hotrod.marshall.ProtoStreamMarshaller) {
				io.quarkus.infinispan.client.runtime.InfinispanClientProducer.handleProtoStreamRequirements(
						((java.util.Properties) objects[1]));
			}
			objects[0] = new io.quarkus.infinispan.client.runtime.InfinispanRecorder();
			Object object1 = objects[1];
			// The listener goes under proxykey152, where ArcProcessor$generateResources68 reads it.
			context.putValue("proxykey152", ((io.quarkus.infinispan.client.runtime.InfinispanRecorder) objects[0]).configureInfinispan(
					((java.util.Properties) object1)));
		} catch (java.lang.Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable object) throws T {
		throw ((T) object);
	}
}
