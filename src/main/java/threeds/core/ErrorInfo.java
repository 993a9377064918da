/*
 * Contract for an error's message, identifier and three-level severity.
 */
package threeds.core;

public interface ErrorInfo {

	enum Severity {
		LOW,
		MEDIUM,
		HIGH
	}

	String getMessage();

	java.lang.String getID();

	Severity getSeverity();
}
