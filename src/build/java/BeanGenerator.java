/*
 * Builds the ArC bean classes ahead of run time from a Jandex index with three sources: the
 * compiled classes, the class path jars that hold META-INF/beans.xml, and the ADDITIONAL_BEANS
 * list together with their annotation types and superclasses. The combined index goes into a
 * BeanProcessor that is set up with an annotation transformer, four interceptor bindings and three
 * synthetic beans, and the processor's steps then run in a fixed order. Class resources are
 * written under the classes folder unless a source of the same name sits in the main source
 * folder. Service resources are merged by name. Every class name goes into arc-generated.txt, so
 * the next run leaves those classes out of its index.
 */
import io.quarkus.arc.processor.AnnotationsTransformer;
import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanDefiningAnnotation;
import io.quarkus.arc.processor.BeanDeploymentValidator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BuiltinScope;
import io.quarkus.arc.processor.DotNames;
import io.quarkus.arc.processor.ReflectionRegistration;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jboss.jandex.AnnotationTarget;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.IndexView;
import org.jboss.jandex.Indexer;

/**
 * Build-time generator of the ArC bean classes, run by the Maven build after compiling (it is not
 * part of the jar). It indexes the compiled classes, the bean archives on the class path and the
 * extensions' additional beans, runs the ArC bean processor the way the Quarkus build does, and
 * writes the generated classes and the ComponentsProvider services file into the classes folder.
 *
 * Arguments: the classes folder, the main source folder.
 */
public class BeanGenerator {

    /**
     * The slash-separated resource name that the processor must report for the security check
     * storage bean. After the class files are written, main fails if no class resource has this
     * name.
     */
    static final String SECURITY_CHECK_STORAGE_BEAN = "io/quarkus/security/runtime/interceptor/"
            + "SecurityCheckStorage_878ea92f854303317df5146707e738a696454a31_Synthetic_Bean";

    // The beans that the extensions' deployment processors add to the index.
    static final List<String> ADDITIONAL_BEANS = Arrays.asList(
            "io.quarkus.arc.runtime.LaunchModeProducer", "io.smallrye.config.inject.ConfigProducer",
            "io.quarkus.arc.runtime.LifecycleEventRunner", "io.quarkus.netty.BossEventLoopGroup",
            "io.quarkus.netty.MainEventLoopGroup",
            "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
            "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
            "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
            "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
            "io.quarkus.security.runtime.interceptor.SecurityHandler",
            "io.quarkus.security.runtime.interceptor.SecurityConstrainer",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityProxy",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.smallrye.health.SmallRyeHealthReporter", "io.smallrye.metrics.MetricsRequestHandler",
            "io.smallrye.metrics.MetricProducer", "io.smallrye.metrics.MetricRegistries",
            "io.smallrye.metrics.interceptors.MetricNameFactory", "io.smallrye.metrics.interceptors.MetricsInterceptor",
            "io.smallrye.metrics.interceptors.MeteredInterceptor",
            "io.smallrye.metrics.interceptors.ConcurrentGaugeInterceptor",
            "io.smallrye.metrics.interceptors.CountedInterceptor", "io.smallrye.metrics.interceptors.TimedInterceptor",
            "io.smallrye.metrics.interceptors.SimplyTimedInterceptor",
            "io.quarkus.infinispan.client.runtime.InfinispanClientProducer",
            "io.quarkus.vertx.core.runtime.VertxCoreProducer", "io.quarkus.vertx.runtime.VertxProducer",
            "io.quarkus.vertx.http.runtime.RouterProducer", "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle",
            "org.eclipse.microprofile.reactive.messaging.spi.Connector",
            "org.eclipse.microprofile.reactive.messaging.Channel",
            "io.smallrye.reactive.messaging.annotations.Channel", "io.quarkus.jackson.ObjectMapperProducer");

