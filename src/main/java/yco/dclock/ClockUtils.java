/*
 * Declares an empty final class with no members.
 */
package yco.dclock;

public final class ClockUtils {
}
