/*
 * Maps error type codes 1, 2 and 3 to the names PREFIX, LENGTH and EMPTY, and any other code to
 * the string "null".
 */
package app.ui.device;

public final class ErrorTypeNames {
    public static String getTypeName(int errorType) {
        if (errorType == 1) {
            return "PREFIX";
        }
        if (errorType == 2) {
            return "LENGTH";
        }
        if (errorType == 3) {
            return "EMPTY";
        }
        return "null";
    }
}
