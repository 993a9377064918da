/*
 * Callback receiving a security check outcome as a risk level paired with one threat type from the
 * listed categories.
 */
package threeds.core;

/**
 * Callback interface for 3DS Security Check
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface SecurityCheckListener {
    void onResult(RiskLevel riskLevel, ThreatType threatType);

    enum ThreatType {
        ROOT,
        TAMPERED,
        INSTALLED_FROM_UNTRUSTED_STORE,
        HOOK,
        EMULATOR,
        DEBUGGING,
        DEBUG_ENABLED
    }
    
    enum RiskLevel {
        LOW,
        MEDIUM,
        HIGH
    }
}
