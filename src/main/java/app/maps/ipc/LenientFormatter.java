/*
 * Builds a message from a template by substituting arguments for each %s in order, and never fails
 * on null or on an argument whose toString throws. Arguments are first turned into strings, then
 * spliced into the template. Any arguments left after the last placeholder are appended in
 * brackets.
 */
package app.maps.ipc;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.format.ClassProfilePriceFormatter;
import app.nullness.NullableAnnotation;
import app.text.Joiner;

public final class LenientFormatter {
   // Replaces each %s with the next argument; leftover arguments are appended in brackets
   public static String lenientFormat(@NullableAnnotation String template, @NullableAnnotation Object... args) {
      // A null template becomes the text "null".
      template = String.valueOf(template);
      if (args == null) {
         // A null varargs array is treated as one argument, printed as "null".
         args = new Object[] {"null"};
      }
      for (int argIndex = 0; argIndex < args.length; argIndex++) {
         Object arg = args[argIndex];
         String argString;
         if (arg == null) {
            argString = "null";
         } else {
            try {
               argString = arg.toString();
            } catch (Exception e) {
               // When toString throws, the failure is logged at WARNING and the argument is
               // replaced by a placeholder built from its class name, identity hash and the
               // exception's class name.
               String objectToString = Joiner.join(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
               Logger.getLogger("com.google.common.base.Strings")
                     .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                     "Exception during lenientFormat for ".concat(objectToString), e);
               argString = ClassProfilePriceFormatter.format("<", objectToString, " threw ", e.getClass().getName(), ">");
            }
         }
         // This overwrites the caller's array slot, so an array passed directly as args comes back
         // holding strings.
         args[argIndex] = argString;
      }

      // The capacity guesses 16 characters per argument; only speed depends on it.
      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int templateStart = 0;

      int i;
      for(i = 0; i < args.length; ++i) {
         int placeholderStart = template.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append(template, templateStart, placeholderStart);
         builder.append(args[i]);
         templateStart = placeholderStart + 2;
      }

      // Example: "x %s" with 1, 2, 3 gives "x 1 [2, 3]", and "a %s %s" with 1 gives "a 1 %s".
      builder.append(template, templateStart, template.length());
      if (i < args.length) {
         builder.append(" [");
         builder.append(args[i]);

         for(i = i + 1; i < args.length; ++i) {
            builder.append(", ");
            builder.append(args[i]);
         }

         builder.append(']');
      }

      return builder.toString();
   }
}
