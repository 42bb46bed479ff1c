// Stand-in for Unity Ads' SCAR adapter (Unity Ads 3.7, not served): the handler ad errors are reported to (obfuscated aderror.ErrorHandler).
package aderror;

public interface ErrorHandler {
    void handleError(AdErrors error);
}
