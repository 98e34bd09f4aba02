package io.quarkus.runner;

/**
 * The main class of the jar: runs the application until it is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        new ApplicationImpl().run(args);
    }
}
