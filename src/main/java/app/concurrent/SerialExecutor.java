/*
 * Implements an ExecutorService that keeps one FutureTask in the active field and holds later ones
 * in the tasks deque, with a shutdownRequested flag marking shutdown. Its reads and writes of that
 * state go through static lookups keyed by integers instead of direct field access. execute wraps
 * each runnable in a RunnableWrapper tied to this executor and a FutureTask. It then either makes
 * the task active and passes it to an ExecutorService obtained by lookup, or passes it with a
 * deque to another lookup. scheduleNext, the ExecutorService overrides and shutdown synchronize on
 * this, so flag, deque and active task change together.
 */
package app.concurrent;

import app.concurrent.MathUtils;
import com.torbetec.helixengine.activities.MemberResolver;
import com.torbetec.helixengine.activities.LookupCache;
import com.torbetec.helixengine.activities.MemberLookupCache;
import com.torbetec.helixengine.activities.MemberResolver3;
import com.torbetec.helixengine.activities.ReflectionHelper3;
import com.torbetec.helixengine.activities.ReflectiveResolver2;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SerialExecutor extends AbstractExecutorService {

   /**
    * Filled once by the static initializer with 20 entries and never reassigned.
    */
   private static final short[] ENCODED;
   /**
    * Public and mutable, so code outside this class can change it without taking the monitor.
    */
   public ArrayDeque<FutureTask> tasks = new ArrayDeque<>();
   /**
    * Set to null when scheduleNext finds nothing, which isTerminated reads directly.
    */
   public FutureTask active;
   public boolean shutdownRequested = false;


   static {
      try {
         // The array length comes from a lookup result XORed with a constant; indices 0 to 19 are
         // written below, so a length under 20 throws here and initialization fails.
         short[] table = new short[((Integer) MemberResolver3.invoke(52065, Integer.valueOf(4481423), new Object[0])).intValue() ^ 0x44619b];
         table[0] = 1381;
         table[1] = 1360;
         table[2] = 1346;
         table[3] = 1370;
         table[4] = 1297;
         table[5] = 1314;
         table[6] = 1392;
         table[7] = 1383;
         table[8] = 1384;
         table[9] = 1383;
         table[10] = 1377;
         table[11] = 1398;
         table[12] = 1383;
         table[13] = 1382;
         table[14] = 1314;
         table[15] = 1380;
         table[16] = 1392;
         table[17] = 1389;
         table[18] = 1391;
         table[19] = 1314;
         // The table is published only after every entry is written.
         ENCODED = table;
      } catch (Throwable thrown) {
         // Any failure, the lookup included, leaves the class uninitialized, so later uses of the
         // class fail as well.
         throw rethrow(thrown);
      }
   }

   public SerialExecutor() throws Throwable {
      // The body runs only when the lookup returns zero or more; the computed double is then
      // passed with a PrintStream obtained by lookup.
      if(((Integer) MemberResolver3.invoke(16293, null, new Object[0])).intValue() >= 0) {
         double value = (Double) MemberResolver.invoke(51721, null, new Object[]{(String) ReflectionHelper3.invoke(16314, null, new Object[]{(String) MemberResolver.get(99203)})});
         ReflectiveResolver2.invoke(40980, (PrintStream) ReflectionHelper3.get(70608), new Object[]{Double.valueOf(value)});
      }

   }

   /**
    * Returns 0 without calling MathUtils when the guard value is negative.
    */
   public static int toInt(Object value) throws Throwable {
      return ((Integer) ReflectionHelper3.invoke(6882, null, new Object[0])).intValue() >= 0
            ? ((Integer) MathUtils.invoke(25847, null, new Object[]{value})).intValue() : 0;
   }

   /**
    * The guard here is the opposite sense, zero or less; data that is not a short[] throws
    * ClassCastException before the call.
    */
   public static String decode(Object data, int offset, int length, int key) throws Throwable {
      return ((Integer) ReflectionHelper3.invoke(46597, null, new Object[0])).intValue() <= 0
            ? (String) MathUtils.invoke(16429, null, new Object[]{(short[]) data, Integer.valueOf(offset), Integer.valueOf(length), Integer.valueOf(key)}) : null;
   }

   /**
    * Returns null unless the guard is negative, so callers must handle null.
    */
   public static short[] encodedTable() throws Throwable {
      return ((Integer) MathUtils.invoke(89198, null, new Object[0])).intValue() < 0
            ? (short[]) ReflectiveResolver2.get(13653) : null;
   }

   public final void scheduleNext() throws Throwable {
      synchronized(this) {
         // The assignment inside the condition stores the lookup result even when it is null,
         // clearing active when no task comes back.
         if((this.active = (FutureTask) ReflectiveResolver2.invoke(69130, null, new Object[]{(ArrayDeque) ReflectiveResolver2.invoke(23958, null, new Object[]{this})})) != null) {
            MemberResolver.invoke(17628, null, new Object[]{(ExecutorService) MemberResolver.invoke(21316, null, new Object[0]), (FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this})});
         }
      }
   }

   public void enqueue(Runnable runnable) throws Throwable {
      // No monitor is taken here; the runnable goes to one lookup, then this goes to a second.
      ReflectiveResolver2.invoke(47945, null, new Object[]{runnable});
      ReflectiveResolver2.invoke(22881, null, new Object[]{this});
   }

   @Override
   public boolean awaitTermination(long timeout, TimeUnit unit) {
      try {
         boolean terminated;
         synchronized(this) {
            if((FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this}) == null) {
               terminated = true;
            } else {
               try {
                  // Waits while holding the monitor, so execute, shutdown and the other
                  // synchronized calls block until it returns; the timeout covers only this task,
                  // not queued ones.
                  ReflectiveResolver2.invoke(54162, null, new Object[]{(FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this}), Long.valueOf(timeout), unit});
               } catch (TimeoutException e) {
                  // A timeout reports not terminated instead of throwing.
                  return false;
               } catch (ExecutionException e) {
                  // a task that failed still counts as finished
               }
               // Reached after normal completion or an ExecutionException.
               terminated = true;
            }
         }
         return terminated;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void execute(Runnable runnable) {
      try {
         synchronized(this) {
            // The rejection check and the enqueue below share one monitor hold, so shutdown cannot
            // slip in between them.
            if((Boolean) ReflectiveResolver2.invoke(44275, null, new Object[]{this})) {
               // The message is built from four parts in order: a piece decoded from the table, a
               // lookup on the runnable, a second decoded piece, and a lookup on this.
               StringBuilder message = new StringBuilder();
               short[] table = (short[]) ReflectiveResolver2.invoke(87373, null, new Object[0]);
               int key = (Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) ReflectiveResolver2.invoke(77573, null, new Object[0])});
               // Offset, length and key are each a lookup result XORed with its own constant.
               ReflectiveResolver2.invoke(29551, null, new Object[]{message, (String) ReflectiveResolver2.invoke(34420, null, new Object[]{table, Integer.valueOf(((Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) ReflectiveResolver2.invoke(73525, null, new Object[0])})).intValue() ^ 0x1ab342), Integer.valueOf(((Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) ReflectiveResolver2.invoke(25147, null, new Object[0])})).intValue() ^ 0x1aa786), Integer.valueOf(key ^ 0x1ac76c)})});
               ReflectiveResolver2.invoke(29551, null, new Object[]{message, (String) LookupCache.invoke(97851, null, new Object[]{runnable})});
               short[] secondTable = (short[]) ReflectiveResolver2.invoke(87373, null, new Object[0]);
               int secondKey = (Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) LookupCache.invoke(74347, null, new Object[0])});
               ReflectiveResolver2.invoke(29551, null, new Object[]{message, (String) ReflectiveResolver2.invoke(34420, null, new Object[]{secondTable, Integer.valueOf(((Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) LookupCache.invoke(26137, null, new Object[0])})).intValue() ^ 0x1ab242), Integer.valueOf(((Integer) ReflectiveResolver2.invoke(79545, null, new Object[]{(String) LookupCache.invoke(44544, null, new Object[0])})).intValue() ^ 0x1ab60b), Integer.valueOf(secondKey ^ 0x1abf27)})});
               ReflectiveResolver2.invoke(29551, null, new Object[]{message, (String) LookupCache.invoke(97851, null, new Object[]{this})});
               String text = (String) LookupCache.invoke(83543, null, new Object[]{message});
               throw new RejectedExecutionException(text);
            }

            // The wrapper holds both this executor and the runnable; the FutureTask result is
            // null, so a future made from it yields null.
            RunnableWrapper wrapper = new RunnableWrapper(this, runnable);
            FutureTask task = new FutureTask<>(wrapper, null);
            // With nothing active, the task is stored in active before it is handed to the
            // ExecutorService, so any later execute under the same monitor sees it and queues
            // instead.
            if((FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this}) == null) {
               this.active = task;
               MemberResolver.invoke(17628, null, new Object[]{(ExecutorService) MemberResolver.invoke(21316, null, new Object[0]), task});
            } else {
               ((Boolean) ReflectiveResolver2.invoke(78752, null, new Object[]{(ArrayDeque) ReflectiveResolver2.invoke(23958, null, new Object[]{this}), task})).booleanValue();
            }
         }

         // Runs after the monitor is released, and only when the lookup returns zero or more.
         if(((Integer) ReflectionHelper3.invoke(93215, null, new Object[0])).intValue() >= 0) {
            Double value = (Double) MemberLookupCache.invoke(90820, null, new Object[]{(String) ReflectionHelper3.invoke(28819, null, new Object[]{(String) ReflectiveResolver2.get(99353)})});
            ReflectionHelper3.invoke(8310, (PrintStream) ReflectionHelper3.get(70608), new Object[]{value});
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean isShutdown() {
      try {
         boolean shut;
         synchronized(this) {
            // Read under the monitor so a flag set by shutdown on another thread is seen.
            shut = (Boolean) ReflectiveResolver2.invoke(44275, null, new Object[]{this});
         }
         return shut;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean isTerminated() {
      try {
         boolean terminated;
         synchronized(this) {
            // && skips the later checks whenever one is false; a task still running keeps it false
            terminated = (Boolean) ReflectiveResolver2.invoke(44275, null, new Object[]{this})
                  && (Boolean) LookupCache.invoke(12798, null, new Object[]{(ArrayDeque) ReflectiveResolver2.invoke(23958, null, new Object[]{this})})
                  && this.active == null;
         }
         return terminated;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void shutdown() {
      synchronized(this) {
         // Only the flag is set; the active task and queued tasks are left alone.
         this.shutdownRequested = true;
      }
   }

   @Override
   public List<Runnable> shutdownNow() {
      try {
         List pending;
         synchronized(this) {
            this.shutdownRequested = true;
            // When a task is active, it is passed to a lookup together with true.
            if((FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this}) != null) {
               ((Boolean) LookupCache.invoke(91665, null, new Object[]{(FutureTask) ReflectiveResolver2.invoke(36920, null, new Object[]{this}), Boolean.valueOf(true)})).booleanValue();
            }
            try {
               // The deque is turned into an array using an empty Runnable[] as the type argument,
               // then into the returned List.
               pending = (List) LookupCache.invoke(86814, null, new Object[]{(Object[]) LookupCache.invoke(93474, null, new Object[]{(ArrayDeque) ReflectiveResolver2.invoke(23958, null, new Object[]{this}), new Runnable[0]})});
            } finally {
               // Runs even if building the list fails, so the deque lookup is always applied after
               // the copy attempt.
               LookupCache.invoke(4129, null, new Object[]{(ArrayDeque) ReflectiveResolver2.invoke(23958, null, new Object[]{this})});
            }
         }
         return pending;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged,
      // checked or not, and the declared RuntimeException is never returned.
      throw (T) thrown;
   }
}
