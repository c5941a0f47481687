/*
 * Declares an empty final class with no members or behavior.
 */
package com.dradevo.common.custom_listener;

public final class FailedReasonListenerKt {
}
