/*
 * Reports a Warning with the HIGH_SEVERITY id and HIGH severity, and fetches its message from
 * TextPool on every call.
 */
package app.codec;

import threeds.core.Warning;

public final class HighSeverityIssue implements Warning {
   @Override
   public String getID() {
      return WarningIds.HIGH_SEVERITY;
   }

   @Override
   public String getMessage() {
      return TextPool.fetch(84, 41, 103);
   }

   @Override
   public Warning.Severity getSeverity() {
      return Warning.Severity.HIGH;
   }
}
