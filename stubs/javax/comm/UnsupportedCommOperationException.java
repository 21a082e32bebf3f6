/*
 * Stand-in for the exception of the same name in the Java Communications API (javax.comm).
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
}
