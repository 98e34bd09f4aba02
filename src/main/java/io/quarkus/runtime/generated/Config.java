/*
 * Holds seven run-time configuration roots in static fields and fills them by reflection.
 * createBootstrapConfig builds and installs a SmallRyeConfig, once when the class loads and again
 * whenever it is called. readRuntimeConfig reads that installed config, so it must come after, and
 * the fields stay null until it runs. Each root is filled by walking its fields: readRoot derives
 * the key prefix, readGroup maps each field to a key, readValue looks the value up and handles
 * nested groups, maps, optionals, lists and missing values, and converter picks the conversion.
 */
package io.quarkus.runtime.generated;

import io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The configuration roots that the startup tasks read, filled from application.properties on the
 * class path, system properties and the environment by Quarkus's naming rules.
 */
public final class Config {

    /**
     * These fields are null until readRuntimeConfig runs. Startup tasks such as
     * InfinispanClientProcessor$configureRuntimeProperties58 read them directly.
     */
    public static LogConfig LogConfig_2;
    public static BannerRuntimeConfig BannerRuntimeConfig_2;
    public static HttpConfiguration HttpConfiguration_2;
    public static ShutdownConfig ShutdownConfig_2;
    public static ThreadPoolConfig ThreadPoolConfig_2;
    public static VertxConfiguration VertxConfiguration_2;
    public static InfinispanClientRuntimeConfig InfinispanClientRuntimeConfig_2;

    // The suffixes that a run time root's class name loses before it is hyphenated into its name.
    private static final String[][] RUN_TIME_SUFFIXES = { { "Runtime", "Configuration" }, { "Runtime", "Config" },
            { "Run", "Time", "Configuration" }, { "Run", "Time", "Config" }, { "Configuration" }, { "Config" } };

    static {
        // The static-init tasks see the configuration that the sources hold when the class loads.
        createBootstrapConfig();
    }

    /**
     * Only static members; the class is never instantiated.
     */
    private Config() {
    }

    /**
     * The empty body means that calling this only forces the class to load. Loading runs the
     * static initializer and, with it, createBootstrapConfig.
     */
    public static void ensureInitialized() {
    }

    /**
     * Builds the configuration from its sources anew and installs it, so that
     * ConfigProvider.getConfig() answers with it.
     */
    public static void createBootstrapConfig() {
        SmallRyeConfig config = ConfigUtils.configBuilder(true).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        // The resolver's current config, which may have been cached before this call.
        org.eclipse.microprofile.config.Config cached = resolver.getConfig();
        // The identity check stops the newly installed config from being released when the
        // resolver already answers with it.
        if (cached != config) {
            resolver.releaseConfig(cached);
        }
    }

    /**
     * Fills every root from the installed configuration. A value that does not convert fails here.
     */
    public static void readRuntimeConfig() {
        // The cast requires the installed config to be a SmallRyeConfig, which
        // createBootstrapConfig ensures.
        SmallRyeConfig config = (SmallRyeConfig) ConfigProviderResolver.instance().getConfig();
        LogConfig_2 = readRoot(config, LogConfig.class);
        BannerRuntimeConfig_2 = readRoot(config, BannerRuntimeConfig.class);
        HttpConfiguration_2 = readRoot(config, HttpConfiguration.class);
        ShutdownConfig_2 = readRoot(config, ShutdownConfig.class);
        ThreadPoolConfig_2 = readRoot(config, ThreadPoolConfig.class);
        VertxConfiguration_2 = readRoot(config, VertxConfiguration.class);
        InfinispanClientRuntimeConfig_2 = readRoot(config, InfinispanClientRuntimeConfig.class);
    }

