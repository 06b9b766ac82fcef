/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.wt.sdk.interfaces;

public interface ExitIAPListener {
}
