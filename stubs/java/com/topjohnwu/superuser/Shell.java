// A stand-in for the libsu root-shell library: runs jobs with the machine's /bin/sh against the
// stand-in device tree in stubs/device (see stubs/device/README.md). Not the real library.
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Shell {

    public static final int FLAG_REDIRECT_STDERR = 8;

    private static final Shell INSTANCE = new Shell();

    // A device path at the start of the text or after whitespace, a quote, >, <, =, ( or ;
    // (/dev/null stays the machine's).
    private static final Pattern DEVICE_PATH =
            Pattern.compile("(^|[\\s'\"<>=(;])(/(?:sys/|proc/|dev/(?!null\\b)))", Pattern.MULTILINE);

    private Shell() {
    }

    public static Job su(String... commands) {
        return new Job(true, commands);
    }

    public static Job sh(String... commands) {
        return new Job(false, commands);
    }

    /**
     * Only looks for an executable su file under the device tree, whereas libsu actually tries to
     * get a root shell.
     */
    public static boolean rootAccess() {
        File su = new File(deviceRoot(), "system/xbin/su");
        return su.isFile() && su.canExecute();
    }

    public static Shell getShell() {
        return INSTANCE;
    }

    private static File deviceRoot() {
        return dirSetting("helix.device", "HELIX_DEVICE", "stubs/device");
    }

    private static File binDir() {
        return dirSetting("helix.bin", "HELIX_BIN", "stubs/bin");
    }

    private static File dirSetting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            value = System.getenv(env);
        }
        if (value == null || value.isEmpty()) {
            value = fallback;
        }
        return new File(value).getAbsoluteFile();
    }

    private static String mapPaths(String text, String root) {
        Matcher m = DEVICE_PATH.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + root + m.group(2)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static final class Config {

        private static volatile int flags = 0;
        private static volatile long timeoutSeconds = 20;

        private Config() {
        }

        public static void setFlags(int flags) {
            Config.flags = flags;
        }

        /**
         * Here the timeout bounds each job's run, whereas in libsu it bounds the wait for a new
         * shell to start.
         */
        public static void setTimeout(long seconds) {
            Config.timeoutSeconds = seconds;
        }
    }

    public interface ResultCallback {
        void onResult(Result out);
    }

    public static class Job {

        private final boolean root;
        private final String script;

        Job(boolean root, String... commands) {
            this.root = root;
            this.script = String.join("\n", commands);
        }

        public Result exec() {
            if (root && !rootAccess()) {
                return new Result(new ArrayList<String>(),
                        new ArrayList<String>(Collections.singletonList("su: not found")), 1);
            }
            File device = deviceRoot();
            boolean redirect = (Config.flags & FLAG_REDIRECT_STDERR) != 0;
            // A su job runs in the same unprivileged sh as an sh job; rootAccess is all that tells
            // them apart here, unlike libsu, which runs it as root.
            ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", mapPaths(script, device.getPath()));
            pb.redirectErrorStream(redirect);
            Map<String, String> env = pb.environment();
            env.put("HELIX_DEVICE", device.getPath());
            String path = env.get("PATH");
            env.put("PATH", binDir().getPath() + (path == null ? "" : File.pathSeparator + path));

            List<String> out = new ArrayList<String>();
            List<String> err = new ArrayList<String>();
            Process process;
            try {
                process = pb.start();
            } catch (IOException e) {
                err.add(e.toString());
                return new Result(out, err, 1);
            }
            try {
                process.getOutputStream().close();
            } catch (IOException ignored) {
                // Nothing is written to the child's stdin.
            }
            Thread outReader = reader(process.getInputStream(), out);
            Thread errReader = reader(process.getErrorStream(), err);
            int code;
            try {
                if (process.waitFor(Config.timeoutSeconds, TimeUnit.SECONDS)) {
                    code = process.exitValue();
                    // Bounded, since a background child may keep the pipes open.
                    outReader.join(1000);
                    errReader.join(1000);
                } else {
                    process.destroyForcibly();
                    code = 124;
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
                Thread.currentThread().interrupt();
                code = 130;
            }
            if (code == 124) {
                synchronized (err) {
                    err.add("timed out after " + Config.timeoutSeconds + "s");
                }
            }
            synchronized (out) {
                synchronized (err) {
                    return new Result(new ArrayList<String>(out), new ArrayList<String>(err), code);
                }
            }
        }

        public void submit() {
            submit(null);
        }

        public void submit(final ResultCallback cb) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Result result = exec();
                    if (cb != null) {
                        // The callback runs on the job thread here, whereas libsu delivers it on
                        // the main thread.
                        cb.onResult(result);
                    }
                }
            }, "shell-job");
            t.setDaemon(true);
            t.start();
        }

        private static Thread reader(final InputStream in, final List<String> lines) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try (BufferedReader r = new BufferedReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = r.readLine()) != null) {
                            synchronized (lines) {
                                lines.add(line);
                            }
                        }
                    } catch (IOException ignored) {
                        // The stream closes when the child is killed.
                    }
                }
            }, "shell-reader");
            t.setDaemon(true);
            t.start();
            return t;
        }
    }

    public static class Result {

        private final List<String> out;
        private final List<String> err;
        private final int code;

        Result(List<String> out, List<String> err, int code) {
            this.out = out;
            this.err = err;
            this.code = code;
        }

        public List<String> getOut() {
            return out;
        }

        public List<String> getErr() {
            return err;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }
}
