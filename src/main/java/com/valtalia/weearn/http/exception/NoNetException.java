/*
 * A checked exception with no state of its own, told apart only by type.
 */
package com.valtalia.weearn.http.exception;

public class NoNetException extends Exception {
}
