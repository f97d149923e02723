/*
 * A checked exception with no fields, distinguished from others only by its type.
 */
package com.valtalia.weearn.http.exception;

public class UnLoginException extends Exception {

}
