/*
 * JUnit rule that copies the device tree named by the helix.device property into a fresh temporary
 * folder before each test. It points the property at the copy and restores the original path
 * afterward. Tests then read, write or delete nodes by their absolute device paths, and waitUntil
 * pumps the main looper until background results arrive.
 */
package com.torbetec.helixengine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Gives each test its own copy of the stand-in device tree (stubs/device, copied to target/device
 * by the build) and points the root shell at it. Paths are the device's absolute ones.
 */
public class StandInDevice extends ExternalResource {

    /**
     * This is read when the rule is built, before before() replaces the property, so it holds the
     * build's tree.
     */
    private final String template = System.getProperty("helix.device");
    public Path root;

    @Override
    protected void before() throws IOException {
        root = Files.createTempDirectory("device");
        try (Stream<Path> files = Files.walk(new File(template).toPath())) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = root.resolve(new File(template).toPath().relativize(from).toString());
                // Files.walk lists a directory before its contents, so each folder exists before
                // its files are copied.
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        System.setProperty("helix.device", root.toString());
    }

    @Override
    protected void after() {
        System.setProperty("helix.device", template);
    }

    public String read(String devicePath) throws IOException {
        return new String(Files.readAllBytes(node(devicePath)), StandardCharsets.UTF_8).trim();
    }

    public void write(String devicePath, String value) throws IOException {
        Files.createDirectories(node(devicePath).getParent());
        // Values end in a newline, and read() trims it back off.
        Files.write(node(devicePath), (value + "\n").getBytes(StandardCharsets.UTF_8));
    }

    public void delete(String devicePath) throws IOException {
        Path path = node(devicePath);
        try (Stream<Path> files = Files.walk(path)) {
            // Reverse sorting puts children before their parents, so each directory is empty when
            // it is deleted; a missing path makes walk throw.
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }

    private Path node(String devicePath) {
        // The leading slash is cut because resolving an absolute path would ignore root and return
        // that path itself.
        return root.resolve(devicePath.substring(1));
    }

    // Runs the main looper until the condition holds (background work posts back to it).
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                // The 20 ms pause gives background threads time to run between idles, and the
                // whole wait fails after 10 seconds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
