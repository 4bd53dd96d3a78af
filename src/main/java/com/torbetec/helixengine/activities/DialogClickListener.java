/*
 * Dialog click handler that forwards each click's dialog to a numbered dispatcher entry. Its
 * constructor, which also runs when the shared instance is created, makes dispatcher calls only
 * when a guard value is zero or above.
 */
package com.torbetec.helixengine.activities;

import android.content.DialogInterface;

import java.io.PrintStream;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public static final DialogClickListener instance = new DialogClickListener();

   public DialogClickListener() {
      try {
         // Work is routed through indirect call tables keyed by number
         if (((Integer) GuardDispatcher.invoke(71388, null, new Object[0])).intValue() >= 0) {
            String message = (String) PrintDispatcher.invoke(28819, null,
                    new Object[]{(String) DialogDispatcher.get(36987)});
            PrintDispatcher.invoke(80674, (PrintStream) PrintDispatcher.get(70608), new Object[]{message});
         }
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   @Override
   public final void onClick(DialogInterface anInterface, int which) {
      try {
         DialogDispatcher.invoke(10803, null, new Object[]{anInterface});
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   // Throws any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable leaves unchanged. The RuntimeException
      // return type only lets callers write throw rethrow(error).
      throw (T) thrown;
   }
}
