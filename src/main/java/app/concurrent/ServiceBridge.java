package app.concurrent;

import app.codec.DeviceCapabilities;
import com.torbetec.helixengine.activities.MemberResolver;
import com.torbetec.helixengine.activities.MemberResolver3;
import com.torbetec.helixengine.activities.ReflectionBridge;
import com.torbetec.helixengine.activities.ReflectionHelper3;

import java.io.PrintStream;

/**
 * Callback that sends each dispatched codec, with the stored pipeline and delegate, to one
 * reflective target.
 */
public final class ServiceBridge implements DeviceCapabilities.Callback {
    private final Pipeline   handler;
    private final DeviceCapabilities.Delegate delegate;

    public ServiceBridge(Pipeline handler, DeviceCapabilities.Delegate delegate) throws Throwable {
        this.handler  = handler;
        this.delegate = delegate;
        // The fields are set before this check. A derived Float is printed only when the check
        // result is zero or more.
        if (((Integer) MemberResolver3.invokeMethod(16293, null, new Object[0])).intValue() >= 0) {
            Float fl = (Float) MemberResolver3.invokeMethod(
                    27181, null,
                    new Object[]{(String) ReflectionHelper3.invokeWithArgs(
                            16314, null, new Object[]{(String) ReflectionBridge.decodeString(5394)}
                    )}
            );
            ReflectionHelper3.invokeWithArgs(
                    8310, (PrintStream) ReflectionHelper3.resolveConstant(70608), new Object[]{fl}
            );
        }
    }

    /**
     * Returns the stored pipeline only when the check is zero or less, and null otherwise. inst
     * must be a ServiceBridge or the cast fails.
     */
    public static Pipeline asHandler(Object inst) throws Throwable {
        return ((Integer) MemberResolver.invoke(89198, null, new Object[0]))
                        .intValue() <= 0
                ? (Pipeline) ReflectionBridge.readField(20980, (ServiceBridge) inst)
                : null;
    }

    public static  DeviceCapabilities.Delegate asDelegate(
            Object inst ) throws Throwable {
        return ( (Integer)  ReflectionHelper3.invokeWithArgs( 6882, null, new Object[0])
                 ).intValue( ) >= 0
          ? (DeviceCapabilities.Delegate) ReflectionBridge.readField(22932, (ServiceBridge) inst) :  null;
    }

    @Override
    public final void dispatch(DeviceCapabilities codec) {
        try {
            // Pipeline and delegate are looked up from this instance before the target call. Any
            // throwable, checked or not, leaves unwrapped through rethrow.
            ReflectionBridge.invokeTarget(23249, null, new Object[]{
                    (Pipeline) ReflectionBridge.invokeTarget(67545, null, new Object[]{this}),
                    (DeviceCapabilities.Delegate) ReflectionBridge.invokeTarget(95796, null, new Object[]{this}),
                    codec});
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
