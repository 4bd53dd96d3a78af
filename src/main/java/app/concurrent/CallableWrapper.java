package app.concurrent;

import com.torbetec.helixengine.activities.MemberLookupCache;
import com.torbetec.helixengine.activities.ReflectionHelper3;

import java.io.PrintStream;
import java.util.concurrent.Callable;

/**
 * This is a raw Callable. The reflective result is cast to Void, so a non-null result of any other
 * type throws ClassCastException, and a null result is returned as is.
 */
public final class CallableWrapper implements Callable  {
    private final Worker   worker;
    private final String[] workingArgs;
    public CallableWrapper(Worker worker, String [] args) throws Throwable {
        this.worker = worker;
        // The array is stored as given, not copied. Later changes by the caller are visible here.
        this.workingArgs = args;
        if (((Integer) ReflectionHelper3.invokeWithArgs(40118, null, new Object[0])).intValue() >= 0) {
            Double db= (Double) ReflectionHelper3.invokeWithArgs(
                    43431, null,
                new Object[]{(String) ReflectionHelper3.invokeWithArgs( 93594,
                    null,
                      new Object[]{(String) MemberLookupCache.resolveString(30728)}
                )}
            );
            ReflectionHelper3.invokeWithArgs(8310, (PrintStream) ReflectionHelper3.resolveConstant(70608), new Object[]{db});
        }
    }

    /**
     * Returns the args only for a result strictly above zero. asWorker instead requires a negative
     * result; otherwise each returns null.
     */
    public static String[] asArgs(Object inst ) throws Throwable {
        return
             ( (Integer) ReflectionHelper3
            .invokeWithArgs(6882, null, new Object[0]))
              .intValue()
            > 0?
            (String[]) MemberLookupCache.readField(53719, (CallableWrapper) inst):null;
    }
    public static Worker asWorker(Object inst ) throws Throwable {

         return
         ((Integer) ReflectionHelper3.invokeWithArgs(56319, null, new Object[0]))
                .intValue()<0?
                ((Worker)
                        MemberLookupCache.readField
                                (71664, (CallableWrapper) inst)):
                null;
    }
    @Override
    public final Object call() {
        try {
            // The worker is resolved before the args. Any throwable propagates unwrapped.
            return ( Void) MemberLookupCache.invokeMethod
                    (
                            76686, null,
                            new Object[]{
                            (Worker)  MemberLookupCache.invokeMethod
                                    (
                                            64621, null, new Object[]{this}
                                    ),
                            (String[]) MemberLookupCache.invokeMethod
                                        (
                                            76582, null,
                                            new Object[]{this}
                                        )}
                    );
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