    /**
     * The stereotype that the transformer adds to additional beans. It is also registered as a
     * bean defining annotation with no default scope.
     */
    static final DotName ADDITIONAL_BEAN = DotName.createSimple("io.quarkus.arc.runtime.AdditionalBean");
    /**
     * The transformer vetoes a class with this name, so it never becomes a bean.
     */
    static final DotName METRIC_DECORATOR = DotName.createSimple("io.smallrye.reactive.messaging.metrics.MetricDecorator");
    /**
     * The bean type shared by both event loop group synthetic beans. The qualifier passed to
     * eventLoopGroup tells them apart.
     */
    static final DotName EVENT_LOOP_GROUP = DotName.createSimple("io.netty.channel.EventLoopGroup");

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        Path sources = Paths.get(args[1]);
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Sits beside the classes folder, so target/classes gives target/arc-generated.txt. It
        // holds one slash-separated class name per line from the previous run. On a first run the
        // file is absent, the set is empty and nothing is skipped.
        Path generatedList = classes.resolveSibling("arc-generated.txt");
        Set<String> previouslyGenerated = Files.exists(generatedList)
                ? new HashSet<>(Files.readAllLines(generatedList))
                : new HashSet<>();

        // The bean archives: the compiled classes (not those this generator wrote before) and each jar
        // with META-INF/beans.xml.
        Indexer archiveIndexer = new Indexer();
        // Walks the whole folder tree. A class file whose relative path, without .class, matches a
        // name from the last run is skipped, so classes written by an earlier run are not read
        // back in as bean archive classes.
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                // Separators become slashes so the names match those in arc-generated.txt on any
                // platform. For example, io\a\B.class gives io/a/B.class, which is compared as
                // io/a/B.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '/');
                if (!previouslyGenerated.contains(name.substring(0, name.length() - ".class".length()))) {
                    try (InputStream in = Files.newInputStream(file)) {
                        archiveIndexer.index(in);
                    }
                }
            }
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(entry)) {
                    if (jar.getEntry("META-INF/beans.xml") != null) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                            JarEntry jarEntry = e.nextElement();
                            if (jarEntry.getName().endsWith(".class")) {
                                try (InputStream in = jar.getInputStream(jarEntry)) {
                                    archiveIndexer.index(in);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The frozen archive index. indexClass consults it to avoid adding a class to the second
        // indexer when the archives already hold it.
        Index archiveIndex = archiveIndexer.complete();

        // The additional beans, each with its class annotations and superclasses.
        Indexer additionalIndexer = new Indexer();
        // Every name that indexClass has handled, shared across all its calls. A superclass or
        // annotation reached from several beans is therefore read once.
        Set<DotName> additional = new HashSet<>();
        for (String bean : ADDITIONAL_BEANS) {
            indexClass(bean, additionalIndexer, archiveIndex, additional, classLoader);
        }
        // The processor sees the archive index and the additional classes together through this
        // combined view.
        IndexView index = BeanArchives.buildBeanArchiveIndex(classLoader, archiveIndex, additionalIndexer.complete());

        BeanProcessor.Builder builder = BeanProcessor.builder();
        builder.setIndex(index);
        builder.setSharedAnnotationLiterals(true);
        // Keeps every bean. This is why ArcProcessor$generateResources68 passes an empty set of
        // removed types to initBeanContainer.
        builder.setRemoveUnusedBeans(false);
        // Classes annotated with AdditionalBean or with one of the three health annotations become
        // beans even when they declare no scope.
        builder.setAdditionalBeanDefiningAnnotations(Arrays.asList(
                new BeanDefiningAnnotation(ADDITIONAL_BEAN, null),
                new BeanDefiningAnnotation(DotName.createSimple("org.eclipse.microprofile.health.Health"), null),
                new BeanDefiningAnnotation(DotName.createSimple("org.eclipse.microprofile.health.Liveness"), null),
                new BeanDefiningAnnotation(DotName.createSimple("org.eclipse.microprofile.health.Readiness"), null)));
        // Runs on class targets only. It either vetoes the metrics decorator or adds the
        // AdditionalBean stereotype. It checks for an existing AdditionalBean first so the
        // annotation is never added twice.
        builder.addAnnotationTransformer(new AnnotationsTransformer() {
            @Override
            public boolean appliesTo(AnnotationTarget.Kind kind) {
                return kind == AnnotationTarget.Kind.CLASS;
            }

            @Override
            public void transform(TransformationContext context) {
                ClassInfo beanClass = context.getTarget().asClass();
                if (beanClass.name().equals(METRIC_DECORATOR)) {
                    context.transform().add(DotNames.VETOED).done();
                } else if (ADDITIONAL_BEANS.contains(beanClass.name().toString())
                        && !BuiltinScope.isDeclaredOn(beanClass)
                        && !beanClass.classAnnotations().stream().anyMatch(a -> a.name().equals(ADDITIONAL_BEAN))) {
                    // An additional bean that declares no scope becomes @Dependent through the stereotype
                    context.transform().add(ADDITIONAL_BEAN).done();
                }
            }
        });
        // Registers four annotations as interceptor bindings, so the security interceptors listed
        // in ADDITIONAL_BEANS can bind to them. The set beside each binding holds member names
        // handed to ArC: value for RolesAllowed and none for the other three.
        builder.addInterceptorbindingRegistrar(() -> {
            Map<DotName, Set<String>> bindings = new HashMap<>();
            bindings.put(DotName.createSimple("javax.annotation.security.RolesAllowed"),
                    new HashSet<>(Arrays.asList("value")));
            bindings.put(DotName.createSimple("io.quarkus.security.Authenticated"), new HashSet<>());
            bindings.put(DotName.createSimple("javax.annotation.security.DenyAll"), new HashSet<>());
            bindings.put(DotName.createSimple("javax.annotation.security.PermitAll"), new HashSet<>());
            return bindings;
        });
        // Adds three application-scoped synthetic beans: the security check storage and two Netty
        // event loop groups.
        builder.addBeanRegistrar(new BeanRegistrar() {
            @Override
            public void register(RegistrationContext context) {
                // The security check storage, as the security extension registers it. The bean class that
                // src/main/java holds for it is kept, so its own create() builds the storage.
                DotName storage = DotName.createSimple("io.quarkus.security.runtime.interceptor.SecurityCheckStorage");
                // The creator body is the bytecode form of new
                // SecurityCheckStorageBuilder().create(). The bean class that holds it is the one
                // named by SECURITY_CHECK_STORAGE_BEAN.
                context.configure(storage).addType(storage).scope(BuiltinScope.APPLICATION.getInfo())
                        .creator(m -> m.returnValue(m.invokeVirtualMethod(
                                MethodDescriptor.ofMethod("io.quarkus.security.runtime.interceptor.SecurityCheckStorageBuilder",
                                        "create", "io.quarkus.security.runtime.interceptor.SecurityCheckStorage"),
                                m.newInstance(MethodDescriptor.ofConstructor(
                                        "io.quarkus.security.runtime.interceptor.SecurityCheckStorageBuilder")))))
                        .done();
                // The netty event loop groups, made by the suppliers that SyntheticBeansProcessor$build65
                // puts in ArcRecorder.supplierMap.
                eventLoopGroup(context, "io.quarkus.netty.BossEventLoopGroup",
                        "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d");
                eventLoopGroup(context, "io.quarkus.netty.MainEventLoopGroup",
                        "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0");
            }
        });

        // The calls below follow a fixed order, each using what the one before registered: custom
        // contexts, beans and synthetic observers are registered, the deployment is initialized,
        // then validated. processValidationErrors stops the run on any error before anything is
        // written.
        BeanProcessor processor = builder.build();
        processor.registerCustomContexts();
        processor.registerBeans();
        processor.registerSyntheticObservers();
        // Any request to rewrite an existing class aborts the run, since this generator only
        // writes new class files.
        processor.initialize(transformer -> {
            throw new IllegalStateException("Bytecode transformation is not supported: " + transformer.getClassToTransform());
        });
        BeanDeploymentValidator.ValidationContext validation = processor.validate();
        processor.processValidationErrors(validation);
        // NOOP skips reflection registration. The returned list mixes class bytes and service
        // provider entries, which the loop below sorts by type.
        List<ResourceOutput.Resource> resources = processor.generateResources(ReflectionRegistration.NOOP);

        List<String> generated = new ArrayList<>();
        Map<String, ByteArrayOutputStream> services = new HashMap<>();
        for (ResourceOutput.Resource resource : resources) {
            if (resource.getType() == ResourceOutput.Resource.Type.JAVA_CLASS) {
                String name = resource.getName();
                generated.add(name);
                // A class whose source lives in the main source folder is listed but not written,
                // so the class compiled from that source stays in place. Because it is listed, it
                // is also left out of the index on the next run.
                if (Files.exists(sources.resolve(name + ".java"))) {
                    continue;
                }
                // For example, the name io/quarkus/X_Bean becomes classes/io/quarkus/X_Bean.class,
                // with its parent folders created first.
                Path target = classes.resolve(name + ".class");
                Files.createDirectories(target.getParent());
                Files.write(target, resource.getData());
            } else if (resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER) {
                // Several resources with the same service name are appended into one buffer, so
                // the single file written below holds all their entries.
                services.computeIfAbsent(resource.getName(), n -> new ByteArrayOutputStream()).write(resource.getData());
            }
        }
        // Checked against the full list, skipped classes included. The bean thus only has to be
        // produced, not written.
        if (!generated.contains(SECURITY_CHECK_STORAGE_BEAN)) {
            throw new IllegalStateException("The security check storage bean is no longer generated as "
                    + SECURITY_CHECK_STORAGE_BEAN + "; the class in src/main/java does not match");
        }
        for (Map.Entry<String, ByteArrayOutputStream> service : services.entrySet()) {
            Path target = classes.resolve("META-INF/services/" + service.getKey());
            Files.createDirectories(target.getParent());
            Files.write(target, service.getValue().toByteArray());
        }
        // Overwrites the list with this run's names, skipped ones included, for the next run's
        // index filter.
        Files.write(generatedList, generated, StandardCharsets.UTF_8);
        System.out.println("Generated " + generated.size() + " bean classes");
    }

    /**
     * Registers an application-scoped EventLoopGroup bean qualified by the given annotation name.
     * Its creator does not build a group; it fetches one at run time from a supplier. The supplier
     * key must be present in ArcRecorder.supplierMap by the time the bean is first created.
     */
    static void eventLoopGroup(BeanRegistrar.RegistrationContext context, String qualifier, String supplierKey) {
        context.configure(EVENT_LOOP_GROUP).addType(EVENT_LOOP_GROUP).addQualifier(DotName.createSimple(qualifier))
                .scope(BuiltinScope.APPLICATION.getInfo()).creator(m -> {
                    // Emitted bytecode: reads the static map, looks up the supplier under
                    // supplierKey, and returns whatever that supplier's get() gives.
                    ResultHandle suppliers = m.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
                    ResultHandle supplier = m.invokeInterfaceMethod(
                            MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), suppliers,
                            m.load(supplierKey));
                    m.returnValue(m.invokeInterfaceMethod(MethodDescriptor.ofMethod(Supplier.class, "get", Object.class),
                            supplier));
                }).done();
    }

    // Indexes a class unless the archives hold it, then its class annotations and its superclasses.
    static void indexClass(String className, Indexer indexer, IndexView archiveIndex, Set<DotName> indexed,
            ClassLoader classLoader) throws IOException {
        DotName name = DotName.createSimple(className);
        // add returns false for a name already handled. This ends the recursion on repeats and on
        // shared superclasses.
        if (!indexed.add(name)) {
            return;
        }
        // A class the archives already hold is not indexed again, but its ClassInfo is still used
        // to follow its annotations and superclass.
        ClassInfo info = archiveIndex.getClassByName(name);
        if (info == null) {
            // Otherwise the class bytes are read through the class loader, using the dotted name
            // turned into a resource path.
            try (InputStream in = classLoader.getResourceAsStream(className.replace('.', '/') + ".class")) {
                info = indexer.index(in);
            }
        }
        // Each annotation type named in the class's annotation map is indexed once, when the
        // archives lack it and the loader finds its class file. An annotation that cannot be found
        // is skipped.
        for (DotName annotation : info.annotations().keySet()) {
            if (archiveIndex.getClassByName(annotation) == null && indexed.add(annotation)) {
                try (InputStream in = classLoader.getResourceAsStream(annotation.toString().replace('.', '/') + ".class")) {
                    if (in != null) {
                        indexer.index(in);
                    }
                }
            }
        }
        // Recurses up the superclass chain and stops at Object, or at a class with no superclass.
        // Interfaces are not followed.
        if (info.superName() != null && !info.superName().equals(DotNames.OBJECT)) {
            indexClass(info.superName().toString(), indexer, archiveIndex, indexed, classLoader);
        }
    }
}