    private static <T> T readRoot(SmallRyeConfig config, Class<T> root) {
        // Uses the root's own ConfigRoot name unless it is the hyphenated default. In that case
        // the name is derived from the class's simple name.
        String name = root.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            List<String> segments = StringUtil.toList(StringUtil.camelHumpsIterator(root.getSimpleName()));
            // Suffixes are tried in array order, longer ones first. HttpConfiguration splits into
            // Http and Configuration, loses Configuration and gives http.
            // InfinispanClientRuntimeConfig loses Runtime and Config and gives infinispan-client.
            for (String[] suffix : RUN_TIME_SUFFIXES) {
                segments = StringUtil.withoutSuffix(segments, suffix);
            }
            // A copy that does not change, because the lambda below cannot capture segments, which
            // is reassigned in the loop.
            List<String> trimmed = segments;
            name = String.join("-", (Iterable<String>) () -> StringUtil.lowerCase(trimmed.iterator()));
        }
        // The prefix is quarkus. plus the name, such as quarkus.http. Nested groups extend it from
        // here.
        return root.cast(readGroup(config, "quarkus." + name, root));
    }

    private static Object readGroup(SmallRyeConfig config, String prefix, Class<?> group) {
        try {
            // Every group needs a no-argument constructor. setAccessible allows a private one.
            Constructor<?> constructor = group.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            for (Field field : group.getDeclaredFields()) {
                // Static fields, and fields the compiler adds such as outer-instance references,
                // are not configuration items.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // A field without ConfigItem is treated as a hyphenated item with no default.
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                String key;
                // With PARENT, the field is read at the group's own prefix, with no segment of its
                // own.
                if (name.equals(ConfigItem.PARENT)) {
                    key = prefix;
                } else if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                    // For example, a field maxThreads under quarkus.thread-pool is read from
                    // quarkus.thread-pool.max-threads.
                    key = prefix + "." + StringUtil.hyphenate(field.getName());
                } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
                    key = prefix + "." + field.getName();
                } else {
                    key = prefix + "." + name;
                }
                // NO_DEFAULT and a missing annotation both give null, which leaves the
                // missing-value rules in readValue to decide.
                String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                        : item.defaultValue();
                field.setAccessible(true);
                // The generic type is passed so that element types of Optional, List and Map are
                // known.
                field.set(instance, readValue(config, key, field.getGenericType(), defaultValue));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot fill the configuration group " + group.getName(), e);
        }
    }

    private static Object readValue(SmallRyeConfig config, String key, Type type, String defaultValue) {
        Class<?> raw = rawType(type);
        // A nested group is filled recursively, using the field's key as its prefix.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return readGroup(config, key, raw);
        }
        if (raw == Map.class) {
            // The map's value type is always read as a group; its keys are the String names found
            // by mapKeys.
            Class<?> group = rawType(((ParameterizedType) type).getActualTypeArguments()[1]);
            Map<String, Object> map = new HashMap<>();
            // For example, properties p.a.x and p."b.c".x give entries a and b.c, filled from p.a
            // and p."b.c".
            for (Map.Entry<String, String> entry : mapKeys(config, key).entrySet()) {
                map.put(entry.getKey(), readGroup(config, key + "." + entry.getValue(), group));
            }
            return map;
        }
        // A configured value wins over the default. The value is null when neither exists.
        String value = config.getOptionalValue(key, String.class).orElse(defaultValue);
        try {
            if (raw == Optional.class) {
                Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A converter that returns null gives an empty Optional rather than failing.
                return value == null ? Optional.empty() : Optional.ofNullable(converter(config, element).convert(value));
            } else if (raw == OptionalInt.class) {
                // The value is trimmed before parsing, so " 8 " gives 8. A non-number throws and
                // is wrapped below.
                return value == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value.trim()));
            } else if (raw == List.class) {
                // A missing list becomes a new empty list, not null.
                return value == null ? new ArrayList<>() : converter(config, type).convert(value);
            } else if (value == null) {
                // A primitive with no value and no default gets the conversion of false or 0. Any
                // other type stays null.
                return raw.isPrimitive() ? config.getConverter(raw).convert(raw == boolean.class ? "false" : "0") : null;
            }
            return converter(config, type).convert(value);
        } catch (RuntimeException e) {
            // Any conversion failure is rethrown with the key and the raw value in the message.
            throw new IllegalArgumentException("Cannot convert the value '" + value + "' of " + key, e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(SmallRyeConfig config, Type type) {
        Class<?> raw = rawType(type);
        if (raw == List.class) {
            // The element converter is built recursively. The collection converter splits the
            // value and converts each part into a new ArrayList.
            Converter<?> item = converter(config, ((ParameterizedType) type).getActualTypeArguments()[0]);
            return Converters.newCollectionConverter(item, ArrayList::new);
        } else if (raw.isEnum()) {
            // Enums go through HyphenateEnumConverter rather than the config's own converter.
            return HyphenateEnumConverter.of((Class) raw);
        } else if (raw == File.class) {
            return File::new;
        } else if (raw == String.class) {
            // Strings pass through unchanged.
            return value -> value;
        }
        // Every other type uses the converter the config holds for its raw class.
        return config.getConverter(raw);
    }

    /**
     * The keys of a map under the prefix, taken from the property names, each with the segment that
     * names it in a property (a quoted key keeps its quotes there).
     */
    private static Map<String, String> mapKeys(SmallRyeConfig config, String prefix) {
        // For example, with prefix p, the property p.a.x yields a mapped to a, and p."b.c".x
        // yields b.c mapped to "b.c". Repeats map to the same entry.
        Map<String, String> keys = new HashMap<>();
        for (String property : config.getPropertyNames()) {
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            String rest = property.substring(prefix.length() + 1);
            // A quoted segment runs to its closing quote, so dots inside it stay part of the key.
            if (rest.startsWith("\"") && rest.indexOf('"', 1) > 0) {
                String segment = rest.substring(0, rest.indexOf('"', 1) + 1);
                keys.put(segment.substring(1, segment.length() - 1), segment);
            } else if (rest.indexOf('.') > 0) {
                String segment = rest.substring(0, rest.indexOf('.'));
                keys.put(segment, segment);
            }
        }
        return keys;
    }

    private static Class<?> rawType(Type type) {
        // A parameterized type gives its raw class; any other type is cast to Class.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }
}
