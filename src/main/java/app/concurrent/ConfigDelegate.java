package app.concurrent;

import app.codec.DeviceCapabilities;
import com.torbetec.helixengine.activities.MemberLookupCache;
import com.torbetec.helixengine.activities.ReflectionBridge;
import com.torbetec.helixengine.activities.ReflectionHelper3;

import java.io.PrintStream;

/**
 * Delegate that sends each task, with the stored pipeline and delegate, to one reflective target.
 */
public final class ConfigDelegate implements DeviceCapabilities.Delegate {
    private final Pipeline   pipeline;
    private final DeviceCapabilities.Delegate delegate;

    public ConfigDelegate(Pipeline pipeline, DeviceCapabilities.Delegate delegate) throws Throwable {
        this.pipeline = pipeline;
        this.delegate = delegate;
        // A derived String is printed only when the check result is zero or more.
        if (((Integer) ReflectionHelper3.invokeWithArgs(93215, null, new Object[0])).intValue() >= 0) {
            String st = (String) ReflectionHelper3.invokeWithArgs(
                    77039, null,
                    new Object[]{(String) ReflectionBridge.decodeString(90497)}
            );

            ReflectionHelper3.invokeWithArgs(80674, (PrintStream) ReflectionHelper3.resolveConstant(70608), new Object[]{st});
        }
    }

    /**
     * The comparison is strict, so a zero result gives null here. The constructor's check accepts
     * zero.
     */
    public static Pipeline asPipeline(Object inst ) throws Throwable {
        return ( (Integer) ReflectionHelper3.invokeWithArgs( 6882,
                null, new Object[0] ))     . intValue( ) > 0

            ? (Pipeline) ReflectionBridge.readField(26998, (ConfigDelegate) inst)

            : null;
    }

    /**
     * Reads the stored delegate only for a negative check result, and returns null otherwise. An
     * argument that is not a ConfigDelegate fails the cast.
     */
    public static DeviceCapabilities.Delegate asDelegate(
       final Object inst
    ) throws Throwable {
        return ( (Integer) ReflectionHelper3.invokeWithArgs( 46597, null, new Object[0])
                 ). intValue() < 0 ?
                 (DeviceCapabilities.Delegate) ReflectionBridge.readField(52329, (ConfigDelegate) inst) :  null;
    }

    @Override
    public final void apply(DeviceCapabilities.TaskHandle task) {
        try {
            MemberLookupCache.invokeMethod(87175, null, new Object[]{
                    (Pipeline) ReflectionBridge.invokeTarget(4841, null, new Object[]{this}),
                    (DeviceCapabilities.Delegate) ReflectionBridge.invokeTarget(86684, null, new Object[]{this}),
                    task});
        } catch (Throwable error) {
            // The original throwable propagates unwrapped, so apply declares nothing.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
