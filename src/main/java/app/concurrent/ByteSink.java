package app.concurrent;

import com.torbetec.helixengine.activities.MemberResolver3;
import com.torbetec.helixengine.activities.ReflectionBridge;

import java.io.OutputStream;

/**
 * Sink that writes its content to a stream the caller supplies.
 */
public interface ByteSink {
    void writeTo(OutputStream out);

    /**
     * Varargs, so zero strings are allowed.
     */
    static ByteSink of(String... args) throws Throwable {
        return new StringsSink(args);
    }

    /**
     * A null array throws NullPointerException at args.length. An empty array writes nothing.
     */
    static void writeAll(String[] args, OutputStream out) throws Throwable {
        Object[] strVec=new Object[2];
        strVec[1] = new Integer(286459);
        strVec[0] = new Integer(1403995);
        int sz = args.length;
        // The step is computed at runtime on every pass, so it decides which elements are visited.
        for ( int i = 0; i < sz;
          i += ((Integer)
                  MemberResolver3
                          .invokeMethod
                                  (
                                          52065,
                                          (Integer) strVec[0],
                                          new Object[0]
                                  )
          ).intValue() ^  0x156c5a
        )
        {
            // Each visited string is converted to bytes and written. One int-valued write then
            // follows it.
            ReflectionBridge.invokeTarget(
                    94567,
                    out,
                    new Object[]{(byte[]) ReflectionBridge.invokeTarget
                            (
                               42202,
                               args[i],
                                new Object[]{(String) ReflectionBridge.decodeString(53676)}
                            )}
            );

            ReflectionBridge.invokeTarget
                    (
                        89725,
                        out,
                        new Object[]{Integer.valueOf(((Integer)
                                 MemberResolver3
                                         .invokeMethod
                                         (
                                              52065,
                                              (Integer) strVec[1],
                                              new Object[0]
                                         )
                        ).intValue ()
                          ^ 286449)}
                    );
        }
    }
}
