package io.quarkus.runner;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A main class run in a child JVM on the test class path, its output collected in a file.
 */
final class ChildJvm {

    final Process process;
    private final Path log;

    ChildJvm(List<String> options, Class<?> main, String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(options);
        command.add(main.getName());
        command.addAll(Arrays.asList(args));
        log = Files.createTempFile(main.getSimpleName(), ".log");
        log.toFile().deleteOnExit();
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    }

    String output() throws IOException {
        return new String(Files.readAllBytes(log));
    }

    /** Waits until the output holds the text; fails with the output when the process ends first. */
    String await(String text) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!output().contains(text)) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                process.waitFor(2, TimeUnit.SECONDS);
                throw new AssertionError("No '" + text + "' in the output:\n" + output());
            }
            Thread.sleep(100);
        }
        return output();
    }

    /** Sends SIGTERM and returns the exit code. */
    int stop() throws InterruptedException {
        process.destroy();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return process.waitFor();
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
