package app.concurrent;

import com.torbetec.helixengine.activities.MemberLookupCache;
import com.torbetec.helixengine.activities.MemberResolver;
import com.torbetec.helixengine.activities.ReflectionHelper3;

import java.io.PrintStream;

/**
 * Runnable that hands its executor and command to one reflective target when run.
 */
public final class RunnableWrapper implements Runnable {
    private final SerialExecutor executor;
    private final Runnable               command;

    public RunnableWrapper(SerialExecutor executor, Runnable command) throws Throwable {
        this.executor = executor;
        this.command  = command;
        // This is the same zero-or-more gate as ConfigDelegate's constructor. When it passes, a
        // derived Double is printed.
        if (((Integer) ReflectionHelper3.invokeWithArgs(93215, null, new Object[0])).intValue() >= 0) {
            Double db = (Double) MemberLookupCache.invokeMethod(
                    90820, null,
                    new Object[]{(String) ReflectionHelper3.invokeWithArgs(93594, null,
                            new Object[]{(String) MemberLookupCache.resolveString(49102)})}
            );
            ReflectionHelper3.invokeWithArgs(8310, (PrintStream) ReflectionHelper3.resolveConstant(70608), new Object[]{db});
        }
    }

    /**
     * Both accessors return their field only for a negative check result and null otherwise. The
     * argument must be a RunnableWrapper.
     */
    public static Runnable asTask(Object inst) throws Throwable {
        return ( (Integer)
                MemberResolver.invoke(89198, null, new Object[0])
             ).intValue()<0 ?
                ( Runnable ) MemberLookupCache.readField(78548, (RunnableWrapper) inst): null;
    }
    public static SerialExecutor asExecutor(Object inst) throws Throwable {
        return ((Integer) ReflectionHelper3
                .invokeWithArgs(46597, null, new Object[0]))
                .intValue()<0
                ?
                (SerialExecutor) MemberLookupCache
                        .readField(39710, (RunnableWrapper) inst)
                :
                null;
    }

    @Override
    public final void run() {
        try {
            // The executor is resolved before the command. A throwable from either lookup or from
            // the target propagates unwrapped.
            MemberLookupCache.invokeMethod(15432, null, new Object[]{
                    (SerialExecutor) MemberLookupCache.invokeMethod(75006, null, new Object[]{this}),
                    (Runnable) MemberLookupCache.invokeMethod(75011, null, new Object[]{this})});
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
